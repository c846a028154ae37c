/*
 * Loads the shop's record into four editable fields and saves edits back. initView requests the
 * record by the cached shop id and fills each field from its matching key. The btn_login click
 * reads the fields in the same order and refuses to send if any is empty. Otherwise it posts them
 * with the shop id to centerUpdate and closes the activity after a successful save. KEYS and
 * FIELDS are walked by one shared index.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the shop's address, phone, intro and per-capita spend (centerUpdate).
 */
public class ShopsRefineInfoFragment extends AbstractFragment {
    public static final String TAG = ShopsRefineInfoFragment.class.getName();

    private static final String[] KEYS = {"address", "phone", "intro", "perCapita"};
    /**
     * Index i binds the view FIELDS[i] to the record key KEYS[i]; both arrays must keep the same
     * length and order.
     */
    private static final int[] FIELDS = {R.id.ev_shop_addr, R.id.ev_shop_phone, R.id.ev_shop_intro, R.id.ev_shop_perCapita};

    @Override
    protected void initView(final View view) {
        // Created once per view and shared by the load request and every save attempt. Each save
        // rewrites the four edited keys, so shopId carries over while earlier values are replaced.
        final Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        RestfulUtils.centerShopInfo(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    Map<String, Object> shop = (Map<String, Object>) resultVo.getResult();
                    // A null value becomes an empty field; any other value shows its string form,
                    // so a number 50 appears as "50".
                    for (int i = 0; i < KEYS.length; i++) {
                        ((TextView) view.findViewById(FIELDS[i])).setText(shop.get(KEYS[i]) == null ? "" : shop.get(KEYS[i]) + "");
                    }
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < KEYS.length; i++) {
                    String value = ((TextView) view.findViewById(FIELDS[i])).getText().toString();
                    // Checking stops at the first empty field and nothing is sent. Values before
                    // it are already in param, but every attempt writes them again.
                    if (value.length() == 0) {
                        Toast.makeText(getActivity(), "请完善店铺信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    param.put(KEYS[i], value);
                }
                RestfulUtils.centerUpdate(param, new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (resultVo.getErrorCode().equals("success")) {
                            Toast.makeText(getActivity(), "店铺信息修改成功!", Toast.LENGTH_SHORT).show();
                            // Closes the hosting activity once the backend confirms the save.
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
        });
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shops_refine_info, container, false);
    }
}
