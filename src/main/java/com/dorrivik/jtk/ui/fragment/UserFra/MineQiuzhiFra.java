/*
 * Hosts four MineQiuzhiItemFra pages in one ViewPager, each given its own "seach" filter value,
 * and opens on the tab chosen by the "state" argument. The SlidingTabLayout is tied to the pager
 * after the adapter is set. Tab titles and fragments are kept in the same order, so tab i shows
 * fragment i.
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
 * 我的求职
 */
public class MineQiuzhiFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String state;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragment软键盘弹出可滚动
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shoucang, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        state = getArguments().getString("state");
        // These titles line up by index with the fragments added below.
        String[] tabs = {"全部", "已报名", "被录用", "被拒绝"};
        MineQiuzhiItemFra itemFra1 = new MineQiuzhiItemFra();
        Bundle bundle1 = new Bundle();
        // The filter values per page are "" for the first page, then "0", "1" and "2". Each page
        // reads the filter from its own arguments.
        bundle1.putString("seach", "");
        itemFra1.setArguments(bundle1);
        MineQiuzhiItemFra itemFra2 = new MineQiuzhiItemFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("seach", "0");
        itemFra2.setArguments(bundle2);
        MineQiuzhiItemFra itemFra3 = new MineQiuzhiItemFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("seach", "1");
        itemFra3.setArguments(bundle3);
        MineQiuzhiItemFra itemFra4 = new MineQiuzhiItemFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("seach", "2");
        itemFra4.setArguments(bundle4);
        fragments.add(itemFra1);
        fragments.add(itemFra2);
        fragments.add(itemFra3);
        fragments.add(itemFra4);
        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        MFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        tabLayout.setViewPager(viewPager);
        // state must be an integer string from "0" to "3". Example: "1" selects the second page,
        // whose filter is "0". A value that is not a number makes parseInt throw.
        viewPager.setCurrentItem(Integer.parseInt(state));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "求职详情";
    }
}
