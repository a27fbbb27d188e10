/*
 * Binds each DataListBean of the caller's list to an item_report row that shows its name and a
 * check image chosen from the check flag. The adapter never sets check. A tap only reports the
 * position, so keeping a single choice means the listener sets check on that bean, clears it on
 * the others and notifies the adapter.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

/**
 * Report reasons as a single-choice list: the reason's name and a round check mark that is filled
 * for the row whose check flag is true.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference; the check flags in it are the only record of which reason is chosen.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ReportAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Both images are set explicitly, so a reused holder never shows the previous bean's mark.
        if (list.get(position).check) {
            holder.imCheck.setImageResource(R.mipmap.xuanzhong);
        } else {
            holder.imCheck.setImageResource(R.mipmap.weixuanzhong);
        }
        holder.tvTitle.setText(list.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check and must be set before any tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no reasons.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView imCheck;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imCheck = itemView.findViewById(R.id.imCheck);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
