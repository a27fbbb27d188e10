/*
 * Inflates item_message_detail rows and fills each one from the DataListBean at the same position
 * in the caller's list. The list is held by reference, so changes show once the adapter is
 * notified. The read dot is recomputed on every bind and set both ways, because RecyclerView
 * reuses holders and a recycled row would otherwise keep the previous message's dot.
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
 * Messages of one kind (system, application feedback, project feedback): title, content and time,
 * with a dot while isRead is "0". A click reports the row's position.
 */
public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MessageDetailAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.createDate);
        // Only the exact string "0" shows the dot; null, "1" or any other value hides it with
        // GONE, so the dot also takes no layout space.
        holder.viDot.setVisibility("0".equals(bean.isRead) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position. The listener is called without a null check, so it
                // must be set before rows can be tapped.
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
        TextView tvTitle, tvContent, tvTime;
        View viDot;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvTime = itemView.findViewById(R.id.tvTime);
            viDot = itemView.findViewById(R.id.viDot);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
