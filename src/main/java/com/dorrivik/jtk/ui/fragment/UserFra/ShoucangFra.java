/*
 * Builds the 我的收藏 screen: three collected-item lists in a swipeable pager, with a tab strip above
 * it. initView creates one fragment per tab in the order of the tab titles. It passes the
 * fragments and titles to MFragmentStatePagerAdapter through the child fragment manager, so the
 * pages live inside this fragment.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: tabs of the collected positions, tasks and companies.
 */
public class ShoucangFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Pages for the pager; index i pairs with tabs[i], so index 2 is ShoucanggongsiFra under 公司.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the window pan, instead of resize, when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shoucang, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        String[] tabs = {"职位", "任务", "公司"};
        fragments.add(new ShoucangzhiweifFra());
        fragments.add(new ShoucangrenwuFra());
        fragments.add(new ShoucanggongsiFra());
        MFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        // The adapter is set before setViewPager, so the tab strip can build its tabs from the
        // pages the pager already has.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的收藏";
    }
}
