/*
 * Fills item_my_live rows from the caller's LiveBean.Live list. Glide loads the cover, and the
 * liveStatus string picks the state label and its colour. Because holders are reused, each branch
 * sets both the text and the colour of the state. The adapter only reports the tapped position;
 * reading that live's status and acting on it is left to the listener. The listener is called
 * without a null check, so it must be set before any tap.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.LiveBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The company's own live rooms: cover, name and state (直播中 / 未开播 / 已禁用). A click on a row
 * reports its position; the listener decides from the state whether to start broadcasting.
 */
public class MyLiveAdapter extends RecyclerView.Adapter<MyLiveAdapter.MyHolder> {
    private Context context;
    private List<LiveBean.Live> list;
    private OnItemClickListener onItemClickListener;

    public MyLiveAdapter(Context context, List<LiveBean.Live> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_live, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        LiveBean.Live live = list.get(position);
        // The logo shows while the cover loads, and it stays in place when loading fails or the
        // cover value is null.
        Glide.with(context).load(live.getCover()).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(holder.riCover);
        holder.tvName.setText(live.getName());
        // Only the exact strings "active" and "forbid" are matched. Null or any other status falls
        // to the last branch and shows 未开播.
        if ("active".equals(live.getLiveStatus())) {
            holder.tvState.setText("直播中");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if ("forbid".equals(live.getLiveStatus())) {
            holder.tvState.setText("已禁用");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_99));
        } else {
            holder.tvState.setText("未开播");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_66));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the row's index in the list passed to the constructor.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rooms.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riCover;
        TextView tvName, tvState;

        public MyHolder(View itemView) {
            super(itemView);
            riCover = itemView.findViewById(R.id.riCover);
            tvName = itemView.findViewById(R.id.tvName);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        /**
         * Declared for a click on a view inside a row; the rows here have no such view, so it is
         * never called.
         */
        void OnCilckItemView(int position, DataListBean dataListBean);
    }
}
