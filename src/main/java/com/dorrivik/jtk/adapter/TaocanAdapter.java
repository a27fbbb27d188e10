/*
 * Binds DataListBean entries into item_taocan rows, drawing each row in a selected or unselected
 * style from its check flag and filling five text fields from its price, name and three quota
 * counts. The hosting screen owns the list and the check flags. A row tap only reports its
 * position to the listener set through setOnItemClickListener, so any change of selection, and the
 * refresh that redraws the rows, happens outside this adapter.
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

public class TaocanAdapter extends RecyclerView.Adapter<TaocanAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TaocanAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TaocanAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_taocan, parent, false);

        TaocanAdapter.MyHolder myHolder = new TaocanAdapter.MyHolder(view);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(TaocanAdapter.MyHolder holder, int position) {
        // Both branches set the background and all five text colours, so a recycled row never
        // keeps the selected or unselected look of the item it showed before.
        if (list.get(position).check == true) {
            holder.llAll.setBackgroundResource(R.drawable.jifen_xuanzhong);
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvTaocan.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvZhiwei.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvXiangmu.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tvShuaxin.setTextColor(context.getResources().getColor(R.color.main_color));

        } else {
            holder.llAll.setBackgroundResource(R.drawable.taocan);
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.jifne));
            holder.tvTaocan.setTextColor(context.getResources().getColor(R.color.jifne));
            holder.tvZhiwei.setTextColor(context.getResources().getColor(R.color.jifne));
            holder.tvXiangmu.setTextColor(context.getResources().getColor(R.color.jifne));
            holder.tvShuaxin.setTextColor(context.getResources().getColor(R.color.jifne));

        }
        // Each line is built by plain concatenation around the bean value, e.g. price "99" shows
        // "99元" and positionQty 3 shows "*含3个职位发布机会".
        holder.tvPrice.setText(list.get(position).price + "元");
        holder.tvTaocan.setText(list.get(position).name);
        holder.tvZhiwei.setText("*含" + list.get(position).positionQty + "个职位发布机会");
        holder.tvXiangmu.setText("*含" + list.get(position).projectQty + "个项目发布机会");
        holder.tvShuaxin.setText("*含" + list.get(position).refreshQty + "次职位刷新");

        // A new listener replaces the one from the row's previous item on every bind, and it
        // reports the position captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows instead of calling size on
        // null.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public abstract void OnItemClickListener(int position);
    }


    /**
     * Looks up the six views once when the holder is created, so onBindViewHolder only sets
     * content and style.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvTaocan, tvZhiwei, tvXiangmu, tvShuaxin;
        LinearLayout llAll;

        public MyHolder(View itemView) {
            super(itemView);

            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTaocan = itemView.findViewById(R.id.tvTaocan);
            tvZhiwei = itemView.findViewById(R.id.tvZhiwei);
            tvXiangmu = itemView.findViewById(R.id.tvXiangmu);
            tvShuaxin = itemView.findViewById(R.id.tvShuaxin);
            llAll = itemView.findViewById(R.id.llAll);
        }
    }

}
