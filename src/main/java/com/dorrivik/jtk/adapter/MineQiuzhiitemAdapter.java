/*
 * Binds DataListBean entries into item_mineqiuzhiitem rows showing a type icon, a salary, a title,
 * a company, a location, a status badge and tag chips built from welfares. onCreateViewHolder
 * inflates the row and MyHolder caches its views. onBindViewHolder maps coded string fields to
 * labels and styles, builds a TagAdapter for the row's tags, and wires three click paths. Row
 * clicks and tag clicks both report OnItemClickListener with the row position; tvQuxiao reports
 * OnQuxiaoClickListener and is visible only for status "0". Binding requires non-null
 * positionType, salary, status and provinceCityDistrict.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MineQiuzhiitemAdapter extends RecyclerView.Adapter <MineQiuzhiitemAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    /**
     * Reassigned on every bind, so it refers to the TagAdapter of the most recently bound row.
     */
    private TagAdapter<String> adapter;
    private List<String> hot_list=new ArrayList<>();
    public MineQiuzhiitemAdapter(Context context, List<DataListBean> list) {

        this.context = context;
        this.list =list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_mineqiuzhiitem,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // positionType "0" shows salary verbatim with the jianji icon. Any other value uses the
        // quanzhi icon and reads salary as a range code.
        if (list.get(position).positionType.equals("0")){
            //兼职
            holder.imZhiwei.setImageResource(R.mipmap.jianji);
            holder.tvPrice.setText(list.get(position).salary);
        }else {
            //全职
            holder.imZhiwei.setImageResource(R.mipmap.quanzhi);
            // Codes "0" to "5" map to ascending ranges, e.g. "2" shows 5~10k. Any other code sets
            // no text, so tvPrice keeps what the holder showed before.
            switch (list.get(position).salary){
                case "0":
                    holder.tvPrice.setText("3k以下");
                    break;
                case "1":
                    holder.tvPrice.setText("3~5k");
                    break;
                case "2":
                    holder.tvPrice.setText("5~10k");
                    break;
                case "3":
                    holder.tvPrice.setText("10~20k");
                    break;
                case "4":
                    holder.tvPrice.setText("20~50k");
                    break;
                case "5":
                    holder.tvPrice.setText("50k以上");
                    break;

            }
        }
        holder.tvTitle.setText(list.get(position).name);
        holder.tvShopName.setText(list.get(position).companyName);
        // The contains check guarantees at least two parts, and the -1 limit keeps trailing empty
        // parts. So "P/C/D" shows "C", and "P/" shows an empty string.
        if (list.get(position).provinceCityDistrict.contains("/")){
            holder.tvSite.setText(list.get(position).provinceCityDistrict.split("\\/", -1)[1]);
        }else {
            holder.tvSite.setText(list.get(position).provinceCityDistrict);
        }
        // Only status "0" makes tvQuxiao visible; each other listed status hides it, which also
        // resets a recycled holder. A status outside "0" to "3" leaves the badge and tvQuxiao as
        // they were.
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
                holder.tvState.setText("已拒绝");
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
        }
        // A new TagAdapter is built on every bind from the row's welfares list, and its getView
        // inflates one item_tag TextView per string. Its position parameter is the tag index and
        // hides the row position inside getView.
        adapter=new TagAdapter<String>(list.get(position).welfares) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                final TextView tv= (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag,parent,false);
                tv.setText(s);
                return tv;
            }
        };
        holder.tag.setAdapter(adapter);
        // Returning true consumes the tag click. The tag index pos is ignored and the row position
        // is reported, so a tag click acts like a row click.
        holder.tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int pos, FlowLayout parent) {
                onItemClickListener.OnItemClickListener(position);
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // The cancel path reports the same bound position through OnQuxiaoClickListener rather
        // than the item callback.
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
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvPrice,tvShopName,tvSite,tvQuxiao,tvState;
        ImageView imZhiwei;
        TagFlowLayout tag;
        public MyHolder(View view) {
            super(view);
            tag=view.findViewById(R.id.tag);
            imZhiwei=view.findViewById(R.id.imZhiwei);
            tvTitle=view.findViewById(R.id.tvTitle);
            tvPrice=view.findViewById(R.id.tvPrice);
            tvShopName=view.findViewById(R.id.tvShopName);
            tvSite=view.findViewById(R.id.tvSite);
            tvQuxiao=view.findViewById(R.id.tvQuxiao);
            tvState=view.findViewById(R.id.tvState);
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
