/*
 * Shows a job's detail to the company that posted it, for the "positionId" argument. initView
 * first sets up the work-time list around the shared timeList, then wires the two buttons and
 * requests positionDetail. A successful response fills the welfare tags, refills the time list and
 * stores the job name. The 查看报名 click passes that name on, so it is null until the response has
 * come in.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.TimeAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 职位详情（企业）：福利标签、上班时段，查看报名和留言
 */
public class ShopZhiweixiangqingFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.ryTime)
    RecyclerView ryTime;
    @BindView(R.id.tvChakanbaoming)
    TextView tvChakanbaoming;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    Unbinder unbinder;

    /**
     * Set from the arguments and used both in the request and in the two screens opened from here.
     */
    private String positionId;
    /**
     * Job name from positionDetail, handed on as "gangwei".
     */
    private String name;
    /**
     * The same list object the TimeAdapter holds, so it is changed in place and never replaced.
     */
    private List<String> timeList = new ArrayList<>();
    private TimeAdapter timeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopzhiweixiangqing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        positionId = getArguments().getString("positionId");
        // A vertical list, one row per work-time entry.
        ryTime.setLayoutManager(new LinearLayoutManager(getContext()));
        timeAdapter = new TimeAdapter(getContext(), timeList);
        ryTime.setAdapter(timeAdapter);
        tvChakanbaoming.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
        positionDetail();
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle for each click, filled only with what the chosen screen reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvChakanbaoming://查看报名
                bundle.putString("positionId", positionId);
                // Null if tapped before positionDetail has answered.
                bundle.putString("gangwei", name);
                // An empty remark is passed on purpose.
                bundle.putString("remark", "");
                ActivitySwitcher.startFragment(getActivity(), BaomingXiangqingFra.class, bundle);
                break;
            case R.id.tvLiuyan://留言
                // The message screen takes the job id under the key "leaveId".
                bundle.putString("leaveId", positionId);
                ActivitySwitcher.startFragment(getActivity(), ShopLiuyanFra.class, bundle);
                break;
        }
    }

    private void positionDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("positionId", positionId);
        // clientType "1" is sent with every detail request from this screen.
        map.put("clientType", "1");
        mOkHttpHelper.post_json(getContext(), Url.positionDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can come after onDestroyView has unbound tag; then nothing is
                // updated.
                if (tag == null) {
                    return;
                }
                name = resultBean.name;
                // A new TagAdapter per response, one item_tag TextView per welfare string.
                tag.setAdapter(new TagAdapter<String>(resultBean.welfares) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag, parent, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                // The adapter keeps its own reference to timeList, so the list is refilled in
                // place and then notified.
                timeList.clear();
                timeList.addAll(resultBean.workTime);
                timeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the tag null check above depends on this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "职位详情";
    }
}
