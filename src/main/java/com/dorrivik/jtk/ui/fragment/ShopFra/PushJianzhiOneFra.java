/*
 * First step of the part-time posting form: choosing a position category and entering a name and
 * description, then passing them on to PushJianzhiTwoFra. The category is chosen on
 * ZhiweileixingFra, which is started for a result and reports back through onActivityResult. With
 * a positionId in the arguments, positionDetail fills the fields from the stored position, and the
 * id is passed on so that the later steps edit instead of create. categoryId, filled either by the
 * result or by the detail callback, must be set before the next step opens.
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

public class PushJianzhiOneFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvZhiweileixing)
    TextView tvZhiweileixing;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMiaoshu)
    EditText etMiaoshu;
    @BindView(R.id.tvXiayibu)
    TextView tvXiayibu;
    Unbinder unbinder;

    /**
     * categoryId is set only by onActivityResult or positionDetail; positionId comes from the
     * arguments and may be null.
     */
    private String categoryId, positionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置软件盘不占屏幕高度
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pushjianzhione, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Requires an arguments Bundle; a missing "positionId" means a new position.
        positionId = getArguments().getString("positionId");
        if (!StringUtil.isEmpty(positionId)) {
            positionDetail();
        }
        tvXiayibu.setOnClickListener(this);
        tvZhiweileixing.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A fresh Bundle is built on every click and filled only by the branch that runs.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvXiayibu:
                // A category must be chosen first; typing a name alone cannot fill categoryId.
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
                // Forwarded even when null, so the next step can tell new from edit.
                bundle.putString("positionId", positionId);

                ActivitySwitcher.startFragment(getActivity(), PushJianzhiTwoFra.class, bundle);
                break;
            case R.id.tvZhiweileixing:
                bundle.putString("type", "0");
                // Request code 333 pairs with the check in onActivityResult; type "0" is passed to
                // the chooser.
                ActivitySwitcher.startFrgForResult(getActivity(), ZhiweileixingFra.class, bundle, 333);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 333 and the chooser's result code 111 must match; other results are ignored.
        if (requestCode == 333 && resultCode == 111) {//选择职位类型返回
            if (data != null) {
                categoryId = data.getStringExtra("categoryId");
                tvZhiweileixing.setText(data.getStringExtra("categoryName"));
            }
        }
    }


    private void positionDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("positionId", positionId);
        params.put("clientType", "1");

        mOkHttpHelper.post_json(getContext(), Url.positionDetail, params, new BaseCallback<ResultBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response may arrive after the views have been unbound, in which case nothing
                // is updated.
                if (tvZhiweileixing == null) {
                    return;
                }

                // The label shows "兼职" for positionType "0" and "全职" otherwise, not the category
                // name that the chooser sets.
                if (resultBean.positionType.equals("0")) {
                    tvZhiweileixing.setText("兼职");
                } else {
                    tvZhiweileixing.setText("全职");
                }
                etName.setText(resultBean.name);
                etMiaoshu.setText(resultBean.content);
                // Filling categoryId lets "next" pass its check without opening the chooser again.
                categoryId = resultBean.categoryId;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so that positionDetail's null check can detect a destroyed view.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布兼职信息";
    }
}
