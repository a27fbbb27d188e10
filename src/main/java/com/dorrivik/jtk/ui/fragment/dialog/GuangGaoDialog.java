/*
 * Shows an advertisement image in a centered dialog with a transparent window background and acts
 * on a tap according to the ad's type. The caller must supply the data through setResultBean
 * before the dialog is shown. onCreateView loads the ad's cover into the image. onClick reads the
 * same ad to open a web page fragment for type "1" or the live audience screen for type "2", and
 * the close icon dismisses the dialog.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.live.showlive.ShowLiveAudienceActivity;
import com.dorrivik.jtk.ui.fragment.system.WebFra;
import com.dorrivik.jtk.utils.PicassoUtil;

public class GuangGaoDialog extends DialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    View frView;
    private ResultBean resultBean;
    @BindView(R.id.guanggaoIV)
    ImageView guanggaoIV;
    @BindView(R.id.ivBackIV)
    ImageView ivBackIV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color of 0 is fully transparent, so the default dialog background disappears and only
        // the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        frView = inflater.inflate(R.layout.dialog_fra_guang_gao, null);
        unbinder = ButterKnife.bind(this, frView);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Point point = getScreenSize();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Height follows the screen height and width follows the screen width. On a 1080 x 2340
        // screen the dialog is 864 x 1872.
        layoutParams.height = (int) (point.y * 0.8);
        layoutParams.width = (int) (point.x * 0.8);
        window.setAttributes(layoutParams);

        ivBackIV.setOnClickListener(this);
        guanggaoIV.setOnClickListener(this);

        // A dialog the system recreates (after a rotation or a restore) has lost what its setters
        // gave, so it closes instead of showing.
        if (resultBean == null) {
            dismiss();
            return frView;
        }
        PicassoUtil.setImag(getContext(), resultBean.ad.cover, guanggaoIV);

        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 传递的数据
     */
    public GuangGaoDialog setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
        return this;
    }

    private Point getScreenSize() {
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guanggaoIV) {
            // equals is called on adType, so the ad must carry a type. A value other than "1" or
            // "2" makes the tap do nothing and leaves the dialog open.
            if (resultBean.ad.adType.equals("1")) {//网页
                Bundle params = new Bundle();
                params.putString("title", "");
                params.putString("url", resultBean.ad.link);
                // Passing an empty title leaves the heading to whatever WebFra does with an empty
                // string.
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, params);
            }else if(resultBean.ad.adType.equals("2")){

                Intent intentAudience = new Intent(getActivity(), ShowLiveAudienceActivity.class);
                intentAudience.putExtra("room_title", resultBean.ad.name);
                intentAudience.putExtra("group_id", resultBean.ad.roomId);
                // The video URL is put under both play keys, and the cover under both picture
                // keys. The audience screen therefore gets the same value whichever key it reads.
                intentAudience.putExtra("use_cdn_play", resultBean.ad.videoUrl);
                intentAudience.putExtra("play_url", resultBean.ad.videoUrl);
                intentAudience.putExtra("pusher_id", resultBean.ad.anchor);
                intentAudience.putExtra("pusher_name", resultBean.ad.name);
                intentAudience.putExtra("cover_pic", resultBean.ad.cover);
                intentAudience.putExtra("pusher_avatar", resultBean.ad.cover);
                // The dialog stays open behind the started activity. Only the close icon dismisses
                // it.
                startActivity(intentAudience);

            }
        } else if (v.getId() == R.id.ivBackIV) {
            dismiss();
        }

    }
}
