/*
 * Binds the two image views of an ImageGridAdapter.ViewHolder from a grid cell and clears them
 * again. ButterKnife.bind runs the constructor.
 */
package com.dorvivex.business.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvivex.business.app.R;

public class ImageGridAdapter$ViewHolder_ViewBinding<T extends ImageGridAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Both ids must be in the cell layout, or the lookup throws and names the field.
     */
    public ImageGridAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'image'", ImageView.class);
        target.item_grida_del = Utils.findRequiredViewAsType(source, R.id.item_grida_del, "field 'item_grida_del'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second call, since the first one cleared target.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.image = null;
            target.item_grida_del = null;

            this.target = null;
        }
    }
}
