/*
 * Renders each DataListBean of the caller's list as one item_mineqiuzhi_detail row showing its
 * title and createDate, in list order. The list is kept by reference. No click listener is
 * attached, so tapping a row does nothing.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

/**
 * Progress of one job application (报名成功, 已录用 ...): each step's title and time. Display only.
 */
public class MineQiuzhiItemDetailAdapter extends RecyclerView.Adapter<MineQiuzhiItemDetailAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public MineQiuzhiItemDetailAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mineqiuzhi_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Both values go into the views as they are; a null title or time leaves that TextView
        // empty.
        holder.tvTitle.setText(list.get(position).title);
        holder.tvTime.setText(list.get(position).createDate);
    }

    @Override
    public int getItemCount() {
        // A null list shows no steps.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
