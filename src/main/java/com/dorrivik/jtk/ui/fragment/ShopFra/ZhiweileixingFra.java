/*
 * Shows a two-level category picker: a list of top-level categories and a two-column grid of their
 * sub-categories. initView wires both adapters and then requests the categories for the type
 * argument. The response checks the first top category and shows its children. Tapping a top
 * category moves the check and refills the grid from its categoryList. Tapping a grid item returns
 * that sub-category's id and name to the caller with result code 111 and closes the screen.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.PostOneAdapter;
import com.dorrivik.jtk.adapter.PostTwoAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhiweileixingFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ryOne)
    RecyclerView ryOne;
    @BindView(R.id.ryTwo)
    RecyclerView ryTwo;
    Unbinder unbinder;
    private String type;
    private PostOneAdapter postOneAdapter;
    private PostTwoAdapter postTwoAdapter;
    /**
     * Top-level categories shown by postOneAdapter; the check flag marks the one whose children
     * are in the grid.
     */
    private List<DataListBean> dataListBeansOne = new ArrayList<>();
    /**
     * Sub-categories of the checked top category, refilled whenever the checked top category
     * changes.
     */
    private List<DataListBean.CategoryList> dataListBeans = new ArrayList<>();
    /**
     * Positions of the last tapped grid item and the last tapped top category.
     */
    private int selectPost = 0;
    private int selectPostOne = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_zhiweileixing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // Category type, sent as-is in the categoryList request.
        type = getArguments().getString("type");
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        postOneAdapter = new PostOneAdapter(getContext(), dataListBeansOne);
        ryOne.setAdapter(postOneAdapter);
        postOneAdapter.setOnItemClickListener(new PostOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                selectPostOne = position;
                // Clears every flag before checking the tapped row, so only that top category
                // stays checked.
                for (int i = 0; i < dataListBeansOne.size(); i++) {
                    dataListBeansOne.get(i).check = false;
                }
                dataListBeansOne.get(position).check = true;
                postOneAdapter.notifyDataSetChanged();

                // dataListBeans is cleared and refilled rather than reassigned, keeping the same
                // list object that was handed to postTwoAdapter.
                dataListBeans.clear();
                dataListBeans.addAll(dataListBeansOne.get(position).categoryList);
                postTwoAdapter.notifyDataSetChanged();

            }
        });
        // Two-column vertical staggered grid for the sub-categories.
        ryTwo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        postTwoAdapter = new PostTwoAdapter(getContext(), dataListBeans);
        ryTwo.setAdapter(postTwoAdapter);
        postTwoAdapter.setOnItemClickListener(new PostTwoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                for (int i = 0; i < dataListBeans.size(); i++) {
                    dataListBeans.get(i).check = false;
                }
                // Returns the chosen sub-category to the caller with result code 111 before the
                // screen closes; the flag reset and notify after finishSelf run on a closing
                // screen.
                Intent intent = new Intent();
                intent.putExtra("categoryId", dataListBeans.get(position).id);
                intent.putExtra("categoryName", dataListBeans.get(position).name);
                act.setResult(111, intent);
                act.finishSelf();
                selectPost = position;
                postTwoAdapter.notifyDataSetChanged();
            }
        });

        // Must come after postTwoAdapter is created, because the response handler notifies it.
        categoryList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }


    }


    /**
     * Posts the type and replaces the top-level list with the response.
     */
    private void categoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        mOkHttpHelper.post_json(getContext(), Url.categoryList, params, new BaseCallback<ResultBean>() {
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
                dataListBeansOne.clear();
                // Resets every flag from the server, then checks item 0 and loads its children;
                // with an empty response the top list empties and the grid keeps its previous
                // content.
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    resultBean.dataList.get(i).check = false;
                }
                if (resultBean.dataList.size() != 0) {
                    resultBean.dataList.get(0).check = true;
                    dataListBeans.clear();
                    dataListBeans.addAll(resultBean.dataList.get(0).categoryList);
                    postTwoAdapter.notifyDataSetChanged();
                }
                dataListBeansOne.addAll(resultBean.dataList);
                postOneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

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
        // Releases the view binding, after which the two RecyclerView fields are null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择职位";
    }



}
