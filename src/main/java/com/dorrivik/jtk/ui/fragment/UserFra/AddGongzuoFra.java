/*
 * Screen for adding or editing one work-experience entry: company, position, start and end month,
 * and job content. onCreateView binds the views and calls initView. initView fills the fields when
 * a "bean" argument is present, builds one month picker shared by both date labels, and wires the
 * clicks. The picker writes to whichever label timeType names, so onClick must set timeType before
 * it shows the picker. Saving through the right title action checks the fields and returns them to
 * the host activity as extras with result code 111. Confirming delete returns 111 with no extras.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//新增工作经验
public class AddGongzuoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    /**
     * Start-month label. Only the picker or a loaded entry fills it, and save reads its text back.
     */
    @BindView(R.id.tvRuxueshijian)
    TextView tvRuxueshijian;
    @BindView(R.id.tvBiyeshijian)
    TextView tvBiyeshijian;
    @BindView(R.id.etGongsiNme)
    EditText etGongsiNme;
    @BindView(R.id.etZhiwei)
    EditText etZhiwei;
    @BindView(R.id.etGongzuo)
    EditText etGongzuo;
    @BindView(R.id.tvShanchu)
    TextView tvShanchu;
    Unbinder unbinder;

    private TimePickerView pvTime;
    private Date beginDate;
    private Date EndDate;
    /**
     * "0" sends the next picked date to the start label and any other value sends it to the end
     * label. onClick sets it just before pvTime.show().
     */
    private String timeType;
    /**
     * initView replaces this with the "bean" argument, which may be null. Null means a new entry,
     * so the delete button stays hidden.
     */
    private ResultBean.WorkExperienceList bean = new ResultBean.WorkExperienceList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_addgongzuo, container, false);
        // Views must be bound before initView touches them. onDestroyView releases unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        bean = (ResultBean.WorkExperienceList) getArguments().getSerializable("bean");
        // When editing an existing entry, its saved strings go straight into the inputs and the
        // delete button becomes visible.
        if (bean != null) {
            etGongsiNme.setText(bean.companyName);
            etZhiwei.setText(bean.positionName);
            tvRuxueshijian.setText(bean.beginDate);
            tvBiyeshijian.setText(bean.endDate);
            etGongzuo.setText(bean.content);
            tvShanchu.setVisibility(View.VISIBLE);
        } else {
            tvShanchu.setVisibility(View.GONE);
        }

        // One picker serves both labels. The chosen Date is formatted with the pattern yyyy-MM,
        // the same pattern parseMonth reads back on save.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timeType.equals("0")) {
                    beginDate = date;
                    tvRuxueshijian.setText(StringUtil.getDateStr(date, "yyyy-MM"));
                } else {
                    EndDate = date;
                    tvBiyeshijian.setText(StringUtil.getDateStr(date, "yyyy-MM"));

                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setRangDate(null, Calendar.getInstance())//范围
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)//是否只显示中间的标签
                .build();

        tvRuxueshijian.setOnClickListener(this);
        tvBiyeshijian.setOnClickListener(this);
        tvShanchu.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both date labels share pvTime and differ only in the timeType they set first.
        switch (v.getId()) {
            case R.id.tvBiyeshijian:
                timeType = "1";
                pvTime.show();
                break;
            case R.id.tvRuxueshijian:
                timeType = "0";
                pvTime.show();
                break;
            case R.id.tvShanchu:
                NormalDialog dialog = new NormalDialog(getContext(), "删除后无法恢复，确定要删除吗？？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        Intent intent = new Intent();
                        act.setResult(111, intent);
                        act.finishSelf();
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind throws, so this must run once per created
        // view.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        return "工作经历";
    }

    @Override
    public String rightText() {
        return "保存";
    }

    @Override
    public void onRightClicked(View v) {
        // Checks run in screen order and stop at the first gap, so each tap shows at most one
        // toast. Job content is checked only after the date comparison.
        if (StringUtil.isEmpty(etGongsiNme.getText().toString())) {
            ToastUtil.show("请输入公司名称");
            return;
        }
        if (StringUtil.isEmpty(etZhiwei.getText().toString())) {
            ToastUtil.show("请输入职位名称");
            return;
        }
        if (StringUtil.isEmpty(tvRuxueshijian.getText().toString())) {
            ToastUtil.show("请选择入职时间");
            return;
        }
        if (StringUtil.isEmpty(tvBiyeshijian.getText().toString())) {
            ToastUtil.show("请选择离职时间");
            return;
        }
        // Only a result of 1 blocks saving. If either label cannot be read as a month,
        // timeCompare returns 0 and this check passes.
        if (timeCompare(parseMonth(tvRuxueshijian.getText().toString()),
                parseMonth(tvBiyeshijian.getText().toString())) == 1) {
            ToastUtil.show("离职时间不能早于入职时间");
            return;
        }
        if (StringUtil.isEmpty(etGongzuo.getText().toString())) {
            ToastUtil.show("请输入工作内容");
            return;
        }

        // Values go back as plain strings. The dates are the label text in yyyy-MM, not Date
        // objects.
        Intent intent = new Intent();
        intent.putExtra("companyName", etGongsiNme.getText().toString());
        intent.putExtra("positionName", etZhiwei.getText().toString());
        intent.putExtra("content", etGongzuo.getText().toString());
        intent.putExtra("beginDate", tvRuxueshijian.getText().toString());
        intent.putExtra("endDate", tvBiyeshijian.getText().toString());
        act.setResult(111, intent);
        act.finishSelf();
    }

    /**
     * Returns null when the text cannot be parsed as a yyyy-MM month, which makes timeCompare give
     * 0.
     */
    private static Date parseMonth(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // 比较两个时间：1 结束早于开始，2 相同，3 结束晚于开始，0 无法比较
    public static int timeCompare(Date dateBegin, Date dateEnd) {
        // Example: begin 2020-05 and end 2019-12 gives 1, and both 2020-05 gives 2. A null
        // argument throws inside the try and leaves n at 0.
        int n = 0;

        try {
            if (dateEnd.getTime() < dateBegin.getTime()) { //结束时间在开始时间前
                n = 1; //异常
            } else if (dateEnd.getTime() == dateBegin.getTime()) {
                n = 2;
            } else if (dateEnd.getTime() > dateBegin.getTime()) {
                n = 3;
            }
        } catch (Exception e) {
        }

        return n;
    }
}
