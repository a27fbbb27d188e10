/*
 * Renders task entries in item_taskuser rows: a pin marker, title, content, shortened location,
 * company name, money range and a status badge. The badge's text, background and text colour all
 * follow the entry's status code. Each bean field used here is compared as a string with equals,
 * contains or a string switch. Tapping a row passes its position to the listener from
 * setOnItemClickListener.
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

public class TaskUserAdapter extends RecyclerView.Adapter<TaskUserAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TaskUserAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TaskUserAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_taskuser, parent, false);

        TaskUserAdapter.MyHolder myHolder = new TaskUserAdapter.MyHolder(view);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(TaskUserAdapter.MyHolder holder, int position) {
        // isTop "0" hides the marker with GONE so it takes no space in the layout; any other value
        // shows it.
        if (list.get(position).isTop.equals("0")) {
            holder.tvZhiding.setVisibility(View.GONE);
        } else {
            holder.tvZhiding.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(list.get(position).name);
        holder.tvContent.setText(list.get(position).content);
        // For a value with a slash only the second segment is shown: "A/B/C" splits into [A, B, C]
        // and shows "B". The limit -1 keeps trailing empty parts, so "A/" gives [A, ""] and shows
        // empty text, where the default split would give just [A] and index 1 would be out of
        // range.
        if(list.get(position).city.contains("/")){
            holder.tvSite.setText(list.get(position).city.split("\\/", -1)[1]);
        }else {
            holder.tvSite.setText(list.get(position).city);
        }
        holder.tvName.setText(list.get(position).companyName);
        // The range is concatenated as is, e.g. minMoney 100 and maxMoney 200 show "¥100-200".
        holder.tvPrice.setText("¥" + list.get(position).minMoney +
                "-" + list.get(position).maxMoney);
        // Codes "0" to "5" and the empty string each set their own label. "3", "5" and "" share
        // the order_yiwancheng background and white text. Any other code matches no case, so the
        // badge keeps whatever the view last displayed.
        switch (list.get(position).status){

            case "0":
                holder.tvState.setText("已报名");
                holder.tvState.setBackgroundResource(R.drawable.yibaoming);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));

                break;
            case "1":
                holder.tvState.setText("已录用");
                holder.tvState.setBackgroundResource(R.drawable.yiluyong);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));

                break;
            case "2":
                holder.tvState.setText("已结束");
                holder.tvState.setBackgroundResource(R.drawable.yijieshu);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));

                break;
            case "3":
                holder.tvState.setText("已取消");
                holder.tvState.setBackgroundResource(R.drawable.order_yiwancheng);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));

                break;
            case "4":
                holder.tvState.setText("进行中");
                holder.tvState.setBackgroundResource(R.drawable.jinxingzhong);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_women));

                break;
            case "5":
                holder.tvState.setText("已完成");
                holder.tvState.setBackgroundResource(R.drawable.order_yiwancheng);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));

                break;

            case "":
                holder.tvState.setText("未报名");
                holder.tvState.setBackgroundResource(R.drawable.order_yiwancheng);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));

                break;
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
     * Finds the seven text views once per holder, so binding only sets content and visibility.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvZhiding, tvTitle, tvPrice, tvContent, tvSite, tvName, tvState;

        public MyHolder(View itemView) {
            super(itemView);

            tvZhiding = itemView.findViewById(R.id.tvZhiding);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvName = itemView.findViewById(R.id.tvName);
            tvState = itemView.findViewById(R.id.tvState);

        }
    }
}
