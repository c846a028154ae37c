/*
 * Home screen that shows or hides the cash entry by the cached role, opens other screens from
 * tappable rows, and asks the server for the current version so it can offer an update. initView
 * builds the popup first and then starts checkVersion, so the popup and its ViewHolder already
 * exist when the response arrives and showSpecialListPopWindow fills them. The server result is
 * kept in the result field because the "not now" button reads updateType from it later. onResume
 * sends the user to LoginActivity and finishes the host activity whenever no id is cached.
 */
package com.dorvivex.business.appfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivex.business.app.ApplyCodeSegmentActivity;
import com.dorvivex.business.app.GoodsListActivity;
import com.dorvivex.business.app.LoginActivity;
import com.dorvivex.business.app.OrderListActivity;
import com.dorvivex.business.app.QrCodeActivity;
import com.dorvivex.business.app.R;
import com.dorvivex.business.app.RichesActivity;
import com.dorvivex.business.app.ShopsActivity;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.CustomDialog;
import com.dorvivex.business.widget.zxing.andrord.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class MainFragment extends AbstractFragment {
    public static final String TAG = MainFragment.class.getName();
    /**
     * Last version response from the server. It is set only in the checkVersion success callback,
     * which is also the only caller of showSpecialListPopWindow, so the popup buttons see it
     * filled.
     */
    Map<String, Object> result;
    private PopupWindow specialListPop;
    ViewHolder viewHolder;
    private View rootView;
    /**
     * Cash entry row and its separator line, shown only to the admin role; a click on rl_cash
     * opens RichesActivity through the binding class.
     */
    @BindView(R.id.rl_cash)
    RelativeLayout relativeLayout;
    @BindView(R.id.line_cash)
    TextView line_cash;

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        return rootView;
    }

    /**
     * Inflates the update popup once and wires its two buttons. The PopupWindow is full-screen and
     * focusable (the last constructor argument), so it takes touches until it is dismissed.
     */
    protected void initPopupWindow() {

        View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.snippet_pop_version_special, null, false);

        viewHolder = new ViewHolder(popupWindow_view);

        // 立即更新
        viewHolder.bt_version_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the download page with ACTION_VIEW, which leaves the choice of app to the
                // system, then closes the popup.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorvivex.business.app");
                intent.setData(content_url);
                startActivity(intent);
                dismissSpecialListPopWindow();
            }
        });

        // 暂不更新
        viewHolder.bt_version_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateType arrives as an Object, so it is turned into text and parsed. A value
                // of 1 shows a warning that must be confirmed before the popup closes; any other
                // value closes the popup at once.
                Integer updateType = new Integer(result.get("updateType") + "");
                if (updateType == 1) {
                    CustomDialog.Builder ibuilder = new CustomDialog.Builder(getActivity());
                    ibuilder.setMessage("如果不更新，可能会影响正常使用！");
                    // Confirming the warning closes both the popup and the dialog.
                    ibuilder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissSpecialListPopWindow();
                            dialog.dismiss();

                        }
                    });
                    ibuilder.create().show();
                } else {
                    dismissSpecialListPopWindow();
                }
            }
        });
        // 创建一个PopuWidow对象
        specialListPop = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);

    }

    /**
     * 显示PopWindow窗口
     */
    private void showSpecialListPopWindow(String version, String desc) {

        // For example, version "2.1" makes the title end in "(2.1)". Each $ in the description
        // becomes a line break, so "a$b" shows as two lines.
        viewHolder.tv_version_title.setText("有新的版本(" + version + ")");
        viewHolder.tv_version_detail.setText(desc.replace("$", "\n"));

        //处理popWindow 显示内容 
        specialListPop.showAtLocation(rootView, Gravity.TOP, 0, 0);

    }

    /**
     * 销毁PopWindow窗口
     */
    private void dismissSpecialListPopWindow() {
        // Both checks let the buttons call this when the popup was never created or is already
        // closed.
        if (specialListPop != null && specialListPop.isShowing()) {
            specialListPop.dismiss();
        }
    }


    @Override
    protected void initView(View view) {

        // The role comes from the in-memory cache. Only the exact value "admin" shows the cash row
        // and its separator; anything else, null included, hides both.
        Object object = MapCacheUtils.instance().findCache("role");

        if (object != null && object.equals("admin")) {
            relativeLayout.setVisibility(View.VISIBLE);
            line_cash.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
            line_cash.setVisibility(View.GONE);
        }

        // Order matters here: the popup must exist before checkVersion, whose response may show
        // it.
        initPopupWindow();
        checkVersion();

    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // The version request is sent with no parameters.
        Map<String, Object> params = new HashMap<>();
        RestfulUtils.version(params, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                // The response can arrive after the fragment has left its activity; returning here
                // keeps the code below from using a missing activity.
                if (getActivity() == null) {
                    return;
                }
                result = (Map) resultVo.getResult();
                PackageManager manager = getActivity().getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String versionStr = info.versionName;
                String version = result.get("version") + "";
                // The installed versionName and the server version are compared as plain text. Any
                // difference, older or newer, shows the popup, and "1.0" against "1.0.0" counts as
                // different.
                if (!versionStr.equals(version)) {
                    String desc = result.get("descriptionList") + "";
                    showSpecialListPopWindow(version, desc);
                }

            }

            // A failed request is ignored, and no popup appears.
            @Override
            public void failure() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no id is in the cache, the login screen opens and the host activity is finished, so
        // coming back to this screen after the cache is emptied leads to login.
        if (MapCacheUtils.instance().findId() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }

    @OnClick({R.id.scan})
    void scanOnclick() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // Started with request code 0, so the scanner's result is returned to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 0);
    }

    @OnClick({R.id.rl_barcode})
    void qrCodeOnclick() {
        Intent intent = new Intent(getActivity(), QrCodeActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_cash})
    void richesOnclick() {
        Intent intent = new Intent(getActivity(), RichesActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_shops})
    void shopsOnclick() {
        Intent intent = new Intent(getActivity(), ShopsActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_orderlist})
    void orderListOnclick() {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_goods})
    void goodsOnclick() {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_apply})
    void applyCodeOnclick() {
        Intent intent = new Intent(getActivity(), ApplyCodeSegmentActivity.class);
        startActivity(intent);
    }


    /**
     * 弹框界面
     */
    class ViewHolder {
        @BindView(R.id.tv_version_title)
        TextView tv_version_title;
        @BindView(R.id.tv_version_detail)
        TextView tv_version_detail;
        @BindView(R.id.bt_version_old)
        Button bt_version_old;
        @BindView(R.id.bt_version_new)
        Button bt_version_new;

        /**
         * ButterKnife.bind finds MainFragment$ViewHolder_ViewBinding from this class's name and
         * fills the four fields from the popup view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
