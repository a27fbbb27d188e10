/*
 * Binds DataListBean entries into item_message rows, showing each entry's title, its content or a
 * placeholder, and an icon. onCreateViewHolder inflates the row, and MyHolder caches the two text
 * views and the image view. onBindViewHolder fills these views and sends a row click to the
 * listener given to setOnItemClickListener. The icon depends on the row's position, not on any
 * field of the entry, so list order decides which icon each row gets.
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

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter <MessageAdapter.MyHolder>{

    private Context context;
    private List<DataListBean> list;
    public MessageAdapter(Context context, List<DataListBean> list) {

        this.context = context;
        this.list =list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_message,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.tvTitle.setText(list.get(position).title);
        // Empty content shows a fixed placeholder instead of a blank line; StringUtil.isEmpty
        // decides what counts as empty.
        if (StringUtil.isEmpty(list.get(position).content)){
            holder.tvContent.setText("暂无消息");
        }else {
            holder.tvContent.setText(list.get(position).content);
        }
        // Positions 0 to 3 each get their own mipmap icon. From position 4 on no icon is set, so a
        // recycled holder keeps the icon it last showed.
        switch (position){
            case 0:
                holder.imIcon.setImageResource(R.mipmap.xitongxiaoxi);
                break;
            case 1:
                holder.imIcon.setImageResource(R.mipmap.zhaopinfankui);
                break;
            case 2:
                holder.imIcon.setImageResource(R.mipmap.renwufankui);
                break;
            case 3:
                holder.imIcon.setImageResource(R.mipmap.liuyanfankui);
                break;
        }

        // The click reports the position bound here. setOnItemClickListener must have been called
        // first, because the field is used without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        if (list==null){
            return 0;
        }
        return list.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvContent;
        ImageView imIcon;
        public MyHolder(View view) {
            super(view);
            tvTitle=view.findViewById(R.id.tvTitle);
            tvContent=view.findViewById(R.id.tvContent);
            imIcon=view.findViewById(R.id.imIcon);

        }
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int pos);
    }
}
