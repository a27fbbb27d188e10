/*
 * Shows DataListBean task types as selectable rows inflated from item_typetask. Each bind reads
 * the entry's check flag to choose a highlighted or plain text color and background, then sets the
 * name. A tap only reports the position to OnItemClickListener. The adapter never changes check
 * itself, so a highlight changes only after the list is updated and the row is rebound.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

/**
 * 任务类型
 */
public class TypeTaskAdapter extends RecyclerView.Adapter<TypeTaskAdapter.MyHolder>  {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;


    public TypeTaskAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_typetask, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Both branches set the color and the background, so a recycled holder never keeps the
        // look of the other state.
        if (list.get(position).check){
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.llAll.setBackgroundResource(R.drawable.leixing_xuanzhong);
        }else{
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_33));
            holder.llAll.setBackgroundResource(R.drawable.leixing);
        }
        holder.tvTitle.setText(list.get(position).name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout llAll;
        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llAll = itemView.findViewById(R.id.llAll);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the position bound to the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);


    }
}
