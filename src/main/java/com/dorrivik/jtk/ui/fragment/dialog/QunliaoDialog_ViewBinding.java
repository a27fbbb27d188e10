package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class QunliaoDialog_ViewBinding implements Unbinder {
    private QunliaoDialog target;

    @UiThread
    public QunliaoDialog_ViewBinding(QunliaoDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks either id or the view type differs, so fields and layout must
        // match.
        target.ivBackIV = Utils.findRequiredViewAsType(source, R.id.ivBackIV, "field 'ivBackIV'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QunliaoDialog target = this.target;
        // Unbinding twice throws; onDestroyView calls it once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared so the dialog keeps no views after destroy.
        target.ivBackIV = null;
        target.recycler = null;
    }
}
