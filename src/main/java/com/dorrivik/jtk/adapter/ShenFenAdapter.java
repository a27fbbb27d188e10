/*
 * Renders the identity options as a row of title chips and forwards taps by position.
 * onBindViewHolder reads each DataListBean's check flag to choose white text on the highlighted
 * background or grey text on the plain one, then wires a click that calls the registered listener.
 * The adapter holds no selection state of its own, so a changed choice shows only after the caller
 * updates the flags and the rows are rebound.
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
 * Identity choices of the company certification (法人, HR, 经理/主管, 员工) as chips; the row
 * whose check flag is true is drawn selected. The listener keeps the choice single.
 */
public class ShenFenAdapter extends RecyclerView.Adapter<ShenFenAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ShenFenAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shenfen, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The plain branch must reset colour and background too, since holders are reused across
        // positions and would otherwise keep a previous row's highlight.
        if (list.get(position).check) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvTitle.setBackgroundResource(R.drawable.site_main_bg);
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.txt_66));
            holder.tvTitle.setBackgroundResource(R.drawable.sitebg);
        }
        holder.tvTitle.setText(list.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be registered first; the call dereferences it without a null
                // check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so each bind reuses it instead of
            // searching the item layout again.
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
