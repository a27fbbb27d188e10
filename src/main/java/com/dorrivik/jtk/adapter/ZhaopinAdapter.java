/*
 * Binds a list of DataListBean items to item_zhaopin rows in a RecyclerView. Each row shows a type
 * icon, salary text, title, pinned label, company name, district and a flow of welfare tags.
 * onCreateViewHolder inflates a row, and MyHolder looks up its views once. onBindViewHolder then
 * fills those views from the item at each position and builds a fresh TagAdapter for the tags.
 * Taps on a row go to the listener given to setOnItemClickListener, which has to be set before any
 * row is tapped.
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

public class ZhaopinAdapter extends RecyclerView.Adapter<ZhaopinAdapter.MyHolder> {
    /**
     * Holds only the TagAdapter built in the most recent bind; each call to onBindViewHolder
     * overwrites it, so it is not tied to any one row.
     */
    private TagAdapter<String> adapter;
    private List<String> hot_list = new ArrayList<>();
    /**
     * Used both to inflate rows and to inflate each welfare tag inside the bind.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy, so changes the caller makes show up here once the
     * adapter is notified; getItemCount treats null as empty.
     */
    private List<DataListBean> list;

    //构造方法传值
    public ZhaopinAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    //点击事件
    public interface OnItemClickListener {
        /**
         * Receives the position the row had when it was last bound.
         */
        void OnItemClickListener(int positon);
    }

    /**
     * Invoked on every row tap with no null check, so it must be set before the list can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ZhaopinAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhaopin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(ZhaopinAdapter.MyHolder holder, final int position) {
        // Holders are recycled, so visibility is set again on every bind rather than trusted from
        // a previous row.
        holder.imState.setVisibility(View.VISIBLE);
        // positionType must be non-null here. "0" (part-time, per the inline note) shows salary as
        // raw text, and any other value treats salary as a band code.
        if (list.get(position).positionType.equals("0")) {//兼职
            holder.imState.setImageResource(R.mipmap.jianji);
            holder.tvPrice.setText(list.get(position).salary);
        } else {
            holder.imState.setImageResource(R.mipmap.quanzhi);
            // Maps band codes to text. For example, salary "2" shows "5~10k", "5" shows "50k以上"
            // and an empty value shows 不限. Any other string matches no case, so tvPrice keeps the
            // text from whatever row this holder showed before. A null salary throws in the
            // switch.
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
        // Only "0" hides the pinned label, and every other value shows it. Both branches set
        // visibility, so a recycled holder never carries over the previous row's state.
        if (list.get(position).isTop.equals("0")) {
            holder.tvZhiding.setVisibility(View.GONE);

        } else {
            holder.tvZhiding.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(list.get(position).companyName);
        holder.tvSite.setText(list.get(position).district);
        // Each welfare string becomes one tag. Inside getView, the position parameter is the tag's
        // index and shadows the row position outside.
        adapter = new TagAdapter<String>(list.get(position).welfares) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The cast requires item_tag's root view to be a TextView.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        // Setting a new adapter replaces the tags left in this holder by the row it showed before.
        holder.tag.setAdapter(adapter);
        // A new listener is made on every bind and captures the final position from that bind. If
        // items move without a rebind, the reported index is the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never calls onBindViewHolder on it.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Views are
     * looked up once per inflated row and reused across binds.
     */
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
