/*
 * Shows one order from the map passed to initView: its order code, its price with two decimals, a
 * payment type label and its creation time. Each key read must be present, because every value is
 * turned into text before it is parsed or shown.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvivex.business.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class OrderDetailFragment extends AbstractFragment {

    public static final String TAG = OrderDetailFragment.class.getName();

    @BindView(R.id.item_orderCode)
    TextView itemOrderCode;
    @BindView(R.id.itme_price)
    TextView itemPrice;
    @BindView(R.id.item_pay_type)
    TextView itemPayType;
    @BindView(R.id.item_date)
    TextView itemDate;

    /**
     * Indexed by the parsed payType: 0 gives an empty label and 1 to 4 give the payment method
     * names, so the valid values are 0 to 4.
     */
    private String[] types = {"", "现金", "支付宝", "微信", "银行卡"};

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initView(View view, Map<String, Object> args) {

        itemOrderCode.setText(args.get("orderCode").toString());
        // For example, salesPrice 12.5 shows as "12.50元".
        itemPrice.setText(String.format("%.2f元", new Double(args.get("salesPrice").toString())));
        itemPayType.setText(types[new Integer(args.get("payType").toString())]);

        // createDate is read as epoch milliseconds and formatted in the device's default time
        // zone.
        String dateStr = sdf.format(new Date(new Long(args.get("createDate") + "")));
        itemDate.setText(dateStr);
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        return rootView;
    }


}
