/*
 * Shows reply entries in a RecyclerView, one text line per reply, built from the replier's
 * nickName, the 回复： marker and the content. The caller's list is kept by reference, and a null
 * list yields no rows. Tapping a row passes its bound position to the listener.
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
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class HuiFuAdapter extends RecyclerView.Adapter<HuiFuAdapter.MyHolder> {
    private Context context;
    private List<DataListBean.ReplyList> list;
    private OnItemClickListener onItemClickListener;

    public HuiFuAdapter(Context context, List<DataListBean.ReplyList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_huifu, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // Both fields are joined as they are, so nickName N and content C read "N回复：C". A null
        // field appears as the text null.
        myHolder.tvHuifu.setText(list.get(position).nickName+"回复："+list.get(position).content);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before any row is tapped, since it is called without a
                // null check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvHuifu;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvHuifu = itemView.findViewById(R.id.tvHuifu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);


    }
}
