// Stand-in for org.jaaksi.pickerview.topbar.ITopBar of the jaaksi pickerview library (not served by
// any registry here): the bar above a picker's columns, with cancel and confirm buttons and a title.
package org.jaaksi.pickerview.topbar;

import android.view.View;
import android.widget.TextView;

public interface ITopBar {

    View getTopBarView();

    View getBtnCancel();

    View getBtnConfirm();

    TextView getTitleView();
}
