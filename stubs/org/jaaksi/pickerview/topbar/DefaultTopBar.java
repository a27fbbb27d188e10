// Stand-in for org.jaaksi.pickerview.topbar.DefaultTopBar of the jaaksi pickerview library (not
// served by any registry here): a row of 取消, a centred title and 确定; BasePicker wires the two
// buttons, the app sets the title text through getTitleView().
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultTopBar extends LinearLayout implements ITopBar {

    private final TextView mBtnCancel;
    private final TextView mBtnConfirm;
    private final TextView mTvTitle;

    public DefaultTopBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mBtnCancel = new TextView(context);
        mBtnCancel.setText("取消");
        mBtnCancel.setTextColor(0xFF999999);
        mBtnCancel.setPadding(pad, pad, pad, pad);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setGravity(Gravity.CENTER);
        mBtnConfirm = new TextView(context);
        mBtnConfirm.setText("确定");
        mBtnConfirm.setTextColor(0xFF057DFF);
        mBtnConfirm.setPadding(pad, pad, pad, pad);
        addView(mBtnCancel);
        addView(mTvTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(mBtnConfirm);
    }

    @Override
    public View getTopBarView() {
        return this;
    }

    @Override
    public View getBtnCancel() {
        return mBtnCancel;
    }

    @Override
    public View getBtnConfirm() {
        return mBtnConfirm;
    }

    @Override
    public TextView getTitleView() {
        return mTvTitle;
    }
}
