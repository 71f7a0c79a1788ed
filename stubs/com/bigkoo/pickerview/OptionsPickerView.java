// Stand-in for com.bigkoo.pickerview 3.x (not served by any registry): a bottom dialog with one or two linked wheels of options.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        /**
         * @param options1 index in the first wheel
         * @param options2 index in the second wheel, 0 when there is none
         * @param options3 always 0: no third wheel is shown
         * @param v        the confirm button
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText;
        private String cancelText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int selected1;
    private int selected2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.submitText, builder.cancelText);
        listener = builder.listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(View.GONE);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The second wheel follows the first: it shows the options under the chosen one.
            if (options2Items != null) {
                setWheelValues(wheel2, labels(itemsAt(options2Items, newVal)), 0);
            }
        });
    }

    /**
     * One wheel of options, shown by their toString().
     */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * Two linked wheels: options2Items.get(i) holds the second-wheel options under item i.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        refresh();
    }

    /**
     * The option selected when the dialog opens.
     */
    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
        refresh();
    }

    @Override
    protected void returnData(View submitView) {
        if (listener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int option2 = options2Items != null && wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        listener.onOptionsSelect(wheel1.getValue(), option2, 0, submitView);
    }

    private void refresh() {
        if (options1Items == null) {
            return;
        }
        setWheelValues(wheel1, labels(options1Items), selected1);
        if (options2Items != null) {
            setWheelValues(wheel2, labels(itemsAt(options2Items, wheel1.getValue())), selected2);
        } else {
            wheel2.setVisibility(View.GONE);
        }
    }

    private List<T> itemsAt(List<List<T>> lists, int index) {
        return index >= 0 && index < lists.size() ? lists.get(index) : null;
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
