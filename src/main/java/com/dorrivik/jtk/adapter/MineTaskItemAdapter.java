/*
 * Binds DataListBean entries into item_minetaskitem rows showing a name, content, company,
 * location, a money range and a status badge. onCreateViewHolder inflates the row and MyHolder
 * caches its eight text views. onBindViewHolder fills them, maps the status code to a label,
 * background and text color, and wires two click paths. tvChakan reports OnItemClickListener and
 * tvQuxiao reports OnQuxiaoClickListener, both with the bound position; the row view itself gets
 * no click handler. Both paths need a listener set through setOnItemClickListener before any
 * click.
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

public class MineTaskItemAdapter extends RecyclerView.Adapter <MineTaskItemAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    public MineTaskItemAdapter(Context context, List<DataListBean> list) {

        this.context = context;
        this.list =list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_minetaskitem,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).name);
        holder.tvContent.setText(list.get(position).content);
        holder.tvShopName.setText(list.get(position).companyName);
        // provinceCityDistrict must be non-null. With at least two segments the second is shown,
        // e.g. "A/B/C" shows "B"; otherwise the whole text is shown.
        String[] site = list.get(position).provinceCityDistrict.split("\\/");
        // A split with no limit drops trailing empty parts, so "A/" yields one part and shows "A/"
        // unchanged.
        holder.tvSite.setText(site.length > 1 ? site[1] : list.get(position).provinceCityDistrict);
        // The range is plain concatenation, e.g. minMoney "100" and maxMoney "200" show
        // "¥100-200", with no number formatting or order check.
        holder.tvPrice.setText("¥"+list.get(position).minMoney+"-"+list.get(position).maxMoney);
        // Status codes "0" to "5" each set the label, tvQuxiao visibility, background and text
        // color, and only "0" shows tvQuxiao. Codes "3" and "5" share the order_yiwancheng
        // background and white text and differ only in their label. A code outside this range
        // leaves the holder's previous badge in place.
        switch (list.get(position).status){
            case "0":
                holder.tvState.setText("已报名");
                holder.tvQuxiao.setVisibility(View.VISIBLE);
                holder.tvState.setBackgroundResource(R.drawable.yibaoming);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case "1":
                holder.tvState.setText("已录用");
                holder.tvQuxiao.setVisibility(View.GONE);
                holder.tvState.setBackgroundResource(R.drawable.yiluyong);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case "2":
                holder.tvState.setText("已结束");
                holder.tvQuxiao.setVisibility(View.GONE);
                holder.tvState.setBackgroundResource(R.drawable.yijieshu);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "3":
                holder.tvState.setText("已取消");
                holder.tvQuxiao.setVisibility(View.GONE);
                holder.tvState.setBackgroundResource(R.drawable.order_yiwancheng);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "4":
                holder.tvState.setText("进行中");
                holder.tvQuxiao.setVisibility(View.GONE);
                holder.tvState.setBackgroundResource(R.drawable.jinxingzhong);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.color_women));
                break;
            case "5":
                holder.tvState.setText("已完成");
                holder.tvQuxiao.setVisibility(View.GONE);
                holder.tvState.setBackgroundResource(R.drawable.order_yiwancheng);
                holder.tvState.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }

        // Only tvChakan, not the whole row, opens the item, using the position captured at bind
        // time.
        holder.tvChakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // tvQuxiao takes clicks only while visible, and the switch above makes it visible only for
        // status "0".
        holder.tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnQuxiaoClickListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        if (list==null){
            return 0;
        }
        return list.size();
    }
    /**
     * Caches the eight views once per inflated row, so binding does not repeat findViewById
     * lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvPrice,tvContent,tvSite,tvShopName,tvState,tvQuxiao,tvChakan;
        public MyHolder(View view) {
            super(view);
            tvTitle=view.findViewById(R.id.tvTitle);
            tvPrice=view.findViewById(R.id.tvPrice);
            tvContent=view.findViewById(R.id.tvContent);
            tvSite=view.findViewById(R.id.tvSite);
            tvShopName=view.findViewById(R.id.tvShopName);
            tvState=view.findViewById(R.id.tvState);
            tvQuxiao=view.findViewById(R.id.tvQuxiao);
            tvChakan=view.findViewById(R.id.tvChakan);
        }
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int pos);
        void OnQuxiaoClickListener(int pos);
    }
}
