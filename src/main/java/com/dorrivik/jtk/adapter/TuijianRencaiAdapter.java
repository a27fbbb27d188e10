/*
 * Binds a list of RenCaiBean.RenCaiListBean candidates into RecyclerView rows inflated from
 * item_tuijianrencai. onCreateViewHolder inflates a row and MyHolder caches its views once.
 * onBindViewHolder then fills them from the entry at that position: it picks a status badge,
 * formats the pay range and builds a tag row in a TagFlowLayout from coded workDate and education
 * values plus the wishJob text. Taps on the row or on any tag pass the row position to the
 * OnItemClickListener given to setOnItemClickListener. That listener is called without a null
 * check, so it has to be set before rows can be tapped.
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
import com.dorrivik.jtk.bean.RenCaiBean;
import com.dorrivik.jtk.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐人才
 */
public class TuijianRencaiAdapter extends RecyclerView.Adapter<TuijianRencaiAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference, not copied. getItemCount treats a null list as empty, but
     * onBindViewHolder reads entries directly by position, so a change to this list needs the
     * matching RecyclerView notify call.
     */
    private List<RenCaiBean.RenCaiListBean> list;
    /**
     * Tag texts for the row currently being bound. One list serves every bind; it is cleared and
     * refilled each time.
     */
    private List<String> hot_list = new ArrayList<>();
    /**
     * Rebuilt on every bind, so it holds only the TagAdapter created most recently.
     */
    private TagAdapter<String> adapter;


    public TuijianRencaiAdapter(Context context, List<RenCaiBean.RenCaiListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuijianrencai, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Status "0", "1" and "2" each show exactly one of quanzhiTV, jianzhiTV and zaixiaoTV, and
        // any other value hides all three. Every branch sets all three views because a recycled
        // holder may still show the badge of an earlier row.
        if (list.get(position).jobSearchingStatus.equals("0")) {
            holder.quanzhiTV.setVisibility(View.VISIBLE);
            holder.jianzhiTV.setVisibility(View.GONE);
            holder.zaixiaoTV.setVisibility(View.GONE);
        } else if (list.get(position).jobSearchingStatus.equals("1")) {
            holder.quanzhiTV.setVisibility(View.GONE);
            holder.jianzhiTV.setVisibility(View.VISIBLE);
            holder.zaixiaoTV.setVisibility(View.GONE);
        } else if (list.get(position).jobSearchingStatus.equals("2")) {
            holder.quanzhiTV.setVisibility(View.GONE);
            holder.jianzhiTV.setVisibility(View.GONE);
            holder.zaixiaoTV.setVisibility(View.VISIBLE);
        } else {
            holder.quanzhiTV.setVisibility(View.GONE);
            holder.jianzhiTV.setVisibility(View.GONE);
            holder.zaixiaoTV.setVisibility(View.GONE);
        }

        // Both bounds get a K suffix and no other formatting, e.g. payLow "5" and payHigh "8" give
        // "5K-8K".
        holder.tvPrice.setText(list.get(position).payLow + "K" + "-" + list.get(position).payHigh + "K");
        holder.tvTitle.setText(list.get(position).nickName);
        holder.tvName.setText(list.get(position).wishJob);
        holder.tvSite.setText(list.get(position).provinceCityDistrict);

        hot_list.clear();
        List<String> list1 = new ArrayList<>();
        // An empty workDate gives the tag "无". Codes "1" to "4" map to an experience range, and
        // any other non-empty code adds no experience tag.
        if (!StringUtil.isEmpty(list.get(position).workDate)) {
            switch (list.get(position).workDate) {
                case "1":
                    list1.add("1年以下");
                    break;
                case "2":
                    list1.add("1-3年");
                    break;
                case "3":
                    list1.add("3-5年");
                    break;
                case "4":
                    list1.add("5年以上");
                    break;
            }
        } else {
            list1.add("无");
        }


        // Only a null education falls through to "无". Codes "0" to "7" map to a level, and other
        // codes add nothing.
        if (list.get(position).education != null) {
            switch (list.get(position).education) {
                case "0":
                    list1.add("初中及以下");
                    break;
                case "1":
                    list1.add("中专/中技");
                    break;
                case "2":
                    list1.add("高中");
                    break;
                case "3":
                    list1.add("大专");
                    break;
                case "4":
                    list1.add("本科");
                    break;
                case "5":
                    list1.add("硕士");
                    break;
                case "6":
                    list1.add("博士");
                    break;
                case "7":
                    list1.add("无");
                    break;
            }
        } else {
            list1.add("无");
        }


        // The wish job is repeated as the last tag when it is not empty. For example, workDate
        // "2", education "4" and wishJob "Java" give the tags "1-3年", "本科", "Java".
        if (list.get(position).wishJob != null && list.get(position).wishJob.length() > 0) {
            list1.add(list.get(position).wishJob);
        }

        hot_list.addAll(list1);

        // A new TagAdapter is made on each bind and inflates one item_tag TextView per string in
        // hot_list.
        adapter = new TagAdapter<String>(hot_list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };

        holder.tag.setAdapter(adapter);
        // Returning true marks the tag click as handled, and it reports the same position that a
        // tap on the row itself would.
        holder.tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                onItemClickListener.OnItemClickListener(position);
                return true;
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
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }


    /**
     * Looks up the row's views once, so each bind only sets their contents. imState is found here
     * but is not set by onBindViewHolder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imState;
        TextView tvTitle, tvPrice, tvName, tvSite, jianzhiTV, quanzhiTV, zaixiaoTV;
        TagFlowLayout tag;

        public MyHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
            imState = itemView.findViewById(R.id.imState);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvName = itemView.findViewById(R.id.tvName);
            tvSite = itemView.findViewById(R.id.tvSite);
            jianzhiTV = itemView.findViewById(R.id.jianzhiTV);
            quanzhiTV = itemView.findViewById(R.id.quanzhiTV);
            zaixiaoTV = itemView.findViewById(R.id.zaixiaoTV);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback contract for taps. OnItemClickListener receives the adapter position that was bound
     * to the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnCilckItemView(int value, DataListBean dataListBean);
    }


}
