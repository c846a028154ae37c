/*
 * Fetches the current shop's record by the cached shop id and shows it as a list of "label: value"
 * rows. initView starts the request. On success, the callback pairs each LABELS entry with the
 * KEYS entry at the same index and sets the rows on the list. Otherwise it shows the backend's
 * errorMsg in a toast. onCreateSubView supplies the layout that holds the list.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's details, read only: name, category, city, address, phone, intro and per-capita spend.
 */
public class ShopsDetailsFragment extends AbstractFragment {
    public static final String TAG = ShopsDetailsFragment.class.getName();

    /**
     * Parallel to KEYS: index i gives the label shown before the value stored under KEYS[i], so
     * both arrays must keep the same length and order.
     */
    private static final String[] LABELS = {"店铺名称", "店铺分类", "所在城市", "店铺地址", "联系电话", "店铺简介", "人均消费"};
    private static final String[] KEYS = {"shopName", "classify", "city", "address", "phone", "intro", "perCapita"};

    @Override
    protected void initView(final View view) {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        RestfulUtils.centerShopInfo(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                // The answer arrives asynchronously, and if the fragment has been detached by then
                // there is no activity for the adapter or toast, so the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    Map<String, Object> shop = (Map<String, Object>) resultVo.getResult();
                    List<String> rows = new ArrayList<>();
                    for (int i = 0; i < KEYS.length; i++) {
                        // A missing key or a null value prints as an empty string, so a shop
                        // without an intro shows its label followed by ": " and nothing else.
                        rows.add(LABELS[i] + ": " + (shop.get(KEYS[i]) == null ? "" : shop.get(KEYS[i])));
                    }
                    ((ListView) view.findViewById(R.id.listview)).setAdapter(
                            new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }
}
