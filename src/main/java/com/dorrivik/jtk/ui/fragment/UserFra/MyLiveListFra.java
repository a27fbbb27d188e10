/*
 * Lists the live rooms of the company stored in shared preferences and lets the user open a room
 * as its anchor. initView sets up the adapter and calls getData once. getData posts companyId,
 * replaces listBeans with the response, and shows either the list or the no-data text. A row click
 * branches on liveStatus: "inactive" and "no" start ShowLiveAnchorActivity with the room's push
 * URL, room id, name and cover, "forbid" and "active" only show a toast, and any other status does
 * nothing.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MyLiveAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.LiveBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.live.showlive.ShowLiveAnchorActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyLiveListFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.noDataTV)
    TextView noDataTV;

    private MyLiveAdapter myLiveAdapter;
    /**
     * This list is given to the adapter and refilled in place on each successful load. Click
     * positions index into it.
     */
    private List<LiveBean.Live> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode shifts the window rather than resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_my_live, container, false);
        // Binding has to happen before initView, which uses recycler right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        myLiveAdapter = new MyLiveAdapter(getContext(), listBeans);
        recycler.setAdapter(myLiveAdapter);

        myLiveAdapter.setOnItemClickListener(new MyLiveAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // A switch on a String throws a NullPointerException if getLiveStatus returns
                // null. An unmatched status falls through with no action.
                switch (listBeans.get(position).getLiveStatus()) {
                    case "inactive":
                        Intent intent = new Intent(getActivity(), ShowLiveAnchorActivity.class);
                        intent.putExtra("push_url", listBeans.get(position).getPushUrl());
                        // Joining with an empty string stores the room id extra as a String,
                        // whatever type getRoomId returns.
                        intent.putExtra("group_id", "" + listBeans.get(position).getRoomId());
                        intent.putExtra("pusher_name", listBeans.get(position).getName());
                        intent.putExtra("cover_pic", listBeans.get(position).getCover());
                        startActivity(intent);
                        break;
                    case "forbid":
                        ToastUtil.show("直播间被禁用");
                        break;
                    case "no":
                        // These are the same four extras as in the "inactive" case, so both
                        // statuses open the anchor screen in the same way.
                        Intent intent1 = new Intent(getActivity(), ShowLiveAnchorActivity.class);
                        intent1.putExtra("push_url", listBeans.get(position).getPushUrl());
                        intent1.putExtra("group_id", "" + listBeans.get(position).getRoomId());
                        intent1.putExtra("pusher_name", listBeans.get(position).getName());
                        intent1.putExtra("cover_pic", listBeans.get(position).getCover());
                        startActivity(intent1);
                        break;
                    case "active":
                        ToastUtil.show("正在直播中");
                        break;
                }

            }

            @Override
            public void OnCilckItemView(int position, DataListBean dataListBean) {

            }
        });

        getData();
    }

    @Override
    public String getTitleName() {
        return "我的直播";
    }

    @Override
    public void onClick(View view) {

    }

    private void getData(){
        Map<String,Object> map = new HashMap<>();
        // The companyId comes from shared preferences and is an empty string if it was never
        // saved.
        map.put("companyId", SharePrefUtil.getString(getContext(),"companyId",""));
        mOkHttpHelper.post(getContext(), Url.liveCompanyListAll,map, new BaseCallback<LiveBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, LiveBean resultBean) {
                // No paging values are sent, so each success replaces the whole list. dataList
                // must not be null, because addAll throws on a null argument.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                myLiveAdapter.notifyDataSetChanged();

                // Exactly one of the two views is visible after each load: the no-data text when
                // the list is empty, otherwise the list.
                if (listBeans.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

}
