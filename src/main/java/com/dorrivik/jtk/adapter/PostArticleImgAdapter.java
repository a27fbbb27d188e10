package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrivik.jtk.R;

import java.util.ArrayList;

/**
 * Grid of picked/uploaded images. A path containing glide_plus_icon_string is the "add" tile
 * (kept last by the callers): it shows that picture and tapping it calls Onbig. Every other cell
 * shows its image with a delete mark that calls OnItemClickListener with the cell's position.
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyHolder> {
    private Context context;
    private ArrayList<String> list;
    private OnItemClickListener onItemClickListener;

    public PostArticleImgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_article_img, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        String path = list.get(position);
        if (path.contains(context.getString(R.string.glide_plus_icon_string))) {
            // The add tile's path is an android.resource URI of its mipmap.
            Glide.with(context).load(path).into(holder.ivImg);
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvDelete.setOnClickListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.Onbig(position);
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).centerCrop().into(holder.ivImg);
            holder.itemView.setOnClickListener(null);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Delete the image at this position.
         */
        void OnItemClickListener(int position);

        /**
         * The add tile was tapped.
         */
        void Onbig(int postion);
    }
}
