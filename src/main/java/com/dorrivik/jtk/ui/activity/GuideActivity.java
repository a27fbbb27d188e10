/*
 * First-run choice between two job types. onCreate highlights the saved type, "Q" by default. The
 * two option taps only change the highlight and the type field, and only submit writes "TYPE"
 * before opening Guide1Activity. Skipping leaves "TYPE" untouched.
 */
package com.dorrivik.jtk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;

/**
 * First-run guide, the launcher: choose 兼职 ("J") or 全职 ("Q"), stored as "TYPE", then go on to
 * Guide1Activity. Skipping routes as Guide1Activity's skip does.
 */
public class GuideActivity extends BaseFragAct implements View.OnClickListener {

    TextView tiaoguoTV;
    TextView jianzhiTV;
    TextView submitTV;
    TextView quanzhiTV;
    /**
     * The type currently highlighted, "J" or "Q"; submit saves this value.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        tiaoguoTV.setOnClickListener(this);
        jianzhiTV.setOnClickListener(this);
        quanzhiTV.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        select(SharePrefUtil.getString(this, "TYPE", "Q"));
    }

    private void select(String type) {
        this.type = type;
        // Any value other than "Q" counts as the jianzhiTV option, so an unexpected stored value
        // highlights that one.
        TextView on = type.equals("Q") ? quanzhiTV : jianzhiTV;
        TextView off = type.equals("Q") ? jianzhiTV : quanzhiTV;
        // The chosen option gets the yindaoquan1 background and white text, and the other gets
        // yindaoquan2 and the grey colour, so both change together on each switch.
        on.setBackground(ContextCompat.getDrawable(this, R.drawable.yindaoquan1));
        on.setTextColor(ContextCompat.getColor(this, R.color.white));
        off.setBackground(ContextCompat.getDrawable(this, R.drawable.yindaoquan2));
        off.setTextColor(ContextCompat.getColor(this, R.color.color_9CA2A3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jianzhiTV:
                select("J");
                break;
            case R.id.quanzhiTV:
                select("Q");
                break;
            case R.id.submitTV:
                SharePrefUtil.saveString(this, "TYPE", type);
                ActivitySwitcher.start(this, Guide1Activity.class);
                finish();
                break;
            case R.id.tiaoguoTV:
                // An empty "loginstate" is set to "0" before the login screen opens, so the next
                // skip from here goes straight to MainActivity.
                if (StringUtil.isEmpty(SharePrefUtil.getString(this, "loginstate", ""))) {
                    SharePrefUtil.saveString(this, "loginstate", "0");
                    ActivitySwitcher.startFragment(this, LoginUserFra.class);
                } else {
                    ActivitySwitcher.start(this, MainActivity.class);
                }
                finish();
                break;
        }
    }
}
