/*
 * Shows the detail of one of the user's task applications and runs the follow-up actions on it.
 * The page reads an apply id and a project id from its arguments, then loads the detail each time
 * it resumes by posting the apply id with the stored uid. The reply fills the header, dates,
 * amounts and money-record list. The reply's applyStatus sets the status text and the labels on
 * the two action buttons, and onClick picks an action by reading those labels back. Each action
 * asks for confirmation and posts a request; most then reload the detail so the buttons follow the
 * new status.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MineTaskItemDetaiAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * act, rootView and mOkHttpHelper are used here but not declared in this class, so they come from
 * TitleFragment; onClick is the single listener for every clickable view registered in initView.
 */
public class MineTaskItemDetailFra extends TitleFragment implements View .OnClickListener {
   @BindView(R.id.viTitle)
   View viTitle;
   @BindView(R.id.imFinish)
   ImageView imFinish;
   @BindView(R.id.riShopLogo)
   RoundedImageView riShopLogo;
   @BindView(R.id.tvShopName)
   TextView tvShopName;
   @BindView(R.id.tvPrice)
   TextView tvPrice;
   @BindView(R.id.tvTitle)
   TextView tvTitle;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
   @BindView(R.id.tvRenwuleixing)
   TextView tvRenwuleixing;
   @BindView(R.id.tvSite)
   TextView tvSite;
   @BindView(R.id.tvYibaomingNumber)
   TextView tvYibaomingNumber;
   @BindView(R.id.tvRenwuxiangqing)
   TextView tvRenwuxiangqing;
   @BindView(R.id.tvFabuTime)
   TextView tvFabuTime;
   @BindView(R.id.tvBaomingTime)
   TextView tvBaomingTime;
   @BindView(R.id.tvLuyongTime)
   TextView tvLuyongTime;
   @BindView(R.id.tvJiedanTime)
   TextView tvJiedanTime;
   @BindView(R.id.tvHeyong)
   TextView tvHeyong;
   @BindView(R.id.tvYizhifu)
   TextView tvYizhifu;
   @BindView(R.id.ryMoney)
   RecyclerView ryMoney;
   @BindView(R.id.tvYanshou)
   TextView tvYanshou;
   @BindView(R.id.cdJine)
   CardView cdJine;
    @BindView(R.id.tvBaoming)
    TextView tvBaoming;
    @BindView(R.id.tvQuere)
    TextView tvQuere;
    @BindView(R.id.llJine)
    LinearLayout llJine;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvJiedan)
    TextView tvJiedan;
    @BindView(R.id.tvLuyong)
    TextView tvLuyong;
    @BindView(R.id.llHetong)
    LinearLayout llHetong;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the view
     * references when the view is torn down.
     */
    Unbinder unbinder;

    /**
     * Renders the money records held in listBeans inside ryMoney.
     */
    private MineTaskItemDetaiAdapter mineTaskItemDetaiAdapter;
    /**
     * Built once and handed to the adapter; later loads refresh it in place with clear and addAll
     * rather than replacing it.
     */
    private List<ResultBean.MoneyRecordList> listBeans=new ArrayList<>();
    /**
     * id is the apply id posted by the detail load and by the confirm, remind and finish actions;
     * projectId goes to the message page and to cancelProjectApply. imId and companyName are
     * copied from the latest detail reply and stay null until the first load succeeds.
     */
    private String id,projectId,imId,companyName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets pan mode on the host activity's window, not just this fragment, so the layout pans
        // instead of resizing while the keyboard is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView=inflater.inflate(R.layout.fra_minetaskitem,container,false);
        // Binding must happen before initView, because initView touches the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView(){
        act.hideNaviBar();
        int statusBarHeight = 0;
        // Looks up the platform status bar height by name; when the lookup returns 0 the spacer
        // below keeps a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId>0){
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs viTitle's parent in the layout to be a RelativeLayout; the view works as
        // a spacer whose height equals the status bar height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viTitle.getLayoutParams();
        params.height = statusBarHeight;
        viTitle.setLayoutParams(params);
        // Both arguments are read with getString, so a missing key leaves the field null and that
        // null is later posted as the id.
        projectId=getArguments().getString("projectId");
        id=getArguments().getString("id");
        ryMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        mineTaskItemDetaiAdapter = new MineTaskItemDetaiAdapter(getContext(),listBeans);
        ryMoney.setAdapter(mineTaskItemDetaiAdapter);
        // Only these four views get the listener; tvJiedan, tvLuyong and llHetong have no click
        // handling here.
        imFinish.setOnClickListener(this);
        tvQuere.setOnClickListener(this);
        tvBaoming.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A new bundle is made on each click, but only the two branches that open the message page
        // fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvQuere:
                // The action is chosen by the button's current label, which myProjectDetail sets
                // from applyStatus; renaming a label in one place without the other makes that
                // click do nothing.
                switch (((TextView)v).getText().toString()){
                    case "留言咨询":
                        // leaveId and id both carry the project id, and type "0" is passed to the
                        // message page as a string.
                        bundle.putString("leaveId", projectId);
                        bundle.putString("id", projectId);
                        bundle.putString("type", "0");
                        ActivitySwitcher.startFragment(getActivity(), LiuyanxixunFra.class, bundle);
                        break;
                    case "放弃机会":
                        NormalDialog dialog3 = new NormalDialog(getContext(), "确定放弃机会？", "取消", "确定", true);
                        dialog3.show();
                        dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Giving up the offer posts type "1" to the same endpoint that
                                // accepting uses with type "0".
                                confirmOrCancel("1");
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });
                        break;
                    case "确认完工":
                        NormalDialog dialog = new NormalDialog(getContext(), "确认完工？", "取消", "确定", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Runs only after the user taps the right-hand confirm button; the
                                // left button just closes the dialog with no action.
                                confirmFinished();
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });
                        break;

                }
                break;
            case R.id.tvBaoming:

                // Reads tvBaoming directly; this is the same view as v, since this case is only
                // reached for its id.
                switch (tvBaoming.getText().toString()){
                    case "提醒验收":
                        NormalDialog dialog2 = new NormalDialog(getContext(), "确认提醒验收?", "取消", "确定", true);
                        dialog2.show();
                        dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Reminding does not reload the detail, so the buttons keep their
                                // labels afterwards.
                                remindAcceptance();

                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });

                        break;
                    case "确认接单":
                        NormalDialog dialog = new NormalDialog(getContext(), "确认接单?", "取消", "确定", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Accepting the order posts type "0"; the reload on success then
                                // relabels the buttons for the new status.
                                confirmOrCancel("0");

                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });

                        break;
                    case "聊一聊":
                        // Uses imId and companyName from the last detail load, so chat before any
                        // load succeeds gets null values.
                        ContactUtils.startChatActivity(imId, 1, companyName, "");

                        break;
                    case "取消报名":
                        NormalDialog dialog3 = new NormalDialog(getContext(), "确定取消报名?", "取消", "确定", true);
                        dialog3.show();
                        dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                // Sends projectId, not the apply id held in id, as the
                                // projectApplyId of the cancel request.
                                cancelProjectApply(projectId);
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });
                        break;
                }

                break;
            // Opens the same message page with the same three extras as the "留言咨询" label on
            // tvQuere.
            case R.id.tvLiuyan:
                bundle.putString("leaveId", projectId);
                bundle.putString("id", projectId);
                bundle.putString("type", "0");
                ActivitySwitcher.startFragment(getActivity(), LiuyanxixunFra.class,bundle);
                break;

        }
    }

    /**
     * Posts uid and apply id, then on success repaints every field and the button state from the
     * reply. It is the common refresh step: onResume and the success paths of cancel,
     * confirm/cancel and finish all call it. onFailure and onError are empty, so a failed load
     * leaves the screen as it was.
     */
    private void myProjectDetail(){
        Map<String, Object> params = new HashMap<>();

        // Falls back to an empty uid when none is stored; the request is still sent.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("projectApplyId", id);
        mOkHttpHelper.post_json(getContext(), Url.myProjectDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvTitle.setText(resultBean.name);
                // Joins the two bounds with a dash, e.g. minMoney 100 and maxMoney 500 give
                // "100-500".
                tvPrice.setText(resultBean.minMoney+"-"+resultBean.maxMoney);
                // The logo is shown as both the placeholder while loading and the image when
                // loading fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo)).load(resultBean.companyLogo).into(riShopLogo);
                tvShopName.setText(resultBean.companyName);
                tvRenwuleixing.setText(resultBean.projectTypeName);
                tvRenwuxiangqing.setText(resultBean.content);
                tvSite.setText(resultBean.city);
                tvYibaomingNumber.setText(resultBean.signupCount);
                tvFabuTime.setText(resultBean.createDate);
                tvBaomingTime.setText(resultBean.signupDate);
                tvLuyongTime.setText(resultBean.hireDate);
                tvJiedanTime.setText(resultBean.hireDate);
                tvHeyong.setText(resultBean.contractValue);
                tvYizhifu.setText(resultBean.payMoney);
                tvYanshou.setText(resultBean.acceptanceMoney);
                // Clearing first keeps repeated loads from stacking the same records; the notify
                // call then redraws the whole list.
                listBeans.clear();
                listBeans.addAll(resultBean.moneyRecordList);
                mineTaskItemDetaiAdapter.notifyDataSetChanged();
                // Stored for the "聊一聊" chat action, which is the only reader of these two fields.
                imId=resultBean.imId;
                companyName=resultBean.companyName;
                // Each status sets the state text and which buttons show with what label, and so
                // which onClick branch a tap reaches. Any status outside "0" to "5" leaves every
                // one of these views as it was.
                switch (resultBean.applyStatus){
                    case "0":
                        tvState.setText("报名中");
                        cdJine.setVisibility(View.GONE);
                        tvQuere.setVisibility(View.GONE);
                        // Emptying the label means no onClick branch matches it while it is
                        // hidden.
                        tvQuere.setText("");
                        tvBaoming.setVisibility(View.VISIBLE);
                        tvBaoming.setText("聊一聊");
                        tvLuyong.setVisibility(View.GONE);
                        tvLuyongTime.setVisibility(View.GONE);
                        tvJiedan.setVisibility(View.GONE);
                        tvJiedanTime.setVisibility(View.GONE);
                      break;
                    case "1":
                        tvState.setText("已录用");
                        cdJine.setVisibility(View.GONE);
                        tvQuere.setVisibility(View.VISIBLE);
                        tvQuere.setText("放弃机会");
                        tvBaoming.setVisibility(View.VISIBLE);
                        tvBaoming.setText("确认接单");
                        tvLuyong.setVisibility(View.GONE);
                        tvLuyongTime.setVisibility(View.GONE);
                        tvJiedan.setVisibility(View.GONE);
                        tvJiedanTime.setVisibility(View.GONE);
                        break;
                    // This branch shows the amount card but leaves both button labels and their
                    // visibility as the layout or a previous load left them.
                    case "2":
                        tvState.setText("已结束");
                        cdJine.setVisibility(View.VISIBLE);
                        tvLuyong.setVisibility(View.GONE);
                        tvLuyongTime.setVisibility(View.GONE);
                        tvJiedan.setVisibility(View.GONE);
                        tvJiedanTime.setVisibility(View.GONE);
                        break;
                    // Only the state text, card, tvQuere and tvBaoming's label change here;
                    // tvBaoming's visibility and the hire and order rows keep their previous
                    // state.
                    case "3":
                        tvState.setText("已取消");
                        cdJine.setVisibility(View.GONE);
                        tvQuere.setVisibility(View.GONE);
                        tvBaoming.setText("聊一聊");

                        break;

                    case "4":
                        tvState.setText("进行中");
                        cdJine.setVisibility(View.VISIBLE);
                        tvQuere.setVisibility(View.VISIBLE);
                        tvQuere.setText("确认完工");
                        tvBaoming.setVisibility(View.VISIBLE);
                        tvBaoming.setText("提醒验收");
                        tvLuyong.setVisibility(View.GONE);
                        tvLuyongTime.setVisibility(View.GONE);
                        tvJiedan.setVisibility(View.GONE);
                        tvJiedanTime.setVisibility(View.GONE);
                        break;
                    // Hiding llButton removes the whole button row; no other branch sets it
                    // visible again, so it stays hidden until the view is recreated.
                    case "5":
                        tvState.setText("已完成");
                        cdJine.setVisibility(View.VISIBLE);
                        tvQuere.setVisibility(View.GONE);
                        tvBaoming.setVisibility(View.GONE);
                        llButton.setVisibility(View.GONE);
                        tvLuyong.setVisibility(View.GONE);
                        tvLuyongTime.setVisibility(View.GONE);
                        tvJiedan.setVisibility(View.GONE);
                        tvJiedanTime.setVisibility(View.GONE);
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
     * Posts the given id with the uid to cancel a sign-up, then reloads the detail so the page
     * shows the resulting status.
     */
    private void cancelProjectApply(String projectApplyId){
        Map<String, Object> params = new HashMap<>();

        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("projectApplyId", projectApplyId);
        mOkHttpHelper.post_json(getContext(), Url.cancelProjectApply, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                myProjectDetail();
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
     * Shared by accept and give-up: type "0" accepts and "1" gives up, both keyed by the apply id
     * in id.
     */
    private void confirmOrCancel(String type){
        Map<String, Object> params = new HashMap<>();

        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("projectApplyId", id);
        params.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.confirmOrCancel, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                myProjectDetail();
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
     * Posts the apply id with the uid and only shows the server's message on success, without
     * touching the page.
     */
    private void remindAcceptance(){
        Map<String, Object> params = new HashMap<>();

        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("projectApplyId", id);
        mOkHttpHelper.post_json(getContext(), Url.remindAcceptance, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // resultNote is whatever text the server returns for the reminder.
                ToastUtil.show(resultBean.resultNote);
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
     * Confirms completion for the apply id, then reloads so the page moves to the status the
     * server now reports.
     */
    private void confirmFinished(){
        Map<String, Object> params = new HashMap<>();

        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("projectApplyId", id);
        mOkHttpHelper.post_json(getContext(), Url.confirmFinished, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                myProjectDetail();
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
        // Loading here instead of in onCreateView also refreshes the page when the user returns
        // from the message or chat screens.
        myProjectDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is destroyed; onCreateView binds them
        // again when a new view is made.
        unbinder.unbind();
    }


}
