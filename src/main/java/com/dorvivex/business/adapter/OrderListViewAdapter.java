/*
 * Lists orders, one map per row, showing the order code, creation time, price and a label taken
 * from "isgoods". setData replaces the items and addDatas appends to them. getView reuses rows
 * through the tagged ViewHolder.
 */
package com.dorvivex.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivex.business.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListViewAdapter extends ArrayAdapter<HashMap<String, Object>> {

    /**
     * Uses a 24-hour pattern, so a 14:05 creation time shows as 14:05:00 rather than 02:05:00.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OrderListViewAdapter(Context context, int resource, List<HashMap<String, Object>> objects) {
        super(context, resource, objects);
    }

    /**
     * Clears the items and then adds the new ones, so the list shows only data.
     */
    public void setData(List<HashMap<String, Object>> data){
        clear();
        addAll(data);
    }

    public void addDatas(List<HashMap<String, Object>> data){
        addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled; the ViewHolder constructor sets the
        // tag that is read back next.
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.item_order_list, null);
            new ViewHolder(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Map<String,Object> detailData = getItem(position);
        // A missing orderCode shows as the text "null".
        viewHolder.itemOrderCode.setText(detailData.get("orderCode") + "");

        // createDate must hold epoch milliseconds; a missing value becomes "null" and the Long
        // constructor throws.
        String dateStr = sdf.format(new Date(new Long(detailData.get("createDate") + "")));

        viewHolder.itemDate.setText(dateStr);

        // Parses salesPrice through its string form into a two-decimal price, e.g. 3 gives
        // "¥3.00".
        String price = String.format("¥%.2f",new Double(detailData.get("salesPrice") + ""));
        viewHolder.itemCost.setText(price);

        // Only a value whose string form is "1" gets the 核销 label; any other value, or a missing
        // one, gets 收款.
        if((detailData.get("isgoods") + "").equals("1")) {
            viewHolder.item_status.setText("核销");
        }else{
            viewHolder.item_status.setText("收款");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_orderCode)
        TextView itemOrderCode;
        @BindView(R.id.item_date)
        TextView itemDate;
        @BindView(R.id.item_cost)
        TextView itemCost;
        @BindView(R.id.item_status)
        TextView item_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
