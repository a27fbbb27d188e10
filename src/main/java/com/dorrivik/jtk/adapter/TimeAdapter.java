/*
 * Binds each string of the list unchanged into the tvTime view of its row. The adapter keeps no
 * other state, so changes to the list show only once its owner notifies it.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.dorrivik.jtk.R;

/**
 * Working-time slots of a position ("09:00-17:30"), one per row. Display only.
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.MyHolder> {
    private Context context;
    private List<String> list;

    public TimeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The string goes in as is, so any formatting must already be present in the list.
        holder.tvTime.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTime;

        public MyHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
