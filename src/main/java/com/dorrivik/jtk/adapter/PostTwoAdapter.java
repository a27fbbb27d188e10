/*
 * Shows each DataListBean.CategoryList of the caller's list as one item_post_two chip. Whether a
 * chip looks chosen depends only on its check flag. Taps just report the position, so the listener
 * updates the check flags and notifies the adapter; which chips end up chosen is decided outside
 * this class. The list is held by reference.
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
 * Second-level job categories of the chosen group, as chips. The checked one is drawn selected.
 */
public class PostTwoAdapter extends RecyclerView.Adapter<PostTwoAdapter.MyHolder> {
    private Context context;
    private List<DataListBean.CategoryList> list;
    private OnItemClickListener onItemClickListener;

    public PostTwoAdapter(Context context, List<DataListBean.CategoryList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_two, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Each branch sets both the text colour and the background drawable: white text on
        // site_main_bg when checked, txt_66 on sitebg otherwise. This fully restyles reused
        // holders.
        if (list.get(position).check) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvTitle.setBackgroundResource(R.drawable.site_main_bg);
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_66));
            holder.tvTitle.setBackgroundResource(R.drawable.sitebg);
        }
        holder.tvTitle.setText(list.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check and must be set before any chip is
                // tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no chips.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
