// Stand-in for cn.ymex.widget.banner.callback.CreateViewCallBack of the ymex Banner library (not
// served by any registry here): the app creates each page view through it.
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack {

    View createView(Context context, ViewGroup parent, int viewType);
}
