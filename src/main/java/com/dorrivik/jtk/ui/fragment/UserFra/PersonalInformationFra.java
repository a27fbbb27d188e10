/*
 * Fragment that loads the member's profile from the server into a form, lets the user edit it, and
 * posts the whole form back. initView wires the click handlers and then calls centerInfo. The
 * server's answer fills the views and seeds the icon, sex and education fields, which
 * updateMemberInfo later sends along with the text each view shows at that moment. onClick sets
 * timeType or siteType just before opening a picker, and that picker's callback reads the field to
 * decide which view gets the result. A new avatar goes through permission check, gallery,
 * onActivityResult, compression and upload, and changes icon only when the upload succeeds.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.UploadImageBean;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.imageloader.GlideEngine;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
import com.dorrivik.jtk.utils.ListUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 个人信息: loads the profile from centerInfo, lets the user change the avatar (picked, compressed
 * and uploaded at once), name, sex, birthday, start of work, residence, hukou, phone, email and
 * education, and saves everything with updateMemberInfo.
 */
public class PersonalInformationFra extends TitleFragment implements View.OnClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvChusheng)
    TextView tvChusheng;
    @BindView(R.id.tvCanjiagongzuo)
    TextView tvCanjiagongzuo;
    @BindView(R.id.tvJuzhuSite)
    TextView tvJuzhuSite;
    @BindView(R.id.tvHuhousite)
    TextView tvHuhousite;
    @BindView(R.id.tvPhone)
    EditText tvPhone;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvBaocun)
    TextView tvBaocun;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llXueli)
    LinearLayout llXueli;
    @BindView(R.id.llChusheng)
    LinearLayout llChusheng;
    @BindView(R.id.llCanjiagongzuo)
    LinearLayout llCanjiagongzuo;
    @BindView(R.id.llJuzhuSite)
    LinearLayout llJuzhuSite;
    @BindView(R.id.llHukouSite)
    LinearLayout llHukouSite;

    /**
     * icon is the uploaded avatar URL, sex "0" 男 / "1" 女, education the code "0" to "6".
     */
    private String icon, sex, education;
    /**
     * Rebuilt on every Sex() call; a row's index in this list is also the sex code that gets
     * stored.
     */
    private List<String> sexList = new ArrayList<>();
    /**
     * Rebuilt on every Xueli() call; a row's index is also the education code, so the order must
     * match the switch in centerInfo.
     */
    private List<String> xueliList = new ArrayList<>();
    /**
     * "0" picks the birthday (year, month, day), "1" the start of work (year, month).
     */
    private String timeType;
    /**
     * "0" picks the residence, "1" the hukou location.
     */
    private String siteType;
    /**
     * Filled once, on the first Site() call, and reused afterwards; options1Items holds the
     * province names.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the cities of province i, the nesting setPicker needs so the
     * second wheel follows the first.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(j) holds the districts of city j in province i, and is an empty
     * list when the JSON gives none.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN moves the window up so the focused EditText stays above the keyboard, instead
        // of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_personal_information, container, false);
        // Binding must come before initView, because initView sets listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }

    public void initView() {
        riIcon.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llXueli.setOnClickListener(this);
        llChusheng.setOnClickListener(this);
        llCanjiagongzuo.setOnClickListener(this);
        llJuzhuSite.setOnClickListener(this);
        llHukouSite.setOnClickListener(this);
        tvBaocun.setOnClickListener(this);
        // The profile request starts only after every listener is set.
        centerInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.riIcon://头像
                checkPmsExternalStorageDetail();
                break;
            case R.id.llSex://性别
                Sex();
                break;
            case R.id.llXueli://学历
                Xueli();
                break;
            case R.id.llChusheng://出生年月
                timeType = "0";
                // The flags are year, month, day, hour, minute, second in that order, so this
                // picker shows year, month and day.
                Time(new boolean[]{true, true, true, false, false, false});
                break;
            case R.id.llCanjiagongzuo://参加工作时间
                timeType = "1";
                // Only year and month are shown, which matches the "yyyy-MM" format used in
                // Time().
                Time(new boolean[]{true, true, false, false, false, false});
                break;
            case R.id.llJuzhuSite://现居住地
                siteType = "0";
                Site();
                break;
            case R.id.llHukouSite://户口所在地
                siteType = "1";
                Site();
                break;
            case R.id.tvBaocun://保存
                // Only the name is checked; every other field may be sent empty.
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                updateMemberInfo();
                break;
        }
    }

    //获取个人信息
    private void centerInfo() {
        Map<String, Object> map = new HashMap<>();
        // The uid comes from shared preferences, with an empty string when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.centerInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The server's URL is kept so that a save without a new avatar sends the same icon
                // back.
                icon = bean.icon;
                // The default avatar shows while the image loads and also when the load fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.touxiang)
                        .error(R.mipmap.touxiang)).load(bean.icon).into(riIcon);
                etName.setText(bean.nickName);
                // The raw code is kept; a value other than "0" or "1" leaves tvSex as the layout
                // set it, but it is still sent back unchanged on save.
                sex = bean.sex;
                if ("0".equals(bean.sex)) {
                    tvSex.setText("男");
                } else if ("1".equals(bean.sex)) {
                    tvSex.setText("女");
                }
                tvChusheng.setText(bean.birthday);
                tvCanjiagongzuo.setText(bean.participateWorkDate);
                tvJuzhuSite.setText(bean.currentCity);
                tvHuhousite.setText(bean.hukouLocation);
                tvPhone.setText(bean.phone);
                etEmail.setText(bean.mailbox);
                // The raw code is kept for saving, even when it matches none of the cases below
                // and tvXueli stays unchanged.
                education = bean.education;
                if (!StringUtil.isEmpty(bean.education)) {
                    // These labels follow the order of xueliList, so code "4" and picker row 4
                    // both show 本科.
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
                }
            }

            // Errors are ignored, and the form keeps its layout defaults.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //编辑个人信息
    private void updateMemberInfo() {
        Map<String, Object> map = new HashMap<>();
        // icon, sex and education come from fields, so they hold the last value loaded or picked;
        // the other values are read from the views at click time.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        map.put("icon", icon);//头像
        map.put("nickName", etName.getText().toString());//姓名
        map.put("sex", sex);//性别 0男 1女
        map.put("birthday", tvChusheng.getText().toString());//出生年月
        map.put("participateWorkDate", tvCanjiagongzuo.getText().toString());//参加工作时间
        map.put("currentCity", tvJuzhuSite.getText().toString());//现居住地
        map.put("hukouLocation", tvHuhousite.getText().toString());//户口所在地
        map.put("phone", tvPhone.getText().toString());//联系电话
        map.put("mailbox", etEmail.getText().toString());//电子邮箱
        map.put("education", education);//学历
        // On success the server's resultNote is shown and the screen closes. On error nothing
        // happens and the screen stays open.
        mOkHttpHelper.post_json(getContext(), Url.updateMemberInfo, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show(bean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void Sex() {
        // Clearing first keeps the list at two rows; without it each opening would append
        // duplicates.
        sexList.clear();
        sexList.add("男");
        sexList.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The index is the code: 男 "0", 女 "1".
                sex = options1 + "";
                // The text comes from the same list the wheel shows, so the label always matches
                // the stored code.
                tvSex.setText(sexList.get(options1));
            }
        }).setTitleText("请选择性别").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }

    private void Xueli() {
        // Cleared for the same reason as in Sex(): the list is a field and would grow on every
        // opening.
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
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The index becomes the code, as in AddJiaoyuFra.
                education = options1 + "";
                // For example, picking 大专 (row 3) sets education to "3", which centerInfo maps
                // back to 大专.
                tvXueli.setText(xueliList.get(options1));
            }
        }).setTitleText("请选择学历").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(xueliList);
        pvOptions.show();
    }

    private void Time(boolean[] type) {
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timeType is always set in onClick before Time() is called, so it is not null
                // here.
                if (timeType.equals("0")) {
                    tvChusheng.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));
                } else {
                    tvCanjiagongzuo.setText(StringUtil.getDateStr(date, "yyyy-MM"));
                }
            }
        }).setType(type)
                .setRangDate(null, Calendar.getInstance())
                .setCancelText("取消")
                .setSubmitText("确定")
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Province, city and district from assets/city2.json; the picked place is kept as their names
     * run together, e.g. "山东省潍坊市奎文区".
     */
    private void Site() {
        // The asset is parsed only once; later openings reuse the cached lists.
        if (options1Items.isEmpty()) {
            String JsonData = new GetJsonDataUtil().getJson(getContext(), "city2.json");
            List<Jsontwobean> jsonBean = new Gson().fromJson(JsonData, new TypeToken<List<Jsontwobean>>() {
            }.getType());
            for (int i = 0; i < jsonBean.size(); i++) {
                List<String> CityList = new ArrayList<>();
                List<List<String>> Province_AreaList = new ArrayList<>();
                options1Items.add(jsonBean.get(i).getName());
                for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {
                    CityList.add(jsonBean.get(i).getC().get(c).getName());
                    List<String> Area_List = new ArrayList<>();
                    // A city with no district list still adds an empty list, which keeps
                    // options3Items aligned index by index with options2Items.
                    if (jsonBean.get(i).getC().get(c).getD() != null) {
                        for (int ar = 0; ar < jsonBean.get(i).getC().get(c).getD().size(); ar++) {
                            Area_List.add(jsonBean.get(i).getC().get(c).getD().get(ar).getName());
                        }
                    }
                    Province_AreaList.add(Area_List);
                }
                options2Items.add(CityList);
                options3Items.add(Province_AreaList);
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // When the chosen city has no districts, the district part is left out, so the
                // result is just province plus city.
                List<String> areas = options3Items.get(options1).get(options2);
                String site = options1Items.get(options1) + options2Items.get(options1).get(options2)
                        + (areas.isEmpty() ? "" : areas.get(options3));
                // siteType was set in onClick just before Site() was called.
                if (siteType.equals("0")) {
                    tvJuzhuSite.setText(site);
                } else {
                    tvHuhousite.setText(site);
                }
            }
        }).setTitleText(siteType.equals("0") ? "现居住地" : "户口所在地").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void checkPmsExternalStorageDetail() {
        // Both storage read and camera are requested at runtime. The gallery opens only from
        // onGranted, and a denial does nothing.
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .onGranted(permissions -> {
                    pmsExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                })
                .start();
    }

    /**
     * Single image for the avatar.
     */
    public void pmsExternalStorageSuccess() {
        // The result comes back under PictureConfig.CHOOSE_REQUEST, which onActivityResult checks.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> pathList = new ArrayList<>();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // On versions above P, the selector's Android Q path is used. On older versions
                // getPath is used, and getRealPath when getPath is empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    pathList.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        pathList.add(selectList.get(i).getRealPath());
                    } else {
                        pathList.add(selectList.get(i).getPath());
                    }
                }
            }
            // Only the first path is checked; nothing is uploaded when the selection is empty or
            // the file does not exist.
            if (!pathList.isEmpty() && new File(pathList.get(0)).exists()) {
                uploadImage(pathList);
            }
        }
        // This check sits outside the request-code test, so result code 103 shows the toast for
        // any request.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    //上传头像
    private void uploadImage(List<String> list) {
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() compresses on the calling thread. If it throws, files stays empty and
            // the request is still sent, without a "files" entry.
            files.addAll(Luban.with(getContext()).load(list).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("files", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadImage, params, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImageBean) {
                // The first URL returned becomes the icon. It reaches the profile only when the
                // user later saves with updateMemberInfo.
                icon = uploadImageBean.dataList.get(0);
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.touxiang)
                        .error(R.mipmap.touxiang)).load(icon).into(riIcon);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are set to null; any reply that arrives after this and touches the
        // views would find them gone.
        unbinder.unbind();
    }
}
