/*
 * Search screen with its own title area and a tag cloud of past keywords. initView pads the top by
 * the status bar height, loads the history from shared preferences as a JSON list, and wires the
 * search, clear and back controls. Every search path goes through search(), which updates
 * historyList, saves it, refreshes the adapter and opens the job list with the keyword and
 * AppConsts.site. Since the adapter wraps historyList itself, each change to the list must be
 * followed by notifyDataChanged to show.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 * 搜索历史保存在 "searchHistory"（最新的在前），搜索打开全部职位并按关键字筛选
 */
public class SearchFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.flowHistory)
    TagFlowLayout flowHistory;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.inClear)
    ImageView inClear;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.viTitle)
    View viTitle;
    Unbinder unbinder;

    private List<String> historyList = new ArrayList<>();
    /**
     * Built in initView over historyList, so it shows whatever that list holds after
     * notifyDataChanged.
     */
    private TagAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The shared navigation bar is hidden; imFinish in this layout acts as the back control.
        act.hideNaviBar();
        //界面顶部距离
        int result = 0;
        // The status bar height is read from the system dimen resource. It stays 0 when the
        // resource is absent, which gives viTitle no height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = result;
        viTitle.setLayoutParams(layoutParams);

        String history = SharePrefUtil.getString(getContext(), "searchHistory", "");
        if (!StringUtil.isEmpty(history)) {
            // The stored value is a JSON string array; an empty string means there is no history.
            historyList.addAll(new Gson().<List<String>>fromJson(history, new TypeToken<List<String>>() {
            }.getType()));
        }
        adapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        flowHistory.setAdapter(adapter);
        //点历史记录直接搜索
        flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag positions follow historyList, so the tapped tag gives the matching keyword.
                String keyword = historyList.get(position);
                etSearch.setText(keyword);
                // The cursor is moved to the end of the keyword that was filled in.
                etSearch.setSelection(keyword.length());
                search(keyword);
                return true;
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets other actions
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        inClear.setOnClickListener(this);
        imFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvSearch:
                search(etSearch.getText().toString().trim());
                break;
            case R.id.inClear:
                // Clears only the input; the history is left as it is.
                etSearch.setText("");
                break;
            case R.id.tvClear:
                //清空搜索历史
                historyList.clear();
                // An empty string is saved, which initView reads as having no history.
                SharePrefUtil.saveString(getContext(), "searchHistory", "");
                adapter.notifyDataChanged();
                break;
        }
    }

    /*记下关键字并打开全部职位*/
    private void search(String keyword) {
        // Blank input, after trimming by the callers, only shows a toast; nothing is saved and no
        // screen opens.
        if (StringUtil.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // Removing before inserting keeps keywords unique and moves a repeat to the front. For
        // example, ["a","b"] searched with "b" becomes ["b","a"]. The list has no size limit.
        historyList.remove(keyword);
        historyList.add(0, keyword);
        SharePrefUtil.saveString(getContext(), "searchHistory", new Gson().toJson(historyList));
        adapter.notifyDataChanged();

        Bundle bundle = new Bundle();
        // The current AppConsts.site is passed along with the keyword to QuanBuZhiWeiFra.
        bundle.putString("site", AppConsts.site);
        bundle.putString("keyword", keyword);
        ActivitySwitcher.startFragment(getActivity(), QuanBuZhiWeiFra.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are set to null after this.
        unbinder.unbind();
    }
}
