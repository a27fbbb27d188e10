/*
 * Shows DataListBean rows in a RecyclerView. Each row has a check icon, a score followed by 分, a
 * team name and a shop-state label whose visibility depends on the row's type. The adapter keeps
 * the caller's list by reference and reads it at bind time, so changes to that list appear once
 * the caller notifies the adapter. Taps on a row and on its check icon go to one listener, each
 * with the position captured at bind time.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class FrimzhaomuzhongAdapter extends RecyclerView.Adapter<FrimzhaomuzhongAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public FrimzhaomuzhongAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_firmzhaomuzhong, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        // The icon only shows the check flag, and tapping it does not flip the flag here. The
        // listener has to change the bean and ask for a rebind before the icon changes.
        if (list.get(position).check) {
            myHolder.imCheck.setImageResource(R.mipmap.xuanzhong);
        } else {
            myHolder.imCheck.setImageResource(R.mipmap.weixuanzhong);
        }
        myHolder.tvPingfen.setText(list.get(position).score + "分");
        myHolder.tvName.setText(list.get(position).teamName);
        // type must be non-null, because switching on a null String throws. "0" hides the label
        // and "1" shows it.
        switch (list.get(position).type) {
            case "0":
                myHolder.tvShopState.setVisibility(View.GONE);
                break;
            case "1":
                myHolder.tvShopState.setVisibility(View.VISIBLE);
                break;
        }

        // Both handlers call the listener without a null check, so setOnItemClickListener must be
        // called before any tap.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        myHolder.imCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnCheckClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvPingfen, tvName, tvShopState;
        ImageView imCheck;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imCheck = itemView.findViewById(R.id.imCheck);
            tvPingfen = itemView.findViewById(R.id.tvPingfen);
            tvName = itemView.findViewById(R.id.tvName);
            tvShopState = itemView.findViewById(R.id.tvShopState);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnCheckClickListener(int position);

    }
}
