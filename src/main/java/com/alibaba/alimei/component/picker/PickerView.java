/*
 * Builds an untitled dialog anchored to the bottom of the screen, with one NumberPicker wheel per
 * component the data source reports, laid side by side. Each wheel shows its component's labels
 * and starts at the data source's initial row, clamped into range. Every turn of a wheel reports
 * the new row and the wheel's component index to the callback. The callback also decides each
 * wheel's width; wheels without a width share the leftover space evenly.
 */
package com.alibaba.alimei.component.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import unnamed.PickerViewCallback;

/**
 * A dialog at the foot of the screen with one wheel a component of the data source, side by side;
 * each turn of a wheel tells the callback its row.
 */
public class PickerView extends Dialog {

    public PickerView(Context context, PickerViewDataSource dataSource, PickerViewCallback callback) {
        super(context);
        // Must run before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // numberOfComponents is called again on every pass of the loop, so its count should not
        // change while the dialog is built.
        for (int component = 0; component < dataSource.numberOfComponents(); component++) {
            List<String> labels = dataSource.dataInComponent(component);
            NumberPicker wheel = new NumberPicker(context);
            // Keeps focus off the wheel's inner text field, so values are chosen by turning the
            // wheel.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // With null or empty labels, the wheel keeps its default range and shows no listed
            // values.
            if (labels != null && !labels.isEmpty()) {
                wheel.setDisplayedValues(labels.toArray(new String[0]));
                wheel.setMinValue(0);
                wheel.setMaxValue(labels.size() - 1);
                int start = dataSource.initSelectedRowInComponent(component);
                // Clamps the start row: with 3 labels, a start of 5 becomes 2 and a start of -1
                // becomes 0.
                wheel.setValue(Math.max(0, Math.min(start, labels.size() - 1)));
            }
            final int index = component;
            // index copies the loop counter into a final, so each listener reports its own
            // component. The reported row equals the label index, because the range starts at 0.
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> callback.onRowSelected(newValue, index));
            int width = callback.getComponentWidth(component);
            // A width above 0 is fixed pixels; 0 or less gives width 0 with weight 1. For example,
            // on a 600-pixel row with one 200-pixel wheel, the two weighted wheels get 200 pixels
            // each.
            LinearLayout.LayoutParams params = width > 0
                    ? new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            wheels.addView(wheel, params);
        }
        setContentView(wheels);
        Window window = getWindow();
        if (window != null) {
            // The window is checked for null before it is moved. MATCH_PARENT stretches the dialog
            // across the full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
