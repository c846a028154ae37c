/*
 * Confirms a payment read from a scanned code whose text has the form "userId,amount". initView
 * splits that text into parms and looks up the user's name to show next to the amount. The button
 * then asks for confirmation before sending the shop id, user id and amount to centerScanpay.
 * parms is shared by both steps: if it is null or does not have exactly two parts, the lookup is
 * skipped and the button does nothing. On success the host activity closes.
 */
package com.dorvivex.business.appfragment;

import android.content.DialogInterface;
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
import com.dorvivex.business.widget.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class QrScanVerifyFragment extends AbstractFragment {

    public static final String TAG = QrScanVerifyFragment.class.getName();

    @BindView(R.id.tv_name_num)
    TextView tvNameNum;
    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;

    private String[] parms;

    @Override
    protected void initView(View view, Object args) {
        // The object's toString text is split on commas. "42,10.5" gives user "42" and amount
        // "10.5", while "42" alone or "42,1,2" gives a length other than 2 and is skipped.
        if (args != null) {
            parms = args.toString().split(",");
            if (parms.length == 2) {

                Map<String, Object> param = new HashMap<>();
                param.put("userId", parms[0]);
                RestfulUtils.userinfo(param, new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (resultVo.getErrorCode().equals("success")) {
                            Map<String, Object> result = (Map<String, Object>) resultVo.getResult();
                            tvNameNum.setText(result.get("userName") + "");
                            // The amount is shown as written in the code, with no parsing or
                            // rounding, so "10.5" shows as "10.5元".
                            tvWithdrawNum.setText(parms[1] + "元");
                        } else {
                            Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed lookup leaves both text views as they were.
                    @Override
                    public void failure() {

                    }
                });
            }
        }

    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qrscan_verify, container, false);
        return rootView;
    }

    @OnClick({R.id.btn_to_withdraw})
    void commitOnClick() {
        // 扫码内容不是"用户id,金额"时无法提交
        if (parms == null || parms.length != 2) {
            return;
        }
        CustomDialog.Builder ibuilder = new CustomDialog.Builder(getActivity());
        ibuilder.setMessage("确定用户支付金额吗？");
        ibuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The shop id is read from the cache when the user confirms, not when the code is
                // scanned.
                Long shopId = MapCacheUtils.instance().findShopId();
                Map<String, Object> param = new HashMap<>();
                param.put("shopId", shopId);
                param.put("userId", parms[0]);
                // salesPrice is sent as the unparsed text from the scanned code.
                param.put("salesPrice", parms[1]);

                RestfulUtils.centerScanpay(param, new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (resultVo.getErrorCode().equals("success")) {
                            Toast.makeText(getActivity(), "确认支付成功!", Toast.LENGTH_SHORT).show();
                            // On success the host activity closes; on an error the screen stays
                            // open and the button can be pressed again.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });
                // The dialog closes as soon as the request is sent, before any response arrives.
                dialog.dismiss();
            }
        });
        ibuilder.setNegativeButton("取消", null);
        ibuilder.create().show();
    }

}
