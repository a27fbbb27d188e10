/*
 * Shows teams or companies in item_timelist rows. Each row has a logo loaded with Glide, a name
 * and a shortened location. It also shows a member count, a score as text and on a rating bar, a
 * type label, a service count and a duration. Tapping a row passes its position to the listener
 * set with setOnItemClickListener.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TimeListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TimeListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_timelist, parent, false);

        TimeListAdapter.MyHolder myHolder = new TimeListAdapter.MyHolder(view);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(TimeListAdapter.MyHolder holder, int position) {
        // The imageerror mipmap is both placeholder and error image, so the logo slot shows it
        // while teamLogo loads and if loading fails. Glide.with(context) ties the request to that
        // context's lifecycle.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror)//异常时候显示的图片
                        .placeholder(R.mipmap.imageerror)).load(list.get(position).teamLogo).into(holder.riShopLogo);
        holder.tvShopName.setText(list.get(position).name);
        // Only the second slash segment is shown, so "A/B/C" shows "B". With limit -1, "A/" still
        // yields two parts and shows empty text instead of indexing past the array.
        if (list.get(position).provinceCityDistrict.contains("/")) {
            holder.tvSite.setText(list.get(position).provinceCityDistrict.split("\\/", -1)[1]);
        } else {
            holder.tvSite.setText(list.get(position).provinceCityDistrict);
        }

        // count 8 shows "团队规模 8人".
        holder.tvShopGuimo.setText("团队规模 " + list.get(position).count + "人");
        holder.tvPingfen.setText(list.get(position).score + "分");
        // The score is parsed and then cast to int, which truncates: "4.7" shows "4.7分" as text
        // but 4 on the rating bar. A score that is not a number makes parseDouble throw
        // NumberFormatException during binding.
        holder.mr_score.setRating((int) Double.parseDouble(list.get(position).score));
        // type "0" shows 团队 and any other value shows 公司.
        if (list.get(position).type.equals("0")) {
            holder.tvState.setText("团队");
        } else {
            holder.tvState.setText("公司");
        }

        holder.tvFuwuNumber.setText(list.get(position).serviceQty);
        holder.tvYear.setText(list.get(position).duration);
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
     * Finds the logo, seven text views and the rating bar once per holder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riShopLogo;
        TextView tvShopName, tvState, tvFuwuNumber, tvYear, tvSite, tvShopGuimo, tvPingfen;
        MaterialRatingBar mr_score;

        public MyHolder(View itemView) {
            super(itemView);

            riShopLogo = itemView.findViewById(R.id.riShopLogo);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvState = itemView.findViewById(R.id.tvState);
            tvFuwuNumber = itemView.findViewById(R.id.tvFuwuNumber);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvShopGuimo = itemView.findViewById(R.id.tvShopGuimo);
            tvPingfen = itemView.findViewById(R.id.tvPingfen);
            mr_score = itemView.findViewById(R.id.mr_score);
        }
    }
}
