/*
 * Shows one job application, loaded by its positionApplyId argument. The view holds title, salary,
 * company, location, a type icon, the current status and a list of rows from the same response.
 * Tapping the position label opens RecruitmentDetailFra for positionid. Tapping the cancel label
 * asks for confirmation, then posts cancelPositionApply, which closes the screen when it succeeds.
 * The detail request runs once, from initView, when the view is created.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MineQiuzhiItemDetailAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MineQiuzhiItemDetailFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.imState)
    ImageView imState;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.tvZhungtai)
    TextView tvZhungtai;
    @BindView(R.id.tvQuxaioBaoming)
    TextView tvQuxaioBaoming;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MineQiuzhiItemDetailAdapter mineQiuzhiItemDetailAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * positionid starts as the "positionid" argument and is replaced by the value in the detail
     * response. Taps made after loading therefore use the server's value.
     */
    private String positionApplyId, positionid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragment软键盘弹出可滚动
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_mineqiuzhiitemdetai, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        positionApplyId = getArguments().getString("positionApplyId");
        positionid = getArguments().getString("positionid");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mineQiuzhiItemDetailAdapter = new MineQiuzhiItemDetailAdapter(getContext(), listBeans);
        recyclerView.setAdapter(mineQiuzhiItemDetailAdapter);
        // Listeners are set after the request starts, so a tap before the response arrives uses
        // the positionid from the arguments.
        myPositionApplyDetail();
        tvZhiwei.setOnClickListener(this);
        tvQuxaioBaoming.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvZhiwei:
                Bundle bundle = new Bundle();
                bundle.putString("positionId", positionid);
                ActivitySwitcher.startFragment(getActivity(), RecruitmentDetailFra.class, bundle);
                break;
            case R.id.tvQuxaioBaoming:
                // Only the right button sends the cancel request; the left button's handler is
                // empty.
                NormalDialog normalDialog = new NormalDialog(getContext(), "确定取消报名", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        cancelPositionApply(positionApplyId);
                    }
                });
                break;
        }
    }


    /**
     * Sends the stored "uid" together with the application id. Only a successful response does
     * anything: it closes the host screen through act.finishSelf. Failures and errors leave the
     * screen as it is.
     */
    private void cancelPositionApply(String str) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("positionApplyId", str);
        mOkHttpHelper.post_json(getContext(), Url.cancelPositionApply, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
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
     * Asks for the application detail with the stored "uid" and positionApplyId, then fills the
     * views from the response.
     */
    private void myPositionApplyDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("positionApplyId", positionApplyId);
        mOkHttpHelper.post_json(getContext(), Url.myPositionApplyDetail, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // positionid is stored before the null check, so it is updated even when the view
                // is already gone.
                positionid = resultBean.positionid;
                // tvTitle becomes null once onDestroyView releases the bindings, so a late
                // response stops here instead of touching released views.
                if (tvTitle == null) return;
                tvTitle.setText(resultBean.name);
                tvPrice.setText(resultBean.salary);
                tvShopName.setText(resultBean.companyName);
                tvSite.setText(resultBean.provinceCityDistrict);
                // positionType "0" shows one icon; any other value shows the other.
                if (resultBean.positionType.equals("0")) {
                    imState.setImageResource(R.mipmap.jianji);
                } else {
                    imState.setImageResource(R.mipmap.quanzhi);
                }
                // Only status "0" leaves the cancel label visible, and "1", "2" and "3" hide it.
                // Any other value leaves both the status text and the label as they were.
                switch (resultBean.status) {
                    case "0":
                        tvZhungtai.setText("当前状态：【报名中】");
                        tvQuxaioBaoming.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        tvZhungtai.setText("当前状态：【已录用】");
                        tvQuxaioBaoming.setVisibility(View.GONE);
                        break;
                    case "2":
                        tvZhungtai.setText("当前状态：【已拒绝】");
                        tvQuxaioBaoming.setVisibility(View.GONE);
                        break;
                    case "3":
                        tvZhungtai.setText("当前状态：【已取消】");
                        tvQuxaioBaoming.setVisibility(View.GONE);
                        break;
                }
                // The rows are replaced, not added to, so running the request again does not
                // duplicate them.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                mineQiuzhiItemDetailAdapter.notifyDataSetChanged();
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
        return "求职状态";
    }
}
