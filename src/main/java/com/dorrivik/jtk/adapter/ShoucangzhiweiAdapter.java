/*
 * Binds rows with an imState icon, a pay label, name, companyName, district and a row of welfare
 * tags, and forwards row, tag and tvShanchu clicks with the row's position to one
 * OnItemClickListener. onBindViewHolder fills a recycled MyHolder each time and builds a new tag
 * adapter on every bind. setOnItemClickListener must be called before any click, since the
 * handlers call it without a null check.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShoucangzhiweiAdapter extends RecyclerView.Adapter<ShoucangzhiweiAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private ShoucangzhiweiAdapter.OnItemClickListener onItemClickListener;
    /**
     * Reused buffer: each bind clears it and copies the bound item's welfares into it, so the
     * item's own list is not changed here.
     */
    private List<String> hot_list = new ArrayList<>();

    /**
     * Replaced on every bind; only the latest tag adapter is kept.
     */
    private TagAdapter<String> adapter;

    public ShoucangzhiweiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shoucangzhiwe, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // positionType "0" shows R.mipmap.jianji and salary as free text; any other value shows
        // R.mipmap.quanzhi and reads salary itself as a band code, e.g. "3" shows "10~20k".
        // positionType must be non-null.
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
            }
        }

        holder.tvTitle.setText(list.get(position).name);
        holder.tvName.setText(list.get(position).companyName);
        holder.tvSite.setText(list.get(position).district);

        hot_list.clear();
        // welfares must be non-null, since addAll with a null collection throws a
        // NullPointerException.
        hot_list.addAll(list.get(position).welfares);
        adapter = new TagAdapter<String>(hot_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        holder.tag.setAdapter(adapter);
        // Returning true reports the tag click as handled to TagFlowLayout.
        holder.tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagIndex, FlowLayout parent) {
                // a tag click opens the item itself
                onItemClickListener.OnItemClickListener(position);
                return true;
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // Both handlers pass the position captured at this bind.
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
     * Looks up the eight row views once per inflated layout.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPrice, tvName, tvSite, tvShanchu;
        TagFlowLayout tag;
        ImageView imState;
        LinearLayout llAll;

        public MyHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
            imState = itemView.findViewById(R.id.imState);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvName = itemView.findViewById(R.id.tvName);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvShanchu = itemView.findViewById(R.id.tvShanchu);
            llAll = itemView.findViewById(R.id.llAll);

        }
    }

    public void setOnItemClickListener(ShoucangzhiweiAdapter.OnItemClickListener onItemClickListener) {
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
