/*
 * Looks up ShareFra's three LinearLayout rows llWx, llPyq and llQQ and its cancel TextView by id,
 * stores them in its fields, and clears them again on unbind.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShareFra_ViewBinding implements Unbinder {
    private ShareFra target;

    @UiThread
    public ShareFra_ViewBinding(ShareFra target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated view or the view has a
        // different type, so all four views must exist in the layout.
        target.llWx = Utils.findRequiredViewAsType(source, R.id.llWx, "field 'llWx'", LinearLayout.class);
        target.llPyq = Utils.findRequiredViewAsType(source, R.id.llPyq, "field 'llPyq'", LinearLayout.class);
        target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareFra target = this.target;
        // A second unbind throws, so it may be called only once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer points at the fragment.
        this.target = null;

        target.llWx = null;
        target.llPyq = null;
        target.llQQ = null;
        target.tvCancel = null;
    }
}
