/*
 * Shows one project's details and the teams that applied to it, and lets the user pick one team to
 * hire. On view creation, initView binds the views, reads projectId from the arguments, wires the
 * list adapter and click handlers, then calls projectDetail. projectDetail posts uid and projectId
 * and fills the text views, the state label and the shared listBeans list. Ticking a row makes it
 * the only checked item, and the hire button posts that selection through confirmationHire after a
 * dialog. Refresh posts through refreshProject and then reloads via projectDetail, and opening a
 * row starts ShopTeamFra, whose result code 111 closes this screen as well.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.FrimzhaomuzhongAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.UserFra.LiuyanxixunFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FrimzhaomuzhongFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ryShop)
    RecyclerView ryShop;
    @BindView(R.id.tvZhiding)
    TextView tvZhiding;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvYusuan)
    TextView tvYusuan;
    @BindView(R.id.tvCanNumber)
    TextView tvCanNumber;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLeixing)
    TextView tvLeixing;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvShuaxin)
    TextView tvShuaxin;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    @BindView(R.id.tvQuedingluyong)
    TextView tvQuedingluyong;
    @BindView(R.id.viTitle)
    View viTitle;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field.
     */
    Unbinder unbinder;
    private FrimzhaomuzhongAdapter frimzhaomuzhongAdapter;
    /**
     * Shared with the adapter and only ever changed in place (cleared, refilled, check flags
     * toggled), never reassigned, so notifyDataSetChanged on the adapter shows the current
     * contents.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private String projectId;
    /**
     * Held as a field so the dialog callback reads the id chosen when the hire button was pressed.
     */
    private String projectApplyId = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan, rather than resize, when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_frimzhaomuzhong, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, leaving statusBarHeight at
        // 0 and the spacer collapsed.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires viTitle's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viTitle.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viTitle.setLayoutParams(layoutParams);
        Bundle arguments = getArguments();
        // Requires the fragment to be started with arguments; projectId is reused by every request
        // and every screen this fragment opens.
        projectId = arguments.getString("projectId");
        act.hideNaviBar();
        // Turns off nested scrolling for the list, so it does not dispatch nested scroll events to
        // a scrolling parent.
        ryShop.setNestedScrollingEnabled(false);
        //我发布的项目招募人员
        ryShop.setLayoutManager(new LinearLayoutManager(getContext()));
        frimzhaomuzhongAdapter = new FrimzhaomuzhongAdapter(getContext(), listBeans);
        ryShop.setAdapter(frimzhaomuzhongAdapter);
        frimzhaomuzhongAdapter.setOnItemClickListener(new FrimzhaomuzhongAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped row's team, remark, date and id plus projectId; request code
                // 222 is the one onActivityResult checks.
                bundle.putString("teamId", listBeans.get(position).teamId);
                bundle.putString("projectId", projectId);
                bundle.putString("remark", listBeans.get(position).remark);
                bundle.putString("createDate", listBeans.get(position).createDate);
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFrgForResult(getActivity(), ShopTeamFra.class, bundle, 222);
            }

            @Override
            public void OnCheckClickListener(int position) {
                // Keeps single selection: all flags are cleared before the tapped row is set. For
                // example, tapping row 2 after row 0 leaves only row 2 checked.
                for (int j = 0; j < listBeans.size(); j++) {
                    listBeans.get(j).check = false;
                }
                listBeans.get(position).check = true;
                frimzhaomuzhongAdapter.notifyDataSetChanged();
            }
        });
        imFinish.setOnClickListener(this);
        tvZhiding.setOnClickListener(this);
        tvShuaxin.setOnClickListener(this);
        tvQuedingluyong.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
        // Runs last, after the adapter exists, because its success callback notifies
        // frimzhaomuzhongAdapter.
        projectDetail();
    }

    @Override
    public void onClick(View v) {
        // Created for every click but filled only by the tvZhiding and tvLiuyan cases.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvZhiding:
                // Sends whatever tvTitle and tvSite currently show, which is the server data only
                // once projectDetail has succeeded.
                bundle.putString("title", tvTitle.getText().toString());
                bundle.putString("site", tvSite.getText().toString());
                bundle.putString("projectId", projectId);
                ActivitySwitcher.startFragment(getActivity(), ZhidingFra.class, bundle);
                break;
            case R.id.tvLiuyan:
                // Both leaveId and id carry projectId, with type fixed to "0".
                bundle.putString("leaveId", projectId);
                bundle.putString("id", projectId);
                bundle.putString("type", "0");
                ActivitySwitcher.startFragment(getActivity(), LiuyanxixunFra.class, bundle);
                break;
            case R.id.tvShuaxin:
                // Only the right button acts, sending the refresh; the left button just closes the
                // dialog.
                NormalDialog normalDialog = new NormalDialog(getContext(), "确定刷新项目?", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        refreshProject(projectId);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
            case R.id.tvQuedingluyong:
                // Reset before scanning so an earlier choice is not reused. If several rows were
                // checked, the last one in list order wins.
                projectApplyId = "";
                for (int j = 0; j < listBeans.size(); j++) {
                    if (listBeans.get(j).check) {
                        projectApplyId = listBeans.get(j).id;
                    }
                }
                if (StringUtil.isEmpty(projectApplyId)) {
                    ToastUtil.show("请选择录用团队");
                    // Returning here skips the confirmation dialog when no row is checked.
                    return;
                }
                NormalDialog normalDialog1 = new NormalDialog(getContext(), "确定录用?", "取消", "确定", true);
                normalDialog1.show();
                normalDialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        confirmationHire(projectApplyId);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 matches the ShopTeamFra launch; a result of 111 from there also closes this screen.
        if (requestCode == 222) {
            if (resultCode == 111) {
                act.finishSelf();
            }
        }
    }


    private void projectDetail() {
        Map<String, Object> Map = new HashMap<>();
        // uid comes from shared preferences and defaults to an empty string when none is stored.
        Map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        Map.put("projectId", projectId);

        // onFailure and onError do nothing, so a failed load leaves the views as they were, with
        // no message.
        mOkHttpHelper.post_json(getContext(), Url.projectDetail, Map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After onDestroyView the binding has nulled the view fields. A response that
                // arrives later is therefore dropped here instead of touching views that are gone.
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText(resultBean.name);
                // Builds a range label, e.g. minMoney 100 and maxMoney 500 give "¥100-500".
                tvYusuan.setText("¥" + resultBean.minMoney + "-" + resultBean.maxMoney);
                tvTime.setText(resultBean.createDate);
                tvLeixing.setText(resultBean.projectTypeName);
                tvDetail.setText(resultBean.content);
                tvSite.setText(resultBean.city);
                tvCanNumber.setText(resultBean.signupCount + "人");
                // Replaces the rows wholesale, so any previous selection is discarded along with
                // the old items.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                frimzhaomuzhongAdapter.notifyDataSetChanged();
                // checkStatus "0" and "2" set a label directly, while "1" defers to status. Any
                // other value leaves tvState unchanged.
                switch (resultBean.checkStatus) {
                    case "0":
                        tvState.setText("审核中");
                        break;
                    case "2":
                        tvState.setText("审核失败");
                        break;
                    case "1":

                        // Status codes "1" to "7" each map to one label, e.g. checkStatus "1" with
                        // status "3" shows the third label. Unlisted codes keep the previous text.
                        switch (resultBean.status) {
                            case "1":
                                tvState.setText("招募中");
                                break;
                            case "2":
                                tvState.setText("已录用");
                                break;
                            case "3":
                                tvState.setText("进行中");
                                break;
                            case "4":
                                tvState.setText("用户已确认完工");
                                break;
                            case "5":
                                tvState.setText("待评价");
                                break;
                            case "6":
                                tvState.setText("已完成");
                                break;
                            case "7":

                                tvState.setText("已取消");
                                break;
                        }


                        break;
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


    /**
     * Sends only projectId. A successful response is not read; it just triggers a full reload
     * through projectDetail.
     */
    private void refreshProject(String projectId) {
        Map<String, Object> Map = new HashMap<>();
        Map.put("projectId", projectId);
        mOkHttpHelper.post_json(getContext(), Url.refreshProject, Map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                projectDetail();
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
     * Sends the project and the chosen application id. On success it shows the server's resultNote
     * and closes this screen; failures do nothing.
     */
    private void confirmationHire(String projectApplyId) {
        Map<String, Object> Map = new HashMap<>();
        Map.put("projectId", projectId);
        Map.put("projectApplyId", projectApplyId);
        mOkHttpHelper.post_json(getContext(), Url.confirmationHire, Map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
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

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super; after this the bound view fields are null, which the projectDetail
        // callback checks for.
        unbinder.unbind();
    }

}
