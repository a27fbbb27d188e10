/*
 * Binds DataListBean entries into item_jifen rows that show each entry's integral and price, and
 * styles each row by its check flag. onCreateViewHolder inflates a row and MyHolder looks up its
 * views once. onBindViewHolder fills them for a position and sends a row click to the listener
 * given to setOnItemClickListener. The list is kept by reference, so changed check flags show only
 * after the affected rows are rebound.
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

public class JifenAdapter extends RecyclerView.Adapter <JifenAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    public JifenAdapter(Context context, List<DataListBean> list) {

        this.context = context;
        this.list =list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_jifen,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    /**
     * Both branches set the background and both text colors, so a recycled holder never keeps the
     * look of the row it showed before. A true check picks jifen_xuanzhong with main_color; false
     * picks taocan with jifne.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if (list.get(position).check){
            holder.llAll.setBackgroundResource(R.drawable.jifen_xuanzhong);
            holder.tvJifen.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvShoujia.setTextColor(context.getResources().getColor(R.color.main_color));
        }else {
            holder.llAll.setBackgroundResource(R.drawable.taocan);
            holder.tvJifen.setTextColor(context.getResources().getColor(R.color.jifne));
            holder.tvShoujia.setTextColor(context.getResources().getColor(R.color.jifne));
        }

        holder.tvJifen.setText(list.get(position).integral);
        // The price is placed between a fixed prefix and unit suffix, e.g. price "30" gives "售价 30
        // 元".
        holder.tvShoujia.setText("售价 "+list.get(position).price+" 元");
        // The click reports the position captured at bind time. A listener must be set before any
        // click, since the field is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (list==null){
            return 0;
        }
        return list.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvJifen,tvShoujia;
        LinearLayout llAll;
        public MyHolder(View view) {
            super(view);
            tvJifen=view.findViewById(R.id.tvJifen);
            tvShoujia=view.findViewById(R.id.tvShoujia);
            llAll=view.findViewById(R.id.llAll);

        }
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int pos);
    }
}
