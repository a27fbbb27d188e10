/*
 * A paged list of the current company's positions, shown with pull-to-refresh and load-more, where
 * each row offers actions that open other screens or call the server after a confirmation dialog.
 * onCreateView binds the views and calls initView, which reads the fragment arguments and wires
 * the adapter and refresh listeners. The first load comes from onResume, and setType can start one
 * at any time. Every server action that succeeds reloads page 1 through companyPositionList. That
 * method shares page, totalPage, refreshIntegral and listBeans with the listeners.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.ShopMoonlightItemAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopMoonlightItemFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;


    /**
     * The list handed to the adapter; every change to it is followed by notifyDataSetChanged, and
     * row positions from the adapter index into it.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private ShopMoonlightItemAdapter shopMoonlightItemAdapter;


    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Read from the arguments and sent as the "type" request field; after each load it is also
     * copied into every item's type, which drives the switch in OnBianjiClickListener.
     */
    private String seach;
    /**
     * Sent as the "positionType" request field; replaced through setType.
     */
    private String type;
    /**
     * One-based page last requested; load-more raises it before fetching and onListFailed lowers
     * it again on failure.
     */
    private int page = 1;
    /**
     * Last total from the server, kept unchanged when a response carries an empty totalPage, so
     * load-more stops at 1 until a response says otherwise.
     */
    private int totalPage = 1;
/**
 * Point cost shown in the refresh confirmation; it holds whatever the most recent successful list
 * response sent.
 */
private String refreshIntegral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft input mode is set on the hosting activity's window, so it applies to the whole
        // activity, not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {
        // getArguments must not be null here; a missing key leaves the field null and null is then
        // sent in the request.
        seach = getArguments().getString("seach");
        type = getArguments().getString("type");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopMoonlightItemAdapter = new ShopMoonlightItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(shopMoonlightItemAdapter);


        shopMoonlightItemAdapter.setOnItemClickListener(new ShopMoonlightItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The detail screen gets the item id plus seach, so it can query with the same
                // filter.
                bundle.putString("positionId", listBeans.get(position).id);
                bundle.putString("seach", seach);
                ActivitySwitcher.startFragment(getActivity(), ShopQuanzhiDetailFra.class, bundle);
            }

            @Override
            public void OnBaomingClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("positionId", listBeans.get(position).id);
                bundle.putString("gangwei", listBeans.get(position).positionName);
                bundle.putString("remark", listBeans.get(position).remark);
                ActivitySwitcher.startFragment(getActivity(), BaomingXiangqingFra.class, bundle);
            }

            @Override
            public void OnZhidingClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("positionId", listBeans.get(position).id);
                bundle.putString("title", listBeans.get(position).name);
                bundle.putString("site", listBeans.get(position).provinceCityDistrict);
                ActivitySwitcher.startFragment(getActivity(), ZhidingFra.class, bundle);
            }

            @Override
            public void OnShuaxinClickListener(int firstPosition) {
                // The message joins refreshIntegral from the last list response; only the right
                // button sends the refresh, and the left one just closes.
                NormalDialog dialog = new NormalDialog(getContext(), "本次刷新将消耗" + refreshIntegral + "积分", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        //刷新
                        refreshPosition(listBeans.get(firstPosition).id);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
            }

            @Override
            public void OnQuxiaoClickListener(int firstPosition) {

                NormalDialog dialog = new NormalDialog(getContext(), "确定取消发布？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        cancelPosition(listBeans.get(firstPosition).id);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
            }

            @Override
            public void OnBianjiClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                // Because the success handler overwrites each item's type with seach, this switch
                // picks the action from the list filter, not from a server field; any value other
                // than "2" or "3" does nothing.
                switch (listBeans.get(firstPosition).type) {
                    case "2":
                        //编辑
                        if (listBeans.get(firstPosition).positionType.equals("0")) {
                            bundle.putString("positionId", listBeans.get(firstPosition).id);
                            ActivitySwitcher.startFragment(getActivity(), PushJianzhiOneFra.class, bundle);
                        } else {
                            bundle.putString("positionId", listBeans.get(firstPosition).id);
                            ActivitySwitcher.startFragment(getActivity(), PushQuanzhiOneFra.class, bundle);
                        }


                        break;

                    case "3":
                        NormalDialog dialog = new NormalDialog(getContext(), "确定重新上架?", "取消", "确定", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                shelfPosition(listBeans.get(firstPosition).id);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });
                        break;
                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no request is made and the footer shows no
                // more data; with page 2, page becomes 3 and that page is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    companyPositionList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 1 and clears any earlier no-more-data state, so load-more
                // works again after the reload.
                page = 1;
                refreshLayout.setNoMoreData(false);
                companyPositionList();
            }
        });
    }

    /**
     * Replaces the positionType filter and fetches at once, from page 1.
     */
    public void setType(String type) {
        this.type = type;
        page = 1;
        // The view may not exist yet when setType is called, so the layout is touched only when
        // bound.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        companyPositionList();
    }

    private void companyPositionList() {
        Map<String, Object> map = new HashMap<>();
        // An empty string is sent when no companyId is stored; onResume skips loading in that
        // case, but setType and load-more do not check it.
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        map.put("positionType", type);
        map.put("type", seach);
        map.put("nowPage", page);
        // A fixed string "10" is sent on every request; nowPage is sent as an int.
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.companyPositionList, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A non-empty totalPage is parsed as an int; an empty one leaves the previous
                // total.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Views may be unbound by the time the response arrives, since ButterKnife's
                // unbind nulls the bound fields, so each view is checked first.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
refreshIntegral = resultBean.refreshIntegral;
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {

                    listBeans.clear();
                    shopMoonlightItemAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                if (llNoData != null) {
                    // Visibility follows only this response's dataList, so an empty later page
                    // also shows the no-data view.
                    if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                }


                // Every item, including ones from earlier pages, gets seach as its type.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).type = seach;
                }
                shopMoonlightItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                onListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Shared by failure and error: stops both indicators and undoes the page increment, so the
     * next load-more asks for the same page. Example: a failed request for page 2 sets page back
     * to 1, and the next load-more requests 2 again; page 1 stays 1.
     */
    private void onListFailed() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (page > 1) {
            page--;
        }
    }

    /**
     * Sends the refresh for one position; on failure or error nothing is shown and the list stays
     * as it is.
     */
    private void refreshPosition(String positionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        map.put("positionId", positionId);
        mOkHttpHelper.post_json(getContext(), Url.refreshPosition, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After the refresh succeeds, the list is fetched again from page 1 so the item
                // shows its new state.
                page = 1;
                companyPositionList();

                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Cancels a position's publication; on success it shows the server's note and reloads page 1,
     * and on failure or error it does nothing.
     */
    private void cancelPosition(String positionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        map.put("positionId", positionId);
        mOkHttpHelper.post_json(getContext(), Url.cancelPosition, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // setNoMoreData is not reset here, unlike onRefresh and onResume.
                page = 1;
                companyPositionList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Relists a position, sending userId from the base class as "uid" rather than the stored
     * companyId used by the other calls.
     */
    private void shelfPosition(String positionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("positionId", positionId);
        mOkHttpHelper.post_json(getContext(), Url.shelfPosition, map, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Reloading page 1 brings back the relisted item in its new state.
                page = 1;
                companyPositionList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * The list is first loaded here, since initView only wires up listeners. Reloading page 1 on
     * every resume shows changes made in the detail, edit, top or relist screens this fragment
     * opens. Without a stored companyId, no request is made.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
            page = 1;
            // Clears any no-more-data state left from an earlier visit so load-more works after
            // the reload.
            refreshLayout.setNoMoreData(false);
            companyPositionList();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks still in flight rely on the null checks in the success
        // and failure handlers.
        unbinder.unbind();
    }
}
