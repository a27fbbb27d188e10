/*
 * A ButterKnife-style binder for ShopHomeMineUserFra. Its constructor looks up each of the
 * fragment's views in the given source view and assigns it to the matching field, and unbind()
 * sets every one of those fields back to null. The constructor needs the inflated layout to be
 * present in source already. unbind() may run only once per binding, because a second call finds
 * target already null and throws.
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

public class ShopHomeMineUserFra_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills. unbind() nulls it, which lets a repeated
     * unbind be detected and drops this binding's hold on the fragment.
     */
    private ShopHomeMineUserFra target;

    public ShopHomeMineUserFra_ViewBinding(ShopHomeMineUserFra target, View source) {
        this.target = target;

        // Each lookup finds the view with the given id and casts it to the stated class. If the
        // view is absent, the lookup fails with the quoted field name in its message. A layout
        // that lacks any of these ids therefore fails when the binding is built, not later when
        // the field is first used.
        target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
        target.imMessage = Utils.findRequiredViewAsType(source, R.id.imMessage, "field 'imMessage'", ImageView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llQiehuashenfen = Utils.findRequiredViewAsType(source, R.id.llQiehuashenfen, "field 'llQiehuashenfen'", LinearLayout.class);
        target.llLiainxikefu = Utils.findRequiredViewAsType(source, R.id.llLiainxikefu, "field 'llLiainxikefu'", LinearLayout.class);
        target.llYijianfankui = Utils.findRequiredViewAsType(source, R.id.llYijianfankui, "field 'llYijianfankui'", LinearLayout.class);
        target.llZhibo = Utils.findRequiredViewAsType(source, R.id.llZhibo, "field 'llZhibo'", LinearLayout.class);
        target.llTongxunlu = Utils.findRequiredViewAsType(source, R.id.llTongxunlu, "field 'llTongxunlu'", LinearLayout.class);

        target.llGuanyuwomen = Utils.findRequiredViewAsType(source, R.id.llGuanyuwomen, "field 'llGuanyuwomen'", LinearLayout.class);
        target.llJifen = Utils.findRequiredViewAsType(source, R.id.llJifen, "field 'llJifen'", LinearLayout.class);
        target.llGongsi = Utils.findRequiredViewAsType(source, R.id.llGongsi, "field 'llGongsi'", LinearLayout.class);
        target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvUnreadCount, "field 'tvUnreadCount'", TextView.class);
        target.llToacan = Utils.findRequiredViewAsType(source, R.id.llToacan, "field 'llToacan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local first, so the fields can still be cleared after the
        // member is set to null.
        ShopHomeMineUserFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field keeps the fragment from holding references into a view
        // hierarchy it no longer uses.
        target.imSet = null;
        target.imMessage = null;
        target.llUser = null;
        target.tvTitle = null;
        target.llQiehuashenfen = null;
        target.llLiainxikefu = null;
        target.llYijianfankui = null;
        target.llZhibo = null;

        target.llTongxunlu = null;
        target.llGuanyuwomen = null;
        target.llJifen = null;
        target.llGongsi = null;
        target.riIcon = null;
        target.tvName = null;
        target.tvUnreadCount = null;

        target.llToacan = null;
    }
}
