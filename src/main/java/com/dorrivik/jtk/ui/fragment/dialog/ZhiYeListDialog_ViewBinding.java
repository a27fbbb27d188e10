/*
 * Looks up the list dialog's single RecyclerView by id, stores it in the dialog's recycler field,
 * and clears that field again on unbind.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ZhiYeListDialog_ViewBinding implements Unbinder {
    private ZhiYeListDialog target;

    @UiThread
    public ZhiYeListDialog_ViewBinding(ZhiYeListDialog target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with this id.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhiYeListDialog target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
