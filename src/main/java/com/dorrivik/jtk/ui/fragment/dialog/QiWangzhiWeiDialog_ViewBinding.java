/*
 * Looks up the picker dialog's two RecyclerViews and submit TextView by id in the inflated layout
 * and stores them in its fields; unbind clears them again.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class QiWangzhiWeiDialog_ViewBinding implements Unbinder {
    private QiWangzhiWeiDialog target;

    @UiThread
    public QiWangzhiWeiDialog_ViewBinding(QiWangzhiWeiDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the requested type, so a layout change shows up at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
    }

    @Override
    public void unbind() {
        QiWangzhiWeiDialog target = this.target;
        // A second unbind throws, so the dialog's onDestroyView is expected to call it exactly
        // once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // points at the dialog.
        this.target = null;

        target.recyclerView = null;
        target.recyclerView1 = null;
        target.submitTV = null;
    }
}
