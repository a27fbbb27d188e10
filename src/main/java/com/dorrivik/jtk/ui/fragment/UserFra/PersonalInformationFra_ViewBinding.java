/*
 * Wires a PersonalInformationFra's view fields to views in an inflated layout and later clears
 * them again, in the ButterKnife Unbinder style. The constructor looks up seventeen views in
 * source by resource ID, checks each for presence and type, and writes them straight into the
 * target's fields. unbind reverses this by nulling every one of those fields, and it may run only
 * once per binding.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInformationFra_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks this binding as spent.
   */
  private PersonalInformationFra target;

  @UiThread
  public PersonalInformationFra_ViewBinding(PersonalInformationFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field given in the string, if the ID is absent
    // from source or the view is not of the given class, so a layout change that drops or retypes
    // one of these views fails at bind time rather than later.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvChusheng = Utils.findRequiredViewAsType(source, R.id.tvChusheng, "field 'tvChusheng'", TextView.class);
    target.tvCanjiagongzuo = Utils.findRequiredViewAsType(source, R.id.tvCanjiagongzuo, "field 'tvCanjiagongzuo'", TextView.class);
    target.tvJuzhuSite = Utils.findRequiredViewAsType(source, R.id.tvJuzhuSite, "field 'tvJuzhuSite'", TextView.class);
    target.tvHuhousite = Utils.findRequiredViewAsType(source, R.id.tvHuhousite, "field 'tvHuhousite'", TextView.class);
    // tvPhone is looked up as an EditText, so the layout must hold an EditText under this ID
    // despite the tv prefix.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvBaocun = Utils.findRequiredViewAsType(source, R.id.tvBaocun, "field 'tvBaocun'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'llSex'", LinearLayout.class);
    target.llXueli = Utils.findRequiredViewAsType(source, R.id.llXueli, "field 'llXueli'", LinearLayout.class);
    target.llChusheng = Utils.findRequiredViewAsType(source, R.id.llChusheng, "field 'llChusheng'", LinearLayout.class);
    target.llCanjiagongzuo = Utils.findRequiredViewAsType(source, R.id.llCanjiagongzuo, "field 'llCanjiagongzuo'", LinearLayout.class);
    target.llJuzhuSite = Utils.findRequiredViewAsType(source, R.id.llJuzhuSite, "field 'llJuzhuSite'", LinearLayout.class);
    target.llHukouSite = Utils.findRequiredViewAsType(source, R.id.llHukouSite, "field 'llHukouSite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationFra target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer references the fragment.
    this.target = null;

    target.riIcon = null;
    target.etName = null;
    target.tvSex = null;
    target.tvChusheng = null;
    target.tvCanjiagongzuo = null;
    target.tvJuzhuSite = null;
    target.tvHuhousite = null;
    target.tvPhone = null;
    target.etEmail = null;
    target.tvBaocun = null;
    target.tvXueli = null;
    target.llSex = null;
    target.llXueli = null;
    target.llChusheng = null;
    target.llCanjiagongzuo = null;
    target.llJuzhuSite = null;
    target.llHukouSite = null;
  }
}
