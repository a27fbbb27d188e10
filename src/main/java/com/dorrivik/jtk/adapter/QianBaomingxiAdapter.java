/*
 * Builds one item_qianbaomingxi row per DataListBean in the caller's ArrayList, filling in the
 * title, a signed amount and createDate. The sign is only a text prefix; money is shown as the
 * bean holds it, with no formatting or rounding. Taps report the position to a listener that must
 * be set first, because it is called without a null check.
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

import java.util.ArrayList;

/**
 * Wallet ledger: title, amount and time. szType "0" is income and shows "+ money", anything else
 * shows "- money".
 */
public class QianBaomingxiAdapter extends RecyclerView.Adapter<QianBaomingxiAdapter.MyHolder> {
    private Context context;
    private ArrayList<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public QianBaomingxiAdapter(Context context, ArrayList<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qianbaomingxi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);
        // Example: szType "0" with money 12.5 shows "+ 12.5"; szType "1", null or any other value
        // with the same money shows "- 12.5".
        if ("0".equals(list.get(position).szType)) {
            holder.tvPrice.setText("+ " + list.get(position).money);
        } else {
            holder.tvPrice.setText("- " + list.get(position).money);
        }
        holder.tvTime.setText(list.get(position).createDate);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the ArrayList given to the constructor.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no ledger rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
