/*
 * Binds the views of the task detail screen into fields of MineTaskItemDetailFra, and releases
 * them again. The constructor looks up each id in the given root view and assigns the result
 * straight onto the fragment's fields. unbind drops the fragment reference and sets every one of
 * those fields to null. The intended order is one constructor call and then a single unbind, since
 * a second unbind throws.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineTaskItemDetailFra_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from binding until unbind. A null value here is how unbind tells that the
     * bindings are already cleared.
     */
    private MineTaskItemDetailFra target;

    /**
     * source must be the inflated layout that holds every id below. Each ButterKnife lookup throws
     * an IllegalStateException naming the field if the id is missing or its view is not of the
     * requested class.
     */
    public MineTaskItemDetailFra_ViewBinding(MineTaskItemDetailFra target, View source) {
        this.target = target;

        target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
        target.ryMoney = Utils.findRequiredViewAsType(source, R.id.ryMoney, "field 'ryMoney'", RecyclerView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvHeyong = Utils.findRequiredViewAsType(source, R.id.tvHeyong, "field 'tvHeyong'", TextView.class);
        target.tvYizhifu = Utils.findRequiredViewAsType(source, R.id.tvYizhifu, "field 'tvYizhifu'", TextView.class);
        target.tvYanshou = Utils.findRequiredViewAsType(source, R.id.tvYanshou, "field 'tvYanshou'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // The layout must use RoundedImageView for this id, because a plain ImageView would fail
        // the type check.
        target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.tvRenwuleixing = Utils.findRequiredViewAsType(source, R.id.tvRenwuleixing, "field 'tvRenwuleixing'", TextView.class);
        target.tvRenwuxiangqing = Utils.findRequiredViewAsType(source, R.id.tvRenwuxiangqing, "field 'tvRenwuxiangqing'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        target.tvYibaomingNumber = Utils.findRequiredViewAsType(source, R.id.tvYibaomingNumber, "field 'tvYibaomingNumber'", TextView.class);
        target.tvFabuTime = Utils.findRequiredViewAsType(source, R.id.tvFabuTime, "field 'tvFabuTime'", TextView.class);
        target.tvBaomingTime = Utils.findRequiredViewAsType(source, R.id.tvBaomingTime, "field 'tvBaomingTime'", TextView.class);
        target.tvLuyongTime = Utils.findRequiredViewAsType(source, R.id.tvLuyongTime, "field 'tvLuyongTime'", TextView.class);
        target.tvJiedanTime = Utils.findRequiredViewAsType(source, R.id.tvJiedanTime, "field 'tvJiedanTime'", TextView.class);
        target.tvQuere = Utils.findRequiredViewAsType(source, R.id.tvQuere, "field 'tvQuere'", TextView.class);
        target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tvBaoming, "field 'tvBaoming'", TextView.class);
        target.llHetong = Utils.findRequiredViewAsType(source, R.id.llHetong, "field 'llHetong'", LinearLayout.class);
        target.llJine = Utils.findRequiredViewAsType(source, R.id.llJine, "field 'llJine'", LinearLayout.class);
        target.cdJine = Utils.findRequiredViewAsType(source, R.id.cdJine, "field 'cdJine'", CardView.class);
        target.tvLuyong = Utils.findRequiredViewAsType(source, R.id.tvLuyong, "field 'tvLuyong'", TextView.class);
        target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tvJiedan, "field 'tvJiedan'", TextView.class);
        target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
        target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
        // findRequiredView does no type check, so the title view is stored as a plain View
        // whatever widget the layout uses.
        target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    }

    @Override
    public void unbind() {
        MineTaskItemDetailFra target = this.target;
        // A second unbind call fails fast here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call to unbind hits the check above.
        this.target = null;

        // After this the fragment no longer holds the old views, and any code that reads these
        // fields after unbind gets null.
        target.imFinish = null;
        target.ryMoney = null;
        target.tvState = null;
        target.tvHeyong = null;
        target.tvYizhifu = null;
        target.tvYanshou = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.riShopLogo = null;
        target.tvShopName = null;
        target.tvRenwuleixing = null;
        target.tvRenwuxiangqing = null;
        target.tvSite = null;
        target.tvYibaomingNumber = null;
        target.tvFabuTime = null;
        target.tvBaomingTime = null;
        target.tvLuyongTime = null;
        target.tvJiedanTime = null;
        target.tvQuere = null;
        target.tvBaoming = null;
        target.llHetong = null;
        target.llJine = null;
        target.cdJine = null;
        target.tvLuyong = null;
        target.tvJiedan = null;
        target.llButton = null;
        target.tvLiuyan = null;
        target.viTitle = null;
    }
}
