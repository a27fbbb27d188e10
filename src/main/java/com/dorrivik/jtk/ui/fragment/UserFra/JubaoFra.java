/*
 * Builds a report screen where the user picks one report reason from a list loaded from the
 * server, writes a description and attaches up to six images, then submits with the title bar's
 * right button. Images go from the gallery picker through onActivityResult into uploadImage, which
 * compresses and uploads them and appends the returned URLs to mBannerSelectPath, the list that
 * also backs the thumbnail grid. After setup and after each successful upload, that list ends with
 * a plus-icon entry that acts as the add cell. onRightClicked joins the other entries into the
 * images string. saveReport then posts that string with the chosen reportType, the description,
 * and the id and type taken from the fragment arguments.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.Manifest;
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
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.adapter.PostArticleImgAdapter;
import com.dorrivik.jtk.adapter.ReportAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.UploadImageBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.imageloader.GlideEngine;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.ListUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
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
 * Implements NaviRightListener so that the title bar's right-hand button, labelled by rightText,
 * triggers onRightClicked.
 */
public class JubaoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    /**
     * Maximum number of attached images; select_number is derived from it as IMAGE_SIZE minus the
     * images already in the grid.
     */
    public static final int IMAGE_SIZE = 6;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.etWenti)
    EditText etWenti;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;

    /**
     * Backing list of PostArticleImgAdapter: uploaded image URLs followed by plusPath as the add
     * cell, so its size is one more than the image count.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    private ArrayList<String> imagelist = new ArrayList<>();
    private ReportAdapter reportAdapter;
    /**
     * Report reasons shown by reportAdapter; after a load of a non-empty list, or after a tap, one
     * entry has check set.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    private ItemTouchHelper itemTouchHelper;
    private String type;
    private String id;
    /**
     * Name of the selected report reason, set to the first reason on load and replaced on each
     * tap; saveReport sends it as reportType.
     */
    private String reportType;
    String plusPath;
    PostArticleImgAdapter postArticleImgAdapter;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more images the picker may return; it starts at IMAGE_SIZE and is recomputed after
     * each removal and each upload.
     */
    private int select_number = IMAGE_SIZE;
    /**
     * Pipe-joined image URLs built by onRightClicked just before saveReport reads them.
     */
    private String images;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With ADJUST_PAN the window is shifted so the focused text field stays visible when the
        // soft keyboard opens, rather than the layout being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_jubao, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();


        return rootView;
    }

    public void initView() {
        // Requires fragment arguments carrying id and type; if getArguments() returned null this
        // line would throw.
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        act.right.setTextColor(getActivity().getResources().getColor(R.color.main_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reportAdapter = new ReportAdapter(getContext(), listBeans);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new ReportAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Single-choice behaviour: every reason is unchecked, the tapped one is checked
                // and its name stored, so reportType matches the highlighted row.
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                listBeans.get(position).check = true;

                reportAdapter.notifyDataSetChanged();
                reportType = listBeans.get(position).name;


            }
        });

        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ryImage.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Removes the tapped entry and recomputes the remaining quota; with three images
                // plus the add cell left (size 4), select_number becomes 6 - 3 = 3.
                mBannerSelectPath.remove(position);

                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
            }

            @Override
            public void Onbig(int postion) {
                // Runtime permission requests exist only from Android 6.0 (API 23); below that,
                // permissions are granted at install, so the gallery opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    //默认是有权限的
                    pmsExternalStorageSuccess();
                }
            }
        });

        // 末尾的添加图标
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131624084";
        // The add-cell entry is appended once here; the success handler in uploadImage moves it
        // back to the end after the new URLs are added.
        mBannerSelectPath.add(plusPath);


        // Loads the reasons asynchronously; the list stays empty until the response arrives.
        reportTypeList();

        etWenti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts the trimmed text, so "  abc " shows 3/250.
                tvNumber.setText(s.toString().trim().length() + "/250");


            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Posts the fragment's type and rebuilds listBeans from the response, copying only name and
     * id. It pre-selects the first reason, so a report can be sent without tapping one.
     */
    private void reportTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);


        mOkHttpHelper.post_json(getContext(), Url.reportTypeList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listBeans.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.name = resultBean.dataList.get(i).name;
                    dataListBean.id = resultBean.dataList.get(i).id;

                    if (i == 0) {
                        dataListBean.check = true;
                        reportType = resultBean.dataList.get(i).name;
                    } else {
                        dataListBean.check = false;
                    }


                    listBeans.add(dataListBean);
                }

                reportAdapter.notifyDataSetChanged();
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
     * Posts the report with the user id from the base class, the argument id and type, the chosen
     * reason, the raw description and the images string. On success it shows the server's
     * resultNote and closes the hosting activity through finishSelf.
     */
    private void saveReport() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("id", id);
        map.put("reportType", reportType);
        map.put("content", etWenti.getText().toString());
        map.put("images", images);

        mOkHttpHelper.post_json(getContext(), Url.saveReport, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes plus-icon entries from mSelectedList in place, compresses the remaining paths with
     * Luban synchronously through get(), and posts the resulting files as a multipart upload.
     */
    private void uploadImage(List<String> mSelectedList) {
        //去掉添加图标
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                mSelectedList.remove(i);
            }
        }
        // 压缩图片
        List<String> pathList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        pathList.addAll(mSelectedList);
        try {
            // If compression throws, the uncompressed files are uploaded instead.
            fileList.addAll(Luban.with(getContext()).load(pathList).get()); // 启动压缩
        } catch (IOException e) {
            e.printStackTrace();
            for (String path : pathList) {
                fileList.add(new File(path));
            }
        }
        // The "files" key is added only when there is something to send, so an empty selection
        // posts an empty map.
        Map<String, List<File>> files = new HashMap<>();
        if (!ListUtil.isEmpty(fileList)) {
            files.put("files", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.ossUploads, files, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImageBean) {
                // The plus entry is dropped, uploaded URLs are appended and the plus path is
                // re-added, so the add cell stays last. A failed upload leaves the grid as it was.
                if (mBannerSelectPath.size() != 0) {
                    mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                }
                for (int i = 0; i < uploadImageBean.dataList.size(); i++) {
                    mBannerSelectPath.add(uploadImageBean.dataList.get(i));
                }
                mBannerSelectPath.add(plusPath);
                Log.i("TAG", "onSuccess:------- " + mBannerSelectPath);
                // Uses the same quota formula as after a removal: two uploaded images plus the add
                // cell give size 3 and select_number 6 - 2 = 4.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A toast is shown when the HTTP status is not successful or an exception was
                // reported.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("图片上传失败");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles the picker result requested by pmsExternalStorageSuccess.
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> fileList = new ArrayList<>();
                    // 图片地址
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // Above API 28 the path from getAndroidQToPath is used; on older versions
                        // getPath is preferred, with getRealPath as the fallback when it is empty.
                        if (Build.VERSION.SDK_INT > 28) {
                            fileList.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                                fileList.add(selectList.get(i).getRealPath());
                            } else {
                                fileList.add(selectList.get(i).getPath());
                            }
                        }
                    }
                    // Only the first returned path is checked for existence.
                    if(!fileList.isEmpty() && new File(fileList.get(0)).exists()){
                        uploadImage(fileList);
                    }

                }

                break;
        }
        // This check runs for any request code, so a result code of 103 from any launched activity
        // shows the camera-permission toast.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }


    /**
     * Asks for storage-read and camera permissions together; only a grant opens the gallery, and a
     * denial does nothing.
     */
    private void checkPmsExternalStorageDetail() {
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(permissions -> {
                    //权限同意
                    pmsExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                    //权限拒绝
                }).start();
    }

    /**
     * Opens a multi-select image gallery capped at select_number, the quota left under IMAGE_SIZE,
     * with the camera disabled; the selection comes back to onActivityResult under CHOOSE_REQUEST.
     */
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)//是否开启拍照
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding clears the ButterKnife-bound view fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "举报";
    }

    @Override
    public String rightText() {
        return "提交";
    }

    @Override
    public void onRightClicked(View v) {
        // Only the description is required; a report with no images is accepted.
        if (StringUtil.isEmpty(etWenti.getText().toString())) {
            ToastUtil.show("请补充你遇到的问题");
            return;
        }

        // A copy is filtered, so removing the add-cell entry does not change the grid's backing
        // list.
        List<String> paths = new ArrayList<>(mBannerSelectPath);
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                paths.remove(i);
            }
        }
        // Each path is followed by a pipe, so two URLs a and b give "a|b|", and no images give an
        // empty string.
        images = "";
        for (int k = 0; k < paths.size(); k++) {
            images = images + paths.get(k) + "|";
        }


        saveReport();

    }
}
