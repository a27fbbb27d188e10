// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView of Android-PickerView 4.x (not served by
// any registry here). Holds only the members the app calls: a column of the items given to setPicker
// (their toString()), and for the linked form a second column of the chosen first item's sub-items
// and a third of the chosen second item's sub-items. On submit the chosen indexes go to the app's
// OnOptionsSelectListener (0 for a column that is absent or has no items). With no first-level items
// there is nothing to choose and nothing is reported.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private NumberPicker mColumn1;
    private NumberPicker mColumn2;
    private NumberPicker mColumn3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
    }

    @Override
    protected void addColumns() {
        mColumn1 = null;
        mColumn2 = null;
        mColumn3 = null;
        if (mOptions1Items == null || mOptions1Items.isEmpty()) {
            return;
        }
        mColumn1 = addColumn();
        fill(mColumn1, mOptions1Items, 0);
        if (mOptions2Items != null) {
            mColumn2 = addColumn();
            mColumn1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLinked();
                }
            });
        }
        if (mOptions2Items != null && mOptions3Items != null) {
            mColumn3 = addColumn();
            mColumn2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLinked();
                }
            });
        }
        fillLinked();
    }

    /**
     * Refills the second and third columns for the current choice above them, keeping each
     * column's index where the new items allow it.
     */
    private void fillLinked() {
        if (mColumn2 != null) {
            fill(mColumn2, mOptions2Items.get(mColumn1.getValue()), mColumn2.getValue());
        }
        if (mColumn3 != null) {
            List<T> items3 = mColumn2.getVisibility() != View.VISIBLE ? null
                    : mOptions3Items.get(mColumn1.getValue()).get(mColumn2.getValue());
            fill(mColumn3, items3, mColumn3.getValue());
        }
    }

    private static <T> void fill(NumberPicker column, List<T> items, int value) {
        column.setDisplayedValues(null);
        column.setMinValue(0);
        if (items == null || items.isEmpty()) {
            column.setMaxValue(0);
            column.setVisibility(View.INVISIBLE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        column.setMaxValue(values.length - 1);
        column.setDisplayedValues(values);
        column.setWrapSelectorWheel(false);
        column.setValue(Math.min(value, values.length - 1));
        column.setVisibility(View.VISIBLE);
    }

    private static int chosen(NumberPicker column) {
        return column == null || column.getVisibility() != View.VISIBLE ? 0 : column.getValue();
    }

    @Override
    protected void returnData() {
        if (mColumn1 != null && mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(chosen(mColumn1), chosen(mColumn2), chosen(mColumn3), null);
        }
    }
}
