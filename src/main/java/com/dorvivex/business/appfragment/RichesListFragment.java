/*
 * Loads the shop's cash records once the view exists, choosing the withdraw or recharge list by
 * the CashFlowType argument. A single callback turns each record into amount, date and status
 * strings and shows them through a SimpleAdapter. Error codes show the server message.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's withdraw or recharge records (by the CashFlowType argument): amount, time, status.
 */
public class RichesListFragment extends AbstractFragment {
    public static final String TAG = RichesListFragment.class.getName();

    private CashFlowType cashFlowType;
    /**
     * Formats record times in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initView(final View view, Object args) {
        // A missing argument leaves the type null, which requests the recharge list and titles the
        // screen 充值明细.
        cashFlowType = (CashFlowType) args;
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        // Shared by both endpoints and read with the same record keys.
        RestfulCallback<ResultVo> callback = new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                // Drops answers that arrive after the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (Map<String, Object> record : (List<Map<String, Object>>) resultVo.getResult()) {
                        Map<String, String> row = new HashMap<>();
                        // An amount of 12.5 becomes "¥12.50". The value passes through its text
                        // form before parsing.
                        row.put("amount", String.format("¥%.2f", new Double(record.get("amount") + "")));
                        // createDate is read as epoch milliseconds and then formatted with sdf.
                        row.put("date", sdf.format(new Date(new Long(record.get("createDate") + ""))));
                        // status is shown as the text of the raw value.
                        row.put("status", record.get("status") + "");
                        rows.add(row);
                    }
                    ((ListView) view.findViewById(R.id.listview)).setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.item_riches_list,
                            new String[]{"amount", "date", "status"}, new int[]{R.id.item_cost, R.id.item_date, R.id.item_status}));
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        };
        // Only a withdraw uses settleWithdrawlist. Recharge and bind pay type both go to
        // settleRechargelist.
        if (cashFlowType == CashFlowType.CashFlowWithdraw) {
            RestfulUtils.settleWithdrawlist(param, callback);
        } else {
            RestfulUtils.settleRechargelist(param, callback);
        }
    }

    @Override
    public String setTitle() {
        // This runs after initView in onCreateView, so cashFlowType is already set here.
        return cashFlowType == CashFlowType.CashFlowWithdraw ? "提现明细" : "充值明细";
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }
}
