/*
 * Lists DataListBean feedback entries in rows inflated from item_yijianfankui, showing each
 * entry's createDate, content and reply. The reply view is hidden when the reply is empty, so rows
 * without a reply show only the time and content. A tap on a row reports its position to the
 * OnItemClickListener set through setOnItemClickListener.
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
import com.dorrivik.jtk.utils.StringUtil;

import java.util.List;

/**
 * 意见反馈
 */
public class YijianfankuiAdapter extends RecyclerView.Adapter<YijianfankuiAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;
    private HuiFuAdapter huiFuAdapter;


    public YijianfankuiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yijianfankui, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvZixun.setText(list.get(position).content);
        holder.tvHuifu.setText(list.get(position).reply);
        // Visibility is set in both branches because holders are recycled. The reply text is set
        // before this check either way.
        if (StringUtil.isEmpty(list.get(position).reply)){
            holder.tvHuifu.setVisibility(View.GONE);
        }else{
            holder.tvHuifu.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    /**
     * Caches the row's views. imHuifu and tvName are looked up but not set by onBindViewHolder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imHuifu;
        TextView tvName, tvTime, tvZixun, tvHuifu;

        public MyHolder(View itemView) {
            super(itemView);
            imHuifu = itemView.findViewById(R.id.imHuifu);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvZixun = itemView.findViewById(R.id.tvZixun);
            tvHuifu = itemView.findViewById(R.id.tvHuifu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implementers must supply both methods, although onBindViewHolder calls only
     * OnItemClickListener, with the tapped row's position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnItemitemClickListener(int position, int one);
    }


}
