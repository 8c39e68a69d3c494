// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), written from this app's callers.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * One wheel per level; the second wheel lists the options under the first wheel's choice.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel1.setCyclic(false);
        wheel2.setCyclic(false);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        addWheel(wheel1);
        wheel1.setAdapter(adapter(options1Items));
        if (options2Items == null) return;
        addWheel(wheel2);
        wheel2.setAdapter(adapter(options2Items.isEmpty() ? options1Items.subList(0, 0) : options2Items.get(0)));
        wheel1.setOnItemSelectedListener(index -> wheel2.setAdapter(adapter(options2Items.get(index))));
    }

    private static WheelAdapter<Object> adapter(List<?> items) {
        return new WheelAdapter<Object>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public Object getItem(int index) {
                return items.get(index);
            }
        };
    }

    @Override
    protected void returnData() {
        // options3 is always 0 here, as this picker builds at most two wheels, where
        // Android-PickerView can link a third.
        listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, btnSubmit);
    }
}
