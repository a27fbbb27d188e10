/*
 * Draws a bordered row of six cells and one dot for each digit held in result. The view declares
 * itself a text editor and hands the input method a numeric password connection that is not a full
 * editor. Digit and delete keys then arrive in onKeyDown, which appends to or trims result,
 * redraws, and fires the callback when the length reaches six.
 */
package com.dorrivik.jtk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-box payment password field. Digits come from the number keyboard (opened on touch); each
 * typed digit fills the next box with a dot, delete clears the last one. When the sixth digit is
 * typed, InputCallBack.onInputFinish receives the six digits.
 */
public class PayPwdView extends View {

    private static final int PWD_LENGTH = 6;

    /**
     * Holds 0 to 6 digits and is never cleared here, so after completion only delete shortens it.
     */
    private StringBuilder result = new StringBuilder();
    private InputCallBack inputCallBack;

    private Paint borderPaint;
    private Paint dotPaint;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focus is needed both for the requestFocus calls and for the keyboard to attach to this
        // view.
        setFocusable(true);
        setFocusableInTouchMode(true);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, e.g. a width of 600 px measures 600 × 100.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square boxes: the height is one sixth of the width.
        setMeasuredDimension(width, width / PWD_LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        // Example at 600 × 100 with stroke 2: each cell is 598 / 6 ≈ 99.67 px, and the separators
        // sit at x = 1 + 99.67·i.
        float cell = (getWidth() - stroke) / PWD_LENGTH;
        float height = getHeight() - stroke;
        // The rectangle is inset by half the stroke so the whole border line stays inside the
        // view.
        canvas.drawRect(new RectF(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2), borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            float x = stroke / 2 + cell * i;
            canvas.drawLine(x, 0, x, getHeight(), borderPaint);
        }
        // One eighth of the smaller cell side: min(99.67, 98) / 8 = 12.25 px in the example.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < result.length(); i++) {
            // Dot i is centred in cell i.
            canvas.drawCircle(stroke / 2 + cell * i + cell / 2, getHeight() / 2f, radius, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
                imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            }
        }
        // Consumes every touch so the view keeps receiving the gesture.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Lets the input method open a connection to this plain View.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Not a full editor: committed text reaches onKeyDown as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digits after the sixth are consumed but ignored.
            if (result.length() < PWD_LENGTH) {
                // KEYCODE_0 to KEYCODE_9 are consecutive, so the offset is the digit; KEYCODE_7
                // appends '7'.
                result.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                // Fires each time the length reaches six, so deleting a digit and typing again
                // fires it once more.
                if (result.length() == PWD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(result.toString());
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
                invalidate();
            }
            return true;
        }
        // Other keys, such as back, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
