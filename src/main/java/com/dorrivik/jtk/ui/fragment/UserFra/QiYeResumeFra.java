/*
 * Shows a job seeker's resume to a company. onCreateView inflates and binds the layout, and
 * initView builds two lists over backing lists that this class owns. initView also reads uid,
 * categoryId, companyId and type from the arguments, then calls resumeInfo1. On success
 * resumeInfo1 fills the text views and both lists and stores imId, then chains centerInfo, which
 * loads the avatar and nickname and stores name. Tapping tvLiuyan opens a chat only after both
 * requests have set imId and name. onActivityResult edits the lists in place from the extras
 * returned by another screen.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrivik.jtk.adapter.QiyeGonguzojingliAdapter;
import com.dorrivik.jtk.adapter.QiyeJiaoyujingliAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.BirthdayToAgeUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * @des 企业查看求职简历
 */
public class QiYeResumeFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.rcNickName)
    TextView rcNickName;
    @BindView(R.id.tvQiuzhizhuangtai)
    TextView tvQiuzhizhuangtai;
    /**
     * tv1 is hidden when either the birthday or the work years are missing.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvNianling)
    TextView tvNianling;
    @BindView(R.id.qinwangzhiTV)
    TextView qinwangzhiTV;
    @BindView(R.id.qinwangxinziTV)
    TextView qinwangxinziTV;
    @BindView(R.id.tvJingyan)
    TextView tvJingyan;
    @BindView(R.id.xingzhiTV)
    TextView xingzhiTV;
    @BindView(R.id.ryJiaoyu)
    RecyclerView ryJiaoyu;
    @BindView(R.id.ryGongzuo)
    RecyclerView ryGongzuo;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    /**
     * The binding handle from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.llPersonalInformation)
    LinearLayout llPersonalInformation;
    @BindView(R.id.llQiuzhizhuangtai)
    LinearLayout llQiuzhizhuangtai;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    /**
     * tv2 is hidden when the education value is empty.
     */
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Index into JiaoyulistBeans that onActivityResult overwrites; 999999 makes it append a new
     * entry instead.
     */
    private int jiaoyuposition;
    private QiyeJiaoyujingliAdapter jiaoyujingliAdapter;
    /**
     * The same role as jiaoyuposition, but for listBeans.
     */
    private int gongzuoposition;
    private QiyeGonguzojingliAdapter gonguzojingliAdapter;
    /**
     * Backing lists handed to the two adapters. The code changes them in place and then calls
     * notifyDataSetChanged.
     */
    private List<ResultBean.WorkExperienceList> listBeans = new ArrayList<>();
    private List<ResultBean.EducationalExperienceList> JiaoyulistBeans = new ArrayList<>();
    /**
     * Picker labels. A label's index is the status code, in the same order as the
     * jobSearchingStatus cases in resumeInfo1.
     */
    private List<String> qiuzhizhuangtaiList = new ArrayList<>();//求职状态
    /**
     * Sent by saveResume; its default is "1".
     */
    private String workNature = "1";
    private int jobSearchingStatus;//求职状态
    /**
     * Taken from the arguments in initView. They stay null if the fragment has no arguments.
     */
    String uid = null;
    String companyId = null;
    String categoryId = null;
    /**
     * "1" makes resumeInfo1 skip the request. It defaults to "0" when the arguments exist but lack
     * the key.
     */
    String type = null;

    /**
     * Set from the resumeDetail response. It is the id sent to centerInfo and the chat target in
     * onClick.
     */
    private String imId = null;
    /**
     * Set by centerInfo. onClick needs it as well as imId before it opens a chat.
     */
    private String name = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the soft-input mode on the host activity's window, so the window pans instead of
        // resizing. This affects the whole activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // rootView is inherited.
        rootView = inflater.inflate(R.layout.fra_qiye_resume, container, false);
        // Binding must come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Each list gets a vertical layout manager and an adapter built over the matching backing
        // list.
        ryGongzuo.setLayoutManager(new LinearLayoutManager(getContext()));
        gonguzojingliAdapter = new QiyeGonguzojingliAdapter(getContext(), listBeans);
        ryGongzuo.setAdapter(gonguzojingliAdapter);
        gonguzojingliAdapter.setOnItemClickListener(new QiyeGonguzojingliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
            }
        });
        ryJiaoyu.setLayoutManager(new LinearLayoutManager(getContext()));
        jiaoyujingliAdapter = new QiyeJiaoyujingliAdapter(getContext(), JiaoyulistBeans);
        ryJiaoyu.setAdapter(jiaoyujingliAdapter);
        jiaoyujingliAdapter.setOnItemClickListener(new QiyeJiaoyujingliAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
            }
        });

        // The same listener is registered on three views, but onClick only acts on tvLiuyan.
        llPersonalInformation.setOnClickListener(this);
        llQiuzhizhuangtai.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
        if (getArguments() != null){
            uid = getArguments().getString("uid");
            categoryId = getArguments().getString("categoryId");
            companyId = getArguments().getString("companyId");
            type = getArguments().getString("type","0");
        }
        // onResume also calls resumeInfo1, so the resume is fetched again each time the fragment
        // resumes.
        resumeInfo1();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLiuyan:
                // imId and name come from two chained requests. Until both succeed, a tap does
                // nothing. For example, if centerInfo fails, name stays null and the tap is
                // ignored.
                if (imId == null || name == null) {
                    break;
                }
                ContactUtils.startChatActivity(imId, 1, name, "");
                break;

        }
    }

    /**
     * 查看简历
     */
    private void resumeInfo() {
        // Posts the same request body as resumeInfo1, but on success it fills only the work nature
        // and the two lists.
        Map<String, Object> map = new HashMap<>();
        map.put("id", uid);
        map.put("categoryId", categoryId);
        map.put("companyId", companyId);
        mOkHttpHelper.post_json(getContext(), Url.resumeDetail, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Codes "1" to "3" map to fixed labels. Any other code leaves xingzhiTV as it was.
                switch (resultBean.workNature) {
                    case "1":
                        xingzhiTV.setText("不限");
                        break;
                    case "2":
                        xingzhiTV.setText("全职");
                        break;
                    case "3":
                        xingzhiTV.setText("兼职");
                        break;
                }
                // Clearing before addAll replaces the contents, so repeated loads do not duplicate
                // entries.
                listBeans.clear();
                listBeans.addAll(resultBean.workExperienceList);
                gonguzojingliAdapter.notifyDataSetChanged();

                JiaoyulistBeans.clear();
                JiaoyulistBeans.addAll(resultBean.educationalExperienceList);
                jiaoyujingliAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 查看简历
     */
    private void resumeInfo1() {
        // When type is "1" no request is made, and every view keeps its layout defaults.
        if (!type.equals("1")) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", uid);
            map.put("categoryId", categoryId);
            map.put("companyId", companyId);
            mOkHttpHelper.post_json(getContext(), Url.resumeDetail, map, new SpotsCallBack<ResultBean>(getContext()) {

                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    // The response can arrive after onDestroyView has unbound the views. Returning
                    // when there is no view keeps the code from touching nulled fields.
                    if (getView() == null) {
                        return;
                    }
                    if (!StringUtil.isEmpty(resultBean.birthday)) {
                        // BirthdayToAgeUtil turns the birthday string into the displayed age.
                        tvNianling.setText(BirthdayToAgeUtil.BirthdayToAge(resultBean.birthday));
                    } else {
                        tv1.setVisibility(View.GONE);
                    }
                    if (!StringUtil.isEmpty(resultBean.wishJobName)) {
                        qinwangzhiTV.setText(resultBean.wishJobName);
                    }
                    // Only payLow is tested. For example, payLow "8" and payHigh "12" display as
                    // "8K—12K".
                    if (!StringUtil.isEmpty(resultBean.payLow)) {
                        qinwangxinziTV.setText(resultBean.payLow + "K—" + resultBean.payHigh + "K");
                    }
                    if (!StringUtil.isEmpty(resultBean.workYears)) {
                        tvJingyan.setText(resultBean.workYears + "年经验");
                    } else {
                        tv1.setVisibility(View.GONE);
                    }
                    switch (resultBean.workNature) {
                        case "1":
                            xingzhiTV.setText("不限");
                            break;
                        case "2":
                            xingzhiTV.setText("全职");
                            break;
                        case "3":
                            xingzhiTV.setText("兼职");
                            break;
                    }
                    // Replaces the work list in place and refreshes its adapter; the education
                    // list is replaced the same way below.
                    listBeans.clear();
                    listBeans.addAll(resultBean.workExperienceList);
                    gonguzojingliAdapter.notifyDataSetChanged();

                    JiaoyulistBeans.clear();
                    JiaoyulistBeans.addAll(resultBean.educationalExperienceList);
                    // imId must be stored before centerInfo runs, because that request sends it.
                    imId = resultBean.imId;
                    jiaoyujingliAdapter.notifyDataSetChanged();
                    // replaceAll treats the literal text "null" as empty: "null" becomes "", and
                    // tv2 is hidden. Codes "0" to "6" map to labels, and other codes leave tvXueli
                    // unchanged.
                    if (!StringUtil.isEmpty(resultBean.education.replaceAll("null", ""))) {
                        switch (resultBean.education) {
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
                    // Codes "0" to "3" match the order of the labels in Qiuzhizhuangtai, so a
                    // picker index and a server code name the same status.
                    switch (resultBean.jobSearchingStatus) {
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
                    // Chained here so that centerInfo only runs once imId is known.
                    centerInfo();
                }


                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }
    }


    /**
     * 获取用户账户信息
     */
    private void centerInfo() {
        Map<String, Object> map = new HashMap<>();
        // The imId from the resume is sent under the key "uid".
        map.put("uid", imId);
        mOkHttpHelper.post_json(getContext(), Url.centerInfo, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The same destroyed-view guard as in resumeInfo1.
                if (getView() == null) {
                    return;
                }

                // Loads the avatar, showing R.mipmap.logo while it loads and if it fails.
                Glide.with(QiYeResumeFra.this.getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.logo))
                        .load(resultBean.icon).into(riIcon);
                rcNickName.setText(resultBean.nickName);
                // Storing the nickname is what lets the tvLiuyan tap open a chat.
                name = resultBean.nickName;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 保存简历
     */
    private void saveResume() {
        Map<String, Object> map = new HashMap<>();
        // Sends the uid saved through SharePrefUtil, or "" if none is saved, together with the
        // current status, nature and both lists as they are in memory.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // The picker index from Qiuzhizhuangtai, sent as an int.
        map.put("jobSearchingStatus", jobSearchingStatus);
        map.put("workNature", workNature);
        map.put("workExperienceList", listBeans);
        map.put("educationalExperienceList", JiaoyulistBeans);
        mOkHttpHelper.post_json(getContext(), Url.saveResume, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's resultNote as a toast.
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 222 edits the education list and 333 edits the work list. Both need result
        // code 111 and non-null data.
        if (requestCode == 222 && resultCode == 111 && data != null) {
            // 999999 appends a new entry built from the extras. Any other value overwrites the
            // fields of the entry at that index.
            if (jiaoyuposition == 999999) {
                ResultBean.EducationalExperienceList educationalExperienceList = new ResultBean.EducationalExperienceList();
                educationalExperienceList.education = data.getStringExtra("education");
                educationalExperienceList.school = data.getStringExtra("school");
                educationalExperienceList.specialty = data.getStringExtra("specialty");
                educationalExperienceList.beginDate = data.getStringExtra("beginDate");
                educationalExperienceList.endDate = data.getStringExtra("endDate");
                JiaoyulistBeans.add(educationalExperienceList);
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
        if (requestCode == 333 && resultCode == 111 && data != null) {
            // An empty companyName removes the entry at gongzuoposition. This is checked before
            // the append or update branch.
            if (StringUtil.isEmpty(data.getStringExtra("companyName"))) {
                listBeans.remove(gongzuoposition);
                gonguzojingliAdapter.notifyDataSetChanged();
            } else {
                if (gongzuoposition == 999999) {
                    ResultBean.WorkExperienceList workExperienceList = new ResultBean.WorkExperienceList();
                    workExperienceList.companyName = data.getStringExtra("companyName");
                    workExperienceList.positionName = data.getStringExtra("positionName");
                    workExperienceList.content = data.getStringExtra("content");
                    workExperienceList.beginDate = data.getStringExtra("beginDate");
                    workExperienceList.endDate = data.getStringExtra("endDate");
                    listBeans.add(workExperienceList);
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

    private void Qiuzhizhuangtai() {
        // Clearing first stops repeated calls from stacking duplicate labels.
        qiuzhizhuangtaiList.clear();
        qiuzhizhuangtaiList.add("离职找工作");
        qiuzhizhuangtaiList.add("在职找工作");
        qiuzhizhuangtaiList.add("在校学生");
        qiuzhizhuangtaiList.add("随便看看");
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The status is the selected index. For example, picking the third label sets it
                // to 2, which is the same code that resumeInfo1's "2" case shows.
                jobSearchingStatus = options1;
                tvQiuzhizhuangtai.setText(qiuzhizhuangtaiList.get(options1));
            }
        }).setTitleText("请选择求职状态").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The labels must be set on the picker before show().
        pickerView.setPicker(qiuzhizhuangtaiList);
        pickerView.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the resume whenever the fragment comes back to the foreground, subject to the
        // type check in resumeInfo1.
        resumeInfo1();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. Pending callbacks rely on their getView() check to
        // avoid using them.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // The title that TitleFragment displays for this screen.
        return "个人简历";
    }
}
