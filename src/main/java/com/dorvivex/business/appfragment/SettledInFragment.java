/*
 * Collects a shop registration and submits it with busSignRegister. Photos picked through
 * GalleryFinal are uploaded one by one. The returned paths go into image for the licence (request
 * 1011) or into images, ahead of its trailing placeholder, for other photos (request 1012).
 * Category, city and rate are chosen from server lists through PickCallback, which stores each
 * pick's id in the view's tag, and coordinates come from the last known location. commitOnClick
 * checks the fields in a fixed order, shows the first problem, and only then builds the request.
 */
package com.dorvivex.business.appfragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvivex.business.adapter.ImageGridAdapter;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyCountTimer;
import com.dorvivex.business.widget.MyTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.FileSystemResource;

/**
 * Shop registration: licence and certificate photos, the shop's details picked or typed, the
 * phone's captcha and the agreement, then busSignRegister.
 */
public class SettledInFragment extends AbstractFragment {
    public static final String TAG = SettledInFragment.class.getName();

    /**
     * These fields are filled by ButterKnife.bind in AbstractFragment.onCreateView before initView
     * runs, so initView can use them.
     */
    @BindView(R.id.img_head) ImageView img_head;
    @BindView(R.id.ev_shop_name) EditText ev_shop_name;
    @BindView(R.id.ev_shop_classify) TextView ev_shop_classify;
    @BindView(R.id.ev_shop_city) TextView ev_shop_city;
    @BindView(R.id.ev_coordinate) TextView ev_coordinate;
    @BindView(R.id.ev_shop_addr) EditText ev_shop_addr;
    @BindView(R.id.ev_shop_intro) EditText ev_shop_intro;
    @BindView(R.id.ev_shop_phone) EditText ev_shop_phone;
    @BindView(R.id.ev_shop_perCapita) EditText ev_shop_perCapita;
    @BindView(R.id.ev_shop_rate) TextView ev_shop_rate;
    @BindView(R.id.ev_shop_captcha) TextView ev_shop_captcha;
    @BindView(R.id.rl_coordinate) RelativeLayout rl_coordinate;
    @BindView(R.id.bt_shop_captcha) TextView bt_shop_captcha;
    @BindView(R.id.iv_select) ImageView iv_select;
    @BindView(R.id.noScrollgridview) GridView noScrollgridview;

    private ImageGridAdapter imageGridAdapter;
    /**
     * Starts with one empty entry, which is the grid's add tile. Uploads are inserted before it,
     * so here it stays last and size() - 1 is the number of uploaded photos.
     */
    private ArrayList<String> images = new ArrayList<String>() {
        {
            add("");
        }
    };
    /**
     * Holds the uploaded licence path. It stays empty until that upload succeeds, which is the
     * first thing commitOnClick checks.
     */
    private String image = "";
    /**
     * The agreement state, flipped by selectOnClick and required by commitOnClick.
     */
    private boolean agree = false;
    private MyCountTimer countTimer;

    @Override
    protected void initView(View baseView) {
        // Bound to the captcha button and started in captchaOnClick.
        countTimer = new MyCountTimer(bt_shop_captcha, R.color.white, R.color.grid_line);
        imageGridAdapter = new ImageGridAdapter(getActivity(), R.layout.item_image_grid_layout, images);
        noScrollgridview.setAdapter(imageGridAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell, the add tile, opens the gallery. Tapping an uploaded photo
                // does nothing.
                if (position == images.size() - 1) {
                    // Allows up to nine photos in total: with 3 uploaded (size 4), the picker
                    // offers 9 - 3 = 6 more.
                    GalleryFinal.openGalleryMuti(1012, 9 - (images.size() - 1), mOnHanlderResultCallback);
                }
            }
        });
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settled_in, container, false);
        return rootView;
    }

    @OnClick(R.id.img_head)
    void imgHeadOnClick() {
        // Request code 1011 marks a single licence photo, which the upload handler stores in
        // image.
        GalleryFinal.openGalleryMuti(1011, 1, mOnHanlderResultCallback);
    }

    @OnClick(R.id.ev_shop_classify)
    void classifyOnClick() {
        // Each picker fetches its list on every tap and shows it in a dialog through PickCallback.
        RestfulUtils.busCategoryShops(new HashMap<String, Object>(), new PickCallback(ev_shop_classify));
    }

    @OnClick(R.id.ev_shop_city)
    void cityOnClick() {
        // The dictionary type "city" selects the city list.
        RestfulUtils.dictlist(new HashMap<String, Object>() {{put("type", "city");}}, new PickCallback(ev_shop_city));
    }

    @OnClick(R.id.ev_shop_rate)
    void rateOnClick() {
        RestfulUtils.ratelist(new HashMap<String, Object>(), new PickCallback(ev_shop_rate));
    }

    @OnClick(R.id.ev_coordinate)
    void coordinateOnClick() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Uses last known fixes only, trying GPS first and then network. No new fix is requested,
        // so a device with neither fix shows the toast.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            Toast.makeText(getActivity(), "无法获取位置信息", Toast.LENGTH_SHORT).show();
        } else {
            // Stored as "longitude,latitude", the order that commitOnClick splits back out.
            ev_coordinate.setText(location.getLongitude() + "," + location.getLatitude());
        }
    }

    @OnClick(R.id.bt_shop_captcha)
    void captchaOnClick() {
        // Only the length is checked, so any input of 11 or more characters passes.
        if (ev_shop_phone.getText().length() < 11) {
            Toast.makeText(getActivity(), "您输入的手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request and runs regardless of its answer.
            countTimer.start();
            RestfulUtils.captcha(new HashMap() {{
                put("userName", ev_shop_phone.getText().toString());
                put("type", "1");
            }}, new RestfulCallback<ResultVo>() {
                @Override
                public void success(ResultVo resultVo) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (!resultVo.getErrorCode().equals("success")) {
                        Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure() {

                }
            });
        }
    }

    @OnClick({R.id.iv_select, R.id.ly_select})
    void selectOnClick() {
        // Each tap flips the flag and swaps the checkbox image to match.
        agree = !agree;
        iv_select.setImageResource(agree ? R.drawable.xuanze2 : R.drawable.xuanze1png);
    }

    @OnClick(R.id.btn_login)
    void commitOnClick() {
        // Checks run top to bottom and stop at the first failure, so only one message shows. Picks
        // are checked by tag because PickCallback sets a tag only when a row is chosen.
        String message = null;
        if (image.length() == 0) {
            message = "请上传营业执照!";
        } else if (ev_shop_name.getText().length() == 0) {
            message = "请输入店铺名称";
        } else if (ev_shop_classify.getTag() == null) {
            message = "请选择店铺分类";
        } else if (ev_shop_city.getTag() == null) {
            message = "请选择所在城市";
        } else if (ev_coordinate.getText().length() == 0) {
            message = "请获取店铺坐标";
        } else if (ev_shop_addr.getText().length() == 0) {
            message = "请输入店铺地址";
        } else if (ev_shop_intro.getText().length() == 0) {
            message = "请输入店铺简介";
        } else if (ev_shop_perCapita.getText().length() == 0) {
            message = "请输入人均消费";
        } else if (ev_shop_rate.getTag() == null) {
            message = "请选择费率";
        } else if (ev_shop_phone.getText().length() < 11) {
            message = "您输入的手机号有误，请重新输入";
        } else if (ev_shop_captcha.getText().length() < 6) {
            message = "您输入的验证码有误，请重新输入";
        } else if (!agree) {
            message = "请阅读并同意入驻协议";
        }
        if (message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The split matches the text written in coordinateOnClick: index 0 is longitude and index
        // 1 is latitude.
        String[] coordinate = ev_coordinate.getText().toString().split(",");
        Map<String, Object> param = new HashMap<>();
        param.put("businessLicense", image);
        // Joins the uploaded paths without the trailing placeholder, so ["a", "b", ""] sends "a,b"
        // and no uploads send no paths.
        param.put("voucherImage", TextUtils.join(",", images.subList(0, images.size() - 1)));
        param.put("shopName", ev_shop_name.getText().toString());
        // The tags hold the ids that PickCallback stored for the picked rows.
        param.put("categoryId", ev_shop_classify.getTag());
        param.put("cityId", ev_shop_city.getTag());
        param.put("longitude", coordinate[0]);
        param.put("latitude", coordinate[1]);
        param.put("address", ev_shop_addr.getText().toString());
        param.put("intro", ev_shop_intro.getText().toString());
        param.put("perCapita", ev_shop_perCapita.getText().toString());
        param.put("rateId", ev_shop_rate.getTag());
        param.put("mobile", ev_shop_phone.getText().toString());
        param.put("captcha", ev_shop_captcha.getText().toString());
        RestfulUtils.busSignRegister(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                if (getActivity() == null) {
                    return;
                }
                // On success the screen closes. Errors keep the form filled for another try.
                if (resultVo.getErrorCode().equals("success")) {
                    Toast.makeText(getActivity(), "入驻申请提交成功!", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    /**
     * Lists the answer's rows by name; the picked row's name goes into the view and its id into the
     * view's tag.
     */
    private class PickCallback implements RestfulCallback<ResultVo> {
        /**
         * The view that receives the picked name and id.
         */
        private final TextView target;

        PickCallback(TextView target) {
            this.target = target;
        }

        @Override
        public void success(ResultVo resultVo) {
            // Drops answers that arrive after the fragment is detached.
            if (getActivity() == null) {
                return;
            }
            if (!resultVo.getErrorCode().equals("success")) {
                Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            final List<Map<String, Object>> rows = (List<Map<String, Object>>) resultVo.getResult();
            // Labels are built in row order, so a dialog index maps straight back to rows.
            String[] names = new String[rows.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = rows.get(i).get("name") + "";
            }
            new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    target.setText(rows.get(which).get("name") + "");
                    // The tag carries the id that commitOnClick checks and sends. rows is final so
                    // the listener can read it.
                    target.setTag(rows.get(which).get("id"));
                }
            }).show();
        }

        @Override
        public void failure() {

        }
    }

    GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(final int requestCode, List<PhotoInfo> resultList) {
            // Each photo is uploaded separately. A failed upload shows its message and adds
            // nothing, so fewer photos than were picked may appear.
            for (PhotoInfo photoInfo : resultList) {
                RestfulUtils.imageUpload(new FileSystemResource(photoInfo.getPhotoPath()), new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (!resultVo.getErrorCode().equals("success")) {
                            Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // requestCode, captured as final, separates the licence pick (1011) from
                        // the gallery grid (1012).
                        if (requestCode == 1011) {
                            // A new licence upload replaces both the previous path and the shown
                            // image.
                            image = resultVo.getResult().toString();
                            ImageLoader.getInstance().displayImage(Constant.imgurl(image), img_head, MyTool.getImageOptions());
                        } else {
                            // Inserts before the placeholder, so ["a", ""] becomes ["a", "b", ""].
                            // Each answer is inserted as it arrives, so the grid order follows the
                            // order the answers come back in.
                            images.add(images.size() - 1, resultVo.getResult().toString());
                            imageGridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        }

        // Picker failures are ignored, and the form stays as it was.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
}
