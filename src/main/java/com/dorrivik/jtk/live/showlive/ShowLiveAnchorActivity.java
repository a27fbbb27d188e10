package com.dorrivik.jtk.live.showlive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.ui.activity.BaseFragAct;

/**
 * Stand-in for the anchor (broadcasting) screen of the live-streaming SDK, which can't be had here:
 * it shows the room it was started for (extras "push_url", "group_id", "pusher_name", "cover_pic"
 * from MyLiveListFra) and pushes nothing.
 */
public class ShowLiveAnchorActivity extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGroupId)
    TextView tvGroupId;
    @BindView(R.id.tvPushUrl)
    TextView tvPushUrl;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_live_anchor);
        ButterKnife.bind(this);
        Glide.with(this).load(getIntent().getStringExtra("cover_pic")).into(ivCover);
        tvName.setText(getIntent().getStringExtra("pusher_name"));
        tvGroupId.setText("直播间号：" + getIntent().getStringExtra("group_id"));
        tvPushUrl.setText("推流地址：" + getIntent().getStringExtra("push_url"));
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }
}
