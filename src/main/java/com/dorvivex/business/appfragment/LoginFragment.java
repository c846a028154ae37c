/*
 * Works first as a splash and then as the login screen. initView schedules a message 3 s out; when
 * it runs, a cached user id sends the user straight to MainActivity, and otherwise the login form
 * is revealed. Login checks the field lengths, hashes the password with MD5 and calls
 * busSignLogin. On success it passes the returned map to MapCacheUtils.login before opening
 * MainActivity. The footer links dial the service number and open the settle-in and
 * forgot-password screens, and onDestroyView drops the pending splash message.
 */
package com.dorvivex.business.appfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivex.business.app.ForgetActivity;
import com.dorvivex.business.app.MainActivity;
import com.dorvivex.business.app.R;
import com.dorvivex.business.app.SettledInActivity;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyTool;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends AbstractFragment {

	public static final String TAG = LoginFragment.class.getName();

	@BindView(R.id.rl_account)
	RelativeLayout rl_account;
	@BindView(R.id.rl_password)
	RelativeLayout rl_password;
	@BindView(R.id.rl_foot)
	RelativeLayout rl_foot;

	@BindView(R.id.btn_login)
	Button btn_login;
	@BindView(R.id.ed_account)
	TextView ed_account;
	@BindView(R.id.ed_password)
	TextView ed_password;

	@Override
	protected void initView(View view) {
		init();
	}

	/**
	 * Holds the delayed splash message so onDestroyView can remove it.
	 */
	private Handler handler;

	private void init() {
		// Handler(Callback) binds to the calling thread's Looper, so handleMessage runs on the
		// thread that ran initView and can change the views.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				// The stored id is read when the message fires, not when it is scheduled, so a
				// login stored during the 3 s still counts.
				Long id = MapCacheUtils.instance().findId();
				if (id != null) {
					rl_account.setVisibility(View.GONE);
					rl_password.setVisibility(View.GONE);
					btn_login.setVisibility(View.GONE);
					rl_foot.setVisibility(View.GONE);

					startActivity(new Intent(getActivity(), MainActivity.class));
					// Finishing this activity means back from MainActivity does not return to the
					// login screen.
					getActivity().finish();
				} else {
					rl_account.setVisibility(View.VISIBLE);
					rl_password.setVisibility(View.VISIBLE);
					btn_login.setVisibility(View.VISIBLE);
					rl_foot.setVisibility(View.VISIBLE);
				}
				// Returning false lets the Handler also run its own handleMessage, which does
				// nothing here.
				return false;
			}
		});
		// Delay of 3000 ms; the message's what value is not read by the callback.
		handler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The splash message must not run once the screen is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);

		return rootView;
	}

	@OnClick(R.id.btn_login)
	void commitOnClick() {
		// The account needs at least 11 characters and the password at least 6, the same minimums
		// the recovery screens use.
		if (ed_account.getText().length() < 11) {
			Toast.makeText(getActivity(), "请输入正确用户名", Toast.LENGTH_SHORT).show();
		} else if (ed_password.getText().length() < 6) {
			Toast.makeText(getActivity(), "请输入正确密码", Toast.LENGTH_SHORT).show();
		} else {
			final Map<String, Object> param = new HashMap<>();
			param.put("userName", ed_account.getText().toString());
			// The password is sent only as its MD5 hash, the same form the reset screen stores.
			param.put("password", MyTool.md5(ed_password.getText().toString()));

			RestfulUtils.busSignLogin(param, new RestfulCallback<ResultVo>() {
				@Override
				public void success(ResultVo resultVo) {
					if (getActivity() == null) {
						return;
					}
					if (resultVo.getErrorCode().equals("success")) {
						// The result is cast to a map and given to MapCacheUtils.login before
						// MainActivity starts.
						Map<String, Object> result = (Map<String, Object>) resultVo.getResult();
						MapCacheUtils.instance().login(result);
						startActivity(new Intent(getActivity(), MainActivity.class));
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

	@OnClick(R.id.tv_care)
	void careOnClick() {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent intentPhone = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + Constant.SERVICES_PHONE);
		intentPhone.setData(data);
		startActivity(intentPhone);
	}

	@OnClick(R.id.tv_settled)
	void settledOnClick() {
		startActivity(new Intent(getActivity(), SettledInActivity.class));
	}

	@OnClick(R.id.tv_forget)
	void forgetOnClick() {
		startActivity(new Intent(getActivity(), ForgetActivity.class));
	}
}
