/*
 * Runs the second step of password recovery. It receives the map holding mobile and captcha,
 * checks that the new password has at least 6 characters and matches its confirmation, and adds
 * its MD5 under "password". It then posts the map through RestfulUtils.forget. On success it sets
 * RESULT_OK on its activity and finishes it, which lets ForgetFragment close the first step as
 * well.
 */
package com.dorvivex.business.appfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyTool;

import java.util.HashMap;
import java.util.Map;

public class ForgetSetPwdFragment extends AbstractFragment {
    public static final String TAG = ForgetSetPwdFragment.class.getName();
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.ed_password_affirm)
    EditText ed_password_affirm;

    /**
     * This empty map is only a default; initView replaces it with the arguments, and without them
     * the request would carry the password alone.
     */
    private Map<String, Object> param = new HashMap<>();

    @Override
    protected void initView(View view, Map<String, Object> args) {
        // The map is stored by reference rather than copied, so the put in commitOnClick writes
        // into the caller's arguments.
        param = args;
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_setpwd, container, false);

        return rootView;
    }

    @OnClick(R.id.btn_logon)
    void commitOnClick() {
        if (ed_password.getText().length() < 6) {
            Toast.makeText(getActivity(), "您输入至少6位数密码，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (!ed_password_affirm.getText().toString().equals(ed_password.getText().toString())) {
            Toast.makeText(getActivity(), "输入校验密码有误，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // The plain text is hashed with MyTool.md5, the same call LoginFragment uses before
            // sending a password. A second tap overwrites this key instead of adding another.
            param.put("password", MyTool.md5(ed_password.getText().toString()));

            RestfulUtils.forget(param, new RestfulCallback<ResultVo>() {
                @Override
                public void success(ResultVo resultVo) {
                    // A late response after the fragment has detached is dropped, since
                    // getActivity() would be null.
                    if (getActivity() == null) {
                        return;
                    }
                    if (resultVo.getErrorCode().equals("success")) {
                        Toast.makeText(getActivity(), "重置密码成功!", Toast.LENGTH_SHORT).show();
                        // The result is set before finish so it reaches ForgetFragment's
                        // onActivityResult.
                        getActivity().setResult(Activity.RESULT_OK);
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
