/*
 * Shows team member names in item_tuanduichengyuan rows, each in an etName text view that is
 * enabled only when the entry's check flag is set. Every text change reports the row position and
 * the trimmed text through OnItemClickListener. The adapter never writes the text back into the
 * list, so the listener's owner has to store it for it to survive a rebind.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.DataListBean;

import java.util.List;

public class TuanduichengyuanAdapter extends RecyclerView.Adapter<TuanduichengyuanAdapter.MyHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TuanduichengyuanAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TuanduichengyuanAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuanduichengyuan, parent, false);

        TuanduichengyuanAdapter.MyHolder myHolder = new TuanduichengyuanAdapter.MyHolder(view);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(TuanduichengyuanAdapter.MyHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a view and its watcher are not reused for
        // another entry after they scroll away.
        holder.setIsRecyclable(false);
        // The previous watcher is detached before setText, so filling in the stored name does not
        // fire afterTextChanged and report it as an edit. Detaching also keeps watchers from
        // piling up on the same view across rebinds.
        if (holder.watcher != null) {
            holder.etName.removeTextChangedListener(holder.watcher);
        }
        holder.etName.setText(list.get(position).name);
        // The check flag decides editability: unchecked rows still show the name but cannot be
        // edited.
        if (list.get(position).check) {
            holder.etName.setEnabled(true);
        } else {
            holder.etName.setEnabled(false);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener gets trimmed text while the field keeps what was typed, e.g. "  ab
                // " is reported as "ab".
                onItemClickListener.OnItemClickListener(position, s.toString().trim());
            }
        };
        // The watcher is attached only after setText, so from here on every change to the field,
        // typed or set in code, is reported for this position.
        holder.etName.addTextChangedListener(holder.watcher);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public abstract void OnItemClickListener(int position, String name);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView etName;
        /**
         * The watcher is kept on the holder so the next bind can find it and remove it before
         * changing the text.
         */
        TextWatcher watcher;

        public MyHolder(View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.etName);
        }
    }

}
