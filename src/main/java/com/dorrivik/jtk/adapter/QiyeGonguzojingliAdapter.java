/*
 * Turns each ResultBean.WorkExperienceList of the caller's list into one item_qiye_gongzuojingli
 * row with three text fields. The period line is built by string concatenation, and only endDate
 * gets a substitute when it is null. Row taps report the position to a listener that must be set
 * first, as it is called without a null check.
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

/**
 * Work experience of a résumé as a company sees it: company, period with position, description.
 * A missing end date reads "至今".
 */
public class QiyeGonguzojingliAdapter extends RecyclerView.Adapter<QiyeGonguzojingliAdapter.MyHolder> {

    private Context context;
    private List<ResultBean.WorkExperienceList> list;
    private OnItemClickListener onItemClickListener;

    public QiyeGonguzojingliAdapter(Context context, List<ResultBean.WorkExperienceList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qiye_gongzuojingli, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        myHolder.tvShopName.setText(list.get(position).companyName);
        // Example: beginDate "2019-03", endDate null, positionName "销售" gives "2019-03 - 至今  销售".
        // Only a null endDate triggers 至今. If beginDate or positionName is null, it is written out
        // as "null".
        myHolder.tvJingyan.setText(list.get(position).beginDate + " - " + (list.get(position).endDate == null ? "至今" : list.get(position).endDate) + "  " + list.get(position).positionName);
        // The description goes in as given; a null content leaves the view empty.
        myHolder.tvComtent.setText(list.get(position).content);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvShopName, tvJingyan, tvComtent;

        public MyHolder(View itemView) {
            super(itemView);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvJingyan = itemView.findViewById(R.id.tvJingyan);
            tvComtent = itemView.findViewById(R.id.tvComtent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
