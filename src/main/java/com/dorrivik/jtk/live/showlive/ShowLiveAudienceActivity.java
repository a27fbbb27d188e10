/*
 * Fills the bound views from the starting intent's extras once in onCreate, loads the cover
 * through PicassoUtil, and finishes when the close icon is tapped.
 */
package com.dorrivik.jtk.live.showlive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.ui.activity.BaseFragAct;
import com.dorrivik.jtk.utils.PicassoUtil;

/**
 * 观看直播
 * 直播流本身由直播 SDK 播放，这里不可得：页面显示直播间标题、主播名和封面（均来自 extras）。
 * group_id 是 Integer extra（直播间 / 群 id）。
 */
public class ShowLiveAudienceActivity extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.tvPusherName)
    TextView tvPusherName;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Room id read from the "group_id" int extra; it is 0 when the extra is absent.
     */
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_live_audience);
        // Binding has to follow setContentView, since the annotated fields are looked up in that
        // layout.
        ButterKnife.bind(this);

        groupId = getIntent().getIntExtra("group_id", 0);
        tvRoomTitle.setText(getIntent().getStringExtra("room_title"));
        tvPusherName.setText(getIntent().getStringExtra("pusher_name"));
        PicassoUtil.setImag(this, getIntent().getStringExtra("cover_pic"), ivCover);

        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has this listener, so no other id reaches here.
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }
}
