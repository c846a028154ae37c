/*
 * Lets a shop upload a business licence image and up to nine voucher images, then submits their
 * server ids for the current shop. On start it fetches the shop's saved images and fills the grid
 * and the header image. Picked photos go through the gallery callback, which uploads each file and
 * stores the returned id either as the licence (request 1011) or as a grid entry (request 1012).
 * The images list ends with an empty placeholder that the grid shows as the add cell, so each edit
 * removes and re-adds that last element. Each server callback returns early when the fragment has
 * no activity.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvivex.business.adapter.ImageGridAdapter;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.MyTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.FileSystemResource;

public class ShopsVoucherFragment extends AbstractFragment {
    public static final String TAG = ShopsVoucherFragment.class.getName();

    /**
     * Built over the same list instance as images, so every change to images must be followed by a
     * notify call to show up in the grid.
     */
    private ImageGridAdapter imageGridAdapter;
    /**
     * Starts with one empty string, the placeholder that stays last and is shown as the add cell;
     * real entries are server image ids placed before it, so the voucher count is size() - 1.
     */
    private ArrayList<String> images = new ArrayList<String>() {
        {
            add("");
        }
    };

    @BindView(R.id.img_head)ImageView img_head;
    @BindView(R.id.noScrollgridview)GridView noScrollgridview;
    /**
     * Server id of the licence image; empty means none has been chosen yet, which blocks
     * submission.
     */
    private String image = "";

    @Override
    protected void initView(View baseView) {
        imageGridAdapter = new ImageGridAdapter(getActivity(), R.layout.item_image_grid_layout, images);
        noScrollgridview.setAdapter(imageGridAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing placeholder opens the picker; tapping an existing image does
                // nothing. The limit keeps the total at nine: with three images (size 4) it allows
                // 9 - 3 = 6 more.
                if (position == images.size() - 1) {
                    GalleryFinal.openGalleryMuti(1012, 9 - (images.size() - 1), mOnHanlderResultCallback);
                }
            }
        });

        // Runs after the adapter is set, because the reply inserts into images and notifies
        // imageGridAdapter.
        initShopInfo();
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shops_voucher, container, false);
        return rootView;
    }

    @OnClick(R.id.img_head)
    void imgHeadOnClick() {
        // Request code 1011 makes the shared callback treat this single pick as the licence.
        GalleryFinal.openGalleryMuti(1011, 1, mOnHanlderResultCallback);
    }

    @OnClick(R.id.btn_login)
    void commitOnClick() {
        // The licence is checked first, then at least one voucher image (size above 1 because of
        // the placeholder); each missing piece shows its own prompt.
        if (image != null && image.length() != 0) {
            if (images != null && images.size() > 1) {
                // The placeholder is taken out so the joined string holds only ids, then put back
                // so the grid keeps its add cell.
                images.remove(images.size() - 1);
                // Arrays.toString gives "[a, b]"; stripping brackets, NUL characters and spaces
                // turns it into "a,b", the same comma form initShopInfo splits.
                String newimages = Arrays.toString(images.toArray()).replace("[", "").replace("]", "").replaceAll("\0", "").replaceAll(" ", "");
                images.add("");

                Map<String, Object> param = new HashMap<>();
                param.put("voucherImages", newimages);
                param.put("licenseImage", image);
                param.put("shopId", MapCacheUtils.instance().findShopId());
                // On the success code a toast is shown and the activity closed; any other code
                // shows the server message, and a transport failure does nothing.
                RestfulUtils.voucher(param, new RestfulCallback<ResultVo>() {
                    @Override
                    public void success(ResultVo resultVo) {
                        // The reply can arrive after the fragment is detached; without this check
                        // the toast and finish would run against a null activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (resultVo.getErrorCode().equals("success")) {
                            Toast.makeText(getActivity(), "证件信息修改成功,请耐心等待审核!", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });
            } else {
                Toast.makeText(getActivity(), "请上传证件图片!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请上传营业执照!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initShopInfo() {
        final Long shopId = MapCacheUtils.instance().findShopId();
        // An anonymous HashMap subclass with an instance initializer builds the single-entry
        // request holding shopId.
        RestfulUtils.centerShopInfo(new HashMap() {{put("shopId", shopId);}}, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                if (getActivity() == null) {
                    return;
                }
                if (resultVo.getErrorCode().equals("success")) {
                    Map<String, Object> result = (Map<String, Object>) resultVo.getResult();
                    if (result != null) {
                        if (result.get("voucherImage") != null) {
                            // Inserting at index 0 keeps the placeholder last: "a,b" turns [""]
                            // into ["a", "b", ""].
                            images.addAll(0, Arrays.asList(result.get("voucherImage").toString().split(",")));
                            imageGridAdapter.notifyDataSetChanged();
                            imageGridAdapter.notifyDataSetInvalidated();
                            // The grid height is recalculated after the list grows so the new rows
                            // are visible.
                            resetViewHeight();
                        }

                        if (result.get("businessLicense") != null) {
                            // Concatenating with an empty string gives the value's string form;
                            // this id is what commit later sends as licenseImage.
                            image = result.get("businessLicense") + "";
                            ImageLoader.getInstance().displayImage(Constant.imgurl(image), img_head, MyTool.getImageOptions());
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    private void resetViewHeight() {
        // Rows are size / 3 rounded up, counting the placeholder, then capped at 3; size 4 gives 1
        // + 1 = 2 rows.
        Integer lsize = images.size() / 3;
        if (images.size() % 3 > 0) {
            lsize = lsize + 1;
        }
        if (lsize > 3) {
            lsize = 3;
        }

        ViewGroup.LayoutParams params = noScrollgridview.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Each row takes 110 dp plus 40 dp extra, converted to pixels by density: 2 rows at
        // density 2.0 give (2 * 110 + 40) * 2 = 520 px, and the cap limits the height to 370 dp.
        params.height = (int) ((lsize * 110 + 40) * displayMetrics.density);
        noScrollgridview.setLayoutParams(params);
    }

    /**
     * Shared by both pickers; requestCode tells which one opened the gallery, 1011 for the licence
     * and anything else for the grid.
     */
    GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(final int requestCode, List<PhotoInfo> resultList) {
            Log.e("resultList", "" + resultList.size());
            // Each photo is uploaded by its own call with its own callback, so one failed upload
            // does not stop the others.
            for (final PhotoInfo photoInfo : resultList) {
                Log.e("photoInfo", "" + photoInfo.getPhotoPath());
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
                        if (requestCode == 1011) {
                            image = resultVo.getResult().toString();
                            ImageLoader.getInstance().displayImage(Constant.imgurl(image), img_head, MyTool.getImageOptions());
                        } else {
                            // remove(Object) drops the first element equal to the last one, the
                            // placeholder; the new id is then appended and a fresh placeholder
                            // added after it.
                            images.remove(images.get(images.size()-1));
                            images.add(resultVo.getResult().toString());
                            images.add("");
                            resetViewHeight();
                            imageGridAdapter.notifyDataSetInvalidated();
                            imageGridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failure() {

                    }
                });
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
}
