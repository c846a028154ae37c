/*
 * Drives one screen that withdraws funds, recharges through Alipay, or binds a withdrawal account,
 * depending on the CashFlowType handed to initView. initView stores the mode, and setTitle,
 * setRightButtonTitle and setTitleButtonOnClick then switch on it to relabel the shared form, show
 * or hide its views and open the matching history list. The user first picks a method in
 * RichesCashFlowSelectActivity, whose answer lands in selectValue, and commitOnClick then
 * validates the input and posts it through RestfulUtils. Recharge goes further: the server's order
 * code is exchanged for a signature, PayTask runs on a worker thread, and its outcome comes back
 * through mHandler.
 */
package com.dorvivex.business.appfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dorvivex.business.app.R;
import com.dorvivex.business.app.RichesCashFlowSelectActivity;
import com.dorvivex.business.app.RichesListActivity;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.bean.PayResult;

import java.util.HashMap;
import java.util.Map;

public class RichesCashFlowFragment extends AbstractFragment {

	public static final String TAG = RichesCashFlowFragment.class.getName();
	/**
	 * Set only in initView. Every switch in this class reads it, and switching on a null enum
	 * throws NullPointerException, so initView must run first.
	 */
	private CashFlowType cashFlowType;

	@BindView(R.id.tv_pay)
	TextView tvPay;
	@BindView(R.id.tv_pay_type)
	TextView tvPayType;

	@BindView(R.id.ly_name)
	LinearLayout lyName;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_name_num)
	EditText tvNameNum;
	@BindView(R.id.tv_name_t)
	TextView tvNamet;
	@BindView(R.id.tv_name_b)
	TextView tvNameb;

	@BindView(R.id.tv_withdraw)
	TextView tvWithdraw;
	@BindView(R.id.tv_withdraw_num)
	EditText tvWithdrawNum;
    @BindView(R.id.tv_withdraw_info)
	TextView tvWithdrawInfo;

	@BindView(R.id.btn_to_withdraw)
	Button btnToWithdraw;

    @BindView(R.id.ll_withdraw_type)
	LinearLayout withdrawType;

	/**
	 * Indexed by cashFlowType.ordinal() in commitOnClick, so these labels must stay in the
	 * declaration order of the CashFlowType constants.
	 */
	String[] types = {"提现","充值","绑定"};
	/**
	 * Null until the select screen returns. After that it holds the chosen method, whose "id" and
	 * "name" entries feed the request parameters and the pay-type label.
	 */
	private HashMap<String,Object> selectValue;
	@Override
	public String setRightButtonTitle(View titleButton) {
		String title = null;
		switch (cashFlowType) {
			case CashFlowWithdraw:
				title = "明细";
				break;
			case CashFlowRecharge:
				title = "明细";
				break;
			default:break;
		}
		return title;
	}

	@Override
	public String setTitle() {
		String title = null;
		switch (cashFlowType) {
			case CashFlowWithdraw:
				title = "提现";
				tvPay.setText("请选择提现方式:");
				lyName.setVisibility(View.GONE);
				tvNamet.setVisibility(View.GONE);
				tvNameb.setVisibility(View.GONE);
                tvWithdrawInfo.setVisibility(View.VISIBLE);
				tvWithdrawInfo.setText("最小提现金额不能小于125元，手续费0.8%，正常情况提现金额在1-3个工作日到账。");
				btnToWithdraw.setText("提  现");
				break;
			case CashFlowRecharge:
				title = "充值";
				tvPay.setText("请选择充值方式:");
				lyName.setVisibility(View.GONE);
				tvNamet.setVisibility(View.GONE);
				tvNameb.setVisibility(View.GONE);
                tvWithdrawInfo.setVisibility(View.GONE);
				btnToWithdraw.setText("充  值");
				break;
			case CashFlowBindPayType:
				title = "绑定提现方式";
				tvPay.setText("请选择绑定方式:");
				lyName.setVisibility(View.VISIBLE);
				tvNamet.setVisibility(View.VISIBLE);
				tvNameb.setVisibility(View.VISIBLE);
				tvNameNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
				tvWithdraw.setText("姓名:");
				tvWithdrawNum.setHint("请输入用户姓名");
				tvWithdrawNum.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                tvWithdrawInfo.setVisibility(View.VISIBLE);
				tvWithdrawInfo.setText("请确认绑定的账号是支付宝账号，如果绑定的不是支付宝账号则不能提现");
				btnToWithdraw.setText("绑  定");
				break;
			default:
				break;
		}

		return title;
	}

	@Override
	public void setTitleButtonOnClick() {
		switch (cashFlowType) {
			case CashFlowWithdraw:{
				Intent intent = new Intent(getActivity(), RichesListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(RichesListFragment.TAG, CashFlowType.CashFlowWithdraw);
				intent.putExtras(bundle);
				startActivity(intent);
				break;}
			case CashFlowRecharge:{
				Intent intent = new Intent(getActivity(), RichesListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(RichesListFragment.TAG, CashFlowType.CashFlowRecharge);
				intent.putExtras(bundle);
				startActivity(intent);
				break;}
			default:break;
		}
	}

	@Override
	public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_riches_cashflow, container, false);
		return rootView;
	}

	@OnClick(R.id.ll_withdraw_type)
	void selectPayTypeOnClick() {
		Intent intent = new Intent(getActivity(), RichesCashFlowSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(RichesCashFlowSelectFragment.TAG, cashFlowType);
		intent.putExtras(bundle);
		startActivityForResult(intent, 900);
	}

	@OnClick(R.id.btn_to_withdraw)
	void commitOnClick() {
		if (selectValue==null) {
			Toast.makeText(getActivity(),"请选择"+types[cashFlowType.ordinal()]+"方式",Toast.LENGTH_SHORT).show();
		} else {
			switch (cashFlowType) {
				case CashFlowWithdraw:{
					withdraw();
					break;
				}
				case CashFlowRecharge:{
					recharge();
					break;
				}
				case CashFlowBindPayType:{
					bindPayType();
					break;
				}
				default:break;
			}
		}
	}

	/**
	 * Checks that the amount field is not empty, parses it, and enforces the 125 minimum before
	 * posting. For example, "100" parses to 100.0 and is rejected, "abc" fails to parse and gets
	 * the same prompt as an empty field, and "125" passes. The request carries the typed text, not
	 * the parsed Double.
	 */
	private void withdraw() {
		if (tvWithdrawNum.getText().length()<=0) {
			Toast.makeText(getActivity(),"请输入金额",Toast.LENGTH_SHORT).show();
		} else {
			Double value;
			try {
				value = new Double(tvWithdrawNum.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(),"请输入金额",Toast.LENGTH_SHORT).show();
				return;
			}
			if (value<125) {
				Toast.makeText(getActivity(),"提现金额必须大于125元！",Toast.LENGTH_SHORT).show();
			} else {
				Long shopId = MapCacheUtils.instance().findShopId();
				Map<String, Object> param = new HashMap<>();
				param.put("shopId",shopId);
				param.put("bingdingId",selectValue.get("id"));
				param.put("amount",tvWithdrawNum.getText().toString());
				RestfulUtils.settleWithdraw(param, new RestfulCallback<ResultVo>() {
					@Override
					public void success(ResultVo vo) {
						// The response can arrive after the fragment has left its activity.
						// Without this check, the toast and finish below would use a null
						// activity.
						if (getActivity() == null) {
							return;
						}
						// Only an accepted request finishes the host activity. Otherwise the
						// server's message is shown and the form stays open.
						if (vo.getErrorCode().equals("success")) {
							Toast.makeText(getActivity(),"提现申请提交成功!",Toast.LENGTH_SHORT).show();
							getActivity().finish();
						}else{
							Toast.makeText(getActivity(),vo.getErrorMsg(),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure() {

					}
				});
			}
		}
	}

	/**
	 * Only emptiness is checked here, so the typed text is sent as the amount as is. On success
	 * the returned map starts the signing step.
	 */
	private void recharge() {
		if (tvWithdrawNum.getText().length()<=0) {
			Toast.makeText(getActivity(),"请输入金额",Toast.LENGTH_SHORT).show();
		} else {
			Long shopId = MapCacheUtils.instance().findShopId();
			Map<String, Object> param = new HashMap<>();
			param.put("shopId",shopId);
			param.put("payType",selectValue.get("id"));
			param.put("amount",tvWithdrawNum.getText().toString());
			RestfulUtils.settleRecharge(param, new RestfulCallback<ResultVo>() {
				@Override
				public void success(ResultVo vo) {
					if (getActivity() == null) {
						return;
					}
					if (vo.getErrorCode().equals("success")) {
						// The result is cast to a map whose "orderCode" entry rechargeGetSign
						// sends as orderNo.
						HashMap<String, Object> data = (HashMap<String, Object>) vo.getResult();
						rechargeGetSign(data);
					}else{
						Toast.makeText(getActivity(),vo.getErrorMsg(),Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure() {

				}
			});
		}
	}

	/**
	 * The what-code set by the pay thread, so handleMessage can pick out its own messages.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Created without a Looper argument, so it is tied to the looper of the thread that constructs
	 * the fragment. Messages from the pay thread are therefore handled on that thread, where the
	 * toast and finish run.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// The screen may have been closed while Alipay was open.
					if (getActivity() == null) {
						break;
					}
					// msg.obj is the map returned by payV2, wrapped so that its status can be
					// read.
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
						getActivity().finish();
					} else {
						Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				default:
					break;
			}
		}
	};
	/**
	 * Second recharge step: exchanges the server order code for a signed order string, then hands
	 * that string to PayTask.
	 */
	private void rechargeGetSign(final Map<String,Object> result) {
        Map<String, Object> param = new HashMap<>();
		param.put("orderNo",result.get("orderCode"));
        RestfulUtils.payAlipayRechargeGetSign(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo vo) {
                if (getActivity() == null) {
                    return;
                }
                if (vo.getErrorCode().equals("success")) {
                    final HashMap<String, Object> alipayGetSignResult = (HashMap<String, Object>) vo.getResult();
                    // Captured here, while it is known to be non-null, because the worker thread
                    // builds its PayTask later from this reference rather than from the fragment.
                    final Activity activity = getActivity();
                    Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							PayTask alipay = new PayTask(activity);
							// payV2 blocks until the payment flow ends. A missing "sign" entry
							// makes get return null, and toString then throws on the worker
							// thread.
							Map<String,String> result = alipay.payV2(alipayGetSignResult.get("sign").toString(),true);
							Log.i("msp", result.toString());

							// Posting through mHandler moves result handling from the worker
							// thread to the handler's looper thread.
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							mHandler.sendMessage(msg);
						}
					}; 	// 必须异步调用 支付宝传支付参数 获取客户端支付
					Thread payThread = new Thread(payRunnable);
					payThread.start();
                } else {
                    Toast.makeText(getActivity(), vo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
    }

	/**
	 * Bind mode needs both the account (tv_name_num) and the holder name (tv_withdraw_num). The
	 * account is checked first, so only one prompt shows at a time. The request combines the
	 * chosen method's "id" and "name" with the two typed values.
	 */
	private void bindPayType() {
		if (tvNameNum.getText().length()<=0) {
			Toast.makeText(getActivity(),"请输入绑定提现账户",Toast.LENGTH_SHORT).show();
		} else if (tvWithdrawNum.getText().length()<=0)  {
			Toast.makeText(getActivity(),"请输入绑定提现用户名",Toast.LENGTH_SHORT).show();
		} else {
			Long shopId = MapCacheUtils.instance().findShopId();
			Map<String, Object> param = new HashMap<>();
			param.put("shopId",shopId);
			param.put("bingdingType",selectValue.get("id"));
			param.put("bingdingDesc",selectValue.get("name"));
			param.put("accountInfo",tvNameNum.getText().toString());
			param.put("accountName",tvWithdrawNum.getText().toString());
			RestfulUtils.centerBindpay(param, new RestfulCallback<ResultVo>() {
				@Override
				public void success(ResultVo vo) {
					if (getActivity() == null) {
						return;
					}
					if (vo.getErrorCode().equals("success")) {
						Toast.makeText(getActivity(),"绑定成功!",Toast.LENGTH_SHORT).show();
						getActivity().finish();
					}else{
						Toast.makeText(getActivity(),vo.getErrorMsg(),Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure() {

				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			selectValue = (HashMap<String, Object>) data.getSerializableExtra("select");
			tvPayType.setText(selectValue.get("name").toString());
		}
	}

	@Override
	protected void initView(View rootView, Object args) {
		this.cashFlowType = (CashFlowType) args;
	}
}
