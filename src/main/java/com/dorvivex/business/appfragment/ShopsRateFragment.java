/*
 * Shows the shop's current rate and lets the user change it. initView binds tv_rate, hooks the
 * ev_shop_rate click and calls loadRate. A click fetches the available rates, and pickRate lists
 * their names in a dialog. Choosing one sends the shop id and that rate's id to updateRate, and on
 * success loadRate runs again to refresh tv_rate. Every callback drops its answer when the
 * fragment is detached, and shows errorMsg for any errorCode other than "success".
 */
package com.dorvivex.business.appfragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import java.util.List;
import java.util.Map;

/**
 * The shop's current rate; another is picked from ratelist and saved with updateRate.
 */
public class ShopsRateFragment extends AbstractFragment {
    public static final String TAG = ShopsRateFragment.class.getName();

    private TextView tv_rate;

    @Override
    protected void initView(View view) {
        // Kept in a field because loadRate's callback, and each rerun after an update, writes to
        // it.
        tv_rate = (TextView) view.findViewById(R.id.tv_rate);
        view.findViewById(R.id.ev_shop_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate list request takes no parameters, so an empty map goes out as the JSON
                // body {}.
                RestfulUtils.ratelist(new HashMap<String, Object>(), new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (resultVo.getErrorCode().equals("success")) {
                            pickRate((List<Map<String, Object>>) resultVo.getResult());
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
        // Runs once per view creation, so the current rate is requested whether or not the user
        // ever clicks.
        loadRate();
    }

    private void loadRate() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        RestfulUtils.rate(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    // The result is read as a map and its "rate" entry is appended as it is, so a
                    // missing entry prints as "null".
                    tv_rate.setText("当前费率: " + ((Map<String, Object>) resultVo.getResult()).get("rate"));
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    private void pickRate(final List<Map<String, Object>> rates) {
        // Dialog entries follow the list order, so the index which received by onClick below
        // selects the same element of rates. A missing name shows as "null" because it is
        // concatenated with "".
        String[] names = new String[rates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = rates.get(i).get("name") + "";
        }
        new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> param = new HashMap<>();
                param.put("shopId", MapCacheUtils.instance().findShopId());
                // Only the chosen rate's id is sent; the displayed name is not.
                param.put("rateId", rates.get(which).get("id"));
                RestfulUtils.updateRate(param, new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (resultVo.getErrorCode().equals("success")) {
                            Toast.makeText(getActivity(), "费率修改成功!", Toast.LENGTH_SHORT).show();
                            // Reloading reads the rate back from the backend instead of showing
                            // the picked name, so tv_rate shows what was actually stored.
                            loadRate();
                        } else {
                            Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        }).show();
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shops_rate, container, false);
    }
}
