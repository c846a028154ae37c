/*
 * Runs the first step of password recovery: it collects a phone number and a verification code.
 * Tapping tv_send checks the phone length, starts a countdown on that same control and asks the
 * server to send a code. Tapping the submit button checks both fields. It then passes them in a
 * Bundle, keyed by ForgetSetPwdFragment.TAG, to ForgetSetPwdActivity, started for a result. When
 * that activity returns RESULT_OK, this fragment finishes its own host activity, so the whole
 * recovery flow closes at once.
 */
package com.dorvivex.business.appfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivex.business.app.ForgetSetPwdActivity;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyCountTimer;

import java.util.HashMap;

public class ForgetFragment extends AbstractFragment {

    public static final String TAG = ForgetFragment.class.getName();
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_send)
    EditText ed_send;
    @BindView(R.id.tv_send)
    TextView tv_send;

    private MyCountTimer countTimer;

    @Override
    protected void initView(View view) {
        // The timer drives tv_send, so it has to be built after the binding has filled that field;
        // creating it in a field initializer would hand it null.
        countTimer = new MyCountTimer(tv_send, R.color.white, R.color.grid_line);
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget, container, false);

        return rootView;
    }

    @OnClick(R.id.tv_send)
    void captchaOnClick() {
        // Only the length is checked, so any entry of 11 or more characters passes, letters
        // included; a shorter one gets a toast and no request is sent.
        if (ed_phone.getText().length() < 11) {
            Toast.makeText(getActivity(), "您输入的手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request is made, so it keeps running even when the
            // request fails; failure() below is empty and shows nothing.
            countTimer.start();
            RestfulUtils.captcha(new HashMap() {{
                put("userName", ed_phone.getText().toString());
                // The fixed "type" value travels with the phone number under the key "userName",
                // unlike the "mobile" key used when the code is submitted.
                put("type", "5");
            }}, new RestfulCallback<ResultVo>() {
                @Override
                public void success(ResultVo resultVo) {
                    // The response can arrive after the fragment has left its activity;
                    // getActivity() is then null and a toast would have no context.
                    if (getActivity() == null) {
                        return;
                    }
                    // Only a non-"success" code produces feedback; a sent code is signalled by the
                    // countdown alone.
                    if (!resultVo.getErrorCode().equals("success")) {
                        Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure() {

                }
            });
        }
    }

    @OnClick(R.id.btn_logon)
    void commitOnClick() {
        if (ed_phone.getText().length() < 11) {
            Toast.makeText(getActivity(), "您输入的手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
        } else if (ed_send.getText().length() < 6) {
            Toast.makeText(getActivity(), "您输入的验证码有误，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> param = new HashMap<>();
            param.put("mobile", ed_phone.getText().toString());
            param.put("captcha", ed_send.getText().toString());
            Intent intent = new Intent(getActivity(), ForgetSetPwdActivity.class);
            Bundle bundle = new Bundle();
            // The receiving fragment declares this same TAG, so both sides agree on the Bundle
            // key.
            bundle.putSerializable(ForgetSetPwdFragment.TAG, param);
            intent.putExtras(bundle);
            // Request code 0 is never checked, because onActivityResult reacts to the result code
            // alone.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ForgetSetPwdFragment sets RESULT_OK only after a successful reset; any other result,
        // such as leaving with back, keeps this screen open.
        if (resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
