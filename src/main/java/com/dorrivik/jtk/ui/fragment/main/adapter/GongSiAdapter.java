/*
 * Binds company entries to a recycler list: each row shows the company name, district, a tag strip
 * built from the comma-separated positions string, and a live button and group-chat button that
 * appear only when the matching count string is not "0". Views are looked up once per holder in
 * MyHolder. Row and tag taps report the row position to the single OnItemClickListener, while the
 * two buttons report their view id with the row's bean, so the receiver tells them apart by id.
 * The listener must be set before any tap, since every handler calls it directly.
 */
package com.dorrivik.jtk.ui.fragment.main.adapter;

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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GongSiAdapter extends RecyclerView.Adapter<GongSiAdapter.MyHolder> {
    private List<DataListBean> list;
    private Context context;
    private TagAdapter<String> adapter;
    /**
     * Scratch list for the tag strip, cleared and refilled from the current row on every bind and
     * handed to that row's tag adapter.
     */
    private List<String> hot_list = new ArrayList();
    private GongSiAdapter.OnItemClickListener onItemClickListener;

    public GongSiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public GongSiAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuijianzhiwei_quanzi, parent, false);
        return new GongSiAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(GongSiAdapter.MyHolder holder, int position) {

        // These three views are hidden on every bind, so rows in this list never show them
        // whatever the layout default is.
        holder.jianzhiTV.setVisibility(View.GONE);
        holder.quanzhiTV.setVisibility(View.GONE);
        holder.tvName.setVisibility(View.GONE);

        // liveSize must be non-null because equals is called on it; only the exact text "0" hides
        // the live button, so "00" would still show it.
        if (!list.get(position).liveSize.equals("0")) {

            holder.zhiboTV.setVisibility(View.VISIBLE);

            // The live button reports its own view id plus the bound bean, which lets the receiver
            // route it apart from the group-chat button.
            holder.zhiboTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnCilckItemView(holder.zhiboTV.getId(), list.get(position));
                }
            });


        } else {

            // Hiding explicitly matters because a recycled holder may still have the button
            // visible from an earlier row.
            holder.zhiboTV.setVisibility(View.GONE);

        }

        // Same rule as liveSize: groupSize must be non-null and only "0" hides the group-chat
        // button.
        if (!list.get(position).groupSize.equals("0")) {

            holder.qunliaoTV.setVisibility(View.VISIBLE);

            holder.qunliaoTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnCilckItemView(holder.qunliaoTV.getId(), list.get(position));
                }
            });

        } else {

            holder.qunliaoTV.setVisibility(View.GONE);

        }
        holder.tvTitle.setText(list.get(position).companyName);
        holder.tvSite.setText(list.get(position).district);
        hot_list.clear();
        List<String> sl = new ArrayList();
        // Example: "Java,Android" yields two tags, Java and Android; when StringUtil.isEmpty
        // reports the string empty, no tags are added.
        if (!StringUtil.isEmpty(list.get(position).positionsStr)) {
            sl.addAll(Arrays.asList(list.get(position).positionsStr.split(",")));
        }
        hot_list.addAll(sl);
        // A new TagAdapter is created on each bind for this row's TagFlowLayout; its getView
        // inflates one item_tag TextView per string.
        adapter = new TagAdapter<String>(hot_list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        holder.tag.setAdapter(adapter);

        // A tag tap counts as a tap on the whole row: it reports the row position and returns true
        // to mark the tag click handled.
        holder.tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) { //整体点击事件
                onItemClickListener.OnItemClickListener(position);
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView jianzhiTV, quanzhiTV, tvName, tvTitle, zhiboTV, qunliaoTV,tvSite;
        ImageView imState;
        TagFlowLayout tag;

        public MyHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
            imState = itemView.findViewById(R.id.imState);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvSite = itemView.findViewById(R.id.tvSite);

            jianzhiTV = itemView.findViewById(R.id.jianzhiTV);
            quanzhiTV = itemView.findViewById(R.id.quanzhiTV);

            zhiboTV = itemView.findViewById(R.id.zhiboTV);
            qunliaoTV = itemView.findViewById(R.id.qunliaoTV);
        }
    }

    public void setOnItemClickListener(GongSiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnCilckItemView(int id, DataListBean dataListBean);
    }

}
