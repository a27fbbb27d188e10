/*
 * Shows a paged list fetched from Url.teamList in a RecyclerView, with pull-to-refresh, load-more,
 * four sort tabs and a city picker. Every trigger (first view creation, refresh, load more, a tab
 * tap, a picked city) first adjusts the shared fields page, sortType and provinceCityDistrict,
 * then calls teamList, which posts them as one JSON request. A successful response either replaces
 * or extends listBeans, the same list the adapter draws from. A failed response rolls back a
 * load-more page step. Views come from ButterKnife and are cleared in onDestroyView, so late
 * callbacks check smart for null first.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Intent;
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
import com.dorrivik.jtk.adapter.TimeListAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.CitySelectActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Any path that changes the filter or the sort must set page to 1 before calling teamList, so that
 * the result replaces the list instead of being appended to it.
 */
public class TimeListFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    Unbinder unbinder;

    @BindView(R.id.tvPaixu)
    TextView tvPaixu;
    @BindView(R.id.llPaixu)
    LinearLayout llPaixu;
    @BindView(R.id.tvGaofen)
    TextView tvGaofen;
    @BindView(R.id.llGaofen)
    LinearLayout llGaofen;
    @BindView(R.id.tvJuli)
    TextView tvJuli;
    @BindView(R.id.llJuli)
    LinearLayout llJuli;
    @BindView(R.id.tvRuzhu)
    TextView tvRuzhu;
    @BindView(R.id.imRuzhu)
    ImageView imRuzhu;
    @BindView(R.id.llRuzhu)
    LinearLayout llRuzhu;

    /**
     * This is the same list instance handed to the adapter, so it is changed in place and followed
     * by notifyDataSetChanged. Assigning a new list here would leave the adapter drawing the old
     * one.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private TimeListAdapter timeListAdapter;
    /**
     * 1-based page number sent as nowPage. Refresh, a sort tap and a picked city reset it to 1,
     * and load more raises it by one.
     */
    private int page = 1;
    /**
     * Holds the page count from the last response that carried a non-empty totalPage. It stays 1
     * until then, so load more is refused before the first success.
     */
    private int totalPage = 1;
    /**
     * Sent unchanged as sortType. Only onClick changes it, to one of "0" to "4".
     */
    private String sortType = "0";
    /**
     * True while the llRuzhu tab is in its xia state (sortType "4"). Every other tab resets it to
     * false, so the next llRuzhu tap starts again at "4".
     */
    private boolean ruzhuType = false;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.tvSite)       //地址
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    /**
     * Sent with every request. It starts as the stored "city" preference (empty when none is
     * stored) and is replaced by a city picked in CitySelectActivity.
     */
    private String provinceCityDistrict;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //软键盘弹出时平移布局

        rootView = inflater.inflate(R.layout.fra_timelist, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // initView touches bound views, so it must run after bind.
        initView();
        return rootView;
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        timeListAdapter = new TimeListAdapter(getContext(), listBeans);
        recyclerView.setAdapter(timeListAdapter);

        timeListAdapter.setOnItemClickListener(new TimeListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, which is valid because the adapter shares
                // that list.
                bundle.putString("teamId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ShopTeamFra.class, bundle);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends nothing past the last page. For example, with page 2 and totalPage 2, a
                // pull only sets no-more-data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request is sent. onTeamListFailed lowers it again on
                // failure, so the next pull asks for the same page.
                page++;
                teamList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the no-more-data flag so load more works again after a refresh.
                refreshlayout.setNoMoreData(false);
                teamList();
            }
        });

        llPaixu.setOnClickListener(this);
        llGaofen.setOnClickListener(this);
        llJuli.setOnClickListener(this);
        llRuzhu.setOnClickListener(this);
        llSite.setOnClickListener(this);

        // The label and the request filter both read the same preference, so they start in
        // agreement.
        tvSite.setText(SharePrefUtil.getString(getContext(), "city", ""));
        provinceCityDistrict = SharePrefUtil.getString(getContext(), "city", "");
        // The first page is loaded as soon as the view is created.
        teamList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPaixu:
                // Each tab case greys the other three labels, highlights its own, resets the
                // llRuzhu toggle and icon, sets sortType and reloads from page 1.
                tvPaixu.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvGaofen.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvJuli.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvRuzhu.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                ruzhuType = false;
                imRuzhu.setImageResource(R.mipmap.shang);
                sortType = "0";
                page = 1;
                teamList();

                break;

            case R.id.llGaofen:
                tvPaixu.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvGaofen.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvJuli.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvRuzhu.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                ruzhuType = false;
                imRuzhu.setImageResource(R.mipmap.shang);
                sortType = "1";
                page = 1;
                teamList();

                break;

            case R.id.llJuli:
                tvPaixu.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvGaofen.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvJuli.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                tvRuzhu.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                ruzhuType = false;
                imRuzhu.setImageResource(R.mipmap.shang);
                sortType = "2";
                page = 1;
                teamList();
                break;

            case R.id.llRuzhu:
                tvPaixu.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvGaofen.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvJuli.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                tvRuzhu.setTextColor(getActivity().getResources().getColor(R.color.txt_33));
                // llRuzhu flips on each tap: coming from any other state it gives "4" with the xia
                // icon, and a second tap gives "3" with the shang icon.
                if (ruzhuType) {
                    ruzhuType = false;
                    imRuzhu.setImageResource(R.mipmap.shang);
                    sortType = "3";
                } else {
                    ruzhuType = true;
                    imRuzhu.setImageResource(R.mipmap.xia);
                    sortType = "4";
                }
                page = 1;
                teamList();

                break;

            case R.id.llSite:
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                intent.putExtra("flag", 0);
                // The stored location is passed along, with the given fallback text used when a
                // key is missing.
                intent.putExtra("city", SharePrefUtil.getString(getContext(), "city", "定位失败"));
                intent.putExtra("lat", SharePrefUtil.getString(getContext(), "lat", "定位失败"));
                intent.putExtra("lng", SharePrefUtil.getString(getContext(), "lng", "定位失败"));
                intent.putExtra("site", tvSite.getText().toString());  //记录所在地址
                // A picked city comes back with result code 888 as "cityStr".
                startActivityForResult(intent, 666);
                break;
        }
    }

    /**
     * 获取战队列表
     */
    private void teamList() {
        // A reload from page 1 (a new sort or city) clears the no-more-data flag so paging can
        // continue.
        if (page == 1) {
            smart.setNoMoreData(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", "");
        map.put("provinceCityDistrict", provinceCityDistrict);
        map.put("sortType", sortType); //排序方式
        map.put("nowPage", page);
        // Ten rows are requested per page. nowPage goes out as an int and pageNo as a string.
        map.put("pageNo", "10");
        mOkHttpHelper.post_json(getContext(), Url.teamList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                onTeamListFailed();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has nulled the bound views.
                // Returning here keeps the callback from touching them.
                if (smart == null) {
                    return;
                }
                // An empty totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the rows and later pages append. For example, refreshing after
                // three pages of 10 leaves 10 rows.
                if (page == 1) {
                    listBeans.clear();
                    timeListAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // This looks at the accumulated list, so an empty later page keeps the rows
                // already shown.
                if (listBeans.isEmpty()) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                timeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onTeamListFailed();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }



    private void onTeamListFailed() {
        // Undoes the increment from onLoadMore: a failed page 3 goes back to 2. Page 1 is left as
        // it is.
        if (page > 1) {
            page--;
        }
        // smart is null when the view has already been destroyed.
        if (smart != null) {
            smart.finishRefresh();
            smart.finishLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picked city (666 → 888) changes the list; a cancelled picker leaves it as it was.
        if (requestCode == 666 && resultCode == 888 && data != null) {
            tvSite.setText(data.getStringExtra("cityStr"));
            provinceCityDistrict = data.getStringExtra("cityStr");
            page = 1;
            teamList();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why onSuccess and onTeamListFailed check
        // smart before using it.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Supplies the title text to TitleFragment.
        return "团队列表";
    }
}
