// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview), written from this app's callers.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * The divider colour is left to the platform wheel (API 28 offers no setter for it).
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean cyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    /**
     * Builds from these fields alone; the library's builder also has setters for labels, button
     * text, colours and gravity, all kept in its PickerOptions.
     */
    public TimePickerView build() {
        return new TimePickerView(context, listener, date, startDate, endDate, type, cyclic);
    }
}
