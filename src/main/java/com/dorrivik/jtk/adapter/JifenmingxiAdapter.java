/*
 * Binds DataListBean entries into item_jifenmingxi rows, each showing a title, a signed integral
 * amount, a creation date and a laveIntegral balance. onCreateViewHolder inflates the row and
 * MyHolder caches its four text views. onBindViewHolder fills those views from the entry at the
 * given position.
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

public class JifenmingxiAdapter extends RecyclerView.Adapter <JifenmingxiAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    public JifenmingxiAdapter(Context context, List<DataListBean> list) {

        this.context = context;
        this.list =list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_jifenmingxi,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.tvTitle.setText(list.get(position).title);
        // szType must be non-null. Only "0" gets a plus sign, and any other value gets a minus,
        // e.g. integral "20" shows "+ 20" or "- 20".
        if (list.get(position).szType.equals("0")){
            holder.tvPrice.setText("+ "+list.get(position).integral);
        }else {
            holder.tvPrice.setText("- "+list.get(position).integral);
        }
        holder.tvTime.setText(list.get(position).createDate);
        // The balance is the fixed label followed by laveIntegral exactly as stored, with no
        // formatting.
        holder.tvYue.setText("余额："+list.get(position).laveIntegral);


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of failing.
        if (list==null){
            return 0;
        }
        return list.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvPrice,tvTime,tvYue;
        public MyHolder(View view) {
            super(view);
            tvTitle=view.findViewById(R.id.tvTitle);
            tvPrice=view.findViewById(R.id.tvPrice);
            tvTime=view.findViewById(R.id.tvTime);
            tvYue=view.findViewById(R.id.tvYue);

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
