/*
 * Shows a centered dialog, 80% of the screen's width and height, that lists group chats from a
 * QunLiaoBean handed in through setResultBean. Each row shows the chat's name and member count.
 * Tapping a row gives that item to the OnItemClick callback and closes the dialog, and the back
 * icon closes it without a choice. setResultBean must be called before show, or the dialog
 * dismisses itself as soon as its view is created.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dorrivik.jtk.bean.QunLiaoBean;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Describe: 群聊列表
 */
public class QunliaoDialog extends DialogFragment implements View.OnClickListener {


    View frView;

    Unbinder unbinder;

    public OkHttpHelper mOkHttpHelper;
    @BindView(R.id.ivBackIV)
    ImageView ivBackIV;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(QunLiaoBean.QunliaoBean item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout is drawn, with no default
        // dialog frame around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        frView = inflater.inflate(R.layout.dialog_fra_no_qunliao, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Point outSize = getScreenSize();
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度
        params.width = (int) (outSize.x * 0.8);
        //高度
        params.height = (int) (outSize.y * 0.8);
        //生效
        window.setAttributes(params);

        ivBackIV.setOnClickListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        qunliaoListAdapter = new QunliaoListAdapter();
        qunliaoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without a callback a tap does nothing and the dialog stays open.
                if (onItemClick != null) {
                    QunLiaoBean.QunliaoBean item = qunliaoListAdapter.getData().get(position);
                    onItemClick.onItemClick(item);
                    dismiss();
                }
            }
        });
        recycler.setAdapter(qunliaoListAdapter);
        // A dialog the system recreates (after a rotation or a restore) has lost what its setters
        // gave, so it closes instead of showing.
        if (resultBean == null) {
            dismiss();
            return frView;
        }
        // setNewInstance shows the bean's dataList as the list's data.
        qunliaoListAdapter.setNewInstance(resultBean.dataList);
        return frView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Set only through setResultBean and read in onCreateView; it is null after the system
     * recreates the dialog.
     */
    private QunLiaoBean resultBean;

    public QunliaoDialog setResultBean(QunLiaoBean resultBean) {
        this.resultBean = resultBean;
        return this;
    }

    private QunliaoListAdapter qunliaoListAdapter;

    /**
     * Returns this so that it can be chained with setResultBean before show.
     */
    public QunliaoDialog setClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }


    private Point getScreenSize() {
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is registered with this listener, so this is the only case.
            case R.id.ivBackIV:
                dismiss();
                break;
        }
    }

    /**
     * 列表适配器
     */
    private class QunliaoListAdapter extends BaseQuickAdapter<QunLiaoBean.QunliaoBean, BaseViewHolder> {
        public QunliaoListAdapter() {
            super(R.layout.item_qunliao, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, QunLiaoBean.QunliaoBean item) {
            RoundedImageView riIcon = helper.findView(R.id.riIcon);
            TextView groupNameTV = helper.findView(R.id.groupNameTV);
            TextView groupNumberTV = helper.findView(R.id.groupNumberTV);
            TextView inRoomTV = helper.findView(R.id.inRoomTV);

            groupNameTV.setText(item.name);
            // The member count is shown after a fixed label prefix.
            groupNumberTV.setText("人数：" + item.number);

        }
    }


}
