/*
 * Binds the views of FrimYiluyongFra's layout to its fields and releases them again. The
 * constructor finds each view by id under the given root and stores it on the fragment. unbind
 * nulls each of those fields and drops the fragment. FrimYiluyongFra creates this binding through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView. Its network callbacks test
 * these fields for null to tell whether the views still exist.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FrimYiluyongFra_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. The null value is what marks this binder as spent.
   */
  private FrimYiluyongFra target;

  /**
   * Every lookup is required, so fra_frimyiluyong must hold a view of the named class for each id,
   * or construction fails. The quoted field names are used only in that failure message.
   */
  public FrimYiluyongFra_ViewBinding(FrimYiluyongFra target, View source) {
    this.target = target;

    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tvXiangqing, "field 'tvXiangqing'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tvPeopleNumber, "field 'tvPeopleNumber'", TextView.class);
    target.tvFabuTime = Utils.findRequiredViewAsType(source, R.id.tvFabuTime, "field 'tvFabuTime'", TextView.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvShopState = Utils.findRequiredViewAsType(source, R.id.tvShopState, "field 'tvShopState'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvFuwuNumber = Utils.findRequiredViewAsType(source, R.id.tvFuwuNumber, "field 'tvFuwuNumber'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvCanyuTime = Utils.findRequiredViewAsType(source, R.id.tvCanyuTime, "field 'tvCanyuTime'", TextView.class);
    target.tvBaomingBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBaomingBeizhu, "field 'tvBaomingBeizhu'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tvLeixing, "field 'tvLeixing'", TextView.class);
    target.tvRenwuxiangqing = Utils.findRequiredViewAsType(source, R.id.tvRenwuxiangqing, "field 'tvRenwuxiangqing'", TextView.class);
    target.tvRenwuSite = Utils.findRequiredViewAsType(source, R.id.tvRenwuSite, "field 'tvRenwuSite'", TextView.class);
    target.tvTuanduiNumber = Utils.findRequiredViewAsType(source, R.id.tvTuanduiNumber, "field 'tvTuanduiNumber'", TextView.class);
    target.tvShopGuimo = Utils.findRequiredViewAsType(source, R.id.tvShopGuimo, "field 'tvShopGuimo'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
    // viTitle is accepted as any View. The fragment itself later casts its layout params to
    // LinearLayout's.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    FrimYiluyongFra target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, tvName and riShopLogo read null. That is how the fragment's pending responses
    // know to stop updating the screen.
    target.imFinish = null;
    target.tvXiangqing = null;
    target.tvState = null;
    target.tvName = null;
    target.tvYusuan = null;
    target.tvPeopleNumber = null;
    target.tvFabuTime = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvShopState = null;
    target.tvSite = null;
    target.tvFuwuNumber = null;
    target.tvYear = null;
    target.tvCanyuTime = null;
    target.tvBaomingBeizhu = null;
    target.tvLeixing = null;
    target.tvRenwuxiangqing = null;
    target.tvRenwuSite = null;
    target.tvTuanduiNumber = null;
    target.tvShopGuimo = null;
    target.tvLiuyan = null;
    target.viTitle = null;
  }
}
