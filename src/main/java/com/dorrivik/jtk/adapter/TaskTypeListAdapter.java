/*
 * Lists task types as single-text rows from item_task_type. Entries whose check flag is set are
 * drawn in the highlight colour. A tapped row's position goes to the listener set with
 * setOnItemClickListener. The adapter never changes check itself, so the owner of the list updates
 * the flags and asks for a redraw.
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

public class TaskTypeListAdapter extends RecyclerView.Adapter<TaskTypeListAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TaskTypeListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TaskTypeListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_type, parent, false);

        TaskTypeListAdapter.MyHolder myHolder = new TaskTypeListAdapter.MyHolder(view);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(TaskTypeListAdapter.MyHolder holder, int position) {
        holder.itemText.setText(list.get(position).name);
        // One of two colours is always set, so a recycled row never keeps the highlight of its
        // earlier item.
        if (list.get(position).check){
            holder.itemText.setTextColor(context.getResources().getColor(R.color.color_F4FE8B));
        }else {
            holder.itemText.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Each bind replaces the row's click listener with one that reports the position captured
        // at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public abstract void OnItemClickListener(int position);
    }


    /**
     * Holds the single text view, found once when the holder is created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public MyHolder(View itemView) {
            super(itemView);

            itemText = itemView.findViewById(R.id.itemText);
        }
    }

}
