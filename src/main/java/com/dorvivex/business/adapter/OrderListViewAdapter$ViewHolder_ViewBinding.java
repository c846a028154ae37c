/*
 * Binds the four text fields of an OrderListViewAdapter.ViewHolder from an order row and clears
 * them on unbind. ButterKnife.bind on the holder runs the constructor.
 */
package com.dorvivex.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class OrderListViewAdapter$ViewHolder_ViewBinding<T extends OrderListViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * The row layout must contain all four ids as text views, or the lookup throws with the
     * field's name.
     */
    public OrderListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemOrderCode = Utils.findRequiredViewAsType(source, R.id.item_orderCode, "field 'itemOrderCode'", TextView.class);
        target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", TextView.class);
        target.itemCost = Utils.findRequiredViewAsType(source, R.id.item_cost, "field 'itemCost'", TextView.class);
        target.item_status = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'item_status'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind works once; a second call sees target as null and throws.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.itemOrderCode = null;
            target.itemDate = null;
            target.itemCost = null;
            target.item_status = null;

            this.target = null;
        }
    }
}
