/*
 * Shows a first guide screen that loads job categories for the stored position type, shows them as
 * tappable tags, and saves the tapped one as the user's preference. onCreate binds the views,
 * reads "TYPE" from shared preferences (default "Q") and calls initData. initData's success
 * callback builds one TextView per category, and tapping a tag restyles it and calls save. Skip
 * and a successful save both route to the login screen when "loginstate" is empty, storing "0"
 * first, or else to MainActivity, and then finish this activity. Submit opens Guide2Activity
 * instead.
 */
package com.dorrivik.jtk.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.CategoryBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.component.SQLFlowLayout;
import com.dorrivik.jtk.ui.component.WordWrapView;
import com.dorrivik.jtk.ui.fragment.login.LoginUserFra;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class Guide1Activity extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.tiaoguoTV)
    TextView tiaoguoTV;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.wordWrapView)
    WordWrapView wordWrapView;
    Context context;
    /**
     * Holds the stored "TYPE" value. onCreate sets it before initData runs, and save reuses it.
     */
    private String type;
    @BindView(R.id.sqlFlowLayout)
    SQLFlowLayout sqlFlowLayout;
    /**
     * Holds the category tapped last. It stays null until a tag is clicked, and save reads its
     * parent id and id.
     */
    private CategoryBean.Category tag;
    private String id;
    /**
     * Holds the shared client from OkHttpHelper.getInstance(). onCreate assigns it before any
     * request is made.
     */
    public OkHttpHelper mOkHttpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide1);
        ButterKnife.bind(this);
        mOkHttpHelper = OkHttpHelper.getInstance();
        context = this;
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)     //状态栏颜色
                .autoDarkModeEnable(true)  //自动状态栏字体和导航栏图标变色
                .init();  //应用以上所配置的参数
        // Skip uses the same routing as a successful save, but it posts nothing and stores no
        // "uuid".
        tiaoguoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When "loginstate" is empty, "0" is written before the login screen opens, so the
                // next pass through this check takes the MainActivity branch.
                if (StringUtil.isEmpty(SharePrefUtil.getString(Guide1Activity.this,"loginstate",""))){
                    SharePrefUtil.saveString(Guide1Activity.this,"loginstate","0");
                    ActivitySwitcher.startFragment(Guide1Activity.this, LoginUserFra.class);

                }else {
                    ActivitySwitcher.start(Guide1Activity.this, MainActivity.class);
                }
                // Finishing takes the guide off the back stack, so pressing Back on the next
                // screen does not return here.
                Guide1Activity.this.finish();
            }
        });
        submitTV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        // A missing key defaults to "Q", so a first run requests type 1. The value must be set
        // before initData builds its parameters.
        type = SharePrefUtil.getString(Guide1Activity.this, "TYPE", "Q");
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<String, Object>();
        // For example, a stored "Q" sends type=1, and any other stored string sends type=2.
        params.put("type", type.equals("Q") ? 1 : 2);
        mOkHttpHelper.post(Guide1Activity.this, Url.categoryListByType, params, new BaseCallback<CategoryBean>() {


            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CategoryBean resultBean) {

                // The reply must carry a non-null dataList. An empty list adds no tags.
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    final TextView tv = new TextView(Guide1Activity.this);
                    tv.setTextSize(14);
                    tv.setTextColor(ContextCompat.getColor(Guide1Activity.this, R.color.color_9CA2A3));
                    tv.setText(resultBean.dataList.get(i).getName());
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.yindaoquanitem);
                    // The tag object is stored on the view, so the click handler can get the
                    // category back without an index.
                    tv.setTag(resultBean.dataList.get(i));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // clearBackground receives the same grey color and drawable that each
                            // tag is created with. This tag then gets white text and the selected
                            // drawable.
                            sqlFlowLayout.clearBackground(ContextCompat.getColor(Guide1Activity.this, R.color.color_9CA2A3), R.drawable.yindaoquanitem);
                            tv.setTextColor(Color.WHITE);
                            tv.setBackgroundResource(R.drawable.yindaoquanitemactivity);
                            // tag must be assigned before save runs, because save reads its ids.
                            tag = (CategoryBean.Category) tv.getTag();
                           save();
                        }
                    });
                    sqlFlowLayout.addView(tv);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Submit opens Guide2Activity and leaves this activity open. Skip and save finish it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitTV:
                ActivitySwitcher.startFragment(Guide1Activity.this, Guide2Activity.class);
                break;

            case R.id.backIV:
                finish();
                break;
        }
    }
    /**
     * Posts the chosen tag as a preference. oneIds carries the parent category id, twoIds the
     * tag's own id, and positionType is coded the same way as initData's type. On success the
     * reply's resultNote is stored as "uuid", and the user is routed as the skip button does.
     */
    private void save() {
        Map<String, Object> params = new HashMap<>();
        params.put("positionType", type.equals("Q") ? 1 : 2);
        params.put("oneIds", tag.getParentId());
        params.put("twoIds", tag.getId());

        mOkHttpHelper.post(Guide1Activity.this, Url.selectPreference, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                String uuid=resultBean.getResultNote();
                SharePrefUtil.saveString(Guide1Activity.this, "uuid",uuid);

                if (StringUtil.isEmpty(SharePrefUtil.getString(Guide1Activity.this,"loginstate",""))){
                    SharePrefUtil.saveString(Guide1Activity.this,"loginstate","0");
                    ActivitySwitcher.startFragment(Guide1Activity.this, LoginUserFra.class);

                }else {
                    ActivitySwitcher.start(Guide1Activity.this, MainActivity.class);
                }
                Guide1Activity.this.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(Response response) {

            }



        });
    }


}
