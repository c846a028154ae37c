/*
 * Builds the shop account menu, where each row opens a separate screen and an exit row clears the
 * cached session after confirmation. The shop name and role come from MapCacheUtils, and the
 * version name comes from the package manager. initView uses the role to decide which rows appear,
 * and onResume rewrites the shop name each time the screen returns to the front. The view fields
 * are filled by ShopsFragment_ViewBinding, so they can only be used between binding and unbind.
 */
package com.dorvivex.business.appfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivex.business.app.R;
import com.dorvivex.business.app.ShopsDetailsActivity;
import com.dorvivex.business.app.ShopsFeedbackActivity;
import com.dorvivex.business.app.ShopsPwdActivity;
import com.dorvivex.business.app.ShopsRateActivity;
import com.dorvivex.business.app.ShopsRefineInfoActivity;
import com.dorvivex.business.app.ShopsVoucherActivity;
import com.dorvivex.business.app.WebUrlActivity;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.widget.CustomDialog;

import java.util.HashMap;

public class ShopsFragment extends AbstractFragment {
    public static final String TAG = ShopsFragment.class.getName();
    /**
     * Set by ShopsFragment_ViewBinding; the three line_ views are shown or hidden together with
     * the three role-dependent rows.
     */
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.rl_shops)
    RelativeLayout rl_shops;
    @BindView(R.id.rl_shops_voucher)
    RelativeLayout rl_shops_voucher;
    @BindView(R.id.rl_updaterate)
    RelativeLayout rl_updaterate;
    @BindView(R.id.line_shops)
    TextView line_shops;
    @BindView(R.id.line_updaterate)
    TextView line_updaterate;
    @BindView(R.id.line_shops_voucher)
    TextView line_shops_voucher;
    @BindView(R.id.tv_version)
    TextView tv_version;


    @Override
    public void onResume() {
        // Runs on every return to this screen, so the displayed name follows whatever
        // MapCacheUtils holds at that moment, not only its value when the view was created.
        super.onResume();
        //昵称
        String name = MapCacheUtils.instance().findShopName();
        tv_shop_name.setText(name);
    }

    @Override
    protected void initView(View view) {
        // The role is read as a plain Object; equals("admin") is true only for an equal String, so
        // null or any other value takes the else branch.
        Object object = MapCacheUtils.instance().findCache("role");
        if (object != null && object.equals("admin")) {
            // For admin, the three rows and their three line_ views are all shown.
            rl_shops.setVisibility(View.VISIBLE);
            rl_shops_voucher.setVisibility(View.VISIBLE);
            rl_updaterate.setVisibility(View.VISIBLE);
            line_shops.setVisibility(View.VISIBLE);
            line_updaterate.setVisibility(View.VISIBLE);
            line_shops_voucher.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE removes the hidden views from the layout, so the
            // remaining rows close up with no gap.
            rl_shops.setVisibility(View.GONE);
            rl_shops_voucher.setVisibility(View.GONE);
            rl_updaterate.setVisibility(View.GONE);
            line_shops.setVisibility(View.GONE);
            line_updaterate.setVisibility(View.GONE);
            line_shops_voucher.setVisibility(View.GONE);
        }
        PackageManager packageManager=getActivity().getPackageManager();
        PackageInfo packageInfo =null;
        try{
            // Flag value 0 requests the base PackageInfo only, which is enough to read
            // versionName.
            packageInfo=packageManager.getPackageInfo(getActivity().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionStr=  packageInfo.versionName;
        tv_version.setText(versionStr);
    }


    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shops, container, false);
        return rootView;
    }

    /**
     * Each of these handlers starts one activity from the host activity; rows set to GONE keep
     * their handlers but cannot be tapped.
     */
    @OnClick(R.id.rl_stores)
    void storesOnClick() {
        startActivity(new Intent(getActivity(), ShopsDetailsActivity.class));
    }
    @OnClick(R.id.rl_shops)
    void shopsOnClick() {
        startActivity(new Intent(getActivity(), ShopsRefineInfoActivity.class));
    }
    @OnClick(R.id.rl_shops_voucher)
    void voucherOnClick() {
        startActivity(new Intent(getActivity(), ShopsVoucherActivity.class));
    }
    @OnClick(R.id.rl_updaterate)
    void updaterateOnClick() {
        startActivity(new Intent(getActivity(), ShopsRateActivity.class));
    }
    @OnClick(R.id.rl_updatepwd)
    void updatepwdOnClick() {
        startActivity(new Intent(getActivity(), ShopsPwdActivity.class));
    }
    @OnClick(R.id.rl_feedback)
    void feedbackOnClick() {
        startActivity(new Intent(getActivity(), ShopsFeedbackActivity.class));
    }
    @OnClick(R.id.rl_guide)
    void guideOnClick() {
        // url and title travel together in one HashMap, which is Serializable, under
        // WebUrlFragment.TAG as the extra key; the receiving screen must read that same key.
        HashMap<String,Object> param =new HashMap<>();
        param.put("url","http://m.vendor.example/bzwd/bus.html");
        param.put("title","使用说明");
        Intent intent =new Intent(getActivity(), WebUrlActivity.class);
        intent.putExtra(WebUrlFragment.TAG,param);
        startActivity(intent);
    }

    @OnClick(R.id.rl_exit)
    void exitOnClick() {
        // Nothing changes until the user confirms; the negative button is given no listener.
        CustomDialog.Builder ibuilder = new CustomDialog.Builder(getActivity());
        ibuilder.setMessage("确定切换用户吗？");
        ibuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        int which) {
                        // The cache is cleared first, then the host activity finishes, then the
                        // dialog is dismissed.
                        MapCacheUtils.instance().exit();
                        getActivity().finish();
                        dialog.dismiss();
                    }
                });
        ibuilder.setNegativeButton("取消", null);
        ibuilder.create().show();
    }

}
