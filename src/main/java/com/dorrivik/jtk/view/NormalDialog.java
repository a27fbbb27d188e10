/*
 * Two-button confirmation dialog. The constructor only stores the texts and window flags. Views
 * are inflated and filled in onCreate, which runs on the first show(). Both buttons go through
 * onClick, which dismisses first and then calls the left or right listener method if a listener is
 * set.
 */
package com.dorrivik.jtk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.jtk.R;

/**
 * Confirmation dialog: a message and two buttons (left usually "取消", right "确定"). Either button
 * dismisses the dialog, then tells the OnButtonClick listener, which may be set after show().
 * cancelable decides whether back and taps outside close it.
 */
public class NormalDialog extends Dialog implements View.OnClickListener {

    private String message;
    private String leftText;
    private String rightText;
    private OnButtonClick onButtonClick;

    public NormalDialog(Context context, String message, String leftText, String rightText, boolean cancelable) {
        super(context);
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        // Window features must be requested before content is set, and that happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);

        Window window = getWindow();
        // Replaces the default window background so only the layout's own background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width, e.g. 1080 px gives 864 px.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(params);

        TextView tvDialogMessage = findViewById(R.id.tvDialogMessage);
        TextView tvDialogLeft = findViewById(R.id.tvDialogLeft);
        TextView tvDialogRight = findViewById(R.id.tvDialogRight);
        tvDialogMessage.setText(message);
        tvDialogLeft.setText(leftText);
        tvDialogRight.setText(rightText);
        tvDialogLeft.setOnClickListener(this);
        tvDialogRight.setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        // The listener is read only at click time, so it may be set before or after show().
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first and does not depend on a listener, so either button always closes
        // the dialog.
        dismiss();
        if (onButtonClick == null) {
            return;
        }
        if (v.getId() == R.id.tvDialogLeft) {
            onButtonClick.OnLeftClick();
        } else if (v.getId() == R.id.tvDialogRight) {
            onButtonClick.OnRightClick();
        }
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
