/*
 * Shows a full-screen two-level picker: the left list holds top-level categories fetched from the
 * server for the given type, and the right list holds the children of whichever left entry was
 * tapped. Tapping a left row records its id in category1, loads its children on the right and
 * clears the second-level choice when the parent changes. Tapping a right row records its id and
 * the object itself. Submit checks both levels, hands the chosen child to the OnItemClick callback
 * and closes. setClick, and normally setType, must be called before show, because onCreateView
 * reads them.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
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
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: 期望行业
 */
public class QiWangzhiWeiDialog extends DialogFragment implements View.OnClickListener {


    View frView;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it so the bound view fields are
     * cleared when the view goes away.
     */
    Unbinder unbinder;

    public OkHttpHelper mOkHttpHelper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.submitTV)
    TextView submitTV;

    /**
     * Sent as the "type" parameter of the category request in initData; it stays null if setType
     * was never called.
     */
    private String type;
    private OnItemClick onItemClick;
    private GuideAdapter mAdapter;
    private GuideRightAdapter mAdapter1;
    /**
     * Child list of the left row tapped last, which is what the right list shows.
     */
    private List<CategoryBean.Category> categories = new ArrayList<>();
    /**
     * Id of the selected left row, or null before the first tap; GuideAdapter compares each row's
     * id with it to pick the highlight.
     */
    private String category1;
    /**
     * Id of the selected right row; it is reset to null whenever a different left row is tapped,
     * so a child of an old parent can't be submitted.
     */
    private String category2;
    /**
     * The selected right row's object, which is passed to the callback on submit; it is always set
     * and cleared together with category2.
     */
    private CategoryBean.Category categoryDate;


    public interface OnItemClick {
        void onItemClick(CategoryBean.Category category);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_qiwangzhiwe, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window takes the full display size, for example 1080 by 2340 pixels, with the decor
        // padding removed above so no margin remains.
        Point outSize = getScreenSize();
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度
        params.width = outSize.x;
        //高度
        params.height = outSize.y;
        //生效
        window.setAttributes(params);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new GuideAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CategoryBean.Category> data = mAdapter.getData();
                categories = data.get(position).getCategoryList();
                // Tapping the already-selected parent keeps the current child choice; only a
                // change of parent discards it.
                if (!data.get(position).getId().equals(category1)) {
                    category2 = null;
                    categoryDate = null;
                }
                category1 = data.get(position).getId();
                // Replaces the right list's data with the new parent's children.
                mAdapter1.setNewInstance(categories);
                // Refreshes every left row so both the old and the new selection redraw with the
                // right background.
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
                categoryDate = data.get(position);
                // Redraws the right list so the highlight moves to the tapped row.
                mAdapter1.notifyDataSetChanged();
            }
        });
        recyclerView1.setAdapter(mAdapter1);

        // A dialog the system recreates (after a rotation or a restore) has lost what its setters
        // gave, so it closes instead of showing.
        if (onItemClick == null) {
            dismiss();
            return frView;
        }
        // The request runs once per view creation and only when a callback exists.
        initData();
        submitTV.setOnClickListener(this);
        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    public QiWangzhiWeiDialog setClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public QiWangzhiWeiDialog setType(String type) {
        this.type = type;
        return this;
    }

    private void initData() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Only onSuccess acts: it fills the left list. Every other outcome leaves both lists
        // empty.
        mOkHttpHelper.post(getContext(), Url.categoryList, params, new BaseCallback<CategoryBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CategoryBean resultBean) {
                // The right list stays empty until the user taps a left row.
                mAdapter.setNewInstance(resultBean.dataList);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Fills a Point with the host Activity's default display size; requireActivity throws if the
     * dialog is not attached.
     */
    private Point getScreenSize() {
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitTV:
                // Checks run in order, so a missing first-level choice is reported before a
                // missing second-level one.
                if (category1 == null) {
                    ToastUtil.show("请选择行业");
                    return;
                } else if (category2 == null) {
                    ToastUtil.show("请选择岗位");
                    return;
                }
                // categoryDate is non-null here, because it is always assigned together with
                // category2, which was just checked.
                onItemClick.onItemClick(categoryDate);
                dismiss();
                break;
        }
    }

    /**
     * 行业列表适配器
     */
    private class GuideAdapter extends BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> {
        public GuideAdapter() {
            super(R.layout.dialog_adapter_guide2, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean.Category item) {
            TextView titleView = helper.findView(R.id.titleView);
            titleView.setText(item.getName());
            // The selected row gets a white background and every other row gets the grey color
            // resource.
            titleView.setBackgroundColor(item.getId().equals(category1) ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.color_F2F2F2));
        }
    }

    /**
     * 岗位列表适配器
     */
    private class GuideRightAdapter extends BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> {
        public GuideRightAdapter() {
            super(R.layout.dialog_adapter_guide2_right, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBean.Category item) {
            TextView titleView = helper.findView(R.id.titleView);
            titleView.setText(item.getName());
            // The selected row shows white text on the active drawable; the other rows use dark
            // text on the plain drawable.
            titleView.setTextColor(item.getId().equals(category2) ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.color_454545));
            titleView.setBackgroundResource(item.getId().equals(category2) ? R.drawable.yindaoquanrightitemacitvity : R.drawable.yindaoquanrightitem);
        }
    }

}
