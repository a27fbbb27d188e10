// Stand-in for cn.ymex.widget.banner.callback.BindViewCallBack of the ymex Banner library (not
// served by any registry here): the app fills a page view with its data item.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {

    void bindView(V view, T data, int position);
}
