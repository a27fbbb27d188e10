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

import java.util.List;

/**
 * The open positions on a company's page (ShopDetailFra), as item_zhaopin cards without the top
 * badge.
 */
public class ShopZhiweiAdapter extends RecyclerView.Adapter<ShopZhiweiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;

    public ShopZhiweiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    //点击事件
    public interface OnItemClickListener {
        void OnItemClickListener(int positon);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhaopin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // positionType "0" (兼职) shows salary as sent; otherwise salary is a range code.
        if (list.get(position).positionType.equals("0")) {
            holder.imState.setImageResource(R.mipmap.jianji);
            holder.tvPrice.setText(list.get(position).salary);
        } else {
            holder.imState.setImageResource(R.mipmap.quanzhi);
            switch (list.get(position).salary) {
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
                case "":
                    holder.tvPrice.setText("不限");
                    break;
            }
        }
        holder.tvTitle.setText(list.get(position).name);
        holder.tvZhiding.setVisibility(View.GONE);
        holder.tvName.setText(list.get(position).companyName);
        holder.tvSite.setText(list.get(position).district);
        holder.tag.setAdapter(new TagAdapter<String>(list.get(position).welfares) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TagFlowLayout tag;
        ImageView imState;
        TextView tvPrice;
        TextView tvZhiding;
        TextView tvTitle;
        TextView tvName;
        TextView tvSite;

        public MyHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
            imState = itemView.findViewById(R.id.imState);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvName = itemView.findViewById(R.id.tvName);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvZhiding = itemView.findViewById(R.id.tvZhiding);
        }
    }
}
