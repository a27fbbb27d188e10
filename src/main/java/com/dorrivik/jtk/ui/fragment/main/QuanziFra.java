/*
 * Builds a screen with a horizontal strip of live rooms above a paged, pull-to-refresh list of
 * companies, both fetched by JSON POST through the inherited mOkHttpHelper. initView sizes the top
 * spacer to the status bar, wires both adapters and the refresh listener, then loads both lists.
 * onResume reloads the live strip. projectList shares the page and totalPage counters with the
 * load-more handler and fills listBeans, which the company adapter shows. A company's group chat
 * button leads through getQunliao to a dialog of its groups, whose details come from the IM SDK
 * before the user joins one.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.LiveBean;
import com.dorrivik.jtk.bean.QunLiaoBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.live.showlive.ShowLiveAudienceActivity;
import com.dorrivik.jtk.ui.fragment.CachableFrg;
import com.dorrivik.jtk.ui.fragment.UserFra.ShopDetailFra;
import com.dorrivik.jtk.ui.fragment.dialog.QunliaoDialog;
import com.dorrivik.jtk.ui.fragment.main.adapter.GongSiAdapter;
import com.dorrivik.jtk.ui.fragment.main.livelist.LiveListFra;
import com.dorrivik.jtk.utils.PicassoUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class QuanziFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.viTitle)
    View viTitle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.moreBtn)
    TextView moreBtn;
    @BindView(R.id.liveRecyclerView)
    RecyclerView liveRecyclerView;
    /**
     * Last page number requested. onLoadMore advances it, and projectList rolls it back when a
     * later page fails, so the next load-more asks for that same page again.
     */
    private int page = 1;
    private GongSiAdapter gongSiAdapter;
    /**
     * Page count from the last response that carried one. Until then it is 1, so load-more on page
     * 1 is refused.
     */
    private int totalPage = 1;
    /**
     * Backing list for gongSiAdapter and the source for click lookups by position. projectList
     * clears it on page 1 and appends later pages.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private LiveListAdapter liveListAdapter;

    @Override
    protected void initView() {
        // Stays 0 when the platform's status_bar_height dimension is not found, which leaves the
        // spacer collapsed.
        int statusBarHeight = 0;
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);//状态栏高度
        }
        // The cast requires viTitle's parent to be a LinearLayout. Giving the spacer the status
        // bar's height makes the content below it start under the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;//状态栏高度
        viTitle.setLayoutParams(layoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        liveRecyclerView.setLayoutManager(linearLayoutManager);//设置布局管理器
        liveListAdapter = new LiveListAdapter();
        liveRecyclerView.setAdapter(liveListAdapter);
        // Only imgRIV is registered as a clickable child in LiveListAdapter, so this fires for
        // taps on a cover image, and position indexes the adapter's current data.
        liveListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getActivity(), ShowLiveAudienceActivity.class);
                intent.putExtra("room_title", liveListAdapter.getData().get(position).getName());
                intent.putExtra("group_id", liveListAdapter.getData().get(position).getRoomId());
                // The same video URL is sent as both use_cdn_play and play_url. The room name is
                // also sent as pusher_name, and the cover is also sent as the pusher avatar.
                intent.putExtra("use_cdn_play", liveListAdapter.getData().get(position).getVideoUrl());
                intent.putExtra("play_url", liveListAdapter.getData().get(position).getVideoUrl());
                intent.putExtra("pusher_id", liveListAdapter.getData().get(position).getAnchor());
                intent.putExtra("pusher_name", liveListAdapter.getData().get(position).getName());
                intent.putExtra("pusher_avatar", liveListAdapter.getData().get(position).getCover());
                intent.putExtra("cover_pic", liveListAdapter.getData().get(position).getCover());
                intent.putExtra("company_id", liveListAdapter.getData().get(position).getCompanyId());
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//设置布局管理器
        gongSiAdapter = new GongSiAdapter(getContext(), listBeans);//创建适配器，将数据传递给适配器
        recyclerView.setAdapter(gongSiAdapter);//设置适配器

        gongSiAdapter.setOnItemClickListener(new GongSiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                Bundle bundle = new Bundle();
                // Looks the company up in listBeans by position, so the list must still match what
                // the adapter shows when the click arrives.
                bundle.putString("companyId", listBeans.get(postion).id);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }

            @Override
            public void OnCilckItemView(int postion, DataListBean dataListBean) {
                // The first argument is compared with view ids, so it carries the id of the
                // clicked child view. Ids other than zhiboTV and qunliaoTV are ignored.
                if (postion == R.id.zhiboTV) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", dataListBean.id);
                    ActivitySwitcher.startFragment(getActivity(), LiveListFra.class, bundle);
                } else if (postion == R.id.qunliaoTV) {
                    getQunliao(dataListBean.id);
                }
            }
        });


        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pulls on page 1 and page 2 load pages 2 and 3. The pull on
                // page 3 marks no more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page += 1;
                projectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and re-enables load-more, which an earlier end of list may have
                // turned off. It then reloads both the company list and the live strip.
                page = 1;
                refreshLayout.setNoMoreData(false);
                projectList();
                getLivePage();
            }


        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens LiveListFra with a fixed type of "01" instead of a company id, unlike the
                // per-company zhiboTV path.
                bundle.putString("type", "01");
                ActivitySwitcher.startFragment(getActivity(), LiveListFra.class, bundle);
            }
        });

        // Loads the live strip and the first company page. Because page is still 1, projectList's
        // response replaces listBeans.
        getLivePage();
        projectList();
    }

    private void getQunliao(String companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", companyId);
        // Only onSuccess acts, so a failed or rejected request gives no feedback and shows no
        // dialog.
        mOkHttpHelper.post_json(getContext(), Url.groupCompanyList, map, new BaseCallback<QunLiaoBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, QunLiaoBean resultBean) {
                //获取群组信息,拿到群组列表所有群ID
                List<String> list = new ArrayList<>();
                // Collects the group ids in response order so the IM SDK can be asked for all of
                // them in one getGroupsInfo call.
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    list.add(resultBean.dataList.get(i).groupId);
                }

                V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        // For each result, copies the member count (as a string) and the face URL
                        // into the list entry at the same index, then builds the dialog from the
                        // updated bean.
                        for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                            Log.e("getGroupManager", "" + v2TIMGroupInfoResults.get(i).getGroupInfo().getMemberCount());
                            resultBean.dataList.get(i).number = "" + v2TIMGroupInfoResults.get(i).getGroupInfo().getMemberCount();
                            resultBean.dataList.get(i).faceUrl = v2TIMGroupInfoResults.get(i).getGroupInfo().getFaceUrl();
                        }
                        new QunliaoDialog().setResultBean(resultBean).setClick(new QunliaoDialog.OnItemClick() {
                            @Override
                            public void onItemClick(QunLiaoBean.QunliaoBean dataListBean) {
                                // Joins with an empty message. On success the chat opens with type
                                // 2. Error code 10013 opens the same chat, 10010 shows a toast,
                                // and any other error is only logged.
                                V2TIMManager.getInstance().joinGroup(dataListBean.groupId, "", new V2TIMCallback() {
                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        TUIContactLog.e("joinGroup", "addGroup err code = " + errorCode + ", desc = "
                                                + ErrorMessageConverter.convertIMError(errorCode, errorMessage));
                                        if (errorCode == 10013) {
                                            ContactUtils.startChatActivity(dataListBean.groupId, 2, dataListBean.name, dataListBean.groupType);
                                        }
                                        //群已经解散
                                        if (errorCode == 10010) {
                                            ToastUtil.show("群已解散");
                                        }

                                    }

                                    @Override
                                    public void onSuccess() {
                                        TUIContactLog.i("joinGroup", "addGroup success");
                                        ContactUtils.startChatActivity(dataListBean.groupId, 2, dataListBean.name, dataListBean.groupType);
                                    }
                                });
                            }
                        }).show(getChildFragmentManager(), "QunliaoDialog");
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed group-info lookup shows the converted IM error and no dialog.
                        ToastUtil.show(ErrorMessageConverter.convertIMError(code, message));
                    }
                });

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    private void projectList() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current page with a fixed page size of 10. Callers set page before calling,
        // and a successful response never changes it here.
        map.put("uid", userId);
        map.put("pageNo", page);
        map.put("pageSize", "10");
        mOkHttpHelper.post_json(getContext(), Url.companyList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Undoes the increment from onLoadMore. Page 1 is never lowered, so a failed
                // refresh stays on page 1.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A blank totalPage keeps the previous count instead of resetting it.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both finishers run whichever gesture started the request, so either spinner is
                // ended.
                smart.finishLoadMore();
                smart.finishRefresh();
                // On page 1 the old entries are dropped before the new ones are added, so a
                // refresh replaces the list instead of appending to it.
                if (page == 1) {
                    listBeans.clear();
                    gongSiAdapter.notifyDataSetChanged();

                }
                // A null dataList adds nothing. Earlier pages stay, and on page 1 the list ends up
                // empty.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view follows the accumulated list.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                gongSiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getLivePage();
    }

    private void getLivePage() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Always asks for the first ten live rooms. The strip has no paging of its own, and
        // moreBtn opens the full list.
        map.put("pageNo", "" + 1);
        map.put("pageSize", "" + 10);
        mOkHttpHelper.post_json(getContext(), Url.onlineList, map, new BaseCallback<LiveBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, LiveBean resultBean) {
                // The strip and moreBtn are shown or hidden together, depending on whether any
                // live room came back.
                if (resultBean.dataList != null && resultBean.dataList.size() != 0) {
                    liveRecyclerView.setVisibility(View.VISIBLE);
                    moreBtn.setVisibility(View.VISIBLE);
                } else {
                    liveRecyclerView.setVisibility(View.GONE);
                    moreBtn.setVisibility(View.GONE);
                }
                // Replaces the adapter's data instead of appending, so each reload shows only the
                // latest rooms.
                liveListAdapter.setNewInstance(resultBean.dataList);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_quanzi;
    }


    /**
     * Adapter for the live strip. It starts with an empty list that getLivePage later replaces,
     * and convert sets each row's title from the room name and loads the cover into imgRIV through
     * PicassoUtil.
     */
    private class LiveListAdapter extends BaseQuickAdapter<LiveBean.Live, BaseViewHolder> {

        public LiveListAdapter() {
            super(R.layout.item_live_list_quanzi, new ArrayList<>());
            // Registers imgRIV for child clicks, which routes taps on it to the listener set in
            // initView.
            addChildClickViewIds(R.id.imgRIV);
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
