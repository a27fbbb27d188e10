/*
 * Connects a FontStyleSelectView to its four style buttons: the constructor finds each button
 * under the source view, stores it in the target's field, keeps it in a private field here, and
 * gives it a click listener that calls the matching target method. unbind reverses all of this by
 * clearing the target's fields and removing the listeners, so neither side keeps holding the
 * other. unbind may be called only once after construction.
 */
package com.dorrivik.jtk.html;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class FontStyleSelectView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private FontStyleSelectView target;

  /**
   * Each of these four fields keeps one bound button so unbind can still reach it to detach its
   * listener after the target's field has been cleared.
   */
  private View view2131820713;

  private View view2131820714;

  private View view2131820715;

  private View view2131820716;

  public FontStyleSelectView_ViewBinding(FontStyleSelectView target) {
    // Uses the target itself as the root to search, for a view whose buttons are its own children.
    this(target, target);
  }

  public FontStyleSelectView_ViewBinding(final FontStyleSelectView target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description text names the field and
    // method so the error points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.btn_bold, "field 'btn_bold' and method 'btn_bold_click'");
    target.btn_bold = Utils.castView(view, R.id.btn_bold, "field 'btn_bold'", Button.class);
    view2131820713 = view;
    // The debouncing listener ignores further taps that arrive before the main thread re-enables
    // clicks, so a quick double tap reaches btn_bold_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_bold_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_italic, "field 'btn_italic' and method 'btn_italic_click'");
    target.btn_italic = Utils.castView(view, R.id.btn_italic, "field 'btn_italic'", Button.class);
    view2131820714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_italic_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_underline, "field 'btn_underline' and method 'btn_underline_click'");
    target.btn_underline = Utils.castView(view, R.id.btn_underline, "field 'btn_underline'", Button.class);
    view2131820715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_underline_click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_streak, "field 'btn_streak' and method 'btn_streak_click'");
    target.btn_streak = Utils.castView(view, R.id.btn_streak, "field 'btn_streak'", Button.class);
    view2131820716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_streak_click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FontStyleSelectView target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bold = null;
    target.btn_italic = null;
    target.btn_underline = null;
    target.btn_streak = null;

    // The listeners are anonymous classes holding target, so removing them stops the buttons from
    // keeping the view alive.
    view2131820713.setOnClickListener(null);
    view2131820713 = null;
    view2131820714.setOnClickListener(null);
    view2131820714 = null;
    view2131820715.setOnClickListener(null);
    view2131820715 = null;
    view2131820716.setOnClickListener(null);
    view2131820716 = null;
  }
}
