/*
 * Shows a message screen as a list of four fixed categories, each row carrying summary text loaded
 * from the server. onCreateView inflates the layout, binds the views and wires the adapter to a
 * shared list. Each onResume calls msgIndex when the id for the current login state is stored, and
 * its success callback rebuilds that list and refreshes the adapter. Tapping a row opens a screen
 * chosen by the row's position, so the order in which msgIndex adds rows decides which screen each
 * row opens.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.MessageAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.UserFra.CunsultFra;
import com.dorrivik.jtk.ui.fragment.UserFra.MessageDetailFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MessageList1Fra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    Unbinder unbinder;
    @BindView(R.id.viTitle)
    View viTitle;

    private MessageAdapter messageAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode moves the window content instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_messagelist1, container, false);
        // Binding must follow inflation and come before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    protected void initView() {
        llNoData.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets listBeans itself, so msgIndex can clear and refill that same list and
        // only needs notifyDataSetChanged to redraw.
        messageAdapter = new MessageAdapter(getContext(), listBeans);
        recyclerView.setAdapter(messageAdapter);

        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Position 3 is the fourth row, the one msgIndex fills from lyMsg, and it opens
                // CunsultFra without arguments. Other positions go to MessageDetailFra with the
                // position as a string under "type"; for example, the second row sends "1".
                if (position==3){
                    ActivitySwitcher.startFragment(getActivity(), CunsultFra.class);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", position + "");
                    ActivitySwitcher.startFragment(getActivity(), MessageDetailFra.class,bundle);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void msgIndex(){
        String url = Url.msgIndex;
        Map<String, Object> params = new HashMap<>();
        // A loginstate of "0", or no stored loginstate, sends the stored uid; any other value
        // sends companyId under the same "uid" key.
        if (SharePrefUtil.getString(getContext(),"loginstate","0").equals("0")){
            params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        }else {
            params.put("uid", SharePrefUtil.getString(getContext(), "companyId", ""));
        }

        // Only onSuccess acts. The failure and error callbacks are empty, so after a failed
        // request the list keeps whatever it showed before.
        mOkHttpHelper.post_json(getContext(), url, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps repeated onResume calls from stacking duplicate rows, so
                // after each success the list holds exactly these four rows in this order.
                listBeans.clear();

                DataListBean xitongMsgBean=new DataListBean();
                xitongMsgBean.title="系统消息";
                xitongMsgBean.content=resultBean.xtMsg;
                listBeans.add(xitongMsgBean);

                //求职消息
                DataListBean qiuzhiMsgBean=new DataListBean();
                qiuzhiMsgBean.title="求职反馈";
                qiuzhiMsgBean.content=resultBean.qzMsg;
                listBeans.add(qiuzhiMsgBean);
                //项目消息
                DataListBean xiangmuMsgBean=new DataListBean();
                xiangmuMsgBean.title="项目反馈";
                xiangmuMsgBean.content=resultBean.xmMsg;
                listBeans.add(xiangmuMsgBean);
                //留言消息
                DataListBean liuyanMsgBean=new DataListBean();
                liuyanMsgBean.title="留言反馈";
                liuyanMsgBean.content=resultBean.lyMsg;
                listBeans.add(liuyanMsgBean);


                messageAdapter.notifyDataSetChanged();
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail screen reloads the summaries. No
        // request is sent while the id matching the login state is empty.
        if (SharePrefUtil.getString(getContext(),"loginstate","0").equals("0")){
            if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                msgIndex();
            }
        }else {
            if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "companyId", ""))) {
                msgIndex();
            }
        }

    }

    @Override
    public String getTitleName() {
        // Fixed title name for this screen.
        return "消息";
    }
}
