/*
 * Lets a signed-in account change its password. Three fields are validated in turn, then the old
 * and new values are passed through MyTool.md5 and sent with the cached account ID. The server
 * reply arrives through a RestfulCallback; acceptance closes the host activity, and any other code
 * shows the server's message.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyTool;

import java.util.HashMap;
import java.util.Map;

public class ShopsPwdFragment extends AbstractFragment{
    @BindView(R.id.ed_oldpaypassword)
    TextView ed_oldpaypassword;
    @BindView(R.id.ed_paypassword)
    TextView ed_paypassword;
    @BindView(R.id.ed_paypassword2)
    TextView ed_paypassword2;
    public static final String TAG = ShopsPwdFragment.class.getName();

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shops_pwd, container, false);
        return rootView;
    }


    @OnClick(R.id.btn_reset)
    void commitOnClick() {
        // The checks run in order and stop at the first failure with a single toast: old, new and
        // repeat each need at least 6 characters, then new and repeat must match. For example, old
        // "123456", new "654321" and repeat "654320" pass every length check and stop at the match
        // check. There is no upper limit, so a 7-character value also passes.
        if (ed_oldpaypassword.getText().length()<6) {
            Toast.makeText(getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();
        } else if (ed_paypassword.getText().length() < 6) {
            Toast.makeText(getActivity(), "请输入6位数新密码", Toast.LENGTH_SHORT).show();
        } else if (ed_paypassword2.getText().length() < 6) {
            Toast.makeText(getActivity(), "请验证新密码", Toast.LENGTH_SHORT).show();
        }else if (!ed_paypassword.getText().toString().equals(ed_paypassword2.getText().toString())) {
            Toast.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }   else {
            // findId is used here rather than findShopId, and its value is sent as accountId.
            Long id = MapCacheUtils.instance().findId();
            Map<String, Object> param = new HashMap<>();
            param.put("oldpassword", MyTool.md5(ed_oldpaypassword.getText().toString()));
            // Only the new value is sent; the repeat field serves the match check alone.
            param.put("password", MyTool.md5(ed_paypassword.getText().toString()));
            param.put("accountId", id);
            RestfulUtils.centerPassword(param, new RestfulCallback<ResultVo>() {
                @Override
                public void success(ResultVo resultVo) {
                    // A reply that arrives after the fragment has left its activity is dropped
                    // here.
                    if (getActivity() == null) {
                        return;
                    }
                    if (resultVo.getErrorCode().equals("success")) {
                        Toast.makeText(getActivity(), "修改密码成功!", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure() {

                }
            });
        }
    }

}
