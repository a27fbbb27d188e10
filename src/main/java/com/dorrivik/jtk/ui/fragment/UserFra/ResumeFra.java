/*
 * Shows and edits the signed-in user's job résumé: the header details, the job-seeking status, the
 * preferred job type, the wished job, the salary range, and the work and education history lists.
 * At view creation it loads the full résumé once. On every resume it refreshes the header and the
 * avatar. The two history lists are edited in separate editor screens started for a result, and
 * the returned fields are merged back into the shared lists by position. Pressing the confirm
 * button validates the collected state and posts it, and the host activity closes when the server
 * reports result "0".
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.GonguzojingliAdapter;
import com.dorrivik.jtk.adapter.JiaoyujingliAdapter;
import com.dorrivik.jtk.bean.CategoryBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.dialog.QiWangzhiWeiDialog;
import com.dorrivik.jtk.utils.BirthdayToAgeUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 简历
 */
public class ResumeFra extends TitleFragment implements View.OnClickListener {
    /**
     * Tapping this row opens the personal information screen; the header it shows is refreshed
     * from centerInfo and resumeInfo1 on each onResume.
     */
    @BindView(R.id.llPersonalInformation)
    LinearLayout llPersonalInformation;
    /**
     * Set in onCreateView and released in onDestroyView, so bound views must not be touched after
     * the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.rcNickName)
    TextView rcNickName;
    @BindView(R.id.tvNianling)
    TextView tvNianling;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.tvJingyan)
    TextView tvJingyan;
    /**
     * Hidden by resumeInfo1 when either the birthday or the work years is missing.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Hidden by resumeInfo1 when the education value is empty or only the text "null".
     */
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.imGongzuo)
    ImageView imGongzuo;
    @BindView(R.id.imJiaoyu)
    ImageView imJiaoyu;
    @BindView(R.id.ryGongzuo)
    RecyclerView ryGongzuo;
    @BindView(R.id.ryJiaoyu)
    RecyclerView ryJiaoyu;
    @BindView(R.id.imBuxian)
    ImageView imBuxian;
    @BindView(R.id.imQuanzhi)
    ImageView imQuanzhi;
    @BindView(R.id.imJianzhi)
    ImageView imJianzhi;
    @BindView(R.id.llBuxian)
    LinearLayout llBuxian;
    @BindView(R.id.llQuanzhi)
    LinearLayout llQuanzhi;
    @BindView(R.id.llJianzhi)
    LinearLayout llJianzhi;
    @BindView(R.id.llQiwangxinzi)
    LinearLayout llQiwangxinzi;
    @BindView(R.id.llQiuzhizhuangtai)
    LinearLayout llQiuzhizhuangtai;
    @BindView(R.id.llQiwangzhiwei)
    LinearLayout llQiwangzhiwei;
    @BindView(R.id.tvQiuzhizhuangtai)
    TextView tvQiuzhizhuangtai;
    @BindView(R.id.tvQiwangzhiwei)
    TextView tvQiwangzhiwei;
    /**
     * Displays listBeans directly, so any change to that list must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private GonguzojingliAdapter gonguzojingliAdapter;
    /**
     * Work history shared by the adapter, the editor callbacks and saveResume; it is replaced
     * wholesale only by resumeInfo.
     */
    private List<ResultBean.WorkExperienceList> listBeans = new ArrayList<>();
    /**
     * Index of the work entry being edited, or the sentinel 999999 when the editor was opened to
     * add a new entry; onActivityResult reads it to decide between append and update.
     */
    private int gongzuoposition;
    /**
     * Category id sent as wishJob on save; it is filled from the server or from the
     * QiWangzhiWeiDialog choice, while the text view shows only the name.
     */
    private String wishJob;
    private List<ResultBean.EducationalExperienceList> JiaoyulistBeans = new ArrayList<>();
    private JiaoyujingliAdapter jiaoyujingliAdapter;
    /**
     * Index of the education entry being edited, or 999999 for a new one, following the same rule
     * as gongzuoposition.
     */
    private int jiaoyuposition;
    /**
     * Status code 0 to 3, or -1 while none is known; the confirm button refuses to save while it
     * is negative.
     */
    private int jobSearchingStatus = -1;
    /**
     * The order of these labels must match the status codes, because the picker index is stored
     * directly as the code: picking the third label stores 2, which resumeInfo maps back to the
     * same label.
     */
    private List<String> qiuzhizhuangtaiList = new ArrayList<>();
    /**
     * Work type code: "1" for no preference, "2" for full-time, "3" for part-time. It defaults to
     * "1" until the server or a tap changes it.
     */
    private String workNature = "1";
    /**
     * Set once resumeInfo succeeds, so that the later resumeInfo1 refreshes stop overwriting the
     * status, wished job and salary fields the user may have edited.
     */
    private boolean resumeLoaded;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    @BindView(R.id.lowET)
    EditText lowET;
    @BindView(R.id.hightET)
    EditText hightET;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the window size fixed and shifts the content, so the salary inputs stay
        // visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_resume, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "个人简历";
    }

    /**
     * Wires both lists and all click targets, then sends the one full résumé request; onResume
     * later adds the header refreshes.
     */
    public void initView() {
        ryGongzuo.setLayoutManager(new LinearLayoutManager(getContext()));
        gonguzojingliAdapter = new GonguzojingliAdapter(getContext(), listBeans);
        ryGongzuo.setAdapter(gonguzojingliAdapter);
        gonguzojingliAdapter.setOnItemClickListener(new GonguzojingliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Remembered so the result from AddGongzuoFra updates this row instead of
                // appending a new one.
                gongzuoposition = position;
                Bundle bundle = new Bundle();
                // The editor receives the current values to prefill.
                bundle.putSerializable("bean", listBeans.get(position));
                // Request code 333 marks work history results in onActivityResult.
                ActivitySwitcher.startFrgForResult(getActivity(), AddGongzuoFra.class, bundle, 333);
            }
        });
        ryJiaoyu.setLayoutManager(new LinearLayoutManager(getContext()));
        jiaoyujingliAdapter = new JiaoyujingliAdapter(getContext(), JiaoyulistBeans);
        ryJiaoyu.setAdapter(jiaoyujingliAdapter);
        jiaoyujingliAdapter.setOnItemClickListener(new JiaoyujingliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Remembered so the education editor's result updates this row.
                jiaoyuposition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", JiaoyulistBeans.get(position));
                // Request code 222 marks education results in onActivityResult.
                ActivitySwitcher.startFrgForResult(getActivity(), AddJiaoyuFra.class, bundle, 222);
            }
        });
        llPersonalInformation.setOnClickListener(this);
        llQiuzhizhuangtai.setOnClickListener(this);
        imJiaoyu.setOnClickListener(this);
        imGongzuo.setOnClickListener(this);
        llBuxian.setOnClickListener(this);
        llQuanzhi.setOnClickListener(this);
        llJianzhi.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
        llQiwangzhiwei.setOnClickListener(this);
        resumeInfo();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imGongzuo://新增工作经历
                // The sentinel tells onActivityResult to append the returned entry; no bundle is
                // passed, so the editor opens empty.
                gongzuoposition = 999999;
                ActivitySwitcher.startFrgForResult(getActivity(), AddGongzuoFra.class, 333);
                break;
            case R.id.llQiwangzhiwei://期望职位
                // Index 0 is part-time and index 1 is full-time, the reverse of the workNature
                // codes. The picked index is what reaches the dialog.
                List list = new ArrayList();
                list.add("兼职");
                list.add("全职");

                OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // After the job type is picked, a category dialog opens filtered by that
                        // index as a string; for example, choosing 全职 calls setType("1"). Only the
                        // category chosen there changes wishJob.
                        new QiWangzhiWeiDialog().setClick(new QiWangzhiWeiDialog.OnItemClick() {
                            @Override
                            public void onItemClick(CategoryBean.Category bean) {
                                wishJob = bean.getId();
                                tvQiwangzhiwei.setText(bean.getName());
                            }
                        }).setType(options1 + "").show(getChildFragmentManager(), "QiWangzhiWeiDialog");
                    }
                }).setTitleText("期望职位").setDividerColor(getResources().getColor(R.color.white))
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20)
                        .build();
                pvOptions.setPicker(list);//一级选择器
                pvOptions.show();
                break;
            case R.id.imJiaoyu://新增教育经历
                // Like the work case, the sentinel marks the editor's result as a new education
                // entry.
                jiaoyuposition = 999999;
                ActivitySwitcher.startFrgForResult(getActivity(), AddJiaoyuFra.class, 222);
                break;
            case R.id.llPersonalInformation://个人资料
                ActivitySwitcher.startFragment(getActivity(), PersonalInformationFra.class);
                break;
            case R.id.llQiuzhizhuangtai://求职状态
                Qiuzhizhuangtai();
                break;
            case R.id.llBuxian://不限
                // Each of the three work type rows sets its code and shows the selected icon only
                // on its own row, keeping the icons and workNature in step.
                workNature = "1";
                imBuxian.setImageResource(R.mipmap.xuanzhong);
                imQuanzhi.setImageResource(R.mipmap.weixuanzhong);
                imJianzhi.setImageResource(R.mipmap.weixuanzhong);
                break;
            case R.id.llQuanzhi://全职
                workNature = "2";
                imBuxian.setImageResource(R.mipmap.weixuanzhong);
                imQuanzhi.setImageResource(R.mipmap.xuanzhong);
                imJianzhi.setImageResource(R.mipmap.weixuanzhong);
                break;
            case R.id.llJianzhi://兼职
                workNature = "3";
                imBuxian.setImageResource(R.mipmap.weixuanzhong);
                imQuanzhi.setImageResource(R.mipmap.weixuanzhong);
                imJianzhi.setImageResource(R.mipmap.xuanzhong);
                break;
            case R.id.tvQueding://确定
                // Checks run in order and stop at the first failure, so the user sees one message
                // at a time; the salary and the wished job are not checked.
                if (jobSearchingStatus < 0) {
                    ToastUtil.show("请选择求职状态");
                    return;
                }
                if (listBeans.size() == 0) {
                    ToastUtil.show("请添加工作经历");
                    return;
                }
                if (JiaoyulistBeans.size() == 0) {
                    ToastUtil.show("请添加教育经历");
                    return;
                }
                saveResume();
                break;
        }
    }

    /**
     * Loads the whole résumé once per view creation. A "uid" argument, when present, overrides the
     * stored user id, so the same screen can load another user's résumé. Note that saveResume
     * always posts the stored id.
     */
    private void resumeInfo() {
        Map<String, Object> map = new HashMap<>();
        String uid = null;
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        // With neither the argument nor a stored id, an empty uid is sent.
        map.put("uid", uid == null ? SharePrefUtil.getString(getContext(), "uid", "") : uid);
        mOkHttpHelper.post_json(getContext(), Url.resumeInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                resumeLoaded = true;
                // An empty server value keeps the current default of "1". In that case the switch
                // below matches no case and the icons keep their state.
                if (!StringUtil.isEmpty(bean.workNature)) {
                    workNature = bean.workNature;
                }
                switch (bean.workNature) {
                    case "1":
                        imBuxian.setImageResource(R.mipmap.xuanzhong);
                        imQuanzhi.setImageResource(R.mipmap.weixuanzhong);
                        imJianzhi.setImageResource(R.mipmap.weixuanzhong);
                        break;
                    case "2":
                        imBuxian.setImageResource(R.mipmap.weixuanzhong);
                        imQuanzhi.setImageResource(R.mipmap.xuanzhong);
                        imJianzhi.setImageResource(R.mipmap.weixuanzhong);
                        break;
                    case "3":
                        imBuxian.setImageResource(R.mipmap.weixuanzhong);
                        imQuanzhi.setImageResource(R.mipmap.weixuanzhong);
                        imJianzhi.setImageResource(R.mipmap.xuanzhong);
                        break;
                }
                // Clearing before adding replaces the lists in place, keeping the same list
                // objects the adapters hold.
                listBeans.clear();
                listBeans.addAll(bean.workExperienceList);
                gonguzojingliAdapter.notifyDataSetChanged();
                JiaoyulistBeans.clear();
                JiaoyulistBeans.addAll(bean.educationalExperienceList);
                jiaoyujingliAdapter.notifyDataSetChanged();
                // Status is kept as an int so the picker and the save request share it; with no
                // server value it stays -1 and saving is blocked until one is picked.
                if (!StringUtil.isEmpty(bean.jobSearchingStatus)) {
                    jobSearchingStatus = Integer.parseInt(bean.jobSearchingStatus);
                }
                // Codes 0 to 3 map to the same labels, in the same order, as qiuzhizhuangtaiList;
                // any other value leaves the text unchanged.
                switch (bean.jobSearchingStatus) {
                    case "0":
                        tvQiuzhizhuangtai.setText("离职找工作");
                        break;
                    case "1":
                        tvQiuzhizhuangtai.setText("在职找工作");
                        break;
                    case "2":
                        tvQiuzhizhuangtai.setText("在校学生");
                        break;
                    case "3":
                        tvQiuzhizhuangtai.setText("随便看看");
                        break;

                }
                tvQiwangzhiwei.setText(bean.wishJobName);
                wishJob = bean.wishJob;
                // The salary fields are plain text, posted back as entered.
                lowET.setText(bean.payLow);
                hightET.setText(bean.payHigh);
            }

            // Failures are ignored here, leaving the defaults in place.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Refreshes the header details each time the fragment resumes, and fills the status, wished
     * job and salary only until resumeInfo has loaded them. It always uses the stored uid and
     * never reloads the experience lists.
     */
    private void resumeInfo1() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.resumeInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (!StringUtil.isEmpty(bean.birthday)) {
                    tvNianling.setText(BirthdayToAgeUtil.BirthdayToAge(bean.birthday));
                } else {
                    tv1.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(bean.workYears)) {
                    tvJingyan.setText(bean.workYears + "年经验");
                } else {
                    tv1.setVisibility(View.GONE);
                }
                // Occurrences of the literal text "null" are removed before the empty check, so a
                // server value of "null" counts as missing. Codes 0 to 6 run from lowest to
                // highest education level, and unknown codes leave the text unchanged.
                if (!StringUtil.isEmpty(bean.education.replaceAll("null", ""))) {
                    switch (bean.education) {
                        case "0":
                            tvXueli.setText("初中及以下");
                            break;
                        case "1":
                            tvXueli.setText("中专/中技");
                            break;
                        case "2":
                            tvXueli.setText("高中");
                            break;
                        case "3":
                            tvXueli.setText("大专");
                            break;
                        case "4":
                            tvXueli.setText("本科");
                            break;
                        case "5":
                            tvXueli.setText("硕士");
                            break;
                        case "6":
                            tvXueli.setText("博士");
                            break;
                    }
                } else {
                    tv2.setVisibility(View.GONE);
                }
                // This block fills the same fields as resumeInfo. It only changes the display and
                // wishJob, not jobSearchingStatus, so validation still relies on resumeInfo or the
                // picker.
                if (!resumeLoaded) {
                    switch (bean.jobSearchingStatus) {
                        case "0":
                            tvQiuzhizhuangtai.setText("离职找工作");
                            break;
                        case "1":
                            tvQiuzhizhuangtai.setText("在职找工作");
                            break;
                        case "2":
                            tvQiuzhizhuangtai.setText("在校学生");
                            break;
                        case "3":
                            tvQiuzhizhuangtai.setText("随便看看");
                            break;

                    }
                    tvQiwangzhiwei.setText(bean.wishJobName);
                    wishJob = bean.wishJob;
                    lowET.setText(bean.payLow);
                    hightET.setText(bean.payHigh);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Loads the avatar and the nickname from a separate endpoint, using the stored uid.
     */
    private void centerInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.centerInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                //头像
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.logo))
                        .load(bean.icon)
                        .into(riIcon);
                rcNickName.setText(bean.nickName);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Posts the whole résumé in one request, including both full lists, so server entries missing
     * from the local lists are not sent.
     */
    private void saveResume() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("jobSearchingStatus", jobSearchingStatus);//求职状态
        map.put("workNature", workNature);//求职类型 1 不限 2 全职 3兼职
        map.put("workExperienceList", listBeans);//工作经历
        map.put("educationalExperienceList", JiaoyulistBeans);//教育经历
        map.put("wishJob", wishJob);//期望职业
        map.put("payLow", lowET.getText().toString());//期望薪资
        map.put("payHigh", hightET.getText().toString());//期望薪资
        mOkHttpHelper.post_json(getContext(), Url.saveResume, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only result "0" closes the screen and shows the server note; any other result
                // shows nothing and keeps the user's edits on screen.
                if (bean.result.equals("0")) {
                    act.finishSelf();
                    ToastUtil.show(bean.resultNote);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 111 with data counts as a save from either editor; other results leave
        // the lists unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //教育经历返回
        if (requestCode == 222 && resultCode == 111 && data != null) {
            // Appends when the add button opened the editor; otherwise the returned fields
            // overwrite the entry at the remembered index.
            if (jiaoyuposition == 999999) {
                ResultBean.EducationalExperienceList item = new ResultBean.EducationalExperienceList();
                item.education = data.getStringExtra("education");
                item.school = data.getStringExtra("school");
                item.specialty = data.getStringExtra("specialty");
                item.beginDate = data.getStringExtra("beginDate");
                item.endDate = data.getStringExtra("endDate");
                JiaoyulistBeans.add(item);
                jiaoyujingliAdapter.notifyDataSetChanged();
            } else {
                JiaoyulistBeans.get(jiaoyuposition).education = data.getStringExtra("education");
                JiaoyulistBeans.get(jiaoyuposition).school = data.getStringExtra("school");
                JiaoyulistBeans.get(jiaoyuposition).specialty = data.getStringExtra("specialty");
                JiaoyulistBeans.get(jiaoyuposition).beginDate = data.getStringExtra("beginDate");
                JiaoyulistBeans.get(jiaoyuposition).endDate = data.getStringExtra("endDate");
                jiaoyujingliAdapter.notifyDataSetChanged();
            }
        }
        //工作经历返回
        if (requestCode == 333 && resultCode == 111 && data != null) {
            // An empty company name from the work editor means the entry at gongzuoposition is
            // removed instead of saved.
            if (StringUtil.isEmpty(data.getStringExtra("companyName"))) {
                listBeans.remove(gongzuoposition);
                gonguzojingliAdapter.notifyDataSetChanged();
            } else {
                // For example, after tapping row 2, gongzuoposition is 2 and the returned fields
                // replace that entry's five fields; after tapping the add icon, a new entry is
                // appended to the end.
                if (gongzuoposition == 999999) {
                    ResultBean.WorkExperienceList item = new ResultBean.WorkExperienceList();
                    item.companyName = data.getStringExtra("companyName");
                    item.positionName = data.getStringExtra("positionName");
                    item.content = data.getStringExtra("content");
                    item.beginDate = data.getStringExtra("beginDate");
                    item.endDate = data.getStringExtra("endDate");
                    listBeans.add(item);
                    gonguzojingliAdapter.notifyDataSetChanged();
                } else {
                    listBeans.get(gongzuoposition).companyName = data.getStringExtra("companyName");
                    listBeans.get(gongzuoposition).positionName = data.getStringExtra("positionName");
                    listBeans.get(gongzuoposition).content = data.getStringExtra("content");
                    listBeans.get(gongzuoposition).beginDate = data.getStringExtra("beginDate");
                    listBeans.get(gongzuoposition).endDate = data.getStringExtra("endDate");
                    gonguzojingliAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the label list on each open, so repeated opens never duplicate entries.
     */
    private void Qiuzhizhuangtai() {
        qiuzhizhuangtaiList.clear();
        qiuzhizhuangtaiList.add("离职找工作");
        qiuzhizhuangtaiList.add("在职找工作");
        qiuzhizhuangtaiList.add("在校学生");
        qiuzhizhuangtaiList.add("随便看看");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker index doubles as the status code sent by saveResume.
                jobSearchingStatus = options1;
                tvQiuzhizhuangtai.setText(qiuzhizhuangtaiList.get(options1));
            }
        }).setTitleText("请选择求职状态").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(qiuzhizhuangtaiList);//一级选择器
        pvOptions.show();
    }

    /**
     * Runs after onCreateView, including on return from the editors and from the personal
     * information screen, so the header reflects edits made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        centerInfo();
        resumeInfo1();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
