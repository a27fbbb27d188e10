/*
 * Shows a two-level picker for industry and position. The left list holds the top-level
 * categories, the right list holds the children of the chosen one, and submit saves both ids as
 * the user's preference. onCreateView inflates and binds the layout, and initView sets up both
 * adapters, fetches the category tree and wires the buttons. category1 and category2 hold the
 * current picks and drive the highlighting in each adapter's convert, so every change to them is
 * followed by notifyDataSetChanged. Skip and a successful save route to login when "loginstate" is
 * empty, or else to MainActivity, and then finish act.
 */
package com.dorrivik.jtk.ui.activity;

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
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class Guide2Activity extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tiaoguoTV)
    TextView tiaoguoTV;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    private String type;
    public OkHttpHelper mOkHttpHelper;
    private GuideAdapter mAdapter;
    private GuideRightAdapter mAdapter1;
    /**
     * Id of the selected top-level category. It is null until a left item is tapped, and save
     * refuses to post while it is null.
     */
    private String category1;
    /**
     * Id of the selected child category. It is cleared whenever the left pick changes, so a child
     * of an earlier parent is never submitted.
     */
    private String category2;
    /**
     * Children of the current left pick, which are shown by the right adapter.
     */
    private List<CategoryBean.Category> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // SOFT_INPUT_ADJUST_PAN makes the window pan instead of resize when a keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.activity_guide2, container, false);
        // The views must be bound before initView touches them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        mOkHttpHelper = OkHttpHelper.getInstance();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GuideAdapter();
        // Tapping a left item swaps the right list to that item's children and clears category2,
        // then redraws the left list so the new parent is the only white row.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CategoryBean.Category> data = mAdapter.getData();
                categories = data.get(position).getCategoryList();
                category1 = data.get(position).getId();
                // Example: picking parent A, then child A1, then parent B leaves category2 null
                // until a child of B is tapped.
                category2 = null;
                mAdapter1.setNewInstance(categories);
                // Left rows compare their id with category1 in convert, so they have to be rebound
                // after it changes.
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
                // Rebinding repaints every right row, so only the row whose id matches the new
                // category2 shows the selected style.
                mAdapter1.notifyDataSetChanged();
            }
        });
        recyclerView1.setAdapter(mAdapter1);
        // initData runs after both adapters exist, because its success callback fills mAdapter.
        initData();
        tiaoguoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "loginstate", ""))) {
                    SharePrefUtil.saveString(getContext(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);

                } else {
                    ActivitySwitcher.start(getActivity(), MainActivity.class);
                }
                // The host is finished after the next screen has been started.
                act.finish();
            }
        });
        submitTV.setOnClickListener(this);
    }

    private void initData() {
        // Here a type other than "Q" is coded 0, and save uses the same coding for positionType.
        type = SharePrefUtil.getString(getContext(), "TYPE", "Q");
        Map<String, Object> params = new HashMap<String, Object>();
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
                // The reply's dataList becomes the left list. Each entry's getCategoryList
                // supplies the right-hand children when that entry is tapped.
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
            case R.id.submitTV:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitleName() {
        // Returns the title text for the screen (more positions).
        return "更多岗位";
    }

    /**
     * Left-column adapter. The row whose id equals category1 gets a white background, and every
     * other row gets light grey.
     */
    private class GuideAdapter extends BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> {
        public GuideAdapter() {
            super(R.layout.dialog_adapter_guide2, new ArrayList<CategoryBean.Category>());
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryBean.Category category) {
            TextView view = holder.findView(R.id.titleView);
            view.setText(category.getName());
            // Each category needs a non-null id, because equals is called on it. While category1
            // is null, equals returns false, so every row starts grey.
            view.setBackgroundColor(category.getId().equals(category1) ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.color_F2F2F2));


        }
    }

    /**
     * Right-column adapter. The row whose id equals category2 gets white text and the selected
     * drawable, and the other rows get dark text and the plain drawable.
     */
    private class GuideRightAdapter extends BaseQuickAdapter<CategoryBean.Category, BaseViewHolder> {
        public GuideRightAdapter() {
            super(R.layout.dialog_adapter_guide2_right, new ArrayList<CategoryBean.Category>());
        }

        @Override
        protected void convert(BaseViewHolder holder, CategoryBean.Category category) {
            TextView view = holder.findView(R.id.titleView);
            view.setText(category.getName());
            view.setTextColor(category.getId().equals(category2) ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.color_454545));
            view.setBackgroundResource(category.getId().equals(category2) ? R.drawable.yindaoquanrightitemacitvity : R.drawable.yindaoquanrightitem);

        }
    }

    /**
     * Checks category1 first, so with nothing selected only the industry prompt is shown. A parent
     * without a child shows the position prompt. Both checks must pass before anything is posted.
     */
    private void save() {
        if (category1 == null) {
            ToastUtil.show("请选择行业");
            return;
        }
        if (category2 == null) {
            ToastUtil.show("请选择岗位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // With a stored "Q", positionType=1, oneIds is the parent id and twoIds is the child id.
        params.put("positionType", type.equals("Q") ? 1 : 0);
        params.put("oneIds", category1);
        params.put("twoIds", category2);

        mOkHttpHelper.post(getContext(), Url.selectPreference, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A reply that comes after the user has left the screen finds no context.
                if (getContext() == null) {
                    return;
                }
                // resultNote is stored as "uuid" before the user is routed away.
                String uuid=resultBean.getResultNote();
                SharePrefUtil.saveString(getContext(), "uuid",uuid);
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "loginstate", ""))) {
                    SharePrefUtil.saveString(getContext(), "loginstate", "0");
                    ActivitySwitcher.startFragment(getActivity(), LoginUserFra.class);

                } else {
                    ActivitySwitcher.start(getActivity(), MainActivity.class);
                }
                // The host is finished only after the next screen has been started.
                act.finish();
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
