/*
 * Binds each DataListBean of the caller's list to one inflated item_cunsult_index row, copying
 * nickName, createDate, content and title into four TextViews that each holder looks up once. The
 * adapter keeps the list it was given rather than a copy, so later edits to that list appear after
 * the adapter is notified. Taps go to the single listener stored by setOnItemClickListener.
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
 * Left messages (留言) on the user's projects and positions: who wrote, what, about which item and
 * when. A click reports the row's position.
 */
public class CunsultIndexAdapter extends RecyclerView.Adapter<CunsultIndexAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference; the adapter reads it on every bind and count, but never adds or removes
     * items itself.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CunsultIndexAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cunsult_index, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvName.setText(bean.nickName);
        holder.tvTime.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        holder.tvTitle.setText(bean.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener has to
                // run before any row can be tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvContent, tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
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
