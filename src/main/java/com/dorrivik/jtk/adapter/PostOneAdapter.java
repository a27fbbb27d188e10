/*
 * Shows each DataListBean of the caller's list as one item_post_one text row, styled from the
 * bean's check flag. The adapter never changes check itself; a tap only reports the position.
 * Keeping one row chosen is therefore the listener's job: it sets check on the tapped bean, clears
 * it on the others and notifies the adapter to redraw.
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
 * First-level job categories in the left column of the category picker. The checked row is drawn
 * on white in the main colour, the others on grey.
 */
public class PostOneAdapter extends RecyclerView.Adapter<PostOneAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference; the check flags inside it are the only selection state.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public PostOneAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_one, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // previous bean's highlight.
        if (list.get(position).check) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_33));
            holder.tvTitle.setBackgroundColor(context.getResources().getColor(R.color.color_F2F2F2));
        }
        holder.tvTitle.setText(list.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must run before any row
                // can be tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
