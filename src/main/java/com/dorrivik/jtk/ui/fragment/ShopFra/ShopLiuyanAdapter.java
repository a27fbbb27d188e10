/*
 * Shows a list of message entries, each with its own nested list of replies. Every row binds
 * nickName, createDate and content, and fills an inner RecyclerView from the entry's replyList
 * through a HuiFuAdapter. Clicks on a row or on a reply go to the one OnItemClickListener. A reply
 * click also carries the outer row position, so the caller knows both the reply index and its
 * parent entry.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.HuiFuAdapter;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class ShopLiuyanAdapter extends RecyclerView.Adapter<ShopLiuyanAdapter.MyHolder> {


    private Context context;
    private List<DataListBean> list;
    /**
     * Replaced on every bind, so it only refers to the adapter of the row bound most recently, not
     * to any particular row.
     */
    private HuiFuAdapter huiFuAdapter;
    /**
     * Must be set through setOnItemClickListener before the user can click, because both click
     * paths call it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public ShopLiuyanAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopliuyan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // A new LinearLayoutManager and HuiFuAdapter are made on each bind, so a recycled holder
        // never keeps the reply list of the entry it showed before.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        huiFuAdapter = new HuiFuAdapter(context, list.get(position).replyList);
        holder.recyclerView.setAdapter(huiFuAdapter);
        huiFuAdapter.setOnItemClickListener(new HuiFuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int i) {
                // Forwards the reply index i together with the position this row was bound with.
                onItemClickListener.OnItemitemClickListener(i, position);
            }
        });

        holder.tvName.setText(list.get(position).nickName);
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvZixun.setText(list.get(position).content);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imHuifu;
        RecyclerView recyclerView;
        TextView tvName;
        TextView tvTime;
        TextView tvZixun;

        public MyHolder(View itemView) {
            super(itemView);

            imHuifu = itemView.findViewById(R.id.imHuifu);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvZixun = itemView.findViewById(R.id.tvZixun);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Called with the position of a whole row.
         */
        void OnItemClickListener(int position);

        /**
         * Called with the reply index i inside the row at position.
         */
        void OnItemitemClickListener(int i, int position);

    }
}
