/*
 * Connects TaskTypeFragment's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by id and casts it, failing with an exception that names the
 * field when a view is missing or has another type. unbind nulls every field and the stored
 * target.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class TaskTypeFragment_ViewBinding implements Unbinder {
    private TaskTypeFragment target;

    /**
     * source is the inflated root view; all seven lookups run at once, so every id must exist in
     * that layout.
     */
    public TaskTypeFragment_ViewBinding(TaskTypeFragment target, View source) {
        this.target = target;

        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
        target.tvQuxiao = Utils.findRequiredViewAsType(source, R.id.tvQuxiao, "field 'tvQuxiao'", TextView.class);
        target.tvQuding = Utils.findRequiredViewAsType(source, R.id.tvQuding, "field 'tvQuding'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskTypeFragment target = this.target;
        // A second unbind call finds target already null and throws, so a binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.recyclerView = null;
        target.fr = null;
        target.tvQuxiao = null;
        target.tvQuding = null;
    }
}
