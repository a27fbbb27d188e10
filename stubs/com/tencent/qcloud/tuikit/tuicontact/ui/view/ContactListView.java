// Stand-in for com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView of Tencent's TUIContact
// (not served by any registry here): a plain list, one row per item, that reports a tapped row's
// position and item to the app's OnItemClickListener.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.List;

public class ContactListView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void setDataSource(List<ContactItemBean> data) {
        removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final ContactItemBean contact = data.get(i);
            TextView row = new TextView(getContext());
            String text = contact.getId();
            if (!TextUtils.isEmpty(contact.getRemark())) {
                text = contact.getRemark();
            } else if (!TextUtils.isEmpty(contact.getNickName())) {
                text = contact.getNickName();
            }
            row.setText(text);
            row.setTextColor(0xFF333333);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, contact);
                    }
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
