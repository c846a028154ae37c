/*
 * Binds the five views of a RichesCashFlowSelectViewAdapter.ViewHolder from an account row and
 * clears them on unbind. The field named unbind holds the unbind button and is separate from the
 * unbind method here.
 */
package com.dorvivex.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class RichesCashFlowSelectViewAdapter$ViewHolder_ViewBinding<T extends RichesCashFlowSelectViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * All five ids must be in item_riches_cash_flow_select with matching view types, or the lookup
     * throws and names the field.
     */
    public RichesCashFlowSelectViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemTypeImg = Utils.findRequiredViewAsType(source, R.id.item_type_img, "field 'itemTypeImg'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemUse = Utils.findRequiredViewAsType(source, R.id.item_use, "field 'itemUse'", TextView.class);
        target.unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'unbind'", TextView.class);
        target.itemSelect = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'itemSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clears the holder's fields, including the button field, then drops target; a second call
        // throws.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.itemTypeImg = null;
            target.itemName = null;
            target.itemUse = null;
            target.unbind = null;
            target.itemSelect = null;

            this.target = null;
        }
    }
}
