/*
 * Keeps one list of the shop's codes and reloads it whenever the selected segment changes or a
 * code is redeemed. initView wires up the two segment views and the apply button, then selects
 * segment 0, which triggers the first load. The segment index doubles as the isUser value sent to
 * offLineList. goodsId comes from a Map argument's "id" and is sent with every list load.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivex.business.adapter.ApplyCodeListViewAdapter;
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
 * Redeems a coupon code, and lists the shop's codes in two segments: 未核销 and 已核销. The
 * argument, a goods row, narrows the lists to that goods.
 */
public class ApplyCodeSegmentFragment extends AbstractFragment {
    public static final String TAG = ApplyCodeSegmentFragment.class.getName();

    /**
     * Stays null unless the argument is a Map, and is sent unchanged in each list request.
     */
    private Object goodsId;
    /**
     * Holds the index of the selected segment: 0 for tv_unused and 1 for tv_used. It is sent as
     * isUser.
     */
    private int isUser = 0;
    private ApplyCodeListViewAdapter adapter;
    private EditText ed_code;
    private TextView[] segments;

    @Override
    protected void initView(View view, Object args) {
        if (args instanceof Map) {
            goodsId = ((Map) args).get("id");
        }
        ed_code = (EditText) view.findViewById(R.id.ed_code);
        adapter = new ApplyCodeListViewAdapter(getActivity(), R.layout.item_applycode_list, new ArrayList<HashMap<String, Object>>());
        ((ListView) view.findViewById(R.id.listview)).setAdapter(adapter);
        // The array order defines the segment indexes used by selectSegment and by isUser.
        segments = new TextView[]{(TextView) view.findViewById(R.id.tv_unused), (TextView) view.findViewById(R.id.tv_used)};
        for (int i = 0; i < segments.length; i++) {
            // Copied to a final local so that each listener keeps its own index.
            final int segment = i;
            segments[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSegment(segment);
                }
            });
        }
        view.findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCode();
            }
        });
        selectSegment(0);
    }

    private void selectSegment(int segment) {
        isUser = segment;
        // Only the selected index gets app_color, so clicking the active segment again simply
        // reloads the same list.
        for (int i = 0; i < segments.length; i++) {
            segments[i].setTextColor(getResources().getColor(i == segment ? R.color.app_color : R.color.gray));
        }
        loadData();
    }

    private void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        param.put("goodsId", goodsId);
        param.put("isUser", isUser);
        RestfulUtils.offLineList(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                // The answer can arrive after the fragment has left its activity, and in that case
                // it is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    // Replaces the list with the result rows. A failure callback leaves the
                    // previous rows in place.
                    adapter.setData((List<HashMap<String, Object>>) resultVo.getResult());
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    private void applyCode() {
        // All spaces are removed, so "1234 5678" is sent as "12345678". A blank entry stops below
        // with a prompt.
        String code = ed_code.getText().toString().replace(" ", "");
        if (code.length() == 0) {
            Toast.makeText(getActivity(), "请输入券码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("shopId", MapCacheUtils.instance().findShopId());
        param.put("code", code);
        RestfulUtils.applyCode(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    Toast.makeText(getActivity(), "核销成功!", Toast.LENGTH_SHORT).show();
                    ed_code.setText("");
                    // Clears the field and reloads the current segment so the list reflects the
                    // redemption.
                    loadData();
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
        return inflater.inflate(R.layout.fragment_applycode_segment, container, false);
    }
}
