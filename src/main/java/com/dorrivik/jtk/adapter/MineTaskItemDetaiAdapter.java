/*
 * Binds ResultBean.MoneyRecordList records into item_minetaskitemdetai rows, each showing a
 * creation date, a title and a money value. onCreateViewHolder inflates the row, and MyHolder
 * caches its three text views. onBindViewHolder copies the three fields of the record at that
 * position straight into those views.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;

import java.util.List;

public class MineTaskItemDetaiAdapter extends RecyclerView.Adapter <MineTaskItemDetaiAdapter.MyHolder>{

    private Context context;
    private List<ResultBean.MoneyRecordList> list;
    public MineTaskItemDetaiAdapter(Context context, List<ResultBean.MoneyRecordList> list) {

        this.context = context;
        this.list =list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_minetaskitemdetai,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Values are set without formatting or null checks, so createDate, title and money appear
        // exactly as stored in the record.
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvPosition.setText(list.get(position).title);
        holder.tvMoney.setText(list.get(position).money);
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
        TextView tvTime,tvPosition,tvMoney;
        public MyHolder(View view) {
            super(view);
            tvTime=view.findViewById(R.id.tvTime);
            tvPosition=view.findViewById(R.id.tvPosition);
            tvMoney=view.findViewById(R.id.tvMoney);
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
