/*
 * Displays posted shop items in a RecyclerView, showing a title, createDate, a location taken from
 * provinceCityDistrict, a 报名 sign-up count and an action button. checkStatus decides both the
 * button text and where its tap goes. "0" shows 取消发布 and routes to OnQuxiaoClickListener. Any
 * other value shows 查看详情 and behaves like a row tap.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class HomeShopItemAdapter extends RecyclerView.Adapter<HomeShopItemAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeShopItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homeshopitem, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        myHolder.tvTitle.setText(list.get(position).name);
        // createDate is shown in tvName as given, without formatting.
        myHolder.tvName.setText(list.get(position).createDate);
        // provinceCityDistrict must be non-null. With at least two segments the second is shown,
        // e.g. "A/B/C" shows "B"; otherwise the whole text is shown.
        String[] site = list.get(position).provinceCityDistrict.split("\\/");
        myHolder.tvSite.setText(site.length > 1 ? site[1] : list.get(position).provinceCityDistrict);
        // signCount is appended after the 报名： prefix, so 12 reads "报名：12".
        myHolder.tvBaoming.setText("报名：" + list.get(position).signCount);
        // checkStatus must be non-null, because equals is called on it.
        if (list.get(position).checkStatus.equals("0")) {
            myHolder.tvQuxiaofabu.setText("取消发布");
        } else {
            myHolder.tvQuxiaofabu.setText("查看详情");
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        myHolder.tvQuxiaofabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkStatus is read again from the list at click time. If the bean changed after
                // binding, the tap follows the new status while the button still shows the old
                // text.
                if (list.get(position).checkStatus.equals("0")) {

                    // Both branches rely on a listener having been set, because there is no null
                    // check.
                    onItemClickListener.OnQuxiaoClickListener(position);
                } else {
                    onItemClickListener.OnItemClickListener(position);

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvBaoming, tvSite, tvQuxiaofabu, tvName;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvBaoming = itemView.findViewById(R.id.tvBaoming);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvQuxiaofabu = itemView.findViewById(R.id.tvQuxiaofabu);
            tvName = itemView.findViewById(R.id.tvName);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnQuxiaoClickListener(int position);

    }
}
