/*
 * Lists goods in a list, one map per row, showing name, sold and redeemed counts, price and
 * thumbnail. setData replaces the items and addDatas appends. Each row's button opens
 * ApplyCodeSegmentActivity and passes that row's whole map as an extra.
 */
package com.dorvivex.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvivex.business.app.ApplyCodeSegmentActivity;
import com.dorvivex.business.app.R;
import com.dorvivex.business.appfragment.ApplyCodeSegmentFragment;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.widget.MyTool;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListViewAdapter extends ArrayAdapter<HashMap<String, Object>> {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    public GoodsListViewAdapter(Context context, int resource, List<HashMap<String, Object>> objects) {
        super(context, resource, objects);
    }

    public void setData(List<HashMap<String, Object>> data){
        clear();
        addAll(data);
    }

    public void addDatas(List<HashMap<String, Object>> data){
        addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; the new ViewHolder tags the view, so the
        // cast from getTag below works for both new and reused rows.
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.item_goods_list, null);
            new ViewHolder(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Map<String,Object> detailData = getItem(position);
        viewHolder.itemOrderCode.setText(detailData.get("name") + "");

        // %s prints a missing count as "null"; for sales 5 and applySales 2 the text is "已售:5" and
        // "已核销:2" separated by three tabs.
        String dateStr = String.format("已售:%s\t\t\t已核销:%s",detailData.get("sales"),detailData.get("applySales"));

        viewHolder.itemDate.setText(dateStr);

        // Parses the string form of salesPrice, so 8 shows as "¥8.00"; a missing price throws.
        String price = String.format("¥%.2f",new Double(detailData.get("salesPrice") + ""));
        viewHolder.itemCost.setText(price);

        // smallImage must be present, because toString is called on it directly.
        String image = Constant.imgurl(detailData.get("smallImage").toString());

        ImageLoader.getInstance().displayImage(image,
                viewHolder.itemImage, MyTool.getImageOptions());

        // A new listener is set on every bind and replaces the one left by the row's previous
        // position, so a click always refers to the position now shown.
        viewHolder.item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), ApplyCodeSegmentActivity.class);
                Bundle bundle = new Bundle();
                // The HashMap is Serializable, so the whole record goes into the extras under
                // ApplyCodeSegmentFragment.TAG; getItem(position) is looked up when the click
                // happens.
                bundle.putSerializable(ApplyCodeSegmentFragment.TAG, getItem(position));
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_orderCode)
        TextView itemOrderCode;
        @BindView(R.id.item_date)
        TextView itemDate;
        @BindView(R.id.item_cost)
        TextView itemCost;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_btn)
        TextView item_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
