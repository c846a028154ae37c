/*
 * Lists payment accounts in one of two modes set by isBinding. In selection mode each row shows a
 * check icon, highlighted for the row at selectItem. In binding mode each row shows an unbind
 * button that asks for confirmation, sends the row's id to RestfulUtils.centerUnbind and, when the
 * reply's error code is "success", calls unBindListener. setSelectItem redraws at once, but
 * setBinding only stores the flag, so a mode change shows on the next redraw.
 */
package com.dorvivex.business.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.CustomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichesCashFlowSelectViewAdapter extends ArrayAdapter<HashMap<String, Object>> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until it is
     * changed.
     */
    private Integer selectItem = 0;
    private boolean isBinding = false;
    /**
     * Public and optional; while it is null, a successful unbind only shows the toast.
     */
    public UnBindListener unBindListener;

    public RichesCashFlowSelectViewAdapter(Context context, int resource, List<HashMap<String, Object>> objects) {
        super(context, resource, objects);
    }

    /**
     * Replaces every item with data; selectItem is kept, so it may point past the new list's end.
     */
    public void setData(List<HashMap<String, Object>> data){
        clear();
        addAll(data);
    }

    public Integer getSelectItem() {
        return selectItem;
    }

    /**
     * Calls notifyDataSetChanged so the check icons move right away.
     */
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public boolean isBinding() {
        return isBinding;
    }

    /**
     * Does not notify, so rows already on screen keep their old mode until a later getView, for
     * example after setData or setSelectItem.
     */
    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(getContext(), R.layout.item_riches_cash_flow_select, null);
            new ViewHolder(convertView);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        Map<String,Object> detailData = getItem(position);

        // name must be present, because toString is called on it directly.
        viewHolder.itemName.setText(detailData.get("name").toString());

        // The usage line is hidden when "use" is missing; both branches set visibility because
        // rows are recycled.
        Object use = detailData.get("use");

        if(use == null){
            viewHolder.itemUse.setVisibility(View.GONE);
        }else{
            viewHolder.itemUse.setVisibility(View.VISIBLE);
            viewHolder.itemUse.setText(use.toString());
        }

        // Only the exact string "zfb" picks that icon; any other type gets the wx icon, and a
        // missing type throws.
        if(detailData.get("type").toString().equals("zfb")){
            viewHolder.itemTypeImg.setBackgroundResource(R.mipmap.zfb);
        }else{
            viewHolder.itemTypeImg.setBackgroundResource(R.mipmap.wx);
        }

        if(isBinding){
            viewHolder.unbind.setVisibility(View.VISIBLE);
            viewHolder.itemSelect.setVisibility(View.GONE);

            // The index is copied into a final local for the listeners; the record is fetched only
            // when the user confirms, so it is whatever item is at that index by then.
            final int cposition = position;

            viewHolder.unbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       CustomDialog.Builder ibuilder = new CustomDialog.Builder(getContext());

                       ibuilder.setMessage("确定要解除绑定吗？");

                       ibuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               Map<String, Object> param = new HashMap<>();

                               // The row's "id" value is sent under the key "bingdingId".
                               param.put("bingdingId", getItem(cposition).get("id"));

                               RestfulUtils.centerUnbind(param, new RestfulCallback<ResultVo>() {
                                   @Override
                                   public void success(ResultVo resultVo) {
                                       // Only the exact code "success" counts as done; any other
                                       // code shows the server's message.
                                       if (resultVo.getErrorCode().equals("success")) {
                                           if(unBindListener != null){
                                                unBindListener.unbind();
                                           }

                                           Toast.makeText(getContext(), "解除绑定成功!", Toast.LENGTH_SHORT).show();
                                       } else {
                                           Toast.makeText(getContext(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                       }
                                   }

                                   @Override
                                   public void failure() {

                                   }
                               });

                               // The dialog closes as soon as the request is sent, without waiting
                               // for the callback.
                               dialog.dismiss();
                           }
                       });

                       ibuilder.setNegativeButton("取消", null);

                       ibuilder.create().show();
                }
            });
        }else{
            // Selection mode hides the button and shows the check icon; the listener from an
            // earlier binding-mode pass stays on the hidden button.
            viewHolder.unbind.setVisibility(View.GONE);
            viewHolder.itemSelect.setVisibility(View.VISIBLE);
        }

        // Comparing Integer with int unboxes the Integer, so values are compared; selectItem 2
        // highlights the third row.
        if(selectItem == position){
            viewHolder.itemSelect.setImageResource(R.drawable.xuanze2);
        }else{
            viewHolder.itemSelect.setImageResource(R.drawable.xuanze1png);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.item_type_img)
        ImageView itemTypeImg;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_use)
        TextView itemUse;
        @BindView(R.id.btn_unbind)
        TextView unbind;
        @BindView(R.id.item_select)
        ImageView itemSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * Called after the server confirms an unbind; it passes no data, so the receiver must reload
     * the accounts itself.
     */
    public interface UnBindListener{
        void unbind();
    }
}
