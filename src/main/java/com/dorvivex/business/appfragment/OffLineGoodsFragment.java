/*
 * Requests goodsDetail for the goods id taken from the activity's intent once the sub view exists.
 * It then fills the name, price, counts and image from the answer's map. Error codes show the
 * server message, and transport failures leave the layout unchanged.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyTool;

import java.util.HashMap;
import java.util.Map;

/**
 * One goods of the shop ("offLineGoodsId" extra): image, name, price, sold and redeemed counts.
 */
public class OffLineGoodsFragment extends AbstractFragment {
    public static final String TAG = OffLineGoodsFragment.class.getName();

    @Override
    protected void initView(final View view) {
        Map<String, Object> param = new HashMap<>();
        // Reads the id from the activity intent directly, not from the class-name argument that
        // AbstractFragment supplies.
        param.put("goodsId", getActivity().getIntent().getStringExtra("offLineGoodsId"));
        RestfulUtils.goodsDetail(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                // Drops the answer if the fragment is no longer attached.
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    // Values are turned into text by concatenation before parsing, so a salesPrice
                    // of 12.5 parses to 12.5 and shows as "¥12.50". sales and applySales print as
                    // they come.
                    Map<String, Object> goods = (Map<String, Object>) resultVo.getResult();
                    ((TextView) view.findViewById(R.id.item_goodsname)).setText(goods.get("name") + "");
                    ((TextView) view.findViewById(R.id.item_cost)).setText(String.format("¥%.2f", new Double(goods.get("salesPrice") + "")));
                    ((TextView) view.findViewById(R.id.item_date)).setText(String.format("已售:%s\t\t\t已核销:%s", goods.get("sales"), goods.get("applySales")));
                    // Constant.imgurl turns smallImage into a loadable address, and the image is
                    // shown with the shared image options.
                    ImageLoader.getInstance().displayImage(Constant.imgurl(goods.get("smallImage") + ""),
                            (ImageView) view.findViewById(R.id.item_image), MyTool.getImageOptions());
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
        return inflater.inflate(R.layout.fragment_offline_goods, container, false);
    }
}
