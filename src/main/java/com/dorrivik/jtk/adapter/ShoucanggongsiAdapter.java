/*
 * Binds company rows showing a logo loaded with Glide and companyName, and forwards clicks on
 * llAll and on tvShanchu, with the row's position, to one OnItemClickListener.
 * setOnItemClickListener must be called before any click, since the handlers call it without a
 * null check.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShoucanggongsiAdapter extends RecyclerView.Adapter<ShoucanggongsiAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference; the adapter never removes entries, so after OnDelateClickListener the
     * caller edits this list and notifies the adapter.
     */
    private List<DataListBean> list;
    private ShoucanggongsiAdapter.OnItemClickListener onItemClickListener;

    public ShoucanggongsiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucangongsi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // R.mipmap.logo is shown while the image loads and in its place if loading fails; the
        // options are set as the defaults of the request manager for this context.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo).error(R.mipmap.logo))
                .load(list.get(position).companyLogo).into(holder.riShopLogo);
        holder.tvShopName.setText(list.get(position).companyName);
        // Both handlers pass the position captured at this bind: llAll goes to OnItemClickListener
        // and tvShanchu to OnDelateClickListener.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.tvShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDelateClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riShopLogo;
        TextView tvShopName, tvShanchu;
        LinearLayout llAll;

        public MyHolder(View itemView) {
            super(itemView);
            riShopLogo = itemView.findViewById(R.id.riShopLogo);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvShanchu = itemView.findViewById(R.id.tvShanchu);
            llAll = itemView.findViewById(R.id.llAll);
        }
    }

    public void setOnItemClickListener(ShoucanggongsiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        //删除
        void OnDelateClickListener(int position);

        //详情
        void OnItemClickListener(int position);
    }
}
