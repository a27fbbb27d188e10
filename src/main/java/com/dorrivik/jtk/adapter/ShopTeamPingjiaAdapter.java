/*
 * Binds evaluation rows to a layout with a round avatar, name, time, text, star bar and a strip of
 * thumbnails. For each row it loads the icon with Glide, falling back to the logo, fills the
 * texts, and turns the score string into a rating. It then rebuilds the thumbnail strip from the
 * images list and sets a click that passes the position to the registered listener.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * Evaluations of a team: author's icon and name, star score, text, time and the attached images
 * in a row.
 */
public class ShopTeamPingjiaAdapter extends RecyclerView.Adapter<ShopTeamPingjiaAdapter.MyHolder> {
    private Context context;
    private ArrayList<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ShopTeamPingjiaAdapter(Context context, ArrayList<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_team_pingjia, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        Glide.with(context).load(bean.icon).placeholder(R.mipmap.logo).error(R.mipmap.logo).into(holder.riIcon);
        holder.tvName.setText(bean.nickName);
        holder.tvTime.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        // score is text such as "4.5"; an empty score shows no stars.
        holder.rbScore.setRating(StringUtil.isEmpty(bean.score) ? 0 : Float.parseFloat(bean.score));

        // Cleared first because a recycled holder still carries the thumbnails of the row it
        // showed before; without this, images would pile up across binds.
        holder.llImages.removeAllViews();
        if (bean.images != null) {
            // Sizes are given in dp and turned into pixels with the screen density: at density 3.0
            // a thumbnail is 216 px square with an 18 px gap to its right.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
            for (String image : bean.images) {
                // Empty entries are skipped rather than handed to Glide.
                if (StringUtil.isEmpty(image)) {
                    continue;
                }
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // No placeholder is set, so each thumbnail stays blank until Glide delivers it.
                Glide.with(context).load(image).into(imageView);
                holder.llImages.addView(imageView);
            }
        }
        // Hidden when nothing was added, which covers a null images list as well as one holding
        // only empty entries, so the row takes no space for an empty strip.
        holder.llImages.setVisibility(holder.llImages.getChildCount() == 0 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any row is tapped; the position is the one this
                // row was bound at.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName, tvTime, tvContent;
        RatingBar rbScore;
        LinearLayout llImages;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
            rbScore = itemView.findViewById(R.id.rbScore);
            llImages = itemView.findViewById(R.id.llImages);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
