/*
 * Renders each DataListBean's title in an item_push_time row and decides the row's role by
 * comparing that title with the literal "+添加时间段". The two roles wire different click targets: the
 * whole row for the add tile, and only tvDelete for a slot. Both callbacks pass the row position,
 * and the listener edits the held list and notifies the adapter.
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
 * Working-time slots of a part-time position ("09:00-17:30"). The row titled "+添加时间段" is the add
 * tile: tapping it calls OnItemClickListener. Each real slot has a delete mark that calls
 * OnDelateClickListener with its position.
 */
public class PushJianzhThreeAdapter extends RecyclerView.Adapter<PushJianzhThreeAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public PushJianzhThreeAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_push_time, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);
        // Exact match only: a title that differs by even a space is treated as a real slot and
        // gets a delete mark.
        if ("+添加时间段".equals(list.get(position).title)) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.main_color));
            // The mark is hidden rather than cleared. Its old listener may remain on a reused
            // holder, but a GONE view receives no taps.
            holder.tvDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position);
                }
            });
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_33));
            holder.tvDelete.setVisibility(View.VISIBLE);
            // Clears an add-tile listener left on a recycled holder, so tapping a slot's body does
            // nothing and only its delete mark reacts.
            holder.itemView.setOnClickListener(null);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnDelateClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnDelateClickListener(int position);
    }
}
