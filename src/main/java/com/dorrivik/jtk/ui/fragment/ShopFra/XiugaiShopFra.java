/*
 * Lets the user edit the company's shop profile: a logo, up to six gallery images, one video and a
 * text description. When the view is created it binds the views, sets up the image grid with a
 * trailing add tile and requests the current company data, which refills the form and sets
 * infoLoaded. Picking media goes through an optional permission check, a PictureSelector gallery,
 * onActivityResult and then uploadImage. The upload response is routed by imageType ("0" logo, "1"
 * grid images, "2" video) into companyLogo, mBannerSelectPath or videoUrl. Submitting sends those
 * fields plus the text in one update request and calls finishSelf on the host activity on success.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dorrivik.jtk.ui.fragment.VideoPlayFra;
import com.dorrivik.jtk.utils.ListUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.utils.Util;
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

/**
 * Fragment whose view fields are filled by the generated ButterKnife binding and cleared again in
 * onDestroyView, so they are only usable while the view exists.
 */
public class XiugaiShopFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Backing list shared with postArticleImgAdapter: uploaded image URLs in display order, with
     * plusPath kept as the last entry so the grid ends in an add tile.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();// 图片、视频、音频选择结果集
    /**
     * Remaining image slots, computed as IMAGE_SIZE minus real images, where real images are the
     * list size minus the tile; e.g. two images plus the tile give 6 - (3 - 1) = 4.
     */
    private int select_number = IMAGE_SIZE; //最大可选择图片数量
    public static final int IMAGE_SIZE = 6; // 可以选择的图片的数量
    @BindView(R.id.riLogo)
    RoundedImageView riLogo;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvContentLength)
    TextView tvContentLength;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;

    /**
     * Marker string for the add tile, built from the plus-icon resource prefix and the package
     * name; updateCompany recognises tile entries by that prefix.
     */
    String plusPath;
    /**
     * Which picker was opened last, read later by uploadImage and its callback to decide where the
     * uploaded URL goes, so only one pick should be in flight at a time.
     */
    private String imageType;
    private String companyLogo;
    /**
     * Set once companyInfo has filled the form. Before that the form holds no logo, images or
     * video, and saving it would clear them on the server.
     */
    private boolean infoLoaded;
    private List<DataListBean> listBeans = new ArrayList<>();
    @BindView(R.id.riShiPin)
    RoundedImageView riShiPin;
    /**
     * Rebuilt on each submit as the image URLs joined with a trailing "|" after each.
     */
    private String images = "";
    private String videoUrl;
    @BindView(R.id.videoImageIV)
    ImageView videoImageIV;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Panning the window keeps the focused text field visible when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_xiugaishop, container, false);
        // Binding must happen before initView, which reads the bound fields; the returned unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // The video thumbnail stays hidden until a video URL is known from the server or from an
        // upload.
        videoImageIV.setVisibility(View.GONE);
        postArticleImgAdapter = new PostArticleImgAdapter(getContext(), mBannerSelectPath);
        // Three-column vertical grid for the images and the add tile.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ryImage.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Delete removes the tapped entry by adapter position and then recounts the free
                // slots from the new list size.
                mBannerSelectPath.remove(position);
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
            }

            @Override
            public void Onbig(int position) {
                // Tapping the add tile opens the multi-image picker as type "1", asking for
                // runtime permissions first on Android M and above.
                imageType = "1";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAllPmsExternalStorageDetail();
                } else {
                    pmsAllExternalStorageSuccess();
                }
            }
        });

        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131623936";
        // Appended at once so the grid shows the add tile before the company data arrives.
        mBannerSelectPath.add(plusPath);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length against 160, e.g. "hello " gives "5/160"; this watcher
                // only updates the label.
                tvContentLength.setText(s.toString().trim().length() + "/160");
            }
        });
        riLogo.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        riShiPin.setOnClickListener(this);
        videoImageIV.setOnClickListener(this);
        //查询公司信息
        companyInfo();
    }

    @Override
    public void onClick(View v) {
        // The logo opens a single-image picker directly, the video button goes through the
        // permission check on M and above, and the thumbnail plays the current video.
        switch (v.getId()) {
            case R.id.riLogo:
                imageType = "0";
                pmsExternalStorageSuccess();
                break;
            case R.id.riShiPin:
                imageType = "2";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccessVideo();
                }
                break;
            case R.id.tvTijiao:
                updateCompany();
                break;
            case R.id.videoImageIV:
                // videoUrl stays null until companyInfo returns a video or a video upload
                // succeeds, so the thumbnail does nothing before then.
                if (videoUrl != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl",videoUrl);
                    ActivitySwitcher.startFragment(getActivity(), VideoPlayFra.class,bundle);
                }
                break;
        }
    }

    /**
     * 修改店铺信息
     */
    private void updateCompany() {
        if (!infoLoaded) {
            ToastUtil.show("加载失败");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The company id is read from shared preferences, with an empty string when none is
        // stored.
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        params.put("companyLogo", companyLogo);
        // Entries containing the plus-icon prefix are the add tile and are removed so they are not
        // sent as images.
        for (int i = 0; i < mBannerSelectPath.size(); i++) {
            if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                mBannerSelectPath.remove(i);
            }
        }
        images="";
        // E.g. ["a", "b"] gives "a|b|", with a separator after the last item too; an empty grid
        // sends "".
        for (int i = 0; i < mBannerSelectPath.size(); i++) {
            images += mBannerSelectPath.get(i) + "|";
        }
        // The add tile goes back at the end so the form stays usable if the update fails.
        mBannerSelectPath.add(plusPath);
        params.put("images", images);
        // Null when the company has no video and none was uploaded.
        params.put("video",videoUrl);
        params.put("content", etContent.getText().toString());

        // Only onSuccess acts; failures and errors are ignored, so the form stays open with its
        // current values.
        OkHttpHelper.getInstance().post_json(getContext(), Url.updateCompany, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Shows the server's result note, then closes the host activity.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 查看公司信息
     */
    private void companyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        // Loads the stored profile; this response is what allows updateCompany to submit.
        OkHttpHelper.getInstance().post_json(getContext(), Url.companyInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the fragment is detached or its view destroyed; it
                // is then dropped and infoLoaded stays false, so submitting is refused.
                if (getContext() == null || riLogo == null) {
                    return;
                }
                // Shows the upload placeholder while loading and when the logo URL is missing or
                // fails.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.shangchuantupian)
                                .error(R.mipmap.shangchuantupian))
                        .load(resultBean.companyLogo)
                        .into(riLogo);
                etContent.setText(resultBean.content);

                companyLogo = resultBean.companyLogo;
                // Set only after companyLogo is captured, so a submit cannot send an unset logo.
                infoLoaded = true;
                //添加店铺图片
                mBannerSelectPath.clear();
                // Server images replace the grid contents; e.g. two URLs give [u1, u2, tile] and
                // select_number 4.
                mBannerSelectPath.addAll(resultBean.images);
                //添加加号图片
                plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131623936";
                mBannerSelectPath.add(plusPath);
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
                // Without a server video the thumbnail stays hidden and videoUrl keeps its
                // previous value.
                if(resultBean.video!= null)
                {
                    videoUrl = resultBean.video;
                    Util.loadCover(videoImageIV,resultBean.video,getContext());
                    videoImageIV.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /***
     * 上传图片
     */
    private void uploadImage(List<String> selectPaths) {
        // A video is sent as the raw file of the first path; images are compressed by Luban first,
        // synchronously on the calling thread.
        List<String> paths = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        // imageType was set when the picker was opened, so it still tells which control the pick
        // belongs to.
        if (imageType.equals("2"))
        {
            fileList.add(new File(selectPaths.get(0)));
        }else
        {
            paths.addAll(selectPaths);
            try {
                // Luban compresses synchronously here. On IOException nothing is uploaded.
                fileList.addAll(Luban.with(getContext()).load(paths).get());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        Map<String, List<File>> params = new HashMap<>();
        // With no files the request is sent without a "files" part.
        if (!ListUtil.isEmpty(fileList)) {
            params.put("files", fileList);
        }
        // The loading dialog comes from SpotsCallBack; errors are ignored and leave the form
        // unchanged.
        mOkHttpHelper.post_file(mContext, Url.ossUploads, params, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UploadImageBean bean) {
                if (imageType.equals("0"))
                {
                    // Only the first returned URL is used for the logo, and it is what
                    // updateCompany will send.
                    companyLogo = bean.dataList.get(0);
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.imageerror)
                            .placeholder(R.mipmap.imageerror))
                            .load(bean.dataList.get(0))
                            .into(riLogo);
                }else if (imageType.equals("2"))
                {
                    videoUrl = bean.dataList.get(0);
                    Util.loadCover(videoImageIV,videoUrl,getContext());
                    videoImageIV.setVisibility(View.VISIBLE);
                } else {
                    // The add tile is dropped, new URLs go after the existing images and the tile
                    // is appended last. A failed upload leaves the grid as it was.
                    if (mBannerSelectPath.size() != 0) {
                        // The last entry is the add tile, so new URLs are inserted before it.
                        mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                    }
                    for (int i = 0; i < bean.dataList.size(); i++) {
                        mBannerSelectPath.add(bean.dataList.get(i));
                    }
                    mBannerSelectPath.add(plusPath);
                    Log.i("TAG", "onSuccess:------- " + mBannerSelectPath);
                    // E.g. one existing image plus two uploads gives [e, n1, n2, tile], size 4, so
                    // 6 - 3 = 3 slots remain.
                    select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                    postArticleImgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three pickers use the same request code, so imageType, not the request code, tells
        // which control is being filled.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            ArrayList<String> currentSelectPath = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Above API 28 the Android Q path is used; otherwise the plain path, falling back
                // to the real path when the plain path is empty.
                if (Build.VERSION.SDK_INT > 28) {
                    currentSelectPath.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        currentSelectPath.add(selectList.get(i).getRealPath());
                    } else {
                        currentSelectPath.add(selectList.get(i).getPath());
                    }
                }
            }
            if (!currentSelectPath.isEmpty()) {
                // Only the first selected path is checked for existence before the whole selection
                // is uploaded.
                if (new File(currentSelectPath.get(0)).exists()) {
                    uploadImage(currentSelectPath);
                }
            }
        }
        // Checked for any request code: a result code of 103 only shows the camera-permission
        // toast.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }

    }

    /**
     * 内存卡权限
     */
    private void checkAllPmsExternalStorageDetail() {
        // Requests storage read and camera permission; on grant it opens the multi-image picker,
        // and a denial does nothing.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                    pmsAllExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.

                })
                .start();
    }

    public void pmsAllExternalStorageSuccess() {
        // maxSelectNum uses select_number, so the picker cannot choose more images than free grid
        // slots, e.g. at most 4 when two are shown.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false)// 是否裁剪
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)// 手机同步图片 如果开启了，请求速度会变慢
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 内存卡权限
     */
    private void checkPmsExternalStorageDetail() {
        // Asks for storage read and camera permission. On grant it opens the video picker, and a
        // denial does nothing.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                    pmsExternalStorageSuccessVideo();

                })
                .onDenied(permissions -> {
                    // Storage permission are not allowed.

                })
                .start();
    }

    public void pmsExternalStorageSuccess() {
        // Logo picker: a single image, uploaded as type "0".
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false)// 是否裁剪
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)// 手机同步图片 如果开启了，请求速度会变慢
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void pmsExternalStorageSuccessVideo() {
        // Video gallery limited to one selection, uploaded as type "2".
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .enableCrop(false)// 是否裁剪
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)// 手机同步图片 如果开启了，请求速度会变慢
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; this is why the companyInfo callback checks riLogo before
        // touching the views.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this screen.
        return "修改信息";
    }
}
