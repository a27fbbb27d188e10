/*
 * Lets the user pick up to three project types from a server list and hand the choice back to the
 * caller. initView fetches the list through projectTypeList, checks the types whose ids arrive in
 * the "projectTypeIds" argument, and shows them in TypeAdapter, where tapping a row flips its
 * check flag. The confirm button joins the checked ids into a comma-terminated string, sets it as
 * the activity result with code 102 and posts it as a sticky event before closing. The cancel
 * button closes without setting a result, and dataListBeansOne is the list both click handlers
 * read.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TaskTypeFragment extends TitleFragment implements View.OnClickListener {
    /**
     * Status bar height in pixels, filled in initView, and left at 0 when the platform dimension
     * is not found.
     */
    private int result = 0;
    private TypeAdapter adapter;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.tvQuxiao)
    TextView tvQuxiao;
    @BindView(R.id.tvQuding)
    TextView tvQuding;

    /**
     * Holds the same bean objects the adapter renders, so toggling a bean's check here changes
     * what convert draws on the next refresh.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Ids received in the arguments; null when the key is absent, which projectTypeList checks
     * before splitting.
     */
    private String projectTypeIds = "";

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tvQuxiao:
                act.finishSelf();
                break;
            case R.id.tvQuding:
                // This local shadows the field, so it starts fresh and each checked id is appended
                // with a trailing comma, e.g. ids 4 and 9 give "4,9,".
                String projectTypeIds = "";
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    if (dataListBeansOne.get(i).check) {
                        projectTypeIds = projectTypeIds + dataListBeansOne.get(i).id + ",";
                    }
                }
                // String.split drops trailing empty pieces, so "4,9," yields two elements and an
                // empty selection yields one; only four or more checked ids are refused.
                String[] split = projectTypeIds.split(",");
                if (split.length > 3) {
                    ToastUtil.show("只能选择3个选项");
                    return;
                }
                intent.putExtra("projectTypeIds", projectTypeIds);
                // The result has to be set before finishSelf for the caller to receive it; the
                // extra keeps the trailing comma.
                act.setResult(102, intent);
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.userId = projectTypeIds;
                sendmessageBean.type = "typeListChange";
                // A sticky post is retained, so a subscriber that registers later still receives
                // it; the ids travel in userId, tagged "typeListChange".
                EventBus.getDefault().postSticky(sendmessageBean);
                act.finishSelf();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_task_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // getIdentifier returns 0 when the named resource does not exist, and the guard then
        // leaves result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        // Requires the fragment to have been given arguments.
        projectTypeIds = getArguments().getString("projectTypeIds");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Flips the flag in place; the three-item limit is enforced only on confirm, so
                // any number of rows can be checked here.
                if (dataListBeansOne.get(i).check) {
                    dataListBeansOne.get(i).check = false;
                } else {
                    dataListBeansOne.get(i).check = true;
                }

                // Redraws every row, because convert takes colours and background only from check.
                adapter.notifyDataSetChanged();
            }
        });
        projectTypeList();
        tvQuxiao.setOnClickListener(TaskTypeFragment.this);
        tvQuding.setOnClickListener(TaskTypeFragment.this);
    }

    private void projectTypeList() {
        HashMap<String, Object> map = new HashMap<>();

        // Posts an empty body; only onSuccess acts, so a failure or error changes nothing on
        // screen.
        mOkHttpHelper.post_json(getContext(), Url.projectTypeList, map, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                // Pre-select the types that were passed in
                if (projectTypeIds != null) {
                    // Each passed id is compared with every fetched id, e.g. "3,5," splits into
                    // "3" and "5" and checks the beans with either id.
                    String[] split = projectTypeIds.split(",");
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < resultBean.dataList.size(); j++) {
                            if (split[i].equals(resultBean.dataList.get(j).id)) {
                                resultBean.dataList.get(j).check = true;
                            }
                        }
                    }
                }

                // Replaces the old contents rather than appending, so a repeated fetch does not
                // duplicate rows.
                dataListBeansOne.clear();
                dataListBeansOne.addAll(resultBean.dataList);
                adapter.setNewInstance(dataListBeansOne);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

        });
    }

    private class TypeAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
        public TypeAdapter() {
            super(R.layout.dialog_adapter_guide2_right, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DataListBean dataListBean) {

            TextView titleView = (TextView) baseViewHolder.findView(R.id.titleView);

            titleView.setText(dataListBean.name);
            // Checked rows get white text on the active background, unchecked rows color_454545
            // text on the plain one.
            if (dataListBean.check) {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                titleView.setBackgroundResource(R.drawable.yindaoquanrightitemacitvity);
            } else {
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_454545));
                titleView.setBackgroundResource(R.drawable.yindaoquanrightitem);

            }
        }
    }
}
