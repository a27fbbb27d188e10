/*
 * Shows a centered dialog with a transparent window background whose only action is a back icon
 * that dismisses it. onCreateView sizes the window to 80% of the screen width and half its height
 * and binds the icon. onDestroyView unbinds it. setResultBean stores the passed data and returns
 * the dialog, so the call can be chained before showing it.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.OkHttpHelper;

public class NoZhiWeiDialog extends DialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    View frView;
    private ResultBean resultBean;
    public OkHttpHelper mOkHttpHelper;

    @BindView(R.id.ivBackIV)
    ImageView ivBackIV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color of 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        frView = inflater.inflate(R.layout.dialog_fra_no_zhiwei, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Point point = getScreenSize();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (point.x * 0.8);
        // On a 1080 x 2340 screen this gives a dialog 864 wide and 1170 tall.
        layoutParams.height = (int) (point.y * 0.5);
        window.setAttributes(layoutParams);

        ivBackIV.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 传递的数据
     */
    public NoZhiWeiDialog setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
        return this;
    }

    private Point getScreenSize() {
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackIV) {
            // Dismissing tears down the view, which in turn runs onDestroyView and its unbind.
            dismiss();
        }
    }
}
