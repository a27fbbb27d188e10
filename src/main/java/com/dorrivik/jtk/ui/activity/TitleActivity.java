/*
 * Builds one screen from a TitleFragment. onCreate reuses the fragment the FragmentManager
 * restored, or creates one from the class and Bundle extras. It lets the fragment decorate the bar
 * through whichever actlink interfaces it implements, then adds it to the content area. Clicks on
 * the bar's buttons and results of started screens are passed on to that fragment.
 */
package com.dorrivik.jtk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.actlink.ActDecorator;
import com.dorrivik.jtk.actlink.NaviLeftListener;
import com.dorrivik.jtk.actlink.NaviLeftText;
import com.dorrivik.jtk.actlink.NaviRightDecorator;
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.actlink.NaviTitleDecorator;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

/**
 * Hosts one TitleFragment, named in the intent by ActivitySwitcher, under a navigation bar with a
 * back button, the fragment's title and an optional right button.
 */
public class TitleActivity extends BaseFragAct implements View.OnClickListener {

    public static final String FRAGMENT = "fragment";
    public static final String ARGS = "args";

    public TextView titleTv;
    public TextView right;
    private TextView left;
    private View naviBar;
    private TitleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, super.onCreate has already restored the fragment, so it is found here
        // even before the layout is set and no new instance is made.
        fragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            try {
                // The class extra must name a TitleFragment with a public no-argument constructor;
                // any failure is rethrown as IllegalStateException and the screen does not open.
                fragment = (TitleFragment) ((Class<?>) getIntent().getSerializableExtra(FRAGMENT)).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Bundle args = getIntent().getBundleExtra(ARGS);
            // The fragment always gets a Bundle, empty when no args extra was passed.
            fragment.setArguments(args != null ? args : new Bundle());
        }
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).beforeContentView();
        }
        setContentView(R.layout.activity_title);
        naviBar = findViewById(R.id.naviBar);
        left = findViewById(R.id.navi_left);
        titleTv = findViewById(R.id.navi_title);
        right = findViewById(R.id.navi_right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        titleTv.setText(fragment.getTitleName());
        if (fragment instanceof NaviLeftText) {
            left.setText(((NaviLeftText) fragment).leftText());
        }
        if (fragment instanceof NaviTitleDecorator) {
            ((NaviTitleDecorator) fragment).decorTitle(titleTv);
        }
        if (fragment instanceof NaviRightListener) {
            right.setText(((NaviRightListener) fragment).rightText());
            right.setVisibility(View.VISIBLE);
        }
        if (fragment instanceof NaviRightDecorator) {
            ((NaviRightDecorator) fragment).decorRightBtn(right);
        }
        // On recreation the restored fragment is already attached, so only a fresh start adds it.
        // commitNow creates the fragment's view before afterContentView runs.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        }
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).afterContentView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == left) {
            // A NaviLeftListener that returns true has handled the back tap itself, and the
            // activity stays open.
            if (fragment instanceof NaviLeftListener && ((NaviLeftListener) fragment).onLeftClicked()) {
                return;
            }
            finishSelf();
        } else if (v == right && fragment instanceof NaviRightListener) {
            ((NaviRightListener) fragment).onRightClicked(v);
        }
    }

    public void finishSelf() {
        finish();
    }

    /** Hides the navigation bar, for screens that draw their own title. */
    public void hideNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens start others on this activity (ActivitySwitcher.startFrgForResult) and read the
        // result themselves; codes the fragment registry made (above 16 bits) reached it already.
        if ((requestCode & 0xffff0000) == 0) {
            // Every path of onCreate sets fragment, so it is non-null here.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
