/*
 * Binds MyLiveListFra's recycler and noDataTV from the inflated layout and sets both fields to
 * null on unbind. The constructor throws if either id is missing or holds another view type, and a
 * second unbind throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class MyLiveListFra_ViewBinding implements Unbinder {
    private MyLiveListFra target;

    public MyLiveListFra_ViewBinding(MyLiveListFra target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataTV = Utils.findRequiredViewAsType(source, R.id.noDataTV, "field 'noDataTV'", TextView.class);
    }

    @Override
    public void unbind() {
        MyLiveListFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat call hit the check above.
        this.target = null;

        target.recycler = null;
        target.noDataTV = null;
    }
}
