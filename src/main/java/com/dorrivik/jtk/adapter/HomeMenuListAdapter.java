/*
 * Renders menu entries as RecyclerView cells. Each cell has a label, an icon set as the image
 * view's background, and a container background that switches with the entry's check flag. Each
 * entry supplies both its checked and unchecked background drawable ids, so selection state lives
 * only in the data. A tap only reports the position to the listener.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class HomeMenuListAdapter extends RecyclerView.Adapter<HomeMenuListAdapter.MyHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public HomeMenuListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_menu, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        myHolder.itemText.setText(list.get(position).name);
        // imageSrc is a drawable resource id applied as the background, not through
        // setImageResource.
        myHolder.itemImage.setBackgroundResource(list.get(position).imageSrc);
        // Nothing here changes check. To move the highlight, the listener has to flip check on the
        // beans and have the adapter rebind.
        if (list.get(position).check) {
            myHolder.itemLL.setBackgroundResource(list.get(position).llBackgroundSrc);
        } else {
            myHolder.itemLL.setBackgroundResource(list.get(position).llBackgroundSrcfalse);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set first, because there is no null check.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView itemText;
        ImageView itemImage;
        LinearLayout itemLL;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            itemLL = itemView.findViewById(R.id.itemLL);
            itemImage = itemView.findViewById(R.id.itemImage);
            itemText = itemView.findViewById(R.id.itemText);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }
}
