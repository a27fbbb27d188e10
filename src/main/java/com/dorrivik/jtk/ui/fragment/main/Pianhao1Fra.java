/*
 * Shows a two-level category list, with parent categories on the left and the children of the
 * tapped parent on the right. The list is loaded from Url.categoryList for the position type
 * passed in the arguments. Taps record the parent id in category1 and the child id in category2,
 * then redraw the lists, whose adapters highlight rows by comparing ids to those fields. save()
 * requires both ids and posts them with the user id to Url.savePreference. On success it finishes
 * the host with result 111, the same code the skip button uses.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.CategoryBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的偏好, second step: the two-pane category picker of the guide for the type chosen in
 * PianhaoFra ("Q" 全职, "J" 兼职). Submit saves the choice for the user; skip and submit both return
 * to PianhaoFra, which then closes.
 */
public class Pianhao1Fra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tiaoguoTV)
    TextView tiaoguoTV;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    /**
     * Comes from the "type" argument. "Q" maps to 1 in both requests and any other value maps to
     * 0. The argument must be present, since equals is called on it.
     */
    private String type;
    private GuideAdapter mAdapter;
    private GuideRightAdapter mAdapter1;
    /**
     * Id of the tapped left row, null until a row is tapped. GuideAdapter highlights the row whose
     * id matches it.
     */
    private String category1;
    /**
     * Id of the tapped right row. It is reset to null whenever category1 changes, so it always
     * belongs to the current parent.
     */
    private String category2;
    /**
     * Children of the current parent, handed to the right-hand adapter.
     */
    private List<CategoryBean.Category> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_pianhao1, container, false);
        // Binding must come before initView(), which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Read before initData(), which sends it.
        type = getArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GuideAdapter();
        // This listener reads mAdapter1 only when a row is tapped, so creating mAdapter1 further
        // down is early enough.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CategoryBean.Category> data = mAdapter.getData();
                categories = data.get(position).getCategoryList();
                category1 = data.get(position).getId();
                // Clearing the child choice forces a new pick among the new children. Without it,
                // save() could send a child of a different parent.
                category2 = null;
                mAdapter1.setNewInstance(categories);
                // A full redraw lets the previously selected parent row lose its white background
                // and the new row gain it.
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter1 = new GuideRightAdapter();
        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CategoryBean.Category> data = mAdapter1.getData();
                category2 = data.get(position).getId();
                // Redraw so that only the row matching the new category2 shows the active style.
                mAdapter1.notifyDataSetChanged();
            }
        });
        recyclerView1.setAdapter(mAdapter1);
        // Starts the request. The left list stays empty until onSuccess fills it.
        initData();
        tiaoguoTV.setOnClickListener(this);
        submitTV.setOnClickListener(this);
    }

    private void initData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Example: type "Q" sends type=1, and "J" sends type=0.
        params.put("type", type.equals("Q") ? 1 : 0);
        mOkHttpHelper.post(getContext(), Url.categoryList, params, new BaseCallback<CategoryBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CategoryBean dataBean) {
                // Replaces the left list; the right list stays empty until a parent is tapped. The
                // failure callbacks do nothing, so after an error both lists stay empty and no
                // message is shown.
                mAdapter.setNewInstance(dataBean.dataList);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tiaoguoTV://跳过
                // Skip and a successful save both answer with 111, so the caller cannot tell them
                // apart by the result code.
                act.setResult(111);
                act.finishSelf();
                break;
            case R.id.submitTV:
                save();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "我的偏好";
    }

    private class GuideAdapter extends BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> {
        public GuideAdapter() {
            super(R.layout.dialog_adapter_guide2, new ArrayList<CategoryBean.Category>());
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryBean.Category category) {
            TextView view = holder.findView(R.id.titleView);
            view.setText(category.getName());
            // category1 is null before any tap, so equals returns false and every row starts grey.
            view.setBackgroundColor(category.getId().equals(category1) ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.color_F2F2F2));
        }
    }

    private class GuideRightAdapter extends BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> {
        public GuideRightAdapter() {
            super(R.layout.dialog_adapter_guide2_right, new ArrayList<CategoryBean.Category>());
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryBean.Category category) {
            TextView view = holder.findView(R.id.titleView);
            view.setText(category.getName());
            // The selected child gets white text on the active drawable. All other children get
            // dark text on the plain drawable.
            view.setTextColor(category.getId().equals(category2) ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.color_454545));
            view.setBackgroundResource(category.getId().equals(category2) ? R.drawable.yindaoquanrightitemacitvity : R.drawable.yindaoquanrightitem);
        }
    }

    private void save() {
        // The parent is checked first, so with nothing chosen the user sees only the first
        // message.
        if (category1 == null) {
            ToastUtil.show("请选择行业");
            return;
        }
        if (category2 == null) {
            ToastUtil.show("请选择岗位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // uid falls back to the preference default when no value is stored.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("positionType", type.equals("Q") ? 1 : 0);
        // Each key carries a single id, the current selection at that level.
        params.put("oneIds", category1);
        params.put("twoIds", category2);

        mOkHttpHelper.post(getContext(), Url.savePreference, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's resultNote, then closes with 111. The error and failure
                // callbacks are empty, so a failed save leaves the screen open with no feedback.
                ToastUtil.show(resultBean.resultNote);
                act.setResult(111);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
