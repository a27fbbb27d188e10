/*
 * Quantity stepper in which all changes go through the EditText. The buttons, setGoodsNumber and
 * setmaxamount only set text. The TextWatcher clamps that text to 1..maxAmount and writes any
 * corrected value back; only when the text is already valid does it store amount and notify the
 * listener. A clamped value therefore passes through the watcher twice, and the listener is called
 * once, on the second pass.
 */
package com.dorrivik.jtk.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.jtk.R;

/**
 * Amount stepper "－ [n] ＋". The amount stays between 1 and the maximum set with setmaxamount; it
 * can be typed or stepped. Every accepted change, including setGoodsNumber, is reported to the
 * OnAmountChangeListener.
 */
public class AmountView2 extends LinearLayout implements View.OnClickListener {

    /**
     * The last value the watcher accepted; the buttons step from this number, not from the raw
     * text.
     */
    private int amount = 1;
    /**
     * No upper limit until setmaxamount is called.
     */
    private int maxAmount = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;

    private TextView btnDecrease;
    private EditText etAmount;
    private TextView btnIncrease;

    public AmountView2(Context context) {
        this(context, null);
    }

    public AmountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount2, this);
        btnDecrease = findViewById(R.id.btnDecrease);
        etAmount = findViewById(R.id.etAmount);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // This runs before the watcher is added, so construction does not notify a listener.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone while the user is typing.
                if (TextUtils.isEmpty(s.toString())) {
                    // amount keeps its previous value, so a button tap while the field is empty
                    // steps from that old number.
                    return;
                }
                int value;
                try {
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that does not parse, e.g. "99999999999", which is beyond int range,
                    // falls back to the current amount.
                    value = amount;
                }
                if (value > maxAmount) {
                    value = maxAmount;
                }
                // The lower bound is applied last, so a maximum below 1 still yields 1.
                if (value < 1) {
                    value = 1;
                }
                // Example with maxAmount 5: typing "8" clamps to 5, and "5" differs from "8", so
                // it is written back. The rerun sees "5", stores it and notifies. "007" is
                // likewise rewritten to "7".
                if (!String.valueOf(value).equals(s.toString())) {
                    // Writes the corrected value back; this watcher runs again with it.
                    etAmount.setText(String.valueOf(value));
                    // Keeps the cursor at the end after the rewrite.
                    etAmount.setSelection(etAmount.getText().length());
                    return;
                }
                amount = value;
                if (mListener != null) {
                    mListener.onAmountChange(AmountView2.this, amount);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnDecrease) {
            // Checked here as well, so tapping at a limit changes no text and fires no callback.
            if (amount > 1) {
                etAmount.setText(String.valueOf(amount - 1));
            }
        } else if (i == R.id.btnIncrease) {
            if (amount < maxAmount) {
                etAmount.setText(String.valueOf(amount + 1));
            }
        }
        etAmount.clearFocus();
    }

    /**
     * Shows the given amount (kept within 1..max).
     */
    public void setGoodsNumber(String number) {
        // Goes through the watcher: an empty string is ignored and amount is left unchanged, and
        // out-of-range numbers are clamped before the listener is notified.
        etAmount.setText(number);
    }

    public void setmaxamount(int max) {
        maxAmount = max;
        // Lowering the maximum below the current amount rewrites the text so the watcher clamps it
        // and notifies. Raising the maximum changes nothing on screen.
        if (amount > maxAmount) {
            etAmount.setText(String.valueOf(maxAmount));
        }
    }

    public void setAmountEnabled(boolean enabled) {
        btnDecrease.setEnabled(enabled);
        btnIncrease.setEnabled(enabled);
        etAmount.setEnabled(enabled);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
