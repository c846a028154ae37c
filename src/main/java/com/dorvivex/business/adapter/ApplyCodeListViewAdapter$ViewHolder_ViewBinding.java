/*
 * Fills the six view fields of an ApplyCodeListViewAdapter.ViewHolder from an inflated row and
 * later clears them. The constructor runs when ButterKnife.bind is called on a holder: it looks up
 * each id under source and casts the view to the field's type. unbind reverses this and can
 * succeed only once per instance.
 */
package com.dorvivex.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ApplyCodeListViewAdapter$ViewHolder_ViewBinding<T extends ApplyCodeListViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, with a message naming the field, when the id is absent from the row
     * layout or the view has another type, so the layout must carry all six ids.
     */
    public ApplyCodeListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.item_goodsname = Utils.findRequiredViewAsType(source, R.id.item_goodsname, "field 'item_goodsname'", TextView.class);
        target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
        target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", TextView.class);
        target.item_goodstatus = Utils.findRequiredViewAsType(source, R.id.item_goodstatus, "field 'item_goodstatus'", TextView.class);
        target.item_cost = Utils.findRequiredViewAsType(source, R.id.item_cost, "field 'item_cost'", TextView.class);
        target.item_btn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'item_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the null check and the clearing act on one reference; a second
        // call finds target null and throws.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.item_goodsname = null;
            target.item_image = null;
            target.item_date = null;
            target.item_goodstatus = null;
            target.item_cost = null;
            target.item_btn = null;

            this.target = null;
        }
    }
}
