/*
 * Inflates the style layout into this LinearLayout and calls ButterKnife.bind on it. Each of the
 * four handlers flips the selected state of the view it is given, so styles switch on and off
 * independently and any mix can be selected at once.
 */
package com.dorrivik.jtk.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorrivik.jtk.R;

import butterknife.ButterKnife;

/**
 * Rich-text style bar: bold, italic, underline and strike-through buttons. Each button toggles its
 * own selected state.
 */
public class FontStyleSelectView extends LinearLayout {

    Button btn_bold;
    Button btn_italic;
    Button btn_underline;
    Button btn_streak;

    public FontStyleSelectView(Context context) {
        this(context, null);
    }

    public FontStyleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_font_style_select, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The selected state toggles: false becomes true on the first tap and false again on the
     * second.
     */
    void btn_bold_click(View view) {
        view.setSelected(!view.isSelected());
    }

    void btn_italic_click(View view) {
        view.setSelected(!view.isSelected());
    }

    void btn_underline_click(View view) {
        view.setSelected(!view.isSelected());
    }

    void btn_streak_click(View view) {
        view.setSelected(!view.isSelected());
    }
}
