/*
 * Shows a grid of image ids, one string per cell. A blank id shows the upload placeholder. A
 * non-blank id loads its image from Constant.imgurl and shows a delete button, which removes that
 * id from the adapter and redraws the grid. Every cell is inflated fresh, so getView does not
 * depend on earlier cell state.
 */
package com.dorvivex.business.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.Constant;
import com.dorvivex.business.widget.MyTool;

import java.util.List;

/**
 *图片网格适配器
 */
public class ImageGridAdapter extends ArrayAdapter<String> {

    public ImageGridAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {

        // Writes the item count to the log at error level on every call.
        Log.e("aaa", " size()====="+super.getCount());

        // When the count is 9 the expression yields 9, and otherwise it yields the count itself,
        // so the result equals the stored count for every size.
        return super.getCount()!=9?super.getCount():9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and binds a new cell; the resets below
        // therefore always start from the layout's defaults.
        View view = View.inflate(getContext(), R.layout.item_image_grid_layout, null);
        new ViewHolder(view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        String imgid = getItem(position);

        Log.e(ImageGridAdapter.class.getName(), position + " =========== position  " + getCount());

        // Cells at index 9 or above hide their image view, for example the tenth id in a list of
        // ten.
        if(position >= 9){
            viewHolder.image.setVisibility(View.GONE);
        }

        viewHolder.image.setImageResource(R.mipmap.image_upload);
        viewHolder.item_grida_del.setVisibility(View.GONE);

        // Ids that are empty or only whitespace keep the placeholder and a hidden delete button.
        if(!getItem(position).trim().equals("")) {
            ImageView img = viewHolder.image;
            ImageLoader.getInstance().displayImage(Constant.imgurl(imgid.trim()), img, MyTool.getImageOptions());
            //移除
            viewHolder.item_grida_del.setVisibility(View.VISIBLE);
        }

        // The index is stored as a string tag when the cell is built and parsed back on click;
        // ArrayAdapter.remove drops the first equal string, so if ids repeat, the earliest copy is
        // removed.
        viewHolder.item_grida_del.setTag(position+"");
        viewHolder.item_grida_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(getItem(new Integer(v.getTag().toString())));
                notifyDataSetChanged();
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_main)
        ImageView image;
        @BindView(R.id.item_grida_del)
        ImageView item_grida_del;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
