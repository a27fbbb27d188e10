/*
 * Binds rows from a list of DataListBean, filling title, location, counts, time, a pay label, a
 * tag row and the four rows llZhiding, llShuaxin, llQuxiao and llBianji, which the item's type
 * code shows or hides. onCreateViewHolder inflates one row layout and MyHolder looks its views up
 * once; onBindViewHolder then fills them for each position and sends every click to the single
 * OnItemClickListener with that position. The tag row is built over the item's own welfares list,
 * to which bind appends experience, education and settlement labels the first time each list
 * object is seen, tracked in tagged. setOnItemClickListener must be called before any row is
 * clicked.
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
import com.dorrivik.jtk.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class ShopMoonlightItemAdapter extends RecyclerView.Adapter<ShopMoonlightItemAdapter.MyHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up once the
     * adapter is notified.
     */
    private List<DataListBean> list;
    private ShopMoonlightItemAdapter.OnItemClickListener onItemClickListener;
    private List<String> hot_list = new ArrayList<>();
    /**
     * Identity-based set of the welfares lists that have already been given their extra labels;
     * membership is by object, so two distinct lists with equal contents are each labelled once,
     * and the set keeps every list it has seen referenced for the adapter's life.
     */
    private Set<Object> tagged = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    private TagAdapter<String> adapter;

    public ShopMoonlightItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopmoonlightitem, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).name);
        // A value with a slash shows its third part, e.g. "A/B/C" shows "C", so such a value needs
        // at least three parts; a value without a slash is shown whole. A null value throws.
        if (list.get(position).provinceCityDistrict.contains("/")) {
            holder.tvSite.setText(list.get(position).provinceCityDistrict.split("\\/")[2]);
        } else {
            holder.tvSite.setText(list.get(position).provinceCityDistrict);
        }
        // Counts are joined straight into the text, e.g. signCount 12 gives "12人报名".
        holder.tvBaomingNumber.setText(list.get(position).signCount + "人报名");
        holder.tvLiulanNumber.setText("浏览 " + list.get(position).readNum);
        holder.tvTime.setText("刷新时间" + " " + "\u00a0" + list.get(position).createDate);

        // Type "0" shows only llQuxiao, "1" shows llZhiding and llShuaxin, and "2" and "3" show
        // only llBianji, differing just in the tvBianji text. Each listed case sets all four rows
        // because a recycled holder keeps the visibility of its last bind.
        switch (list.get(position).type) {
            case "0":
                holder.llZhiding.setVisibility(View.GONE);
                holder.llShuaxin.setVisibility(View.GONE);
                holder.llBianji.setVisibility(View.GONE);
                holder.llQuxiao.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.llZhiding.setVisibility(View.VISIBLE);
                holder.llShuaxin.setVisibility(View.VISIBLE);
                holder.llQuxiao.setVisibility(View.GONE);
                holder.llBianji.setVisibility(View.GONE);
                break;
            case "2":
                holder.llZhiding.setVisibility(View.GONE);
                holder.llShuaxin.setVisibility(View.GONE);
                holder.llQuxiao.setVisibility(View.GONE);
                holder.llBianji.setVisibility(View.VISIBLE);
                holder.tvBianji.setText("重新编辑");
                break;
            case "3":
                holder.llZhiding.setVisibility(View.GONE);
                holder.llShuaxin.setVisibility(View.GONE);
                holder.llQuxiao.setVisibility(View.GONE);
                holder.llBianji.setVisibility(View.VISIBLE);
                holder.tvBianji.setText("重新上架");
                break;
        }

        // positionType "0" shows salary as free text; any other value reads salaryPackage as a
        // band code, e.g. "2" shows "5~10k". positionType must be non-null for equals to be
        // called.
        if (list.get(position).positionType.equals("0")) {
            holder.tvPrice.setText(list.get(position).salary);
        } else {
            switch (list.get(position).salaryPackage) {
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
        // Experience, education and settlement labels are appended once to the item's own welfares
        // list, which is the list the tag row displays. An empty code adds nothing, and welfares
        // must be non-null.
        boolean fresh = tagged.add(list.get(position).welfares);
        if (fresh && !StringUtil.isEmpty(list.get(position).experience)) {
            switch (list.get(position).experience) {
                case "0":
                    list.get(position).welfares.add("1年以内");
                    break;
                case "1":
                    list.get(position).welfares.add("1~3年");
                    break;
                case "2":
                    list.get(position).welfares.add("3~5年");
                    break;
                case "3":
                    list.get(position).welfares.add("5~10年");
                    break;
                case "4":
                    list.get(position).welfares.add("10年以上");
                    break;
            }
        }
        if (fresh && !StringUtil.isEmpty(list.get(position).education)) {
            switch (list.get(position).education) {
                case "0":
                    list.get(position).welfares.add("初中及以下");
                    break;
                case "1":
                    list.get(position).welfares.add("中专/中技");
                    break;
                case "2":
                    list.get(position).welfares.add("高中");
                    break;
                case "3":
                    list.get(position).welfares.add("大专");
                    break;
                case "4":
                    list.get(position).welfares.add("本科");
                    break;
                case "5":
                    list.get(position).welfares.add("硕士");
                    break;
                case "6":
                    list.get(position).welfares.add("博士");
                    break;
            }
        }
        if (fresh && !StringUtil.isEmpty(list.get(position).settlement)) {
            switch (list.get(position).settlement) {
                case "0":
                    //日结
                    list.get(position).welfares.add("日结");
                    break;
                case "1":
                    //周结
                    list.get(position).welfares.add("周结");
                    break;
                case "2":
                    //月结
                    list.get(position).welfares.add("月结");
                    break;
                case "3":
                    //完工结
                    list.get(position).welfares.add("完工结");
                    break;
            }
        }

        // A new TagAdapter is made on every bind over the bound item's welfares list, so the tags
        // match the item now shown; the adapter field keeps only the latest one.
        adapter = new TagAdapter<String>(list.get(position).welfares) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false because the flow layout adds the returned view
                // itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        holder.tag.setAdapter(adapter);

        // Each handler passes the position captured at this bind; a click before
        // setOnItemClickListener has been called throws a NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.llBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnBaomingClickListener(position);
            }
        });
        holder.llBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnBianjiClickListener(position);
            }
        });

        holder.llQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnQuxiaoClickListener(position);
            }
        });

        holder.llZhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnZhidingClickListener(position);
            }
        });

        holder.llShuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnShuaxinClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row view once per inflated layout, so binds only set values on them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TagFlowLayout tag;
        TextView tvTitle, tvPrice, tvSite, tvTime, tvLiulanNumber, tvBaomingNumber, tvBianji;
        LinearLayout llZhiding, llShuaxin, llQuxiao, llBianji, llBaoming;

        public MyHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.tag);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvSite = itemView.findViewById(R.id.tvSite);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvLiulanNumber = itemView.findViewById(R.id.tvLiulanNumber);
            tvBaomingNumber = itemView.findViewById(R.id.tvBaomingNumber);

            llZhiding = itemView.findViewById(R.id.llZhiding);
            llShuaxin = itemView.findViewById(R.id.llShuaxin);
            llQuxiao = itemView.findViewById(R.id.llQuxiao);
            llBianji = itemView.findViewById(R.id.llBianji);
            tvBianji = itemView.findViewById(R.id.tvBianji);
            llBaoming = itemView.findViewById(R.id.llBaoming);
        }
    }

    public void setOnItemClickListener(ShopMoonlightItemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback takes the adapter position of the clicked row, an index into the list given to
     * the constructor.
     */
    public interface OnItemClickListener {
        //详情
        void OnItemClickListener(int position);

        //报名
        void OnBaomingClickListener(int position);

        //编辑
        void OnBianjiClickListener(int position);

        //取消
        void OnQuxiaoClickListener(int position);

        //置顶
        void OnZhidingClickListener(int position);

        //刷新
        void OnShuaxinClickListener(int position);
    }
}
