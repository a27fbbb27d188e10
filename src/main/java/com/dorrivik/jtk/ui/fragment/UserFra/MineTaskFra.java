/*
 * Builds five MineTaskItemFra pages, each given a seach filter by index, puts them in an
 * MFragmentStatePagerAdapter on the child fragment manager and links the tab strip to the pager.
 * The state argument is optional; when present it must parse as an int, and it picks the starting
 * page.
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
import com.dorrivik.jtk.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务: the user's project sign-ups in tabs of MineTaskItemFra. The optional "state" argument is
 * the index of the first tab shown.
 */
public class MineTaskFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String state;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Uses the fra_shoucang layout, which holds the tabLayout and viewPager ids bound below.
        rootView = inflater.inflate(R.layout.fra_shoucang, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        if (getArguments() != null) {
            state = getArguments().getString("state");
        }
        // Tab titles and the "seach" filters (applyStatus) line up by index.
        String[] tabs = {"全部", "已报名", "已录用", "进行中", "已完成"};
        String[] seachs = {"", "0", "1", "4", "5"};
        // Clears pages left from an earlier onCreateView, because fragments is a field that
        // outlives the view.
        fragments.clear();
        for (int i = 0; i < tabs.length; i++) {
            MineTaskItemFra itemFra = new MineTaskItemFra();
            Bundle bundle = new Bundle();
            bundle.putString("seach", seachs[i]);
            itemFra.setArguments(bundle);
            fragments.add(itemFra);
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        MFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        if (!StringUtil.isEmpty(state)) {
            // Example: state "2" opens the third tab, whose page was created with seach "1".
            viewPager.setCurrentItem(Integer.parseInt(state));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的任务";
    }
}
