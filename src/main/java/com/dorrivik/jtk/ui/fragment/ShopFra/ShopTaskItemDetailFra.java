/*
 * Lists a project's money records. initView sizes the status-bar spacer, reads "projectId" from
 * the arguments, attaches an adapter over the listBeans list to ryMoney, and then posts projectId
 * with the stored uid to the projectDetail endpoint. The success callback replaces the list's
 * contents with the response's moneyRecordList and notifies the adapter. Apart from the close
 * button, nothing else on the screen changes.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MineTaskItemDetaiAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Enterprise-side task detail: the money records (金额明细) of the project "projectId".
 */
public class ShopTaskItemDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ryMoney)
    RecyclerView ryMoney;
    @BindView(R.id.viTitle)
    View viTitle;
    Unbinder unbinder;
    /**
     * The same instance is passed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<ResultBean.MoneyRecordList> listBeans = new ArrayList<>();
    private MineTaskItemDetaiAdapter mineTaskItemDetaiAdapter;
    /**
     * Taken from the arguments in initView and sent as the request's projectId. It is null if the
     * key is missing.
     */
    private String projectId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shoptaskitemdetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hideNaviBar();
        int statusBarHeight = 0;
        // A missing status_bar_height resource gives identifier 0, which leaves the spacer at
        // height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast assumes viTitle sits in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viTitle.setLayoutParams(layoutParams);
        projectId = getArguments().getString("projectId");
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        ryMoney.setNestedScrollingEnabled(false);
        ryMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before the request goes out, so the callback always has an
        // adapter to notify.
        mineTaskItemDetaiAdapter = new MineTaskItemDetaiAdapter(getContext(), listBeans);
        ryMoney.setAdapter(mineTaskItemDetaiAdapter);
        imFinish.setOnClickListener(this);
        projectDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }

    /**
     * Uses the same endpoint and parameters as the other project screens but reads only
     * moneyRecordList from the response.
     */
    private void projectDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("projectId", projectId);
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty moneyRecordList leaves the list empty. A null one makes addAll throw
                // NullPointerException after the clear.
                listBeans.clear();
                listBeans.addAll(resultBean.moneyRecordList);
                mineTaskItemDetaiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Unbinding nulls imFinish, ryMoney and viTitle. The list and the adapter are plain fields and
     * are kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
