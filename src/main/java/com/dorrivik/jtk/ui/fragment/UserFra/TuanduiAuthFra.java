/*
 * Runs a form for creating or editing a team's verification: team kind, name, member names and
 * count, location, the responsible person's name, phone, SMS code and ID number, ID images, an
 * optional licence image, a logo, intro images and intro text. initView reads status strings from
 * the fragment arguments, locks or unlocks the inputs to match, and, when a team id is given,
 * prefills the form from one of two detail endpoints. Image pickers report back through
 * onActivityResult, which hands the chosen files to uploadImage; the returned URLs land in the
 * field picked by the shared imageType. The submit branch of onClick checks the fields in a fixed
 * order, joins member names with commas and intro images with "|", then posts to a create or an
 * update endpoint depending on whether id is empty. mBannerSelectPath is rebuilt with plusPath as
 * its last entry after every load, upload and submit.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.PostArticleImgAdapter;
import com.dorrivik.jtk.adapter.TuanduichengyuanAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.TuanduiResultBean;
import com.dorrivik.jtk.bean.UploadImageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.imageloader.GlideEngine;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.map.SelectAddressFra;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.ListUtil;
import com.dorrivik.jtk.utils.PhoneAndPwdUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.StringUtils;
import com.dorrivik.jtk.utils.TimerUtil2;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.AmountView2;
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

public class TuanduiAuthFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.riShopLogo)
    RoundedImageView riShopLogo;
    @BindView(R.id.ryTuandui)
    RecyclerView ryTuandui;
    @BindView(R.id.tvTuanduiSite)
    TextView tvTuanduiSite;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.riYingye)
    RoundedImageView riYingye;
    @BindView(R.id.tvGongsi)
    TextView tvGongsi;
    @BindView(R.id.imTianjia)
    ImageView imTianjia;
    @BindView(R.id.avNumber)
    AmountView2 avNumber;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etFuzeName)
    EditText etFuzeName;
    @BindView(R.id.etTuandui)
    EditText etTuandui;
    @BindView(R.id.etTuanduiName)
    EditText etTuanduiName;
    @BindView(R.id.imTuandui)
    ImageView imTuandui;
    @BindView(R.id.imGongsi)
    ImageView imGongsi;
    @BindView(R.id.etFuzePhone)
    EditText etFuzePhone;
    @BindView(R.id.etShenfenCode)
    EditText etShenfenCode;
    @BindView(R.id.RiZhengmian)
    RoundedImageView RiZhengmian;
    @BindView(R.id.riFanmian)
    RoundedImageView riFanmian;
    @BindView(R.id.ckXieyi)
    CheckBox ckXieyi;
    @BindView(R.id.tvYonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tvShenzhong)
    TextView tvShenzhong;
    @BindView(R.id.tvTuanduiNumber)
    TextView tvTuanduiNumber;
    /**
     * Intro image URLs followed by plusPath; the adapter shows this list itself, so the add tile
     * is one of its items and a size of 1 means no real image is present.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Upper bound on intro images, used only to work out select_number.
     */
    public static final int IMAGE_SIZE = 6;
    /**
     * How many images the multi-select picker may still return, worked out as IMAGE_SIZE - (size -
     * 1), where the -1 skips the add tile; e.g. two images plus the tile give 6 - 2 = 4.
     */
    private int select_number = IMAGE_SIZE;
    private ArrayList<String> imagelist = new ArrayList<>();
    /**
     * Holds the most recent picker result, replaced on every CHOOSE_REQUEST result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Path of the add tile; submit recognises the tile by the resource-string prefix alone, not by
     * the whole path.
     */
    String plusPath;
    /**
     * imageType picks the upload target: "0" licence, "1" ID front, "2" ID back, "3" logo, "4"
     * intro images. The URL and text fields here are what teamAuth and updateTeam send; id comes
     * from the teamId argument, and an empty id means a new team.
     */
    private String imageType, address, images, provinceCityDistrict,
            teamLogo, zmImage, bmImage, businessLicense, playerNames, id,
            authStatus, checkStatus,zlCheckStatus,isHas;
    /**
     * Backs TuanduichengyuanAdapter, one entry per member-name slot; the adapter writes typed
     * names back into these entries through its click callback.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    TuanduichengyuanAdapter tuanduichengyuanAdapter;
    /**
     * count is the member count sent to the server and starts at "3" to match avNumber's first
     * value; type "0" or "1" follows the two kind toggles, and "1" shows the licence image and
     * makes it required.
     */
    private String count = "3", type = "0";
    private ItemTouchHelper itemTouchHelper;

    @Override
    public String getTitleName() {
        // Title text shown by TitleFragment for this screen.
        return "认证";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan instead of resize when the keyboard opens, so the form
        // layout is not squeezed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_tuanduiauth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView touches the bound views, so it must run after ButterKnife.bind.
        initView();
        return rootView;
    }

    /**
     * 控件
     */
    public void initView() {
        // getArguments() must be non-null. checkStatus must be present, because switching on a
        // null String throws NullPointerException.
        id = getArguments().getString("teamId");
        checkStatus = getArguments().getString("checkStatus");
        authStatus = getArguments().getString("authStatus");
        // A missing zlCheckStatus defaults to "3", which the nested switch treats like "1": the
        // form stays editable and teamDetail loads the saved record.
        zlCheckStatus = getArguments().getString("zlCheckStatus", "3");
        isHas = getArguments().getString("isHas");
        // Status dispatch. "0" locks every input and loads the saved record. "1" and "3" defer to
        // zlCheckStatus. "2" shows the rejected label next to an enabled submit and loads the
        // temporary record. Any other value leaves a blank editable form and fetches nothing.
        switch (checkStatus) {
            // Locked state: submit is hidden, the status label is shown, every input is disabled,
            // and the agreement box is pre-checked so it cannot block anything.
            case "0":
                tvTijiao.setText("审核中");
                tvTijiao.setVisibility(View.GONE);
                tvShenzhong.setVisibility(View.VISIBLE);
                tvShenzhong.setText("审核中");
                imTuandui.setEnabled(false);
                imGongsi.setEnabled(false);
                etTuanduiName.setEnabled(false);
                avNumber.setAmountEnabled(false);
                imTianjia.setEnabled(false);
                recyclerView.setEnabled(false);
                tvTuanduiSite.setEnabled(false);
                etFuzeName.setEnabled(false);
                etFuzePhone.setEnabled(false);
                etCode.setEnabled(false);
                tvGetCode.setEnabled(false);
                etShenfenCode.setEnabled(false);
                RiZhengmian.setEnabled(false);
                riFanmian.setEnabled(false);
                riShopLogo.setEnabled(false);
                ryTuandui.setEnabled(false);
                etTuandui.setEnabled(false);
                ckXieyi.setChecked(true);
                ckXieyi.setEnabled(false);
                // Details are fetched only when a team id was passed in; otherwise the locked form
                // stays empty.
                if (!StringUtil.isEmpty(id)) {
                    teamDetail();
                }
                break;
            case "1":
            case "3":
                // zlCheckStatus "0" locks the form and loads the temporary record, "1" or "3"
                // unlock it and load the saved record, and "2" shows the rejected label and loads
                // the temporary record. Any other value does nothing here, so neither fetch runs.
                switch (zlCheckStatus){
                    case "0":
                        tvTijiao.setText("审核中");
                        tvTijiao.setVisibility(View.GONE);
                        tvShenzhong.setVisibility(View.VISIBLE);
                        tvShenzhong.setText("审核中");
                        tvTijiao.setEnabled(false);
                        imTuandui.setEnabled(false);
                        imGongsi.setEnabled(false);
                        etTuanduiName.setEnabled(false);
                        avNumber.setAmountEnabled(false);
                        imTianjia.setEnabled(false);
                        recyclerView.setEnabled(false);
                        tvTuanduiSite.setEnabled(false);
                        etFuzeName.setEnabled(false);
                        etFuzePhone.setEnabled(false);
                        etCode.setEnabled(false);
                        tvGetCode.setEnabled(false);
                        etShenfenCode.setEnabled(false);
                        RiZhengmian.setEnabled(false);
                        riFanmian.setEnabled(false);
                        riShopLogo.setEnabled(false);
                        ryTuandui.setEnabled(false);
                        etTuandui.setEnabled(false);
                        ckXieyi.setChecked(true);
                        ckXieyi.setEnabled(false);
                        // The pending record comes from teamTemporaryDetail, not teamDetail; both
                        // callbacks fill the same fields.
                        if (!StringUtil.isEmpty(id)) {
                            teamTemporaryDetail();
                        }
                        break;
                    case "3":
                    case "1":
                        tvTijiao.setText("提交");
                        tvTijiao.setVisibility(View.VISIBLE);
                        tvShenzhong.setVisibility(View.GONE);
                        // In this branch only submit and the two kind toggles are enabled
                        // explicitly; every other input keeps the state it was inflated with.
                        tvTijiao.setEnabled(true);
                        imTuandui.setEnabled(true);
                        imGongsi.setEnabled(true);
                        if (!StringUtil.isEmpty(id)) {
                            teamDetail();
                        }
                        break;
                    case "2":
                        tvTijiao.setText("提交");
                        tvTijiao.setVisibility(View.VISIBLE);
                        tvShenzhong.setVisibility(View.VISIBLE);
                        tvShenzhong.setText("已拒绝");
                        tvTijiao.setEnabled(true);
                        imTuandui.setEnabled(true);
                        imGongsi.setEnabled(true);
                        // A rejected change reloads the temporary record so the user edits what
                        // was turned down.
                        if (!StringUtil.isEmpty(id)) {
                            teamTemporaryDetail();
                        }
                        break;
                }
                break;
            case "2":
                tvTijiao.setText("提交");
                tvTijiao.setVisibility(View.VISIBLE);
                tvShenzhong.setVisibility(View.VISIBLE);
                tvShenzhong.setText("已拒绝");
                tvTijiao.setEnabled(true);
                imTuandui.setEnabled(true);
                imGongsi.setEnabled(true);
                // Same rejected layout as the zlCheckStatus "2" case, reached here through the
                // top-level status.
                if (!StringUtil.isEmpty(id)) {
                    teamTemporaryDetail();
                }
                break;
            default:
                // No known status, e.g. a new team: the form stays editable and nothing is
                // fetched.
                tvTijiao.setText("提交");
                tvTijiao.setVisibility(View.VISIBLE);
                tvShenzhong.setVisibility(View.GONE);
                break;
        }
        // The adapter gets mBannerSelectPath itself, so later edits to that list appear after
        // notifyDataSetChanged.
        postArticleImgAdapter = new PostArticleImgAdapter(getContext(), mBannerSelectPath);
        // Two columns; orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        ryTuandui.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        ryTuandui.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Removes the tapped entry and recalculates the remaining picker allowance; e.g.
                // [a, b, tile] minus a gives [b, tile] and select_number = 6 - 1 = 5.
                mBannerSelectPath.remove(position);
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
            }

            @Override
            public void Onbig(int position) {
                // Onbig opens the multi-select picker for intro images. On API 23+ the runtime
                // permission check runs first, and older versions open the picker directly.
                imageType = "4";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAllPmsExternalStorageDetail();
                } else {
                    pmsAllExternalStorageSuccess();
                }
            }
        });
        // The add-tile path is a resource-string prefix, the package name and a fixed mipmap
        // segment, loaded like any other image path in the grid.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName +
                "/mipmap/2131624103";
        // Added after the adapter is attached. The adapter shares the list, so the tile appears
        // without a separate notify.
        mBannerSelectPath.add(plusPath);

        // Three blank member slots to start with. check is true here; the detail callbacks set it
        // to false when the form is locked.
        listBeans.clear();
        for (int i = 0; i < 3; i++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.name = "";
            dataListBean.check = true;
            listBeans.add(dataListBean);
        }
        tuanduichengyuanAdapter = new TuanduichengyuanAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        recyclerView.setAdapter(tuanduichengyuanAdapter);
        tuanduichengyuanAdapter.setOnItemClickListener(new TuanduichengyuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int positions, String name) {
                // Stores the typed name at that slot; submit reads names only from listBeans,
                // never from the views.
                listBeans.get(positions).name = name;
            }
        });

        // The stepper starts at 3 with a maximum of 3, matching the default count of "3".
        avNumber.setGoodsNumber("3");
        avNumber.setmaxamount(3);
        avNumber.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Keeps count as a string because teamAuth and updateTeam send it as-is.
                count = amount + "";
            }
        });

        etTuandui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 160; e.g. "  abc " shows "3/160". Nothing here
                // stops the text from going past 160.
                tvTuanduiNumber.setText(s.toString().trim().length() + "/160");
            }
        });

        // Every listed view routes to onClick below, which switches on the view id.
        imTuandui.setOnClickListener(this);
        imGongsi.setOnClickListener(this);
        tvTuanduiSite.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        RiZhengmian.setOnClickListener(this);
        riFanmian.setOnClickListener(this);
        riYingye.setOnClickListener(this);
        riShopLogo.setOnClickListener(this);
        tvYonghuxieyi.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        imTianjia.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The bundle is filled only by the agreement branch.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imTuandui:
                // Team kind "0" hides the licence image and its label, so submit stops requiring a
                // licence.
                type = "0";
                imTuandui.setImageResource(R.mipmap.xuanzhong);
                imGongsi.setImageResource(R.mipmap.weixuanzhong);
                tvGongsi.setVisibility(View.GONE);
                riYingye.setVisibility(View.GONE);
                break;
            case R.id.imGongsi:
                // Company kind "1" shows the licence image, and submit then rejects the form
                // without businessLicense.
                type = "1";
                imTuandui.setImageResource(R.mipmap.weixuanzhong);
                imGongsi.setImageResource(R.mipmap.xuanzhong);
                tvGongsi.setVisibility(View.VISIBLE);
                riYingye.setVisibility(View.VISIBLE);
                break;
            case R.id.imTianjia:
                // Each tap appends three more blank slots. Blanks are dropped at submit, so extra
                // slots cost nothing.
                for (int i = 0; i < 3; i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.name = "";
                    dataListBean.check = true;
                    listBeans.add(dataListBean);
                }
                tuanduichengyuanAdapter.notifyDataSetChanged();
                break;
            case R.id.tvTijiao://提交
                // checkStatus "1" with isHas "1" blocks submission before any other check runs.
                if (checkStatus.equals("1") && isHas.equals("1")){
                    ToastUtil.show("当前团队还有项目未结束");
                    return;
                }
                if (TextUtils.isEmpty(etTuanduiName.getText())) {
                    ToastUtil.show("请输入团队名称");
                    return;
                }

                // walk backwards so removing an entry does not skip the next one
                for (int i = listBeans.size() - 1; i >= 0; i--) {
                    if (StringUtil.isEmpty(listBeans.get(i).name)) {
                        listBeans.remove(i);
                    }
                }

                // At least three non-blank names are needed; e.g. six slots with two filled shrink
                // to two and are rejected. The blank entries are removed from listBeans itself, so
                // they stay gone even when a later check returns.
                if (listBeans.size() < 3) {
                    ToastUtil.show("团队规模最少3人");
                    return;
                }
                // Builds "A,B,C," with a trailing comma, which teamAuth and updateTeam strip off.
                // Blank names were already removed, so the isEmpty test here passes for every
                // entry.
                playerNames = "";
                for (int i = 0; i < listBeans.size(); i++) {
                    if (!StringUtil.isEmpty(listBeans.get(i).name)) {
                        playerNames += listBeans.get(i).name + ",";
                    }
                }
                // The location check reads the displayed text, which onActivityResult or a detail
                // load fills in along with address and provinceCityDistrict.
                if (StringUtil.isEmpty(tvTuanduiSite.getText().toString())) {
                    ToastUtil.show("请选择团队所在地");
                    return;
                }

                if (StringUtil.isEmpty(etFuzeName.getText().toString())) {
                    ToastUtil.show("请输入负责人姓名");
                    return;
                }

                if (StringUtil.isEmpty(etFuzePhone.getText().toString())) {
                    ToastUtil.show("请输入负责人电话");
                    return;
                }
                // A non-empty phone must also pass StringUtils.isMobile.
                if (!StringUtils.isMobile(etFuzePhone.getText().toString())) {
                    ToastUtil.show("请输入正确的电话");
                    return;
                }

                if (StringUtil.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }

                if (StringUtil.isEmpty(etShenfenCode.getText().toString())) {
                    ToastUtil.show("请输入负责人身份证号");
                    return;
                }
                // A non-empty ID number must also pass PhoneAndPwdUtil.validateIdcard.
                if (!PhoneAndPwdUtil.validateIdcard(etShenfenCode.getText().toString())) {
                    ToastUtil.show("请输入正确身份证号");
                    return;
                }
                // These image checks read the stored URLs, which are set only by a finished upload
                // or a detail load, not by picking a file.
                if (StringUtil.isEmpty(zmImage)) {
                    ToastUtil.show("请上传身份证正面");
                    return;
                }

                if (StringUtil.isEmpty(bmImage)) {
                    ToastUtil.show("请上传身份证反面");
                    return;
                }

                // The licence is required only for company kind "1".
                if (type.equals("1") && StringUtil.isEmpty(businessLicense)) {
                    ToastUtil.show("请上传营业执照");
                    return;
                }

                if (StringUtil.isEmpty(teamLogo)) {
                    ToastUtil.show("请上传团队LOGO");
                    return;
                }
                // A size of 1 means the list holds only the add tile.
                if (mBannerSelectPath.size() == 1) {

                    ToastUtil.show("请上传公司简介图片");
                    return;
                }

                if (StringUtil.isEmpty(etTuandui.getText().toString())) {
                    ToastUtil.show("请填写公司简介");
                    return;
                }

                if (!ckXieyi.isChecked()) {
                    ToastUtil.show("请阅读并同意《相关协议》");
                    return;
                }
                // Drops every entry containing the add-tile prefix before joining, so the tile
                // path is not sent as an image.
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        mBannerSelectPath.remove(i);
                    }
                }
                images = "";
                // Joins with a trailing separator, e.g. [u1, u2] gives "u1|u2|", and sends it
                // unchanged.
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    images += mBannerSelectPath.get(i) + "|";
                }
                // Puts the tile back so the grid still offers it if the request fails or the user
                // stays on the screen.
                mBannerSelectPath.add(plusPath);
                // An empty id means create through teamAuth; otherwise the existing team is
                // updated.
                if (StringUtil.isEmpty(id)) {
                    teamAuth();
                } else {
                    updateTeam();
                }
                break;
            case R.id.tvTuanduiSite:
                // Request code 222 is matched in onActivityResult together with result code 111
                // from the address picker.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvYonghuxieyi:
                // Opens the agreement page in WebFra, passing a title and url.
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://www.app-host.example/api/display/agreement?id=3");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.RiZhengmian:
                // Single-image pickers share one request code; imageType records which view asked,
                // so uploadImage knows where the result goes.
                imageType = "1";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.tvGetCode://获取验证码
                // sendSms checks only that a phone was typed, not its format.
                sendSms();
                break;
            case R.id.riYingye://营业执照
                imageType = "0";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.riFanmian://身份证反面
                imageType = "2";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.riShopLogo://团队logo
                imageType = "3";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
        }
    }

    /**
     * 团队 认证
     */
    private void teamAuth() {
        // Posts every form field as JSON to Url.teamAuth. This runs only when id is empty, so the
        // id key carries that empty value.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", userId);
        map.put("type", type);
        map.put("name", etTuanduiName.getText().toString());
        map.put("count", count);
        // Removes the trailing comma, e.g. "A,B,C," becomes "A,B,C"; submit's three-name check
        // makes sure the string is not empty here.
        map.put("playerNames", playerNames.substring(0, playerNames.length() - 1));
        map.put("provinceCityDistrict", provinceCityDistrict);
        map.put("address", address);
        // lng and lat come from the address picker result or a detail load.
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("principalName", etFuzeName.getText().toString());
        map.put("principalPhone", etFuzePhone.getText().toString());
        map.put("code", etCode.getText().toString());
        map.put("principalNumber", etShenfenCode.getText().toString());
        map.put("zmImage", zmImage);
        map.put("bmImage", bmImage);
        map.put("businessLicense", businessLicense);
        map.put("teamLogo", teamLogo);
        map.put("images", images);
        map.put("content", etTuandui.getText().toString());

        // On success it shows the server's resultNote and closes the screen; onError adds nothing
        // of its own.
        mOkHttpHelper.post_json(mContext, Url.teamAuth, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 团队 修改认证
     */
    private void updateTeam() {
        // Same payload as teamAuth, but the id is sent under teamId and posted to Url.updateTeam.
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", id);
        map.put("uid", userId);
        map.put("type", type);
        map.put("name", etTuanduiName.getText().toString());
        map.put("count", count);
        map.put("playerNames", playerNames.substring(0, playerNames.length() - 1));
        map.put("provinceCityDistrict", provinceCityDistrict);
        map.put("address", address);
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("principalName", etFuzeName.getText().toString());
        map.put("principalPhone", etFuzePhone.getText().toString());
        map.put("code", etCode.getText().toString());
        map.put("principalNumber", etShenfenCode.getText().toString());
        map.put("zmImage", zmImage);
        map.put("bmImage", bmImage);
        map.put("businessLicense", businessLicense);
        map.put("teamLogo", teamLogo);
        map.put("images", images);
        map.put("content", etTuandui.getText().toString());

        // On success it shows a fixed message and closes the screen.
        mOkHttpHelper.post_json(mContext, Url.updateTeam, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                ToastUtil.show("修改成功, 等待后台审核！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 团队详情
     */
    private void teamDetail() {
        // Loads the saved record for id and prefills every input. Here playerNames arrives as a
        // list, unlike the comma string in teamTemporaryDetail.
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", id);
        map.put("uid", userId);

        mOkHttpHelper.post_json(mContext, Url.teamDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the view is destroyed; returning here keeps the
                // callback off unbound views.
                if (getActivity() == null || getView() == null) {
                    return;
                }

                // Mirrors the server's kind onto the toggles. A value other than "0" or "1" leaves
                // type and the toggles unchanged.
                switch (resultBean.type) {
                    case "0":
                        type = "0";
                        imTuandui.setImageResource(R.mipmap.xuanzhong);
                        imGongsi.setImageResource(R.mipmap.weixuanzhong);
                        tvGongsi.setVisibility(View.GONE);
                        riYingye.setVisibility(View.GONE);
                        break;
                    case "1":
                        type = "1";
                        imTuandui.setImageResource(R.mipmap.weixuanzhong);
                        imGongsi.setImageResource(R.mipmap.xuanzhong);
                        tvGongsi.setVisibility(View.VISIBLE);
                        riYingye.setVisibility(View.VISIBLE);
                        break;
                }
                etTuanduiName.setText(resultBean.name);
                avNumber.setGoodsNumber(resultBean.count);
                // Replaces the member slots with the server's names. The new entries' check flags
                // are set by the status switch at the end.
                listBeans.clear();
                for (int i = 0; i < resultBean.playerNames.size(); i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.name = resultBean.playerNames.get(i);
                    listBeans.add(dataListBean);
                }
                tuanduichengyuanAdapter.notifyDataSetChanged();
                tvTuanduiSite.setText(resultBean.address);
                // address, provinceCityDistrict, lng and lat are restored so a resubmit without a
                // new location sends the same values.
                address = resultBean.address;
                provinceCityDistrict = resultBean.provinceCityDistrict;
                lng = resultBean.lon;
                lat = resultBean.lat;
                etFuzeName.setText(resultBean.principalName);
                etFuzePhone.setText(resultBean.principalPhone);
                etShenfenCode.setText(resultBean.principalNumber);
                // Each image URL is both stored for submit and shown through Glide, with the error
                // image as placeholder and fallback.
                zmImage = resultBean.zmImage;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.zmImage).into(RiZhengmian);
                bmImage = resultBean.bmImage;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.bmImage).into(riFanmian);
                businessLicense = resultBean.businessLicense;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(businessLicense).into(riYingye);
                teamLogo = resultBean.teamLogo;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.teamLogo).into(riShopLogo);
                // Rebuilds the intro list as server images plus the tile; e.g. three images give
                // size 4 and select_number = 6 - 3 = 3.
                mBannerSelectPath.clear();
                mBannerSelectPath.addAll(resultBean.images);
                plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(getContext()).packageName +
                        "/mipmap/2131624103";
                mBannerSelectPath.add(plusPath);
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
                etTuandui.setText(resultBean.content);
                // The same status mapping as initView: locked states set check to false on every
                // member entry, and editable states set it to true.
                switch (checkStatus) {
                    case "0":
                        for (int i = 0; i < listBeans.size(); i++) {
                            listBeans.get(i).check = false;
                        }
                        break;
                    case "2":
                        for (int i = 0; i < listBeans.size(); i++) {
                            listBeans.get(i).check = true;
                        }
                        break;
                    case "1":
                    case "3":
                        switch (zlCheckStatus){
                            case "0":
                                for (int i = 0; i < listBeans.size(); i++) {
                                    listBeans.get(i).check = false;
                                }
                                break;
                            case "2":
                            case "3":
                            case "1":
                                for (int i = 0; i < listBeans.size(); i++) {
                                    listBeans.get(i).check = true;
                                }
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 临时修改团队详情
     */
    private void teamTemporaryDetail() {
        // Same prefill flow as teamDetail, reading TuanduiResultBean from Url.teamTemporaryDetail.
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", id);
        map.put("uid", userId);

        mOkHttpHelper.post_json(mContext, Url.teamTemporaryDetail, map, new BaseCallback<TuanduiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, TuanduiResultBean resultBean) {
                // Same guard as teamDetail against a view destroyed before the response arrives.
                if (getActivity() == null || getView() == null) {
                    return;
                }

                switch (resultBean.type) {
                    case "0":
                        type = "0";
                        imTuandui.setImageResource(R.mipmap.xuanzhong);
                        imGongsi.setImageResource(R.mipmap.weixuanzhong);
                        tvGongsi.setVisibility(View.GONE);
                        riYingye.setVisibility(View.GONE);
                        break;
                    case "1":
                        type = "1";
                        imTuandui.setImageResource(R.mipmap.weixuanzhong);
                        imGongsi.setImageResource(R.mipmap.xuanzhong);
                        tvGongsi.setVisibility(View.VISIBLE);
                        riYingye.setVisibility(View.VISIBLE);
                        break;
                }
                etTuanduiName.setText(resultBean.name);
                avNumber.setGoodsNumber(resultBean.count);
                listBeans.clear();
                // The names arrive as one comma string. String.split drops trailing empty strings,
                // so "A,B,C," and "A,B,C" both give three entries.
                String[] playerName = resultBean.playerNames.split(",");
                for (int i = 0; i < playerName.length; i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.name = playerName[i];
                    listBeans.add(dataListBean);
                }
                tuanduichengyuanAdapter.notifyDataSetChanged();
                tvTuanduiSite.setText(resultBean.address);
                address = resultBean.address;
                provinceCityDistrict = resultBean.provinceCityDistrict;
                lng = resultBean.lon;
                lat = resultBean.lat;
                etFuzeName.setText(resultBean.principalName);
                etFuzePhone.setText(resultBean.principalPhone);
                etShenfenCode.setText(resultBean.principalNumber);
                zmImage = resultBean.zmImage;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.zmImage).into(RiZhengmian);
                bmImage = resultBean.bmImage;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.bmImage).into(riFanmian);
                businessLicense = resultBean.businessLicense;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(businessLicense).into(riYingye);
                teamLogo = resultBean.teamLogo;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(resultBean.teamLogo).into(riShopLogo);
                mBannerSelectPath.clear();
                mBannerSelectPath.addAll(resultBean.images);
                plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(getContext()).packageName +
                        "/mipmap/2131624103";
                mBannerSelectPath.add(plusPath);
                // Same allowance calculation as teamDetail once the tile is appended.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
                etTuandui.setText(resultBean.content);
                // Same check-flag mapping as teamDetail, keyed on checkStatus and zlCheckStatus.
                switch (checkStatus) {
                    case "0":
                        for (int i = 0; i < listBeans.size(); i++) {
                            listBeans.get(i).check = false;
                        }
                        break;
                    case "2":
                        for (int i = 0; i < listBeans.size(); i++) {
                            listBeans.get(i).check = true;
                        }
                        break;
                    case "1":
                    case "3":
                        switch (zlCheckStatus){
                            case "0":
                                for (int i = 0; i < listBeans.size(); i++) {
                                    listBeans.get(i).check = false;
                                }
                                break;
                            case "2":
                            case "3":
                            case "1":
                                for (int i = 0; i < listBeans.size(); i++) {
                                    listBeans.get(i).check = true;
                                }
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        // Only an empty phone is rejected here; the mobile format is checked at submit.
        if (TextUtils.isEmpty(etFuzePhone.getText())) {
            ToastUtil.show("请输入手机号");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", etFuzePhone.getText().toString());

        // Result "0" starts TimerUtil2 on the code button and field; any other result shows the
        // server's note.
        mOkHttpHelper.post_json(mContext, Url.sendSms, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (resultBean.getResult().equals("0")) {
                    new TimerUtil2(tvGetCode, etCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                } else {
                    ToastUtil.show(resultBean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 图片压缩并上传
     */
    private void uploadImage(List<String> list) {
        // Compresses the chosen paths with Luban, then uploads them to Url.ossUploads under
        // "files".
        List<String> path = new ArrayList<>();
        List<File> files = new ArrayList<>();
        path.addAll(list);
        try {
            // get() compresses on the calling thread and returns the files. On IOException files
            // stays empty, the "files" key is left out, and the request is still posted.
            files.addAll(Luban.with(getContext()).load(path).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("files", files);
        }
        mOkHttpHelper.post_file(mContext, Url.ossUploads, params, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImageBean) {

                // Both pickers use the same request code, so imageType, set by whichever view
                // opened the picker, decides which field receives the upload. Single-image types read
                // only dataList.get(0).
                switch (imageType) {
                    case "0"://营业执照
                        // Single-image types keep the first returned URL and show it in the
                        // matching view.
                        businessLicense = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                                .placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riYingye);
                        break;
                    case "1"://身份证正面
                        zmImage = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                                .placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(RiZhengmian);
                        break;
                    case "2"://身份证反面
                        bmImage = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                                .placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riFanmian);
                        break;
                    case "3"://团队LOGO
                        teamLogo = uploadImageBean.dataList.get(0);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.imageerror)
                                .placeholder(R.mipmap.imageerror)).load(uploadImageBean.dataList.get(0)).into(riShopLogo);
                        break;
                    case "4"://公司简介图片
                        // Takes off the last entry, which is the tile, appends every returned URL,
                        // then re-appends plusPath; e.g. [a, tile] plus [b, c] gives [a, b, c,
                        // tile] and select_number = 6 - 3 = 3.
                        if (mBannerSelectPath.size() != 0) {
                            mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                        }


                        for (int i = 0; i < uploadImageBean.dataList.size(); i++) {
                            mBannerSelectPath.add(uploadImageBean.dataList.get(i));

                        }
                        mBannerSelectPath.add(plusPath);
                        Log.i("TAG", "onSuccess:------- " + mBannerSelectPath);
                        select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                        postArticleImgAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is the one given to forResult in both picker methods.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // On API 29 and above the picker's AndroidQ path is used. Below that, getPath is used,
            // or getRealPath when getPath is empty.
            List<String> attachmentsList = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    attachmentsList.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        attachmentsList.add(selectList.get(i).getRealPath());
                    } else {
                        attachmentsList.add(selectList.get(i).getPath());
                    }

                }
            }

            if (!attachmentsList.isEmpty() && new File(attachmentsList.get(0)).exists()) {
                // For intro images uploadImage drops the trailing add tile once the upload
                // succeeds and re-appends plusPath after the returned URLs, so the tile ends up
                // last again. Only the first selected file is checked for existence.
                uploadImage(attachmentsList);
            }
        }

        // Result code 103 shows the camera-permission toast whatever the request code was.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }

        // Address picker result: address gets the title, provinceCityDistrict becomes
        // "province/city/town", and the displayed site joins all four parts without separators.
        if (requestCode == 222 && resultCode == 111) {
            if (data != null) {
                address = data.getStringExtra("title");
                provinceCityDistrict = data.getStringExtra("province") + "/" + data.getStringExtra("city") + "/" + data.getStringExtra("town");
                tvTuanduiSite.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("title"));
                lng = data.getStringExtra("lng");
                lat = data.getStringExtra("lat");
            }
        }
    }

    /**
     * 相册权限
     */
    private void checkAllPmsExternalStorageDetail() {
        // Asks for storage-read and camera permissions; on grant it opens the multi-select picker,
        // and on denial nothing happens.
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA")
                .onGranted(permissions -> {
                    pmsAllExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                })
                .start();
    }

    /**
     * 相机 权限通过
     */
    public void pmsAllExternalStorageSuccess() {
        // The multi-select picker allows between 1 and select_number images; its result comes back
        // to onActivityResult under CHOOSE_REQUEST.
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册权限
     */
    private void checkPmsExternalStorageDetail() {
        // Same permission request as checkAllPmsExternalStorageDetail, but a grant opens the
        // single-image picker.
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
     * 相机 权限通过
     */
    public void pmsExternalStorageSuccess() {
        // Same picker settings as pmsAllExternalStorageSuccess, except only one image may be
        // chosen.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are released; the two detail callbacks check
        // getView() before touching them.
        unbinder.unbind();
    }
}
