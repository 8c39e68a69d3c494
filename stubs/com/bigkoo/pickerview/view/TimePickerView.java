// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), written from this app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second, each shown when its flag in type is
 * set. The picked time is kept inside [startDate, endDate].
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean[] type, boolean cyclic) {
        super(context, "");
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        this.startDate = startDate;
        this.endDate = endDate;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            boolean year = i == 0 && startDate != null && endDate != null;
            // Wheels other than a ranged year take Calendar's fixed bounds for the field, so the
            // day wheel always runs 1 to 31 and months and days are not narrowed to the range,
            // where Android-PickerView fits them to the picked month and range.
            wheel.setMinValue(year ? startDate.get(Calendar.YEAR) : this.date.getMinimum(FIELDS[i]));
            wheel.setMaxValue(year ? endDate.get(Calendar.YEAR) : this.date.getMaximum(FIELDS[i]));
            if (i == 1) wheel.setFormatter(value -> String.valueOf(value + 1));
            wheel.setValue(this.date.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(cyclic);
            wheels[i] = wheel;
            addWheel(wheel);
        }
    }

    @Override
    protected void returnData() {
        Calendar picked = (Calendar) date.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) picked.set(FIELDS[i], wheels[i].getValue());
        }
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        // A day past the month's end is cut to its last day: 31 with February 2023 picked gives
        // the 28th.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) picked.set(FIELDS[i], wheels[i].getValue());
        }
        if (startDate != null && picked.before(startDate)) picked = (Calendar) startDate.clone();
        if (endDate != null && picked.after(endDate)) picked = (Calendar) endDate.clone();
        listener.onTimeSelect(picked.getTime(), btnSubmit);
    }
}
