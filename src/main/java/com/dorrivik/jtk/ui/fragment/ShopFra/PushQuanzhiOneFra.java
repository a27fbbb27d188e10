/*
 * Shows the first step of a full-time job posting form. The user picks a job category on a
 * separate screen, types a name and a description, and then moves on to PushQuanzhiTwoFra with
 * those values in a Bundle. When the arguments carry a positionId, an existing posting is first
 * loaded from the server, and its type label, name, description and categoryId fill the form.
 * categoryId is written by the load callback and by the category result in onActivityResult, and
 * the next step is refused while it is empty. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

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

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PushQuanzhiOneFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvXiayibu)
    TextView tvXiayibu;
    @BindView(R.id.tvZhiweileixing)
    TextView tvZhiweileixing;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMiaoshu)
    EditText etMiaoshu;

    /**
     * Read from the arguments. A null or empty value means a new posting; any other value triggers
     * the detail load and is passed on to the next step.
     */
    private String positionId;
    /**
     * Set only by a successful detail load or a category pick; the next-step click stops while it
     * is empty.
     */
    private String categoryId;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ADJUST_PAN shifts the window instead of resizing it when the soft keyboard opens, which
        // keeps the focused EditText in view.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = layoutInflater.inflate(R.layout.fra_pushjianzhione, viewGroup, false);
        // Binding must follow inflation and come before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getArguments() returns null when the fragment was started without a Bundle, and this
        // line would then throw a NullPointerException.
        positionId = getArguments().getString("positionId");
        if (!StringUtil.isEmpty(positionId)) {
            // The request is asynchronous, so any text typed before the response arrives is
            // overwritten by the loaded name and description.
            positionDetail();
        }
        tvXiayibu.setOnClickListener(this);
        tvZhiweileixing.setOnClickListener(this);
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.tvZhiweileixing:
                // Request code 333 must match the check in onActivityResult, or the picked
                // category is ignored.
                bundle.putString("type", "1");
                ActivitySwitcher.startFrgForResult(getActivity(), ZhiweileixingFra.class, bundle, 333);
                break;

            case R.id.tvXiayibu:
                // The checks run in the order category, name, description; the first empty one
                // shows its toast and returns, so each click shows at most one message.
                if (StringUtil.isEmpty(categoryId)) {
                    ToastUtil.show("请选择职位类型");
                    return;
                }
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入职位名称");
                    return;
                }

                if (StringUtil.isEmpty(etMiaoshu.getText().toString())) {
                    ToastUtil.show("请输入职位描述");
                    return;
                }
                bundle.putString("categoryId", categoryId);
                bundle.putString("name", etName.getText().toString());
                bundle.putString("content", etMiaoshu.getText().toString());
                // For a new posting positionId is null or empty here and is passed on as it is.
                bundle.putString("positionId", positionId);
                ActivitySwitcher.startFragment(getActivity(), PushQuanzhiTwoFra.class, bundle);
                break;
        }
    }

    private void positionDetail() {
        Map<String, Object> map = new HashMap<>();
        // userId and mOkHttpHelper are not declared here and are inherited from TitleFragment.
        map.put("uid", userId);
        map.put("positionId", positionId);
        map.put("clientType", "1");
        mOkHttpHelper.post_json(getContext(), Url.positionDetail, map,
                new BaseCallback<ResultBean>() {

                    // Failure and error callbacks show a toast; a failed load leaves the fields
                    // blank and categoryId unset.
                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtil.show("加载失败");
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean rb) {
                        // The view may already be unbound when the response arrives; a null field
                        // means there is no form left to fill, so the result is dropped.
                        if (tvZhiweileixing == null) {
                            return;
                        }
                        // A positionType of "0" shows the part-time label and any other value
                        // shows the full-time label; rb.positionType must be non-null here.
                        if (rb.positionType.equals("0")) {
                            tvZhiweileixing.setText("兼职");
                        } else {
                            tvZhiweileixing.setText("全职");
                        }
                        etName.setText(rb.name);
                        etMiaoshu.setText(rb.content);
                        // Restoring categoryId lets an unedited existing posting pass the category
                        // check in onClick.
                        categoryId = rb.categoryId;
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // isSuccessful is false for any status outside 200–299. A toast appears
                        // for such a status or when an exception is passed, and nothing is shown
                        // otherwise.
                        if (!response.isSuccessful() || e != null) {
                            ToastUtil.show("加载失败");
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The category changes only when request 333 returns result 111 with non-null data; for
        // example, a back press with any other result leaves the earlier category and label in
        // place.
        if (requestCode == 333) {
            if (resultCode == 111) {
                if (data != null) {
                    categoryId = data.getStringExtra("categoryId");
                    tvZhiweileixing.setText(data.getStringExtra("categoryName"));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why onSuccess tests tvZhiweileixing for null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布全职信息";
    }
}
