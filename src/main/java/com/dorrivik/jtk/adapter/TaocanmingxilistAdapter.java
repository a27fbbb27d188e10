/*
 * Shows a list of DataListBean records in item_jifenmingxi rows, each with a title, a quantity
 * signed by its type, a creation date and a remaining count. It only reads the beans and never
 * changes them. A listener can be stored through setOnItemClickListener.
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

public class TaocanmingxilistAdapter extends RecyclerView.Adapter<TaocanmingxilistAdapter.MyHolder> {


    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TaocanmingxilistAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TaocanmingxilistAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jifenmingxi, parent, false);

        TaocanmingxilistAdapter.MyHolder myHolder = new TaocanmingxilistAdapter.MyHolder(view);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(TaocanmingxilistAdapter.MyHolder holder, int position) {

        holder.tvTitle.setText(list.get(position).title);
        // The sign comes only from szType, not from qty: with qty 5, szType "0" shows "+ 5" and
        // any other value shows "- 5".
        if (list.get(position).szType.equals("0")) {
            holder.tvPrice.setText("+ " + list.get(position).qty);

        } else {
            holder.tvPrice.setText("- " + list.get(position).qty);
        }
        // createDate and laveQty are shown as given, with no date or number formatting, the count
        // after a fixed label.
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvYue.setText("剩余次数：" + list.get(position).laveQty);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public abstract void OnItemClickListener(int position);
    }


    /**
     * Looks up the four text views once per holder, so each bind only sets their text.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvPrice, tvTime, tvYue;

        public MyHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvYue = itemView.findViewById(R.id.tvYue);
        }
    }

}
