/*
 * Collects a company certification form and posts it to the server. The fields are company name,
 * organisation code, business licence, the applicant's role and name, ID number, ID photos,
 * location, scale, type, logo, intro images and intro text. initView wires the widgets, loads the
 * scale and type option lists, and prefills the form from the server when a companyId is stored.
 * Each image tap first sets imageType and then opens PictureSelector. onActivityResult passes the
 * picked paths to uploadImage, which compresses them with Luban and uploads them. The upload
 * callback reads imageType to decide which field and view receive the returned URL. Submitting
 * runs the checks in a fixed order, joins the intro image URLs, posts companyAuth, saves the
 * returned companyId and closes the screen.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.PostArticleImgAdapter;
import com.dorrivik.jtk.adapter.ShenFenAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.UploadImageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.imageloader.GlideEngine;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.ListUtil;
import com.dorrivik.jtk.utils.PhoneAndPwdUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/*
 *企业认证
 * */
public class QiyerenzhengFra extends TitleFragment implements View.OnClickListener {


    /**
     * Two-column grid of intro images, fed by mBannerSelectPath through postArticleImgAdapter.
     */
    @BindView(R.id.ryShopJieshao)
    RecyclerView ryShopJieshao;
    /**
     * Four-column grid of applicant roles, fed by listBeans through shenFenAdapter.
     */
    @BindView(R.id.ryShenfen)
    RecyclerView ryShenfen;
    /**
     * Business licence slot: tapping it uploads with imageType "0" and stores the URL in
     * businessLicense.
     */
    @BindView(R.id.riYingye)
    RoundedImageView riYingye;
    /**
     * ID front slot: imageType "1", URL kept in zmImage.
     */
    @BindView(R.id.riZheng)
    RoundedImageView riZheng;
    /**
     * ID back slot: imageType "2", URL kept in bmImage.
     */
    @BindView(R.id.riFan)
    RoundedImageView riFan;
    /**
     * Company logo slot: imageType "3", URL kept in companyLogo.
     */
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    /**
     * Agreement checkbox; submission stops while it is unticked, and a successful prefill ticks
     * it.
     */
    @BindView(R.id.ckXieyi)
    CheckBox ckXieyi;
    @BindView(R.id.etShopName)
    EditText etShopName;
    @BindView(R.id.etDaima)
    EditText etDaima;
    @BindView(R.id.etName)
    EditText etName;
    /**
     * Although named like a TextView, this is an EditText holding the ID number, which is checked
     * with PhoneAndPwdUtil.validateIdcard before submit.
     */
    @BindView(R.id.tvCode)
    EditText tvCode;
    @BindView(R.id.etShopJianjie)
    EditText etShopJianjie;
    @BindView(R.id.etShopSiteDetail)
    EditText etShopSiteDetail;
    /**
     * Submit button; initView disables it and changes its label when the "type" argument is "0".
     */
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.llShopGuimo)
    LinearLayout llShopGuimo;
    @BindView(R.id.llShopLeixing)
    LinearLayout llShopLeixing;
    @BindView(R.id.llShopSite)
    LinearLayout llShopSite;
    @BindView(R.id.tvJianjiesize)
    TextView tvJianjiesize;
    @BindView(R.id.tvShopGuimo)
    TextView tvShopGuimo;
    @BindView(R.id.tvShopLeixing)
    TextView tvShopLeixing;
    /**
     * Shows the province, city and town text returned by the address picker. Submit requires it to
     * be non-empty.
     */
    @BindView(R.id.tvShopSite)
    TextView tvShopSite;
    @BindView(R.id.tvYonghuxieyi)
    TextView tvYonghuxieyi;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Intro image grid backing list: uploaded image URLs followed by one trailing plus entry
     * (plusPath) that the adapter shows as the add tile. Upload, delete, prefill and submit all
     * rely on that single trailing entry.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();

    /**
     * Marker entry for the add tile. Submit recognises it because it contains the
     * glide_plus_icon_string resource text.
     */
    private String plusPath;
    private ShenFenAdapter shenFenAdapter;


    /**
     * Last raw result from PictureSelector; it is replaced on every pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more intro images the multi-select picker may return, computed as IMAGE_SIZE minus
     * the number of real images. The initializer can read IMAGE_SIZE even though it is declared
     * later, because IMAGE_SIZE is a compile-time constant.
     */
    private int select_number = IMAGE_SIZE;
    public static final int IMAGE_SIZE = 6;

    /**
     * Which slot the next upload fills: "0" licence, "1" ID front, "2" ID back, "3" logo, "4"
     * intro images. It must be set before the picker opens, because the upload callback reads it
     * much later.
     */
    private String imageType;

    /**
     * The four role choices built in initView; at most one has check set to true.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    /**
     * Company scale options from the server. Each entry's name is shown in the picker and its id
     * is submitted.
     */
    private ArrayList<DataListBean> guimoList = new ArrayList<>();

    /**
     * Company type options, used the same way as guimoList.
     */
    private ArrayList<DataListBean> leixingList = new ArrayList<>();
    /**
     * Status string from the fragment arguments; only "0" changes the submit button.
     */
    private String type;

    /**
     * Intro image URLs joined with "|" at submit time; each URL is followed by a separator,
     * including the last one.
     */
    private String images;
    private String companyLogo;
    private String bmImage;
    private String zmImage;
    /**
     * Index of the chosen role as a string, "0" to "3"; empty until a role is picked or prefilled.
     */
    private String identity;
    private String businessLicense;
    private String companyScaleId;
    /**
     * Together with companyScaleId, set either by a picker selection or by the prefill, and
     * submitted as-is.
     */
    private String companyTypeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the soft keyboard pan the window instead of resizing it, so the long
        // form is not squeezed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_qiyerenzheng, container, false);
        // Binding must happen before initView, because initView uses every bound view.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // The fragment must be started with an arguments Bundle. The status is read once per view
        // creation.
        type = getArguments().getString("type");
        if (!StringUtil.isEmpty(type)){
            // "0" shows the under-review label and blocks submission. Any other non-empty value
            // re-enables the button. An empty value leaves the button as the layout defines it.
            if (type.equals("0")){
                tvTijiao.setText("审核中");
                tvTijiao.setEnabled(false);
            }else{
                tvTijiao.setEnabled(true);
            }
        }

        postArticleImgAdapter = new PostArticleImgAdapter(getContext(), mBannerSelectPath);
        ryShopJieshao.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ryShopJieshao.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Deletes the tapped entry. select_number is then recomputed from the new size;
                // for example, 3 images plus the add tile is size 4, and after a delete it is size
                // 3, giving 6 - 2 = 4 free slots.
                mBannerSelectPath.remove(position);
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
            }

            @Override
            public void Onbig(int position) {
                // The enlarge callback of the grid opens the multi-select picker for intro images
                // and tags the upload as type "4".
                imageType = "4";
                pmsAllExternalStorageSuccess();
            }

        });

        // Builds the add-tile entry from the glide_plus_icon_string resource and the app package
        // name. Later code finds this entry only by searching for that resource text.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(getContext()).packageName + "/mipmap/2131624103";

        // The grid starts with just the add tile, so size 1 means no intro images yet; submit uses
        // this to decide whether the intro images are missing.
        mBannerSelectPath.add(plusPath);

        // Clears the list first, so a recreated view does not add the four roles a second time.
        listBeans.clear();

        DataListBean dataListBean = new DataListBean();
        dataListBean.title = "法人";
        dataListBean.check = false;
        listBeans.add(dataListBean);

        DataListBean dataListBean1 = new DataListBean();
        dataListBean1.title = "HR";
        dataListBean1.check = false;
        listBeans.add(dataListBean1);

        DataListBean dataListBean2 = new DataListBean();
        dataListBean2.title = "经理/主管";
        dataListBean2.check = false;
        listBeans.add(dataListBean2);

        DataListBean dataListBean3 = new DataListBean();
        dataListBean3.title = "员工";
        dataListBean3.check = false;
        listBeans.add(dataListBean3);

        shenFenAdapter = new ShenFenAdapter(getContext(), listBeans);
        ryShenfen.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ryShenfen.setAdapter(shenFenAdapter);
        shenFenAdapter.setOnItemClickListener(new ShenFenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // Single choice: every role is unchecked, then only the tapped one is checked. Its
                // index becomes identity, so tapping the third role stores "2".
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                listBeans.get(position).check = true;
                identity = position + "";
                shenFenAdapter.notifyDataSetChanged();

            }
        });


        riYingye.setOnClickListener(this);
        riZheng.setOnClickListener(this);
        riFan.setOnClickListener(this);
        riShopLogo.setOnClickListener(this);
        llShopSite.setOnClickListener(this);
        llShopGuimo.setOnClickListener(this);
        llShopLeixing.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        tvYonghuxieyi.setOnClickListener(this);

        etShopJianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter shows the trimmed length over 160; for example, "  ab " displays
                // "2/160".
                tvJianjiesize.setText(s.toString().trim().length() + "/160");
            }
        });


        // Both option lists load asynchronously. A picker opened before its response arrives shows
        // an empty list.
        companyScaleList();
        companyTypeList();



        // A stored companyId means a certification already exists, so the form is prefilled from
        // the server.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(),"companyId",""))){
            companyInfo();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the agreement branch uses this Bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {


            // The same pattern applies to the four single-image slots: record the slot in
            // imageType, then open the picker. On API 23 and higher, storage and camera
            // permissions are requested at runtime first; below that, the picker opens directly.
            case R.id.riYingye:
                //营业执照
                imageType = "0";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.riZheng:
                //正面
                imageType = "1";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.riFan:
                //反面
                imageType = "2";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.riShopLogo:
                //公司logo
                imageType = "3";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.llShopSite:
                //公司所在地
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.llShopGuimo:
                //规模

                Qiuzhizhuangtai();

                break;
            case R.id.llShopLeixing:
                //类型
                leixing();
                break;
            case R.id.tvTijiao:
                //提交

                if (StringUtil.isEmpty(etShopName.getText().toString())) {
                    ToastUtil.show("请输入公司名称");
                    return;
                }

                if (StringUtil.isEmpty(etDaima.getText().toString())) {
                    ToastUtil.show("请输入组织机构代码");
                    return;
                }

                // The three image fields hold uploaded URLs, not local paths, so a picked image
                // counts only after its upload has succeeded.
                if (StringUtil.isEmpty(businessLicense)) {
                    ToastUtil.show("请上传营业执照");
                    return;
                }

                if (StringUtil.isEmpty(identity)){
                    ToastUtil.show("选择您的身份");
                    return;
                }

                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }

                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }

                if (StringUtil.isEmpty(tvCode.getText().toString())){
                    ToastUtil.show("请输入身份证号");
                    return;
                }

                if (!PhoneAndPwdUtil.validateIdcard(tvCode.getText().toString())){
                    ToastUtil.show("请输入正确身份证号");
                    return;
                }

                if (StringUtil.isEmpty(zmImage)){
                    ToastUtil.show("选择上传身份证正面照片");
                    return;
                }

                if (StringUtil.isEmpty(bmImage)){
                    ToastUtil.show("选择上传身份证反面照片");
                    return;
                }

                if (StringUtil.isEmpty(tvShopSite.getText().toString())) {
                    ToastUtil.show("请选择公司所在地");
                    return;
                }

                if (StringUtil.isEmpty(etShopSiteDetail.getText().toString())) {
                    ToastUtil.show("请填写公司详细地址");
                    return;
                }


                if (StringUtil.isEmpty(companyScaleId)) {
                    ToastUtil.show("请选择公司规模");
                    return;
                }

                if (StringUtil.isEmpty(companyTypeId)) {
                    ToastUtil.show("请选择公司类型");
                    return;
                }


                if (StringUtil.isEmpty(companyLogo)) {
                    ToastUtil.show("请上传公司LOGO");
                    return;
                }

                // Size 1 means the list holds only the add tile, so no intro image has been
                // uploaded.
                if (mBannerSelectPath.size() ==1) {
                    ToastUtil.show("请上传公司简介图片");
                    return;
                }

                if (StringUtil.isEmpty(etShopJianjie.getText().toString())) {
                    ToastUtil.show("请填写公司简介");
                    return;
                }


                // The agreement checkbox is the last check, after all fields and images.
                if (!ckXieyi.isChecked()) {
                    ToastUtil.show("请阅读并同意《相关协议》");
                    return;
                }




                // Entries that contain the add-tile marker are removed, so only uploaded URLs get
                // joined.
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        mBannerSelectPath.remove(i);
                    }
                }

                // For example, URLs a and b become "a|b|".
                images = "";
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    images += mBannerSelectPath.get(i) + "|";
                }

                // The plus entry goes back at the end so the form stays usable if the submit fails.
                mBannerSelectPath.add(plusPath);

                companyAuth();


                break;
            case R.id.tvYonghuxieyi:
                // Opens the agreement page in WebFra with a title and an address.
                bundle.putString("title", "相关协议");
                bundle.putString("url", "http://www.agreements.example/api/display/agreement?id=3");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }


    /**
     * Sends every form value as JSON. id is the stored companyId, or "" when there is none, and
     * uid comes from preferences. lon and lat are taken from the address picker or the prefill. On
     * success the returned companyId is saved and the hosting activity finishes. Every other
     * callback is empty, so a failed request leaves the form untouched.
     */
    private void companyAuth() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharePrefUtil.getString(getContext(),"companyId",""));
        map.put("uid", SharePrefUtil.getString(getContext(),"uid",""));
        map.put("companyName", etShopName.getText().toString());
        map.put("agencyCode", etDaima.getText().toString());
        map.put("businessLicense", businessLicense);
        map.put("identity", identity);
        map.put("name", etName.getText().toString());
        map.put("idNumber", tvCode.getText().toString());
        map.put("zmImage", zmImage);
        map.put("bmImage", bmImage);
        map.put("provinceCityDistrict", tvShopSite.getText().toString());
        map.put("detail", etShopSiteDetail.getText().toString());
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("companyScaleId",companyScaleId);
        map.put("companyTypeId", companyTypeId);
        map.put("companyLogo", companyLogo);
        map.put("images", images);
        map.put("content", etShopJianjie.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.companyAuth, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Saving the returned id makes the next opening of this screen prefill from the
                // server.
                SharePrefUtil.saveString(mContext,"companyId",resultBean.companyId);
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


    //公司规模
    private void Qiuzhizhuangtai() {
        // The picker shows names at the same indices as guimoList, so the chosen index options1
        // selects both the label and the id.
        List list = new ArrayList<>();
        for (int i = 0; i < guimoList.size(); i++) {
            list.add(guimoList.get(i).name);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tvShopGuimo.setText((String) list.get(options1));
                // For example, choosing the second row stores guimoList.get(1).id and shows its
                // name.
                companyScaleId = guimoList.get(options1).id;

            }
        })
                .setTitleText("请选择公司规模")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();

    }

    //类型
    private void leixing() {
        // Same index mapping as the scale picker, built on leixingList.
        List list = new ArrayList<>();
        for (int i = 0; i < leixingList.size(); i++) {
            list.add(leixingList.get(i).name);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tvShopLeixing.setText((String) list.get(options1));
                // The id is stored for submission, and the label goes to tvShopLeixing.
                companyTypeId = leixingList.get(options1).id;

            }
        })
                .setTitleText("请选择公司类型")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();

    }

    /**
     * Fetches scale options with an empty JSON body. On success the list is replaced, not
     * appended, so repeated loads do not duplicate entries.
     */
    private void companyScaleList() {

        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.companyScaleList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps the picker indices aligned with the latest server list.
                guimoList.clear();
                guimoList.addAll(resultBean.dataList);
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
     * Fetches type options the same way as companyScaleList and replaces leixingList on success.
     */
    private void companyTypeList() {

        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.companyTypeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                leixingList.clear();
                leixingList.addAll(resultBean.dataList);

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
     * Loads the stored certification and writes every field, image URL, id and coordinate back
     * into the form. Because the image fields are filled with server URLs, an untouched form
     * passes the submit checks.
     */
    private void companyInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SharePrefUtil.getString(getContext(),"companyId",""));

        OkHttpHelper.getInstance().post_json(getContext(), Url.companyInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // ButterKnife's unbind clears the bound fields, so a response that arrives after
                // onDestroyView stops here instead of touching views.
                if (etShopName == null) {
                    return;
                }
                etShopName.setText(resultBean.companyName);

                etDaima.setText(resultBean.agencyCode);

                businessLicense = resultBean.businessLicense;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(resultBean.businessLicense).into(riYingye);


                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                // identity must be one of the role indices written by the selection handler; for
                // example, "2" checks the third role.
                listBeans.get(Integer.parseInt(resultBean.identity)).check = true;
                identity = resultBean.identity;
                shenFenAdapter.notifyDataSetChanged();

                etName.setText(resultBean.name);

                tvCode.setText(resultBean.idNumber);

                zmImage = resultBean.zmImage;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(resultBean.zmImage).into(riZheng);

                bmImage = resultBean.bmImage;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(resultBean.bmImage).into(riFan);


                tvShopSite.setText(resultBean.provinceCityDistrict);

                etShopSiteDetail.setText(resultBean.detail);

                lng = resultBean.lon;
                lat = resultBean.lat;

                tvShopGuimo.setText(resultBean.companyScaleName);

                tvShopLeixing.setText(resultBean.companyTypeName);

                companyScaleId = resultBean.companyScaleId;
                companyTypeId = resultBean.companyTypeId;

                // Replaces the grid with the server images and appends the add tile at the end,
                // keeping the trailing-entry layout.
                mBannerSelectPath.clear();
                mBannerSelectPath.addAll(resultBean.images);
                plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(getContext()).packageName + "/mipmap/2131624103";
                mBannerSelectPath.add(plusPath);
                // For example, 3 server images make the size 4, leaving 6 - 3 = 3 free slots.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();

                companyLogo = resultBean.companyLogo;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(resultBean.companyLogo).into(riShopLogo);

                etShopJianjie.setText(resultBean.content);

                // A prefilled record is treated as already agreed.
                ckXieyi.setChecked(true);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    //相册权限
    private void checkAllPmsExternalStorageDetail() {
        // Requests storage and camera permissions and, only when both are granted, opens the
        // multi-select intro picker. A denial does nothing.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(permissions -> {
                    pmsAllExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                })
                .start();
    }

    /**
     * Opened from the grid's enlarge callback after imageType has been set to "4".
     */
    public void pmsAllExternalStorageSuccess() {
        // Multi-select for intro images. The cap is the number of remaining slots, and the result
        // comes back with request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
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
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    //相册权限
    private void checkPmsExternalStorageDetail() {
        // Requests storage and camera permissions for the single-image slots. A denial leaves the
        // picker closed and imageType set to the tapped slot.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(permissions -> {
                    pmsExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                })
                .start();
    }

    /**
     * Single-image picker for the licence, ID and logo slots. It uses the same request code as the
     * intro picker, so the upload callback tells the slots apart only by imageType.
     */
    public void pmsExternalStorageSuccess() {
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
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }


    //选中照片接收
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the superclass before this fragment handles its own request codes.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            ArrayList<String> list = new ArrayList<>();
            // Paths are collected in the order the picker returns them.
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {

                // Above API 28 the Android-10 path from PictureSelector is used. On older versions
                // the plain path is used, with the real path as fallback when the plain path is
                // empty.
                if (Build.VERSION.SDK_INT > 28) {
                    list.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        list.add(selectList.get(i).getRealPath());
                    } else {
                        list.add(selectList.get(i).getPath());
                    }
                }
            }

            // An empty selection uploads nothing.
            if (list.size() == 0) {
                return;
            }

            // Only the first path is checked for existence; if that file is missing, the whole
            // batch is skipped.
            File file = new File(list.get(0));
            if (!file.exists()) {
                return;
            }

            uploadImage(list);

        }

        // This check runs for any request code, separate from the picker branch.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }


        //成功地址
        if (requestCode == 222 && resultCode == 111 && data != null) {


            etShopSiteDetail.setText(data.getStringExtra("title"));
            tvShopSite.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town"));
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");

        }


    }

    //上传图片
    private void uploadImage(List<String> paths) {
        // Copies the paths into a new list, which is what Luban loads.
        List<String> source = new ArrayList<>();
        List<File> files = new ArrayList<>();
        source.addAll(paths);
        try {
            // Luban compresses synchronously. On IOException nothing is uploaded.
            files.addAll(Luban.with(getContext()).load(source).get());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Map<String, List<File>> params = new HashMap<>();
        // If Luban returns no files, the request is still sent, just without the "files" part.
        if (!ListUtil.isEmpty(files)) {
            params.put("files", files);
        }
        // Uploads the files to the upload endpoint. On success the URLs in dataList are routed by
        // imageType. The single-image slots take only the first URL, while the intro grid takes
        // all of them.
        mOkHttpHelper.post_file(mContext, Url.ossUploads, params, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImageBean) {


                switch (imageType) {
                    case "0":

                        // Stores the URL so submit's licence check passes, and shows the image
                        // with the error placeholder.
                        businessLicense = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riYingye);
                        break;
                    case "1":
                        //正面
                        zmImage = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riZheng);
                        break;
                    case "2":
                        //反面
                        bmImage = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riFan);
                        break;
                    case "3":
                        // Logo URL that submit requires before it will send the form.
                        companyLogo = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riShopLogo);
                        break;
                    case "4":
                        // The trailing plus entry is dropped, the URLs are appended in server order
                        // after the existing images, then the plus entry goes back at the end. A
                        // failed upload leaves the grid as it was.
                        if (mBannerSelectPath.size() != 0) {
                            // The size check keeps the removal safe when the list is empty.
                            // Otherwise the last entry, the add tile, is removed.
                            mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                        }
                        for (int i = 0; i < uploadImageBean.dataList.size(); i++) {
                            mBannerSelectPath.add(uploadImageBean.dataList.get(i));
                        }

                        mBannerSelectPath.add(plusPath);
                        Log.i("TAG", "onSuccess:------- " + mBannerSelectPath);
                        // For example, 1 image plus the add tile (size 2), then 2 uploaded images,
                        // gives a size of 4 and 6 - 3 = 3 free slots.
                        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                        postArticleImgAdapter.notifyDataSetChanged();
                        break;
                }
            }

            // Upload errors are ignored, so the slot keeps its previous value.
            @Override
            public void onError(Response response, int errCode, Exception e) {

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
        // Releases the view bindings; the bound fields are null after this, which companyInfo
        // checks before writing to the views.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown in the title bar.
        return "企业认证";
    }


}
