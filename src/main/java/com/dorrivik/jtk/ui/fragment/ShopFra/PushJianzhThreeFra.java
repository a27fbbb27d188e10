/*
 * Third step of a part-time job posting form. It gathers work time slots, a recruitment end date,
 * a contact email and phone, and whether phone contact is accepted, then posts everything together
 * with the position fields read from the fragment arguments. initView reads the arguments and
 * either loads an existing position through positionDetail or seeds the slot list with the
 * "+添加时间段" entry. It then wires the slot list and both pickers and fetches the points cost through
 * companyInfo. The slot list, the showTime flag and the showphone/isAccept pair are shared by the
 * click handlers, the detail callback and savePosition.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.PushJianzhThreeAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.activity.MainActivity;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.PhoneAndPwdUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.StringUtils;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.dorrivik.jtk.view.TimeSelectPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.jaaksi.pickerview.topbar.DefaultTopBar;

/**
 * 兼职
 */
public class PushJianzhThreeFra extends TitleFragment implements View.OnClickListener {


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which clears
     * the bound view fields so later network callbacks see null.
     */
    Unbinder unbinder;

    /**
     * Date-only picker for the recruitment end date, built once in initView and shown from the
     * tvJiezhiTime click.
     */
    private TimePickerView pvTime;
    @BindView(R.id.ryTime)
    RecyclerView ryTime;
    @BindView(R.id.tvJiezhiTime)
    TextView tvJiezhiTime;
    @BindView(R.id.llXiayibu)
    LinearLayout llXiayibu;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.imZidingyi)
    ImageView imZidingyi;
    @BindView(R.id.imBuxian)
    ImageView imBuxian;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imDinahua)
    ImageView imDinahua;
    private PushJianzhThreeAdapter pushJianzhThreeAdapter;
    /**
     * Backing list of the slot grid. When the list is rebuilt, the "+添加时间段" entry goes last, after
     * the chosen slots, each of which is titled "HH:mm-HH:mm".
     */
    private List<DataListBean> dataListBeans = new ArrayList<>();
    /**
     * Position fields taken from the fragment arguments in initView and sent unchanged by
     * savePosition; only positionId also selects between create and edit mode.
     */
    private String categoryId, name, content, experience, education, settlement, salaryPackage, sex, positionId, welfares, isOnline, provinceCityDistrict, detail, count, salaryId;
    private String isAccept = "1";//是否接受电话联系（0=否；1=是;）

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置软件盘不占屏幕高度
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pushjianzhithree, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() is dereferenced directly, so this fragment must be started with a Bundle.
        categoryId = getArguments().getString("categoryId");
        name = getArguments().getString("name");
        content = getArguments().getString("content");
        experience = getArguments().getString("experience");
        education = getArguments().getString("education");
        settlement = getArguments().getString("settlement");
        salaryPackage = getArguments().getString("salaryPackage");
        sex = getArguments().getString("sex");
        // welfares defaults to an empty string when absent; the other keys give null if missing.
        welfares = getArguments().getString("welfares", "");
        salaryId = getArguments().getString("salaryId");
        // The argument key "lon" fills lng, a field not declared in this class; savePosition sends
        // it back under "lon".
        lng = getArguments().getString("lon");
        lat = getArguments().getString("lat");
        isOnline = getArguments().getString("isOnline");
        provinceCityDistrict = getArguments().getString("provinceCityDistrict");
        detail = getArguments().getString("detail");
        count = getArguments().getString("count");

        positionId = getArguments().getString("positionId");
        // A non-empty positionId means an existing position is being edited, so its stored values
        // are fetched and the list is filled in positionDetail's callback; otherwise the list
        // starts with the add entry alone.
        if (!StringUtil.isEmpty(positionId)) {
            positionDetail();
        } else {
            DataListBean dataListBean = new DataListBean();
            dataListBean.title = "+添加时间段";
            dataListBeans.add(dataListBean);
        }
        // Two-column staggered grid, so slots and the add entry lay out two per row.
        ryTime.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        pushJianzhThreeAdapter = new PushJianzhThreeAdapter(getContext(), dataListBeans);
        ryTime.setAdapter(pushJianzhThreeAdapter);
        pushJianzhThreeAdapter.setOnItemClickListener(new PushJianzhThreeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The size includes the add entry, so 4 means three slots are already chosen; the
                // limit is three slots.
                if (dataListBeans.size() == 4) {
                    ToastUtil.show("最多添加三个时间段");
                    return;
                }


                // Start bound of the picker range: today at 00:00:00.000 in milliseconds.
                Calendar calendar = Calendar.getInstance();//实例化 Calendar 对象
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Long s = calendar.getTimeInMillis();


                // End bound of the picker range: today at 23:59 with seconds and milliseconds set
                // to 59, so only times of day within today can be picked.
                Calendar calendar2 = Calendar.getInstance();//实例化 Calendar 对象
                calendar2.set(Calendar.HOUR_OF_DAY, 23);
                calendar2.set(Calendar.MINUTE, 59);
                calendar2.set(Calendar.SECOND, 59);
                calendar2.set(Calendar.MILLISECOND, 59);
                Long l = calendar2.getTimeInMillis();


                // TYPE_TIME picker returning a start and an end time; the range s to l limits it
                // to today's hours.
                TimeSelectPicker tsPicker = new TimeSelectPicker.Builder(getContext(), TimeSelectPicker.TYPE_TIME,
                        new TimeSelectPicker.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(TimeSelectPicker picker, Date startDate, Date mintueEndDate) {
                                // Both times are formatted as 24-hour "HH:mm", e.g. 09:00 and
                                // 12:30 become the slot title "09:00-12:30".
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                String sataDateStr = format.format(startDate);
                                String mintueEndDateStr = format.format(mintueEndDate);
                                Toast.makeText(getContext(), sataDateStr + "`" + mintueEndDateStr, Toast.LENGTH_LONG).show();

                                // The add entry is taken out first so that the new slot can be
                                // appended before it and the add entry stays last.
                                for (int i = 0; i < dataListBeans.size(); i++) {//先移除添加时间段的标记
                                    if (dataListBeans.get(i).title.equals("+添加时间段")) {
                                        dataListBeans.remove(i);
                                    }
                                }

                                DataListBean dataListBean = new DataListBean();
                                dataListBean.title = sataDateStr + "-" + mintueEndDateStr;
                                dataListBeans.add(dataListBean);

                                // The add entry is appended again at the end, so the grid keeps
                                // offering another slot.
                                DataListBean dataListBean2 = new DataListBean();
                                dataListBean2.title = "+添加时间段";
                                dataListBeans.add(dataListBean2);

                                // A full refresh is used because the removal and both additions
                                // shift item positions.
                                pushJianzhThreeAdapter.notifyDataSetChanged();
                            }
                        })
                        .setContainsEndDate(false) // 设置是否包含结束时间
                        .setTimeMinuteOffset(30) // 设置分钟滑动偏移量
                        .setRangDate(s, l) // 设置可以选择的时间范围
                        .create();

                // The dialog is configured after create() and shown only after its title is set.
                Dialog dialog = tsPicker.getPickerDialog();
                dialog.setCanceledOnTouchOutside(true);
                // The top bar is cast to DefaultTopBar to reach its title view.
                DefaultTopBar topBar = (DefaultTopBar) tsPicker.getTopBar();//弹窗顶部
                TextView textView = topBar.getTitleView();
                textView.setText("选择工作时段");
                dialog.show();


            }

            @Override
            public void OnDelateClickListener(int position) {
                // Removes the item at the adapter-reported position and redraws the whole grid.
                dataListBeans.remove(position);
                pushJianzhThreeAdapter.notifyDataSetChanged();
            }
        });


        //  时间选择器
        Calendar endDate = Calendar.getInstance();
        // Upper bound of the end-date picker: the same day twelve months ahead; the lower bound is
        // the current moment.
        endDate.add(Calendar.MONTH, 12);//一年后的今天
        // Only year, month and day columns are enabled; the chosen date is written as
        // "yyyy-MM-dd", e.g. 2 March becomes "...-03-02" with the year in front.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvJiezhiTime.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(Calendar.getInstance(), endDate)//起始终止年月日设定
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false) //是否显示为居中样式
                .build();


        // All five clickable views route to onClick, which switches on the view id.
        llXiayibu.setOnClickListener(this);
        imZidingyi.setOnClickListener(this);
        imBuxian.setOnClickListener(this);
        tvJiezhiTime.setOnClickListener(this);
        imDinahua.setOnClickListener(this);


        // Runs on every creation, in both create and edit mode, to show the points cost banner.
        companyInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llXiayibu://保存
                // The slot check applies only while custom time is selected; with "不限" chosen, an
                // empty slot list is accepted.
                if (showTime) {
                    // A size of 1 means only the add entry is present, i.e. no slot has been
                    // chosen yet.
                    if (dataListBeans.size() == 1) {
                        ToastUtil.show("请选择招聘时间");
                        return;
                    }
                }
                if (StringUtil.isEmpty(tvJiezhiTime.getText().toString())) {
                    ToastUtil.show("请选择招聘截止时间");
                    return;
                }

                if (StringUtil.isEmpty(etEmail.getText().toString())) {
                    ToastUtil.show("请输入联系邮箱");
                    return;
                }

                // The email must pass PhoneAndPwdUtil.isEmail after the empty check, so an empty
                // field gets the "输入" message rather than the format one.
                if (!PhoneAndPwdUtil.isEmail(etEmail.getText().toString())) {
                    ToastUtil.show("请输入正确的邮箱");
                    return;
                }

                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号码");
                    return;
                }

                // The phone goes through the same two-stage check, empty first and then
                // StringUtils.isMobile.
                if (!StringUtils.isMobile(etPhone.getText().toString())) {
                    ToastUtil.show("请输入正确的电话");
                    return;
                }

                // Reached only when every check above passes; each failed check shows a toast and
                // returns without sending.
                savePosition();

                break;
            // Shows the slot grid and marks custom time as chosen; the slot list itself is kept as
            // it is.
            case R.id.imZidingyi://显示时间段
                showTime = true;
                imZidingyi.setImageResource(R.mipmap.xuanzhong);
                imBuxian.setImageResource(R.mipmap.weixuanzhong);
                ryTime.setVisibility(View.VISIBLE);
                break;
            // Hides the grid but keeps its contents, so savePosition must look at showTime rather
            // than the list.
            case R.id.imBuxian://不显示
                showTime = false;
                imZidingyi.setImageResource(R.mipmap.weixuanzhong);
                imBuxian.setImageResource(R.mipmap.xuanzhong);
                ryTime.setVisibility(View.GONE);
                break;

            case R.id.tvJiezhiTime:
                pvTime.show();
                break;
            // Toggles phone-contact consent, keeping isAccept "1" in step with showphone true and
            // "0" with false.
            case R.id.imDinahua://是否显示电话
                if (showphone) {
                    isAccept = "0";
                    showphone = false;
                    imDinahua.setImageResource(R.mipmap.weixuanzhong);
                } else {
                    isAccept = "1";
                    showphone = true;
                    imDinahua.setImageResource(R.mipmap.xuanzhong);
                }
                break;
        }
    }

    private void savePosition() {
        Map<String, Object> params = new HashMap<>();
        // positionId is null or empty for a new position and holds the id when an existing one is
        // edited.
        params.put("positionId", positionId);
        // The company id comes from shared preferences, with an empty string when none is stored.
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // positionType "0" is sent for this form; PushJianzhiOneFra labels type "0" as "兼职".
        params.put("positionType", "0");
        params.put("categoryId", categoryId);
        params.put("name", name);
        params.put("content", content);
        params.put("experience", experience);
        params.put("education", education);
        params.put("settlement", settlement);
        params.put("salaryId", salaryId);
        params.put("isOnline", isOnline);
        params.put("salaryPackage", salaryPackage);
        params.put("sex", sex);
        params.put("provinceCityDistrict", provinceCityDistrict);
        params.put("detail", detail);
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("count", count);
        params.put("phone", etPhone.getText().toString());
        params.put("mailbox", etEmail.getText().toString());
        params.put("welfares", welfares);
        // Joins slot titles with a trailing comma, skipping the add entry, e.g. two slots give
        // "09:00-12:00,13:00-18:00,".
        String workTime = "";
        for (int i = 0; i < dataListBeans.size(); i++) {
            if (!dataListBeans.get(i).title.equals("+添加时间段")) {
                workTime += (dataListBeans.get(i).title + ",");
            }
        }
        // With "不限" selected an empty workTime is sent, even when slots remain in the hidden list.
        if (showTime) {
            params.put("workTime", workTime);
        } else {
            params.put("workTime", "");
        }

        params.put("endDate", tvJiezhiTime.getText().toString());
        params.put("isAccept", isAccept);

        // Empty failure and error callbacks mean no message is shown when the request or the
        // server fails.
        mOkHttpHelper.post_json(getContext(), Url.savePosition, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The insufficient-points case is found only by an exact match on resultNote; any
                // other note counts as success.
                if (resultBean.resultNote.equals("积分不足，请充值！")) {
                    NormalDialog lDialog = new NormalDialog(getContext(), "积分不足，请充值！", "取消", "确定", true);
                    lDialog.show();
                    lDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            // The right button opens the points recharge screen; the left one only
                            // closes the dialog.
                            ActivitySwitcher.startFragment(getActivity(), ShopJifenChongzhiFra.class);
                        }
                    });
                } else {
                    // The server note is shown as the toast text, whatever it says.
                    ToastUtil.show(resultBean.resultNote);
                    Intent intent = new Intent(getContext(), MainActivity.class);//跳转到首页
                    PushJianzhThreeFra.this.act.startActivity(intent);
                    // After MainActivity is started, the host activity is closed, so back does not
                    // return to this form.
                    act.finishSelf();
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Fetches company data only to show how many points a local posting costs.
     */
    private void companyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        mOkHttpHelper.post_json(getContext(), Url.companyInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views, in which case
                // there is nothing to update.
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText("（本地发布将扣除" + resultBean.projectIntegral + "积分或一次发布职位机会）");
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Phone-contact switch, on by default to match the initial isAccept of "1"; both change only
     * together.
     */
    private boolean showphone = true;
    /**
     * Custom-time switch, on by default; it decides both the save check and whether workTime is
     * sent.
     */
    private boolean showTime = true;

    /**
     * Loads an existing position and fills this step's slots, end date, contact fields and consent
     * switch from it.
     */
    private void positionDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("positionId", positionId);
        // Same request shape as in PushJianzhiOneFra, with the user id taken from the inherited
        // userId field.
        params.put("clientType", "1");

        mOkHttpHelper.post_json(getContext(), Url.positionDetail, params, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {


                // Skips the update when the views have been unbound before the response arrived.
                if (imZidingyi == null) {
                    return;
                }
                // A non-empty workTime list selects custom time and shows the grid; an empty one
                // selects "不限" and hides it.
                if (resultBean.workTime.size() != 0) {
                    showTime = true;
                    imZidingyi.setImageResource(R.mipmap.xuanzhong);
                    imBuxian.setImageResource(R.mipmap.weixuanzhong);
                    ryTime.setVisibility(View.VISIBLE);
                } else {
                    showTime = false;
                    imZidingyi.setImageResource(R.mipmap.weixuanzhong);
                    imBuxian.setImageResource(R.mipmap.xuanzhong);
                    ryTime.setVisibility(View.GONE);
                }
                // Replaces the list built so far with the server slots, then appends the add entry
                // so it stays last.
                dataListBeans.clear();
                for (int i = 0; i < resultBean.workTime.size(); i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.title = resultBean.workTime.get(i);
                    dataListBeans.add(dataListBean);
                }
                DataListBean dataListBean = new DataListBean();
                dataListBean.title = "+添加时间段";
                dataListBeans.add(dataListBean);
                pushJianzhThreeAdapter.notifyDataSetChanged();


                // Server values overwrite whatever the user had typed before the response arrived.
                tvJiezhiTime.setText(resultBean.endDate);
                etEmail.setText(resultBean.mailbox);
                etPhone.setText(resultBean.phone);

                // Only "0" turns phone contact off; any other value turns it on.
                if (resultBean.isAccept.equals("0")) {
                    isAccept = "0";
                    showphone = false;
                    imDinahua.setImageResource(R.mipmap.weixuanzhong);
                } else {
                    isAccept = "1";
                    showphone = true;
                    imDinahua.setImageResource(R.mipmap.xuanzhong);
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so that late callbacks see null and return early.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // The same title is used by PushJianzhiOneFra.
        return "发布兼职信息";
    }
}
