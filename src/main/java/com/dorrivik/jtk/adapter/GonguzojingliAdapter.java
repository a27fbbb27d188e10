/*
 * Lists work-experience entries in a RecyclerView. Each row shows the company, a line with the
 * period and position, and a description. The list is kept by reference, a null list counts as
 * empty, and a row tap is reported to the listener with its bound position.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;

import java.util.List;

public class GonguzojingliAdapter extends RecyclerView.Adapter<GonguzojingliAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.WorkExperienceList> list;
    private OnItemClickListener onItemClickListener;

    public GonguzojingliAdapter(Context context, List<ResultBean.WorkExperienceList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gongzuojingyan, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {

        myHolder.tvShopName.setText(list.get(position).companyName);
        // A null endDate is shown as 至今, so an entry with begin B and position P reads "B - 至今
        // P". Two spaces separate the period from the position.
        myHolder.tvJingyan.setText(list.get(position).beginDate + " - " + (list.get(position).endDate == null ? "至今" : list.get(position).endDate) + "  " + list.get(position).positionName);
        myHolder.tvComtent.setText(list.get(position).content);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This throws if no listener was set, so setOnItemClickListener has to be called
                // before rows can be tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder never runs against it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvShopName, tvJingyan, tvComtent;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvJingyan = itemView.findViewById(R.id.tvJingyan);
            tvComtent = itemView.findViewById(R.id.tvComtent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
