/*
 * Lets the user write a review for the project whose id arrives in the fragment arguments. A
 * review has a star score, a text body and up to six images shown in a three-column grid. Picked
 * images are uploaded first, and the server paths that come back are stored in mBannerSelectPath,
 * which also keeps one trailing placeholder entry for adding more. Tapping an image action asks
 * for storage and camera permission where needed and opens the picker, and onActivityResult passes
 * the chosen files to uploadImage. Submitting strips the placeholder, joins the paths into one
 * string and posts the review.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dorrivik.jtk.adapter.PostArticleImgAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.UploadImageBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.SpotsCallBack;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.imageloader.GlideEngine;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.ListUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 发表评价
 */
public class Fabiaopingjia extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etPingjia)
    EditText etPingjia;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.mrScore)
    MaterialRatingBar mrScore;

    Unbinder unbinder;
    PostArticleImgAdapter postArticleImgAdapter;

    /**
     * score starts at "5.0", so a review sent without touching the rating bar still carries a
     * value. images is built only in onClick, just before saveComment reads it.
     */
    private String projectId, score = "5.0", images;
    /**
     * Paths shown by the grid: uploaded server paths in the order they were added, then plusPath
     * as the last entry while the form is being edited.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    /**
     * Holds the last picker result and is only read inside onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more images the picker may return: IMAGE_SIZE minus the images already listed, so
     * after two uploads it is 6 - 2 = 4.
     */
    private int select_number = IMAGE_SIZE;
    String plusPath;

    public static final int IMAGE_SIZE = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is set on the host activity's window, so it affects that whole window. ADJUST_PAN
        // pans the content so the focused field stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_fabiaopingjia, container, false);
        // Binding must happen before initView, which touches the bound views. The Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // The arguments bundle must carry "projectId"; if the fragment was started without
        // arguments, this line throws.
        projectId = getArguments().getString("projectId");

        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                mBannerSelectPath.remove(position);
                postArticleImgAdapter.notifyDataSetChanged();
                // Recounts free slots as the list size minus the placeholder. With three images
                // plus the placeholder left, this gives 6 - (4 - 1) = 3.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);

            }

            @Override
            public void Onbig(int position) {
                // Runtime permissions exist from API 23. On older versions they are granted at
                // install time, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkAllPmsExternalStorageDetail();
                } else {
                    pmsAllExternalStorageSuccess();
                }
            }
        });

        // 末尾的“添加图片”占位项
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/" + "mipmap/" + 2131624084;
        // The placeholder is the only entry at start. uploadImage keeps it last by removing it and
        // re-adding it after the new paths.
        mBannerSelectPath.add(plusPath);
        tvTijiao.setOnClickListener(this);

        mrScore.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // Stored as text, so a 3.5-star rating becomes "3.5".
                score = String.valueOf(rating);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTijiao:
                // An empty review text stops submission before the image list is touched, so the
                // placeholder stays in the grid.
                if (StringUtil.isEmpty(etPingjia.getText().toString())) {
                    ToastUtil.show("请输入您的评价");
                    return;
                }

                // Drops entries containing the placeholder prefix so that only real image paths
                // are sent.
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    if (mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        mBannerSelectPath.remove(i);
                    }
                }
                // Each path is followed by "|", so two paths a and b give "a|b|". With no images
                // the value is an empty string.
                images = "";
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    images += mBannerSelectPath.get(i) + "|";
                }

                saveComment();
                break;
        }
    }

    private void saveComment() {
        Map<String, Object> paramsMap = new HashMap<>();
        // uid comes from shared preferences and is sent as an empty string if none is stored.
        paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        paramsMap.put("projectId", projectId);
        paramsMap.put("score", score);
        paramsMap.put("content", etPingjia.getText().toString());
        paramsMap.put("images", images);
        mOkHttpHelper.post_json(getContext(), Url.saveComment, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络连接失败，请稍后重试");
                mBannerSelectPath.add(plusPath);
                postArticleImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // The screen closes only on success. The failure and error callbacks restore the
                // placeholder, so the user stays on the form.
                act.finishSelf();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The toast only shows when the HTTP status is outside 2xx or an exception was
                // passed. The placeholder is restored in either case.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("提交失败，请重试");
                }
                mBannerSelectPath.add(plusPath);
                postArticleImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Compresses the given local files with Luban, then uploads the resulting files through
     * post_file under the key "files".
     */
    private void uploadImage(List<String> figurePaths) {
        List<String> strings = new ArrayList<>();
        List<File> ossList = new ArrayList<>();
        strings.addAll(figurePaths);
        // If compression throws, the error is only printed and ossList stays empty, so the request
        // goes out without a "files" entry.
        try {
            ossList.addAll(Luban.with(getContext()).load(strings).get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, List<File>> paramsMap = new HashMap<>();

        if (!ListUtil.isEmpty(ossList)) {
            paramsMap.put("files", ossList);
        }
        mOkHttpHelper.post_file(mContext, Url.ossUploads, paramsMap, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImgResp) {
                // The trailing placeholder is removed, server paths are appended in the order
                // they are returned, then the placeholder is added back at the end and the
                // remaining slots are recomputed. A failed upload leaves the grid as it was.
                if (mBannerSelectPath.size() != 0) {
                    mBannerSelectPath.remove(mBannerSelectPath.size() - 1);
                }
                for (int i = 0; i < uploadImgResp.dataList.size(); i++) {
                    mBannerSelectPath.add(uploadImgResp.dataList.get(i));
                }
                mBannerSelectPath.add(plusPath);
                Log.i("TAG", "onSuccess:------- " + mBannerSelectPath);
                // With two earlier images and three new ones, the list holds 5 paths plus the
                // placeholder, so 6 - (6 - 1) = 1 slot is left.
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one passed to forResult in pmsAllExternalStorageSuccess.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Collects one local path per picked item, choosing which field to read by platform
            // version.
            ArrayList<String> compileSelectPath = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Above Android 9 the picker's Android Q path is used. On older versions the plain
                // path is used, or the real path when the plain path is empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    compileSelectPath.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        compileSelectPath.add(selectList.get(i).getRealPath());
                    } else {
                        compileSelectPath.add(selectList.get(i).getPath());
                    }
                }
            }
            if (!compileSelectPath.isEmpty()) {
                // 判断存不存在
                File file = new File(compileSelectPath.get(0));
                // Only the first path is checked for existence. If that file is missing, nothing
                // is uploaded and the grid stays unchanged.
                if (file.exists()) {
                    uploadImage(compileSelectPath);
                }
            }
        }

        // This is checked regardless of the request code and of the branch above.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    /**
     * 摄像头权限
     **/
    private void checkAllPmsExternalStorageDetail() {
        // Requests storage read and camera together. The gallery opens only from onGranted, and a
        // denial does nothing.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .onGranted(permissions -> pmsAllExternalStorageSuccess())
                .onDenied(permissions -> {
                })
                .start();
    }

    /**
     * 权限申请成功
     **/
    public void pmsAllExternalStorageSuccess() {

        // maxSelectNum(select_number) limits picks to the free slots. The result arrives in
        // onActivityResult with request code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)//自由裁剪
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
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发表评价";
    }
}
