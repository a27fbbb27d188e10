package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

/**
 * 报名成功. Opened after a task sign-up; 查看报名 shows the user's task sign-ups and 返回首页 goes
 * back to the main tabs.
 */
public class BaomingchenggongFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvChakanbaoming)
    TextView tvChakanbaoming;
    @BindView(R.id.tvFanhuishouye)
    TextView tvFanhuishouye;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_baomingchenggong, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvChakanbaoming.setOnClickListener(this);
        tvFanhuishouye.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvChakanbaoming:
                chakanbaoming();
                act.finishSelf();
                break;
            case R.id.tvFanhuishouye:
                // CLEAR_TOP closes the screens above the main tabs, which start again on 首页.
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                act.finishSelf();
                break;
        }
    }

    /**
     * Opens the sign-ups on their "1" tab, as TaskDetailFra's own 查看报名 does.
     */
    protected void chakanbaoming() {
        Bundle bundle = new Bundle();
        bundle.putString("state", "1");
        ActivitySwitcher.startFragment(getActivity(), MineTaskFra.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "报名成功";
    }
}
