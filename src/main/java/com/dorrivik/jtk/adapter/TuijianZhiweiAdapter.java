/*
 * Binds DataListBean job entries into RecyclerView rows inflated from item_tuijianzhiwei.
 * onBindViewHolder chooses the quanzhiTV or jianzhiTV badge from positionType and turns coded
 * salary, experience and education values into display text. It then fills a TagFlowLayout with
 * the resulting tags. The type field, fixed at construction, decides whether zhiboTV and qunliaoTV
 * can appear at all. Taps on the row or on a tag report the position through OnItemClickListener,
 * while taps on zhiboTV or qunliaoTV report that view's id and the bound bean through
 * OnCilckItemView.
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐职位
 */
public class TuijianZhiweiAdapter extends RecyclerView.Adapter<TuijianZhiweiAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference; each bind reads its entry directly by position.
     */
    private List<DataListBean> list;
    /**
     * Tag texts for the row being bound. All binds share this list, and it is cleared at the start
     * of each one.
     */
    private List<String> hot_list = new ArrayList<>();
    private TagAdapter<String> adapter;
    private String type = "0";   //为0时显示直播和群聊入口


    public TuijianZhiweiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Sets type; with any value other than "0", no row ever shows zhiboTV or qunliaoTV. The
     * two-argument form keeps the default "0".
     */
    public TuijianZhiweiAdapter(Context context, List<DataListBean> list, String type) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuijianzhiwei, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // positionType "0" shows salary as the received text with the jianzhiTV badge. Any other
        // type shows quanzhiTV and treats salary as a code.
        if (list.get(position).positionType.equals("0")) {
            holder.tvPrice.setText(list.get(position).salary);
            holder.quanzhiTV.setVisibility(View.GONE);
            holder.jianzhiTV.setVisibility(View.VISIBLE);
        } else {
            holder.quanzhiTV.setVisibility(View.VISIBLE);
            holder.jianzhiTV.setVisibility(View.GONE);
            // Salary codes map to ranges, e.g. "2" gives "5~10k" and an empty string gives "不限". A
            // code outside these cases sets no text.
            switch (list.get(position).salary) {
                case "":
                    holder.tvPrice.setText("不限");
                    break;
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

        if (type.equals("0")) {
            // A liveSize other than "0" shows zhiboTV and wires its click, and "0" hides it. The
            // click passes zhiboTV's id, so a single OnCilckItemView handler can tell this entry
            // apart from qunliaoTV.
            if (!list.get(position).liveSize.equals("0")) {
                holder.zhiboTV.setVisibility(View.VISIBLE);
                holder.zhiboTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.OnCilckItemView(holder.zhiboTV.getId(), list.get(position));
                    }
                });
            } else {
                holder.zhiboTV.setVisibility(View.GONE);
            }

            // groupSize controls qunliaoTV by the same rule, and the click passes qunliaoTV's id.
            if (!list.get(position).groupSize.equals("0")) {
                holder.qunliaoTV.setVisibility(View.VISIBLE);
                holder.qunliaoTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.OnCilckItemView(holder.qunliaoTV.getId(), list.get(position));
                    }
                });
            } else {
                holder.qunliaoTV.setVisibility(View.GONE);
            }
        } else {
            holder.zhiboTV.setVisibility(View.GONE);
            holder.qunliaoTV.setVisibility(View.GONE);
        }


        holder.tvTitle.setText(list.get(position).name);
        holder.tvName.setText(list.get(position).companyName);
        holder.tvSite.setText(list.get(position).district);
        // A null createDate leaves only the label text, so the string "null" never appears.
        holder.tiemTV.setText("岗位发布时间：" + (list.get(position).createDate == null ? "" : list.get(position).createDate));
        hot_list.clear();
        List<String> list1 = new ArrayList<>();
        // An empty experience and code "5" both give "不限". Codes "0" to "4" give ranges, and other
        // codes add no tag.
        if (!StringUtil.isEmpty(list.get(position).experience)) {
            switch (list.get(position).experience) {
                case "0":
                    list1.add("1年以内");
                    break;
                case "1":
                    list1.add("1~3年");
                    break;
                case "2":
                    list1.add("3~5年");
                    break;
                case "3":
                    list1.add("5~10年");
                    break;
                case "4":
                    list1.add("10年以上");
                    break;
                case "5":
                    list1.add("不限");
                    break;
            }
        } else {
            list1.add("不限");
        }
        // Codes "0" to "6" give a level and "7" gives "不限"; other codes add no tag.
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
                list1.add("不限");
                break;
        }

        // categoryName is appended as the last tag when present. For example, experience "1",
        // education "3" and categoryName "Design" give "1~3年", "大专", "Design".
        if (list.get(position).categoryName != null && list.get(position).categoryName.length() > 0) {
            list1.add(list.get(position).categoryName);
        }

        hot_list.addAll(list1);

        // A new TagAdapter is made on each bind, with one item_tag TextView per string.
        adapter = new TagAdapter<String>(hot_list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };

        holder.tag.setAdapter(adapter);
        // Tag taps are consumed and handled like a tap on the row.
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
        return list == null ? 0 : list.size();
    }


    /**
     * Caches the row's views. imState is looked up but not set by onBindViewHolder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imState;
        TextView tvTitle, tvPrice, tvName, tvSite, jianzhiTV, quanzhiTV, zhiboTV, qunliaoTV, tiemTV;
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
            zhiboTV = itemView.findViewById(R.id.zhiboTV);
            qunliaoTV = itemView.findViewById(R.id.qunliaoTV);
            tiemTV = itemView.findViewById(R.id.tiemTV);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * OnItemClickListener gets the bound position. OnCilckItemView gets the tapped entry's view id
     * and that row's bean.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnCilckItemView(int viewId, DataListBean dataListBean);
    }


}
