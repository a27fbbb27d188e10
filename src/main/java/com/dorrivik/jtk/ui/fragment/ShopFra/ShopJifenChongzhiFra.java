/*
 * Shows a top-up screen where the user picks either a package from one list or a points option
 * from a three-column grid, then passes the chosen item on to a payment screen. Both lists are
 * fetched from the server with the stored companyId when the view is created. The two click
 * handlers share the type, id and money fields, and each handler clears the other list's check
 * marks, so at most one item is marked across both lists. The confirm button reads those shared
 * fields and opens JifenchongzhiFra with them.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.JifenAdapter;
import com.dorrivik.jtk.adapter.TaocanAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopJifenChongzhiFra extends TitleFragment implements View.OnClickListener {


    Unbinder unbinder;
    @BindView(R.id.ryTaocan)
    RecyclerView ryTaocan;
    @BindView(R.id.ryJifen)
    RecyclerView ryJifen;
    @BindView(R.id.tvLijichongzhi)
    TextView tvLijichongzhi;
    @BindView(R.id.tvJiage)
    TextView tvJiage;
    /**
     * The adapters keep the list instances passed to them, so the lists below are only cleared and
     * refilled, never replaced. Otherwise notifyDataSetChanged would refresh stale data.
     */
    private TaocanAdapter taocanAdapter;

    private List<DataListBean> listBeans = new ArrayList<>();
    private List<DataListBean> JifenlistBeans = new ArrayList<>();
    private JifenAdapter jifenAdapter;
    /**
     * type stays null until an item is clicked. It is "0" after a package click and "1" after a
     * points click, and the confirm button refuses to continue while it is empty.
     */
    private String type;
    private String comboId;
    private String integralId;
    private String money;

    @Override
    public String getTitleName() {
        return "积分充值";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_chongzhijifen, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * The adapters must be built before the requests start, because the success callbacks call
     * notifyDataSetChanged on them.
     */
    public void initView() {
        ryTaocan.setLayoutManager(new LinearLayoutManager(getContext()));
        taocanAdapter = new TaocanAdapter(getContext(), listBeans);
        ryTaocan.setAdapter(taocanAdapter);
        taocanAdapter.setOnItemClickListener(new TaocanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                type = "0";
                comboId = listBeans.get(pos).id;
                money = listBeans.get(pos).price;

                // Clearing the points grid first means a package selection replaces any earlier
                // points selection on screen. integralId is not cleared, though.
                for (int i = 0; i < JifenlistBeans.size(); i++) {
                    JifenlistBeans.get(i).check = false;
                }
                jifenAdapter.notifyDataSetChanged();

                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                // Every check flag is reset before one is set, so selecting item 2 after item 0
                // leaves only item 2 marked.
                listBeans.get(pos).check = true;
                // The price label shows the selected price followed by 元, for example "30元" when
                // price is "30".
                tvJiage.setText(listBeans.get(pos).price + "元");
                taocanAdapter.notifyDataSetChanged();
            }
        });

        // Three columns stacked vertically, so with 7 options the rows hold 3, 3 and 1 items.
        ryJifen.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        jifenAdapter = new JifenAdapter(getContext(), JifenlistBeans);
        ryJifen.setAdapter(jifenAdapter);
        jifenAdapter.setOnItemClickListener(new JifenAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // This mirrors the package handler with the roles swapped. comboId keeps any
                // earlier value.
                type = "1";
                integralId = JifenlistBeans.get(pos).id;
                money = JifenlistBeans.get(pos).price;

                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                taocanAdapter.notifyDataSetChanged();

                for (int i = 0; i < JifenlistBeans.size(); i++) {
                    JifenlistBeans.get(i).check = false;
                }
                JifenlistBeans.get(pos).check = true;
                tvJiage.setText(JifenlistBeans.get(pos).price + "元");
                jifenAdapter.notifyDataSetChanged();
            }
        });


        // Both requests are sent at once and may finish in either order. Each one refreshes only
        // its own list.
        comboList();
        integralSetList();
        tvLijichongzhi.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvLijichongzhi:
                // The only check is that type is set. It does not confirm that the matching id or
                // money is present.
                if (StringUtil.isEmpty(type)) {
                    ToastUtil.show("请选择充值积分");
                    return;
                }
                // Both ids are always put in the bundle. The one that does not match type holds
                // whatever an earlier click left, or null if that list was never clicked.
                bundle.putString("type", type);
                bundle.putString("comboId", comboId);
                bundle.putString("integralId", integralId);
                bundle.putString("money", money);
                ActivitySwitcher.startFragment(getActivity(), JifenchongzhiFra.class, bundle);
                break;
        }
    }


    /**
     * Loads the package list for the company. If the request fails or errors, the callbacks leave
     * the list as it was, so the list stays empty after a failed first load.
     */
    private void comboList() {
        String sUrl = Url.comboList;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));

        OkHttpHelper.getInstance().post_json(getContext(), sUrl, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is cleared and refilled in place, so positions passed to the click
                // handler index the new data. Any earlier check marks are lost along with the old
                // items.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                taocanAdapter.notifyDataSetChanged();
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
     * Same request pattern as comboList, but it fills the points grid from a different endpoint.
     */
    private void integralSetList() {
        String sUrl = Url.integralSetList;
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));

        OkHttpHelper.getInstance().post_json(getContext(), sUrl, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                JifenlistBeans.clear();
                JifenlistBeans.addAll(resultBean.dataList);
                jifenAdapter.notifyDataSetChanged();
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
     * Releasing the bindings here nulls the view fields. A late network callback after this point
     * still calls notifyDataSetChanged on the adapters, but no longer touches the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
