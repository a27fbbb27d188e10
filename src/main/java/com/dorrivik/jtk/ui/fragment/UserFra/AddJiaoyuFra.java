/*
 * Screen for adding or editing one education entry: school, major, education level, and start and
 * end month. initView fills the fields from an optional "bean" argument, builds a month picker
 * shared by both date labels, and wires the clicks. onClick sets timeType and shows that picker,
 * opens the level picker, or saves. Saving checks the fields, stops at the first failure with a
 * toast, and returns the values as string extras with result code 111. The level travels as a
 * digit string "0" to "6", which is the index into the list Xueli builds, and initView turns the
 * digit back into its label.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//新增教育经验
public class AddJiaoyuFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvRuxueshijian)
    TextView tvRuxueshijian;
    @BindView(R.id.tvBiyeshijian)
    TextView tvBiyeshijian;
    @BindView(R.id.tvSelectXueli)
    TextView tvSelectXueli;
    @BindView(R.id.etSchoolName)
    EditText etSchoolName;
    @BindView(R.id.etZhuye)
    EditText etZhuye;
    @BindView(R.id.tvBaocun)
    TextView tvBaocun;
    Unbinder unbinder;

    /**
     * Rebuilt on each Xueli call. Its index order must match the codes initView maps, because the
     * picked index becomes education.
     */
    private List<String> xueliList = new ArrayList<>();

    private TimePickerView pvTime;
    private Date beginDate;
    private Date EndDate;
    /**
     * "0" routes the picked date to the start label and any other value routes it to the end
     * label. onClick sets it before each show.
     */
    private String timeType;
    /**
     * Education level code. It stays null until it is loaded or picked, and a null or empty value
     * blocks saving.
     */
    private String education;
    private ResultBean.EducationalExperienceList bean= new ResultBean.EducationalExperienceList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_addjiaoyu, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    public void initView() {
        bean= (ResultBean.EducationalExperienceList) getArguments().getSerializable("bean");
        if (bean!=null){
            etSchoolName.setText(bean.school);
            etZhuye.setText(bean.specialty);
            tvRuxueshijian.setText(bean.beginDate);
            tvBiyeshijian.setText(bean.endDate);
            // Keeping the loaded code lets the user save after editing other fields without
            // picking the level again.
            education=bean.education;
            // A code outside "0" to "6" matches no case, so the label keeps its layout text while
            // education still holds the code.
            switch (bean.education) {
                case "0":
                    tvSelectXueli.setText("初中及以下");
                    break;
                case "1":
                    tvSelectXueli.setText("中专/中技");
                    break;
                case "2":
                    tvSelectXueli.setText("高中");
                    break;
                case "3":
                    tvSelectXueli.setText("大专");
                    break;
                case "4":
                    tvSelectXueli.setText("本科");
                    break;
                case "5":
                    tvSelectXueli.setText("硕士");
                    break;
                case "6":
                    tvSelectXueli.setText("博士");
                    break;
            }
        }

        // One picker for both labels. It formats the chosen Date with the pattern yyyy-MM, which
        // labelDate parses back on save.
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
                .setRangDate(null, Calendar.getInstance())
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)//是否只显示中间的标签
                .build();

        tvRuxueshijian.setOnClickListener(this);
        tvBiyeshijian.setOnClickListener(this);
        tvSelectXueli.setOnClickListener(this);
        tvBaocun.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRuxueshijian:
                timeType = "0";
                pvTime.show();
                break;
            case R.id.tvBiyeshijian:
                timeType = "1";
                pvTime.show();
                break;
            case R.id.tvSelectXueli:
                Xueli();
                break;
            case R.id.tvBaocun:
                // The level is checked before the text fields. Each check stops at the first gap
                // with a single toast.
                if (StringUtil.isEmpty(education)) {
                    ToastUtil.show("请选择学历");
                    return;
                }
                if (StringUtil.isEmpty(etSchoolName.getText().toString())) {
                    ToastUtil.show("请输入学校名称");
                    return;
                }
                if (StringUtil.isEmpty(etZhuye.getText().toString())) {
                    ToastUtil.show("请输入专业名称");
                    return;
                }
                if (StringUtil.isEmpty(tvRuxueshijian.getText().toString())) {
                    ToastUtil.show("请选择入学时间");
                    return;
                }
                if (StringUtil.isEmpty(tvBiyeshijian.getText().toString())) {
                    ToastUtil.show("请选择毕业时间");
                    return;
                }
                // Only a result of 1 blocks saving. Both dates are read from the labels, so dates
                // loaded for editing are compared too. An unreadable label gives 0 and the check passes.
                if (timeCompare(labelDate(tvRuxueshijian), labelDate(tvBiyeshijian)) == 1) {
                    ToastUtil.show("毕业时间不能早于入学时间");
                    return;
                }

                // Result 111 is set only here in this class, and it always carries these five
                // extras.
                Intent intent = new Intent();
                intent.putExtra("education",education);
                intent.putExtra("school",etSchoolName.getText().toString());
                intent.putExtra("specialty",etZhuye.getText().toString());
                intent.putExtra("beginDate",tvRuxueshijian.getText().toString());
                intent.putExtra("endDate",tvBiyeshijian.getText().toString());
                act.setResult(111,intent);
                act.finishSelf();


                break;
        }
    }

    /**
     * Shows a single-column picker over the seven levels. For example, choosing index 4 (本科) sets
     * the label to 本科 and education to "4".
     */
    private void Xueli() {
        xueliList.clear();
        xueliList.add("初中及以下");
        xueliList.add("中专/中技");
        xueliList.add("高中");
        xueliList.add("大专");
        xueliList.add("本科");
        xueliList.add("硕士");
        xueliList.add("博士");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSelectXueli.setText(xueliList.get(options1));
                // Concatenating with an empty string turns the index into the stored digit code.
                education= options1 + "";
            }
        }).setTitleText("请选择学历").setDividerColor(getResources().getColor(R.color.white)).setTextColorCenter(0xFF000000).setContentTextSize(20).build();

        pvOptions.setPicker(xueliList);
        pvOptions.show();
    }


    /**
     * Parses the label text as yyyy-MM and returns null when parsing fails. The fixed US locale
     * keeps the parse independent of the device locale.
     */
    private static Date labelDate(TextView label) {
        try {
            return new SimpleDateFormat("yyyy-MM", Locale.US).parse(label.getText().toString());
        } catch (ParseException e) {
            return null;
        }
    }

    // 比较两个时间：1 结束早于开始，2 相同，3 结束晚于开始，0 无法比较
    public static int timeCompare(Date dateBegin, Date dateEnd) {
        // Example: begin 2018-09 and end 2018-07 gives 1, which blocks saving. Begin 2018-09 and
        // end 2022-06 gives 3. A null date throws inside the try and leaves n at 0.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "教育经历";
    }
}
