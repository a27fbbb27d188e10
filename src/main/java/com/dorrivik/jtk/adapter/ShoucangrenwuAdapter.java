/*
 * Binds rows with name, content, one part of provinceCityDistrict, companyName and a money range,
 * and forwards clicks on llAll and tvShanchu, with the row's position, to one OnItemClickListener.
 * setOnItemClickListener must be called before any click.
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

public class ShoucangrenwuAdapter extends RecyclerView.Adapter<ShoucangrenwuAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference, not copied; the caller edits it and notifies the adapter to change what
     * is shown.
     */
    private List<DataListBean> list;
    private ShoucangrenwuAdapter.OnItemClickListener onItemClickListener;

    public ShoucangrenwuAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucangrenwu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).name);
        holder.tvContent.setText(list.get(position).content);

        // Shows the second slash-separated part, e.g. "A/B/C" shows "B"; a value with no second
        // part is shown whole. A null value throws.
        String[] site = list.get(position).provinceCityDistrict.split("\\/");
        holder.tvSite.setText(site.length > 1 ? site[1] : list.get(position).provinceCityDistrict);
        holder.tvShopName.setText(list.get(position).companyName);
        // The two values are joined as text with no number formatting, e.g. minMoney 100 and
        // maxMoney 300 give "¥100-300".
        holder.tvPrice.setText("¥" + list.get(position).minMoney + "-" + list.get(position).maxMoney);
        // Each handler captures the position at this bind; llAll goes to OnItemClickListener and
        // tvShanchu to OnDelateClickListener.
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

    /**
     * Looks up the seven row views once per inflated layout, so each bind only sets values.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvContent, tvSite, tvShopName, tvShanchu;
        LinearLayout llAll;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvShanchu = itemView.findViewById(R.id.tvShanchu);
            llAll = itemView.findViewById(R.id.llAll);
        }
    }

    public void setOnItemClickListener(ShoucangrenwuAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks take the adapter position of the clicked row, an index into the list given to
     * the constructor.
     */
    public interface OnItemClickListener {
        //删除
        void OnDelateClickListener(int position);

        //详情
        void OnItemClickListener(int position);
    }
}
