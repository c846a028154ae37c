/*
 * Fills one list with payment methods for the CashFlowType argument and returns the tapped row to
 * the calling activity. For a withdraw, the rows come from centerPaylist and the title button
 * toggles the adapter's binding mode. Other types get a single fixed Alipay row without any
 * request. The adapter's unbind listener reloads the list after an unbind.
 */
package com.dorvivex.business.appfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvivex.business.adapter.RichesCashFlowSelectViewAdapter;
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
 * Picks the method for a cash flow: the shop's bound accounts for a withdraw (管理 switches to
 * unbinding), Alipay for a recharge or a binding. The picked row goes back under "select".
 */
public class RichesCashFlowSelectFragment extends AbstractFragment {
    public static final String TAG = RichesCashFlowSelectFragment.class.getName();

    private CashFlowType cashFlowType;
    private RichesCashFlowSelectViewAdapter adapter;

    @Override
    protected void initView(View view, Object args) {
        // The argument must be a CashFlowType. A missing one leaves cashFlowType null, which takes
        // the Alipay branch and hides the 管理 button.
        cashFlowType = (CashFlowType) args;
        adapter = new RichesCashFlowSelectViewAdapter(getActivity(), R.layout.item_riches_cash_flow_select, new ArrayList<HashMap<String, Object>>());
        adapter.unBindListener = new RichesCashFlowSelectViewAdapter.UnBindListener() {
            @Override
            public void unbind() {
                // Reloads after an unbind so the list matches the server's current bindings.
                loadData();
            }
        };
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectItem(position);
                // The picked row map goes back under "select" with RESULT_OK, and then the screen
                // closes.
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("select", adapter.getItem(position)));
                getActivity().finish();
            }
        });
        loadData();
    }

    private void loadData() {
        // Recharge and bind pay type share this fixed row, whose id and type are both "zfb".
        if (cashFlowType != CashFlowType.CashFlowWithdraw) {
            HashMap<String, Object> alipay = new HashMap<>();
            alipay.put("id", "zfb");
            alipay.put("name", "支付宝");
            alipay.put("type", "zfb");
            List<HashMap<String, Object>> rows = new ArrayList<>();
            rows.add(alipay);
            adapter.setData(rows);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        RestfulUtils.centerPaylist(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                // Drops results that arrive after the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    List<HashMap<String, Object>> rows = new ArrayList<>();
                    // Each binding becomes a row with the adapter's keys. bingdingDesc becomes
                    // name, bingdingType becomes type, and "use" joins accountInfo and accountName
                    // with a space, so "a" and "b" give "a b".
                    for (Map<String, Object> binding : (List<Map<String, Object>>) resultVo.getResult()) {
                        HashMap<String, Object> row = new HashMap<>();
                        row.put("id", binding.get("id"));
                        row.put("name", binding.get("bingdingDesc"));
                        row.put("type", binding.get("bingdingType"));
                        row.put("use", binding.get("accountInfo") + " " + binding.get("accountName"));
                        rows.add(row);
                    }
                    adapter.setData(rows);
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
    public String setRightButtonTitle(View titleButton) {
        // Only a withdraw shows 管理. AbstractFragment calls this after initView, so cashFlowType is
        // already set.
        return cashFlowType == CashFlowType.CashFlowWithdraw ? "管理" : null;
    }

    @Override
    public void setTitleButtonOnClick() {
        // Each press flips the mode, and notifyDataSetChanged redraws the rows in the new mode.
        adapter.setBinding(!adapter.isBinding());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }
}
