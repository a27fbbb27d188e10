// Stand-in for org.jaaksi.pickerview.picker.BasePicker of the jaaksi pickerview library (not served
// by any registry here): the base of a picker shown in a bottom dialog, a DefaultTopBar over a row
// of picker columns. Cancel closes the dialog; confirm calls onConfirm() and closes it.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.topbar.ITopBar;

public abstract class BasePicker {

    protected final Context mContext;
    private final ITopBar mTopBar;
    private final LinearLayout mPickerContainer;
    private final Dialog mPickerDialog;

    public BasePicker(Context context) {
        mContext = context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTopBar = new DefaultTopBar(context);
        root.addView(mTopBar.getTopBarView());
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPickerContainer.setGravity(Gravity.CENTER_VERTICAL);
        mPickerContainer.setPadding(pad, pad, pad, pad);
        root.addView(mPickerContainer);

        mPickerDialog = new Dialog(context);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(root);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mTopBar.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });
        mTopBar.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
                onConfirm();
            }
        });
    }

    /** Adds a column (or a label between columns) to the row under the top bar. */
    protected void addPicker(View pickerView, float weight) {
        mPickerContainer.addView(pickerView,
                new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, weight));
    }

    /** Reports the current choice to the picker's listener. */
    protected abstract void onConfirm();

    public ITopBar getTopBar() {
        return mTopBar;
    }

    public Dialog getPickerDialog() {
        return mPickerDialog;
    }
}
