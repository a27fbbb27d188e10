/*
 * Shows live rooms in a two-column grid with pull-to-refresh and load-more, and opens the audience
 * screen when a room's cover is tapped. The "type" argument picks the source: "00", also the
 * default, posts the "id" argument as companyId to the company live list in one request, while any
 * other value posts the user id with pageNo and pageSize 10 to the online list and pages through
 * it. page and totalPage are shared by the refresh listener and the request callbacks. initView
 * must run after ButterKnife binding because it uses the bound views.
 */
package com.dorrivik.jtk.ui.fragment.main.livelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.LiveBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.live.showlive.ShowLiveAudienceActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.PicassoUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LiveListFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    private LiveListAdapter liveListAdapter;
    /**
     * page is the page being requested, starting at 1; totalPage comes from the last paged reply
     * and bounds load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    public OkHttpHelper mOkHttpHelper;
    private String id, type;
    private List<LiveBean.Live> listBeans = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "选择直播间";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.live_list, container, false);
        // Binding must come before initView, which reads recyclerView and smart.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        mOkHttpHelper = OkHttpHelper.getInstance();


        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        liveListAdapter = new LiveListAdapter(listBeans);
        recyclerView.setAdapter(liveListAdapter);



        // getArguments() must be non-null here; a missing "type" falls back to "00", the company
        // mode.
        id = getArguments().getString("id");
        type = getArguments().getString("type", "00");


        // Company mode loads everything at once, so load-more starts disabled.
        if (type.equals("00")) {
            smart.setNoMoreData(true);
        }

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // In company mode totalPage is never updated and stays 1, so load-more only marks
                // no more data. Paged example with totalPage 3: pulls at page 1 and 2 fetch pages
                // 2 and 3, and the next pull at page 3 stops.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    initData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-enables load-more, which an earlier end of
                // list may have turned off.
                page = 1;
                refreshLayout.setNoMoreData(false);
                initData();
            }
        });
        initData();

        // Only imgRIV is registered as a child click view, so this fires for taps on a room's
        // cover; i indexes the adapter's current data.
        liveListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent=new Intent(getActivity(), ShowLiveAudienceActivity.class);
                intent.putExtra("room_title",liveListAdapter.getData().get(i).getName());
                intent.putExtra("group_id",liveListAdapter.getData().get(i).getRoomId());
                // The same video URL is passed under both use_cdn_play and play_url, and the cover
                // is also sent as pusher_avatar.
                intent.putExtra("use_cdn_play",liveListAdapter.getData().get(i).getVideoUrl());//直播的url
                intent.putExtra("play_url",liveListAdapter.getData().get(i).getVideoUrl());
                intent.putExtra("pusher_id",liveListAdapter.getData().get(i).getAnchor());//主播ID
                intent.putExtra("pusher_name",liveListAdapter.getData().get(i).getName());//主播名字
                intent.putExtra("cover_pic",liveListAdapter.getData().get(i).getCover());//直播间封面
                intent.putExtra("pusher_avatar",liveListAdapter.getData().get(i).getCover());
                intent.putExtra("company_id",liveListAdapter.getData().get(i).getCompanyId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        if (type.equals("00")) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("companyId", id);
            // Company mode ignores page: each success replaces the whole list with the reply.
            mOkHttpHelper.post(getContext(), Url.liveCompanyList, maps, new BaseCallback<LiveBean>() {

                @Override
                public void onBeforeRequest(Request request) {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Both finish calls run because the request may have come from either a
                    // refresh or a load-more; false marks it as failed.
                    smart.finishLoadMore(false);
                    smart.finishRefresh(false);
                }

                @Override
                public void onSuccess(Response response, LiveBean data) {
                    smart.finishLoadMore();
                    smart.finishRefresh();
                    liveListAdapter.setNewInstance(data.dataList);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    smart.finishLoadMore(false);
                    smart.finishRefresh(false);
                }

                @Override
                public void onResponse(Response response) {

                }
            });
        } else {
            Map<String, Object> param = new HashMap<>();

            param.put("uid", userId);
            param.put("pageNo", page);
            param.put("pageSize", "10");

            mOkHttpHelper.post_json(getContext(), Url.onlineList, param, new BaseCallback<LiveBean>() {

                @Override
                public void onBeforeRequest(Request request) {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // page was raised before the request, so a failed load-more rolls it back;
                    // example: a failed fetch of page 3 returns page to 2, and the next pull asks
                    // for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    smart.finishLoadMore(false);
                    smart.finishRefresh(false);
                }

                @Override
                public void onSuccess(Response response, LiveBean data) {

                    // totalPage keeps its previous value when the reply leaves it empty; a
                    // non-empty value must parse as an int.
                    if (!StringUtil.isEmpty(data.totalPage)) {
                        totalPage = Integer.parseInt(data.totalPage);
                    }
                    smart.finishLoadMore();
                    smart.finishRefresh();

                    // Page 1 replaces the list and drops earlier pages; later pages append, and a
                    // null dataList on a later page adds nothing.
                    if (page == 1) {
                        listBeans.clear();
                        liveListAdapter.setNewInstance(data.dataList);

                    } else {
                        if (data.dataList != null) {
                            liveListAdapter.addData(data.dataList);
                        }
                    }

                    liveListAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // Same rollback as onFailure, so an error reply also lets the next pull retry
                    // the same page.
                    if (page > 1) {
                        page--;
                    }
                    smart.finishLoadMore(false);
                    smart.finishRefresh(false);
                }

                @Override
                public void onResponse(Response response) {

                }
            });
        }

    }

    private void save() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * One grid cell: convert puts the room name in titleView and loads the cover into imgRIV
     * through PicassoUtil.
     */
    private class LiveListAdapter extends BaseQuickAdapter<LiveBean.Live, BaseViewHolder> {
        private List<LiveBean.Live> list;

        public LiveListAdapter(List<LiveBean.Live> list) {
            super(R.layout.item_live_list, new ArrayList<>());
            // Registering the cover here is what routes its taps to the fragment's child-click
            // listener.
            addChildClickViewIds(R.id.imgRIV);
            this.list = list;
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveBean.Live item) {

            TextView titleView = helper.findView(R.id.titleView);
            RoundedImageView imgRIV = helper.findView(R.id.imgRIV);

            titleView.setText(item.getName());

            PicassoUtil.setImag(getContext(), item.getCover(), imgRIV);

        }


    }
}
