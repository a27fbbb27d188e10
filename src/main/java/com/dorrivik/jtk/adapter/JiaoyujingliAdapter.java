/*
 * Lists education-experience entries in a RecyclerView. Each row shows the school and a line that
 * combines the study period, a degree label and the specialty. The education code picks the label
 * from seven fixed values, from "0" for 初中及以下 up to "6" for 博士. A row tap reports its bound
 * position to the listener, the list is kept by reference, and a null list counts as empty.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;

import java.util.List;

public class JiaoyujingliAdapter extends RecyclerView.Adapter<JiaoyujingliAdapter.MyHolder> {

    private Context context;
    private List<ResultBean.EducationalExperienceList> list;
    private OnItemClickListener onItemClickListener;

    public JiaoyujingliAdapter(Context context, List<ResultBean.EducationalExperienceList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jiaoyujingli, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        myHolder.tvSchool.setText(list.get(position).school);
        // education must be non-null, because switching on a null String throws a
        // NullPointerException. Every case builds the same period, label and specialty string and
        // differs only in the label.
        switch (list.get(position).education) {
            case "0":
                // With begin B, end E, code "0" and specialty S, the row reads "B - E  初中及以下  S",
                // with two spaces before the label and before the specialty. A null endDate
                // appears as the text null.
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  初中及以下" + "  " + list.get(position).specialty);

                break;
            case "1":
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  中专/中技" + "  " + list.get(position).specialty);

                break;
            case "2":
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  高中" + "  " + list.get(position).specialty);

                break;
            case "3":
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  大专" + "  " + list.get(position).specialty);

                break;
            case "4":
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  本科" + "  " + list.get(position).specialty);

                break;
            case "5":
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  硕士" + "  " + list.get(position).specialty);

                break;
            case "6":
                myHolder.tvJingli.setText(list.get(position).beginDate + " - " + list.get(position).endDate + "  博士" + "  " + list.get(position).specialty);

                break;
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This throws if setOnItemClickListener was not called before the tap.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvSchool, tvJingli;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up in the inflated item_jiaoyujingli layout. If an id is
            // missing, the field stays null and the first bind fails.
            tvSchool = itemView.findViewById(R.id.tvSchool);
            tvJingli = itemView.findViewById(R.id.tvJingli);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

    }
}
