/*
 * Binds selectable rows: each shows its title, drawn in R.color.white on site_main_bg when its
 * check flag is set and in txt_66 on sitebg otherwise, and a click reports the row's position to
 * one OnItemClickListener. The adapter only reads check, so to move the selection the caller
 * changes the flags in the list and notifies the adapter.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference, not copied.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public SiteAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_site, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Both branches set text colour and background, since a recycled holder keeps the look of
        // its last bind.
        if (list.get(position).check) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.llAll.setBackgroundResource(R.drawable.site_main_bg);
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_66));
            holder.llAll.setBackgroundResource(R.drawable.sitebg);
        }
        holder.tvTitle.setText(list.get(position).title);
        // Passes the position captured at this bind; a click before setOnItemClickListener has
        // been called throws a NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llAll;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llAll = itemView.findViewById(R.id.llAll);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //详情
        void OnItemClickListener(int position);
    }
}
