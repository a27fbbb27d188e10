/*
 * Shows a centered dialog, 80% of the screen's width and height, that lists the DataListBean
 * entries of a ResultBean given through setResultBean, with each row showing its categoryName.
 * Tapping a row gives that entry to the OnItemClick callback and closes the dialog. setResultBean
 * must be called before show, or the dialog dismisses itself once its view is created. Without
 * setClick, taps do nothing.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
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

import java.util.ArrayList;

public class ZhiYeListDialog extends DialogFragment implements View.OnClickListener {


    View frView;

    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(DataListBean item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_zhi_ye_list, null);
        unbinder = ButterKnife.bind(this, frView);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Point outSize = getScreenSize();
        WindowManager.LayoutParams params = window.getAttributes();
        //宽高
        params.height = (int) (outSize.y * 0.8);
        params.width = (int) (outSize.x * 0.8);
        window.setAttributes(params);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        zhiYeListAdapter = new ZhiYeListAdapter();
        zhiYeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With no callback set, a tap neither reports anything nor closes the dialog.
                if (onItemClick != null) {
                    DataListBean item = zhiYeListAdapter.getData().get(position);
                    onItemClick.onItemClick(item);
                    dismiss();
                }
            }
        });
        recycler.setAdapter(zhiYeListAdapter);
        // A dialog the system recreates (after a rotation or a restore) has lost what its setters
        // gave, so it closes instead of showing.
        if (resultBean == null) {
            dismiss();
            return frView;
        }
        // The result's dataList is shown as the list's data.
        zhiYeListAdapter.setNewInstance(resultBean.dataList);
        return frView;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Set only through setResultBean and read once in onCreateView; it is null after the system
     * recreates the dialog.
     */
    private ResultBean resultBean;
    private ZhiYeListAdapter zhiYeListAdapter;

    public ZhiYeListDialog setClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public ZhiYeListDialog setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
        return this;
    }


    public void updateUI() {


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
    }

    /**
     * 职业列表
     */
    private class ZhiYeListAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
        public ZhiYeListAdapter() {
            super(R.layout.item_zhiye, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, DataListBean item) {
            TextView titleView = helper.findView(R.id.titleView);
            // Only the entry's categoryName is shown on the row.
            titleView.setText(item.categoryName);
        }
    }
}
