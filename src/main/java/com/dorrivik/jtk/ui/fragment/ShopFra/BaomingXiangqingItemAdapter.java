/*
 * Binds a list of applicant records to cards in a RecyclerView. Each card shows the avatar through
 * Glide, the name, time and remark, a one-line profile built from sex, years, education and city,
 * and the applied position. Taps report the adapter position to the listener given to
 * setOnItemClickListener. The list is held by reference, so the owner changes it and then calls
 * notifyDataSetChanged.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaomingXiangqingItemAdapter extends RecyclerView.Adapter<BaomingXiangqingItemAdapter.MyHolder> {

    private Context context;
    /**
     * This is the caller's own list instance; BaomingXiangqingItemFra clears and appends to this
     * same list.
     */
    private List<DataListBean> list;
    private TagAdapter<String> adapter;
    private List<String> hot_list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaomingXiangqingItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaomingXiangqingItemAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_baomingxiangqingitem, viewGroup, false);
        BaomingXiangqingItemAdapter.MyHolder holder = new BaomingXiangqingItemAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaomingXiangqingItemAdapter.MyHolder holder, int position) {
        // Placeholder and error both use the logo, so a missing or failed icon still shows an
        // image.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.logo)
                .error(R.mipmap.logo)).load(list.get(position).icon).into(holder.riLogo);
        holder.tvName.setText(list.get(position).nickName);
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvContent.setText(list.get(position).remark);

        // Only non-empty fields join the profile, so missing values leave no blank slots between
        // separators.
        List<String> stringList = new ArrayList<>();
        if (!StringUtil.isEmpty(list.get(position).sex)){
            // Sex "0" maps to 男, and any other non-empty value maps to 女.
            if (list.get(position).sex.equals("0")){
                stringList.add("男");
            }else {
                stringList.add("女");
            }
        }
        if (!StringUtil.isEmpty(list.get(position).workYears)){
            // Years get a 年 suffix, e.g. "3" becomes 3年.
            stringList.add(list.get(position).workYears+"年");
        }
        if (!StringUtil.isEmpty(list.get(position).education)){
            stringList.add(list.get(position).education);
        }
        if (!StringUtil.isEmpty(list.get(position).currentCity)){
            stringList.add(list.get(position).currentCity);
        }
        String path ="";
        // Every part is followed by " | ", e.g. 男 and 3年 give "男 | 3年 | ".
        for (int i=0;i<stringList.size();i++){
            path+=stringList.get(i)+" | ";
        }
        // Cuts the last two characters of the trailing separator, e.g. "男 | " becomes "男 ". An
        // empty profile stays empty because the length check skips the cut.
        holder.tvDetail.setText(path.length() >= 2 ? path.substring(0,path.length()-2) : path);
        holder.tvGangwei.setText("报名岗位："+list.get(position).positionName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; the listener uses it to index the
                // same list.
                onItemClickListener.OnItemClickListener(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView riLogo;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        TextView tvDetail;
        TextView tvGangwei;

        public MyHolder(View itemView) {
            super(itemView);
            riLogo = itemView.findViewById(R.id.riLogo);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            tvGangwei = itemView.findViewById(R.id.tvGangwei);

        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int pProduct);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
