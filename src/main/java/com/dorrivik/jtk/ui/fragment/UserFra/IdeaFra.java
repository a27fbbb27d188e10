/*
 * Collects feedback text and up to IMAGE_SIZE images, then posts them to addFeedback. The shared
 * list mBannerSelectPath holds the uploaded image URLs with an add tile kept last; the image grid
 * shows this list. Tapping an image starts the flow (the adapter's Onbig callback). It first asks
 * for storage and camera permission, then opens the gallery picker. onActivityResult turns the
 * picked items into file paths, and uploadImage compresses and uploads them, inserting the
 * returned URLs before the tile. select_number is recomputed after every change to that list and
 * caps how many more pictures the picker allows. Submitting joins every non-tile entry into one
 * pipe-separated string.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.adapter.PostArticleImgAdapter;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.UploadImageBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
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

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 意见反馈: text and up to IMAGE_SIZE optional images go to addFeedback, from the job seeker (uid)
 * or, with the argument clientType "1", from the company (companyId). The title bar's 我的反馈 opens
 * IdeaListFra, which lists what was sent.
 */
public class IdeaFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    /**
     * Upper limit on images per feedback, and the starting value of select_number.
     */
    public static final int IMAGE_SIZE = 6;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    Unbinder unbinder;

    /**
     * Uploaded image URLs followed by the add tile (plusPath) as the last entry.
     */
    private ArrayList<String> mBannerSelectPath = new ArrayList<>();
    /**
     * Draws mBannerSelectPath and reports delete and tap clicks back here.
     */
    PostArticleImgAdapter postArticleImgAdapter;
    /**
     * Path of the add tile; its text contains glide_plus_icon_string, which the submit loop uses
     * to leave it out.
     */
    String plusPath;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * How many more images the picker may return: IMAGE_SIZE minus the URLs already held. For
     * example, two uploads give a list size of 3 and 6 - (3 - 1) = 4.
     */
    private int select_number = IMAGE_SIZE;
    /**
     * Built fresh on each submit as "url|url|", or "" when no image was added.
     */
    private String images;
    /**
     * "1" when opened from the company's mine page, otherwise "0".
     */
    private String clientType = "0";

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    @Override
    public String rightText() {
        return "我的反馈";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode moves the window, so the focused input stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_idea, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The job seeker's mine page opens this screen without arguments.
        if (getArguments() != null && "1".equals(getArguments().getString("clientType"))) {
            clientType = "1";
        }
        // act.right is the title bar's right text (我的反馈). This line assumes the screen is hosted
        // in a TitleActivity.
        act.right.setTextColor(getActivity().getResources().getColor(R.color.main_color));

        postArticleImgAdapter = new PostArticleImgAdapter(mContext, mBannerSelectPath);
        // Three columns in a vertical staggered grid.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ryImage.setAdapter(postArticleImgAdapter);
        postArticleImgAdapter.setOnItemClickListener(new PostArticleImgAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The entry is removed from the shared list, and the allowance is then worked out
                // again; for example [u1, u2, u3, tile] minus u2 gives 6 - (3 - 1) = 4.
                mBannerSelectPath.remove(position);
                postArticleImgAdapter.notifyDataSetChanged();
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
            }

            @Override
            public void Onbig(int postion) {
                // Runtime permissions exist from Android M onward; on older versions they are
                // granted at install, so the picker opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorageDetail();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        // 末尾的添加图标
        plusPath = getString(R.string.glide_plus_icon_string) + mContext.getPackageName() + "/mipmap/tianjia_tupian0";
        // Added once, at the start, so the tile begins as the only entry and stays last.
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
                // Counts the trimmed text, so "  hi " shows 2/200.
                tvNumber.setText(s.toString().trim().length() + "/200");
            }
        });
        tvTijiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTijiao://提交
                // Blank or whitespace-only text is refused before anything is sent.
                if (StringUtil.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                // Joined as "u1|u2|" without the add tile.
                images = "";
                for (int i = 0; i < mBannerSelectPath.size(); i++) {
                    // For [u1, u2, tile] this gives "u1|u2|".
                    if (!mBannerSelectPath.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                        images += mBannerSelectPath.get(i) + "|";
                    }
                }
                addFeedback();
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(), IdeaListFra.class);
    }

    /**
     * 提交反馈
     */
    private void addFeedback() {
        Map<String, Object> map = new HashMap<>();
        // A company sends its stored companyId and a job seeker sends the stored uid; clientType
        // goes along in both cases.
        if (clientType.equals("1")) {
            map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        } else {
            map.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        }
        map.put("clientType", clientType);
        // The text is sent untrimmed; trimming is applied only to the emptiness check and the
        // counter.
        map.put("content", etContent.getText().toString());
        map.put("images", images);

        mOkHttpHelper.post_json(getContext(), Url.addFeedback, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's note and closes on success. The failure callbacks are empty,
                // so the screen stays open after a failure.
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

    /**
     * Compresses the picked files and uploads them; the URLs go before the add tile.
     */
    private void uploadImage(List<String> mSelectedList) {
        List<File> fileList = new ArrayList<>();
        try {
            // Luban's get() compresses the picked files and returns them in one call; an
            // IOException stops the upload with a toast.
            fileList.addAll(Luban.with(getContext()).load(mSelectedList).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败，请重新选择");
            return;
        }
        Map<String, List<File>> files = new HashMap<>();
        // The "files" part is added only when compression returned at least one file.
        if (!ListUtil.isEmpty(fileList)) {
            files.put("files", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.ossUploads, files, new SpotsCallBack<UploadImageBean>(mContext) {
            @Override
            public void onSuccess(Response response, UploadImageBean uploadImageBean) {
                // The tile is taken off, the new URLs are appended and the tile is put back, so it
                // stays last; for example [u1, tile] plus [u2, u3] gives [u1, u2, u3, tile] and 6
                // - 3 = 3.
                mBannerSelectPath.remove(plusPath);
                mBannerSelectPath.addAll(uploadImageBean.dataList);
                mBannerSelectPath.add(plusPath);
                select_number = IMAGE_SIZE - (mBannerSelectPath.size() - 1);
                postArticleImgAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the gallery request is handled; a cancelled pick changes
        // nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> fileList = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Above API 28 the picker's getAndroidQToPath is used. Older versions take
                // getPath, or getRealPath when getPath is empty.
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
            // The upload starts only when some path was collected and the first of them exists on
            // disk.
            if (!fileList.isEmpty() && new File(fileList.get(0)).exists()) {
                uploadImage(fileList);
            }
        }
    }

    private void checkPmsExternalStorageDetail() {
        // Asks for storage read and camera access together; a denial does nothing, so the picker
        // simply does not open.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(permissions -> {
                    pmsExternalStorageSuccess();
                })
                .onDenied(permissions -> {
                }).start();
    }

    public void pmsExternalStorageSuccess() {
        // Images only, three per row, no camera tile and no crop, with at least 1 and at most
        // select_number picks. The result comes back under CHOOSE_REQUEST, the code
        // onActivityResult checks for.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the four bound views.
        unbinder.unbind();
    }
}
