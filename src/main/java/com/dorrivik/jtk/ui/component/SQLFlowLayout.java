/*
 * Places children in rows. onMeasure and onLayout walk the children with the same wrap rule: the
 * first sizes the layout and the second positions each child, so the two loops must stay in step.
 * A 10dp spacing sits between tags and between rows, and each added child gets padding derived
 * from it.
 */
package com.dorrivik.jtk.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its children out left to right, wrapping to a new row when one is full.
 */
public class SQLFlowLayout extends ViewGroup {

    private final int spacing;

    public SQLFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels, truncated: 30 at density 3.
        spacing = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /** Gives every child tag the unselected text colour and background. */
    public void clearBackground(int textColor, int backgroundRes) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColor);
            }
            child.setBackgroundResource(backgroundRes);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Replaces any padding the child had with 20dp left and right and 10dp top and bottom.
        child.setPadding(spacing * 2, spacing, spacing * 2, spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // A child wraps only when the row already holds something, so a child wider than the
            // row still gets a row of its own. Example: with a row of 300, spacing 30 and widths
            // 120, 120, 120, x becomes 150 and then 300, and the third child wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x carries a trailing spacing after each child, which the wrap test leaves out, so
            // spacing only separates children.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
