/*
 * DialogFragment that builds its own full-width, bottom-anchored dialog around a PayPwdView.
 * onCreateDialog fills the title and content from the arguments and hands the stored callback to
 * the password view. setPaySuccessCallBack must therefore be called before the dialog is created,
 * because a later call no longer reaches the view. Only the close button dismisses the dialog
 * here.
 */
package com.dorrivik.jtk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.jtk.R;

/**
 * Bottom dialog asking for the six-digit payment password. Arguments: "extra_title" (heading) and
 * "extra_content" (line under it). The digits go to the callback set with setPaySuccessCallBack;
 * the caller dismisses the dialog.
 */
public class PayFragment extends DialogFragment implements View.OnClickListener {

    private PayPwdView.InputCallBack inputCallBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pay_pwd);
        // Taps outside are ignored; back still cancels, since the fragment stays cancelable.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the full width overrides the default dialog width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opens the keyboard as soon as the dialog appears, without a tap on the boxes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView tvPayTitle = dialog.findViewById(R.id.tvPayTitle);
        TextView tvPayContent = dialog.findViewById(R.id.tvPayContent);
        Bundle extras = getArguments();
        // Without arguments the texts from the layout remain.
        if (extras != null) {
            tvPayTitle.setText(extras.getString("extra_title"));
            tvPayContent.setText(extras.getString("extra_content"));
        }

        PayPwdView payPwdView = dialog.findViewById(R.id.payPwdView);
        // A null callback here means the dots are drawn but nobody receives the six digits.
        payPwdView.setInputCallBack(inputCallBack);
        payPwdView.requestFocus();

        dialog.findViewById(R.id.tvPayClose).setOnClickListener(this);
        return dialog;
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvPayClose) {
            dismiss();
        }
    }
}
