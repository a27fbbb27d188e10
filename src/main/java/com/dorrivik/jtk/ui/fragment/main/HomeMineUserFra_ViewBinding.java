/*
 * Binds the views of HomeMineUserFra's layout to that fragment's fields and later releases them.
 * The constructor takes the fragment and the root of its inflated view, looks up each child by
 * resource id and writes it, cast to the field's class, straight into the fragment's fields. The
 * fragment reference is the only state kept, and unbind may be called once, after which every
 * bound field is null again.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMineUserFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; set in the constructor and cleared by unbind, so a null here
   * means the bindings were already released.
   */
  private HomeMineUserFra target;

  /**
   * source must be the root of the inflated layout, since every lookup searches beneath it by id;
   * a missing view, or one of another class, makes findRequiredViewAsType throw, and the quoted
   * field description names the field in the error message.
   */
  public HomeMineUserFra_ViewBinding(HomeMineUserFra target, View source) {
    this.target = target;

    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llQianbao = Utils.findRequiredViewAsType(source, R.id.llQianbao, "field 'llQianbao'", LinearLayout.class);
    target.llWodejianli = Utils.findRequiredViewAsType(source, R.id.llWodejianli, "field 'llWodejianli'", LinearLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.llShoucang, "field 'llShoucang'", LinearLayout.class);
    target.myLoveli = Utils.findRequiredViewAsType(source, R.id.myLoveli, "field 'myLoveli'", LinearLayout.class);
    target.tvQuanbu = Utils.findRequiredViewAsType(source, R.id.tvQuanbu, "field 'tvQuanbu'", TextView.class);
    target.llYibaoming = Utils.findRequiredViewAsType(source, R.id.llYibaoming, "field 'llYibaoming'", LinearLayout.class);
    target.llYizhongbiao = Utils.findRequiredViewAsType(source, R.id.llYizhongbiao, "field 'llYizhongbiao'", LinearLayout.class);
    target.llJinxingzhong = Utils.findRequiredViewAsType(source, R.id.llJinxingzhong, "field 'llJinxingzhong'", LinearLayout.class);
    target.llYiwancheng = Utils.findRequiredViewAsType(source, R.id.llYiwancheng, "field 'llYiwancheng'", LinearLayout.class);
    target.llQiuzhi = Utils.findRequiredViewAsType(source, R.id.llQiuzhi, "field 'llQiuzhi'", LinearLayout.class);
    target.llTuanduirenzheng = Utils.findRequiredViewAsType(source, R.id.llTuanduirenzheng, "field 'llTuanduirenzheng'", LinearLayout.class);
    target.llLiainxikefu = Utils.findRequiredViewAsType(source, R.id.llLiainxikefu, "field 'llLiainxikefu'", LinearLayout.class);
    target.llYijianfankui = Utils.findRequiredViewAsType(source, R.id.llYijianfankui, "field 'llYijianfankui'", LinearLayout.class);
    target.llGuanyuwomen = Utils.findRequiredViewAsType(source, R.id.llGuanyuwomen, "field 'llGuanyuwomen'", LinearLayout.class);
    target.llQiehuashenfen = Utils.findRequiredViewAsType(source, R.id.llQiehuashenfen, "field 'llQiehuashenfen'", LinearLayout.class);
    target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // riIcon is checked against RoundedImageView, so the layout must declare that widget class for
    // this id, not a plain ImageView.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvTuandui = Utils.findRequiredViewAsType(source, R.id.tvTuandui, "field 'tvTuandui'", TextView.class);
    target.imMessage = Utils.findRequiredViewAsType(source, R.id.imMessage, "field 'imMessage'", ImageView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvUnreadCount, "field 'tvUnreadCount'", TextView.class);
  }

  /**
   * Releases the view references so the fragment keeps no views reachable after its view hierarchy
   * is gone.
   */
  @Override
  public void unbind() {
    HomeMineUserFra target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of doing
    // nothing, because the reference is dropped on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here; a field added to one list must be
    // added to the other, or the fragment keeps holding that view.
    target.llUser = null;
    target.llQianbao = null;
    target.llWodejianli = null;
    target.llShoucang = null;
    target.myLoveli = null;
    target.tvQuanbu = null;
    target.llYibaoming = null;
    target.llYizhongbiao = null;
    target.llJinxingzhong = null;
    target.llYiwancheng = null;
    target.llQiuzhi = null;
    target.llTuanduirenzheng = null;
    target.llLiainxikefu = null;
    target.llYijianfankui = null;
    target.llGuanyuwomen = null;
    target.llQiehuashenfen = null;
    target.imSet = null;
    target.tvTitle = null;
    target.riIcon = null;
    target.tvNickName = null;
    target.tvTuandui = null;
    target.imMessage = null;
    target.tvUnreadCount = null;
  }
}
