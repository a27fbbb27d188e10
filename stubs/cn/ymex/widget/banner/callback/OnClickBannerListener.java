// Stand-in for cn.ymex.widget.banner.callback.OnClickBannerListener of the ymex Banner library (not
// served by any registry here): reports the page the user tapped.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {

    void onClickBanner(V view, T data, int position);
}
