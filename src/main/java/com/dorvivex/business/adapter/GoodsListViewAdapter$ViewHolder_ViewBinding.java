/*
 * Fills the five view fields of a GoodsListViewAdapter.ViewHolder from an inflated row and clears
 * them on unbind. ButterKnife.bind on the holder runs the constructor, which finds each id under
 * source and casts it to the field's type.
 */
package com.dorvivex.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class GoodsListViewAdapter$ViewHolder_ViewBinding<T extends GoodsListViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Any id that is missing from item_goods_list, or has the wrong view type, makes its lookup
     * throw with a message naming the field.
     */
    public GoodsListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.item_btn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'item_btn'", TextView.class);
        target.itemOrderCode = Utils.findRequiredViewAsType(source, R.id.item_orderCode, "field 'itemOrderCode'", TextView.class);
        target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
        target.itemCost = Utils.findRequiredViewAsType(source, R.id.item_cost, "field 'itemCost'", TextView.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.item_btn = null;
            target.itemOrderCode = null;
            target.itemDate = null;
            target.itemCost = null;
            target.itemImage = null;

            this.target = null;
        }
    }
}
