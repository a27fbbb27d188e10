// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of Android-PickerView 4.x
// (not served by any registry here): receives the indexes chosen in an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
