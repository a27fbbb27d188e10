/*
 * Fills one item_qiye_jiaoyujingli row per ResultBean.EducationalExperienceList, turning the
 * stored education code into a label from EDUCATION before building the period line. The lookup
 * runs on every bind and uses no shared state besides the constant table, so the order of
 * EDUCATION is the mapping itself. Taps report the position to a listener that must be set first.
 */
package com.dorrivik.jtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;

import java.util.List;

/**
 * Education of a résumé as a company sees it: school, then "begin - end  degree  specialty". The
 * education codes "0".."6" map to 初中及以下 .. 博士.
 */
public class QiyeJiaoyujingliAdapter extends RecyclerView.Adapter<QiyeJiaoyujingliAdapter.MyHolder> {

    /**
     * Order matters: entry i is the label for code String.valueOf(i), so inserting or reordering
     * entries changes what existing codes display.
     */
    private static final String[] EDUCATION = {"初中及以下", "中专/中技", "高中", "大专", "本科", "硕士", "博士"};

    private Context context;
    private List<ResultBean.EducationalExperienceList> list;
    private OnItemClickListener onItemClickListener;

    public QiyeJiaoyujingliAdapter(Context context, List<ResultBean.EducationalExperienceList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qiye_jiaoyujingli, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {
        ResultBean.EducationalExperienceList bean = list.get(position);
        String education = "";
        // A linear scan that compares each index as a string. A code outside "0".."6", such as
        // "7", "04" or null, matches nothing and leaves education empty.
        for (int i = 0; i < EDUCATION.length; i++) {
            if (String.valueOf(i).equals(bean.education)) {
                education = EDUCATION[i];
            }
        }
        myHolder.tvSchool.setText(bean.school);
        // Example: beginDate "2015-09", endDate "2019-06", code "4", specialty "计算机" gives
        // "2015-09 - 2019-06  本科  计算机". There is no 至今 substitution here, so a null endDate prints
        // as "null".
        myHolder.tvJingli.setText(bean.beginDate + " - " + bean.endDate + "  " + education + "  " + bean.specialty);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvSchool, tvJingli;

        public MyHolder(View itemView) {
            super(itemView);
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
