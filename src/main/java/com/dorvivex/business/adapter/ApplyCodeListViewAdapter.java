/*
 * Shows coupon redemption records in a list, one map per row. setData replaces the adapter's items
 * and addDatas appends to them. getView then fills a recycled row through the ViewHolder that
 * ButterKnife binds and stores as the view's tag. Each row shows the name, price, thumbnail and
 * the code passed through ApplyCodeFormat.formatStr, and the "isUser" value chooses between the
 * redeemed and the unredeemed layout.
 */
package com.dorvivex.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.ApplyCodeFormat;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.widget.MyTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核销详情列表适配器
 */
public class ApplyCodeListViewAdapter extends ArrayAdapter<HashMap<String, Object>> {

    /**
     * Uses a 24-hour pattern; one instance is shared by all rows and is used only from getView.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ApplyCodeListViewAdapter(Context context, int resource, List<HashMap<String, Object>> objects) {
        super(context, resource, objects);
    }

    /**
     * Empties the items before adding, so earlier rows are dropped; addDatas below keeps them and
     * appends.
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
        // A row is inflated only when the list has none to recycle; the ViewHolder constructor
        // sets itself as the tag, which is why getTag can be read back right after.
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.item_applycode_list, null);
            new ViewHolder(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Map<String,Object> detailData = getItem(position);
        // Concatenating with "" turns a missing name into the text "null" instead of throwing.
        viewHolder.item_goodsname.setText(detailData.get("name") + "");

        // salesPrice goes through its string form into a Double, so 12.5 becomes "¥12.50"; a
        // missing value yields "null" and the Double constructor throws.
        String price = String.format("¥%.2f",new Double(detailData.get("salesPrice") + ""));
        viewHolder.item_cost.setText(price);

        // smallImage is dereferenced directly, so every record must have it.
        String image = Constant.imgurl(detailData.get("smallImage").toString());

        ImageLoader.getInstance().displayImage(image,
                viewHolder.item_image, MyTool.getImageOptions());

        String code = ApplyCodeFormat.formatStr(detailData.get("code") + "");

        // Compares string forms, so both the number 1 and the string "1" count as redeemed;
        // anything else, including a missing key, takes the else branch.
        if((detailData.get("isUser") + "").equals("1")){
            viewHolder.item_goodstatus.setText("已核销");
            viewHolder.item_goodstatus.setTextColor(getContext().getResources().getColor(R.color.gray));

            // Both dates are read as epoch milliseconds and shown in the device's default time
            // zone; in this branch both must be present, or the Long constructor throws.
            String payDate = sdf.format(new Date(new Long(detailData.get("payDate") + "")));
            String applyDate = sdf.format(new Date(new Long(detailData.get("applyDate") + "")));
            viewHolder.item_date.setText(String.format("购买时间:%s\n优惠券码:%s\n核销时间:%s\n", payDate, code, applyDate));

            // Rows are recycled, so each branch sets the button's visibility explicitly; it is
            // visible only for redeemed records.
            viewHolder.item_btn.setVisibility(View.VISIBLE);
        }else{
            viewHolder.item_goodstatus.setText("未核销");
            viewHolder.item_goodstatus.setTextColor(getContext().getResources().getColor(R.color.app_color));
            // Unlike the redeemed branch, payDate may be absent here; null is turned into "" so
            // the check below can skip parsing.
            Object obj = detailData.get("payDate");

            if(obj == null){
                obj = "";
            }
            // a missing pay date is shown as empty text
            String payDate = (obj + "").equals("") ? "" : sdf.format(new Date(new Long(obj + "")));
            viewHolder.item_date.setText(String.format("购买时间:%s\n优惠券码:%s\n",payDate ,code));

            viewHolder.item_btn.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's views; the fields are package-visible so the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.item_image)
        ImageView item_image;
        @BindView(R.id.item_goodsname)
        TextView item_goodsname;
        @BindView(R.id.item_date)
        TextView item_date;
        @BindView(R.id.item_goodstatus)
        TextView item_goodstatus;
        @BindView(R.id.item_cost)
        TextView item_cost;
        @BindView(R.id.item_btn)
        TextView item_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
