/*
 * Inflates the colour layout into this LinearLayout and acts as the single click listener of all
 * four swatches. The selection lives in the swatches' own selected state rather than in a field.
 */
package com.dorrivik.jtk.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrivik.jtk.R;

import butterknife.ButterKnife;

/**
 * Rich-text colour bar: black, grey, red and blue swatches. A tapped swatch becomes the only
 * selected one; black starts selected.
 */
public class FontsColorSelectView extends LinearLayout implements View.OnClickListener {

    ImageView ivw_black;
    ImageView ivw_grey;
    ImageView ivw_red;
    ImageView ivw_blue;

    public FontsColorSelectView(Context context) {
        this(context, null);
    }

    public FontsColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_fonts_color_select, this);
        ButterKnife.bind(this, this);
        ivw_black.setOnClickListener(this);
        ivw_grey.setOnClickListener(this);
        ivw_red.setOnClickListener(this);
        ivw_blue.setOnClickListener(this);
        ivw_black.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Each swatch is selected exactly when it is the tapped view: tapping red leaves black,
        // grey and blue unselected and red selected, and tapping the selected swatch again keeps
        // it selected.
        ivw_black.setSelected(v == ivw_black);
        ivw_grey.setSelected(v == ivw_grey);
        ivw_red.setSelected(v == ivw_red);
        ivw_blue.setSelected(v == ivw_blue);
    }
}
