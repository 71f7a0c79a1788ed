/*
 * Shows a quantity stepper made of a minus button, a text field and a plus button, inflated from a
 * layout and sized from optional XML attributes. Each button click goes through onClick, which
 * changes amount within the minimum, increment and storage limits. onClick then calls
 * judgeNextStatus to enable or disable each button and sets the matching cached background and
 * text colour. After that it reports the new amount to the registered listener. The setters only
 * store their values; state on screen changes on the next click or on refreshView.
 */
package com.talvedor.findmacau.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvedor.findmacau.R;

public class AmountView extends LinearLayout implements View.OnClickListener {

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    private int amount = 0;  //购买数量
    private int minimum_amount = 1; //最小购买数量
    private int increment = 1; //较小增量
    private int goods_storage = 99; //库存
    private double unit_price = 0.00; //单价
    private boolean is_can_click = true; //是否可点击
    /**
     * Only the value 1 has an effect: refreshView then resets amount to the minimum, and
     * judgeNextStatus keeps the decrease button disabled at the minimum, so the amount cannot be
     * stepped down to zero.
     */
    private int necessary;

    /**
     * Button backgrounds are loaded from resources the first time each state is needed and reused
     * for later state changes.
     */
    private Drawable decreaseEnableBg;
    private Drawable decreaseDisableBg;
    private Drawable increaseEnableBg;
    private Drawable increaseDisableBg;

    private OnAmountChangeListener mListener;
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * 用code调用时会调用这个构造器
     *
     * @param context
     */
    public AmountView(Context context) {
        this(context, null);
    }

    /**
     * 用res/layout文件设置view会调用这个构造器
     *
     * @param context
     * @param attrs
     */
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        //获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        //按钮的宽高值
        int width = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Buttons always fill the row height; only their width can be set through attributes, and
        // it stays wrap-content when btnWidth is absent.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        //输入框宽度
        int etWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_etWidth, 80);
        //输入框的文本大小
        int etTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_etTextSize, 0);
        //按钮的文本大小
        int btnTextSize = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        // All attribute values are read before the array is recycled, since a recycled TypedArray
        // must not be read again.
        typedArray.recycle();

        // One LayoutParams instance is shared by both buttons, so they always get the same width
        // and height.
        LayoutParams btnParams =  new LayoutParams(width, height);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        // A size of 0 is the default when the attribute is missing, and then the text size from
        // the layout is kept.
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams etParams =  new LayoutParams(etWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etParams);
        if (etTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, etTextSize);
        }
    }


    public void refreshView() {
        // Does nothing unless the item is marked necessary and has a positive minimum; otherwise
        // the amount, text and buttons stay as they are and no callback fires.
        if (necessary == 1 && minimum_amount >= 1) {
            amount = minimum_amount;
            etAmount.setText("" + amount);

            //刷新文本状态
            judgeNextStatus();
            etAmount.clearFocus();

            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        // Only a storage of zero changes the buttons here; any other value is checked against
        // amount only when judgeNextStatus next runs.
        if (goods_storage == 0) {
            setIncreaseEnabled(false);
        }
    }

    public boolean isIs_can_click() {
        return is_can_click;
    }

    public void setIs_can_click(boolean is_can_click) {
        this.is_can_click = is_can_click;
        // Also updates the container's own enabled state; onClick checks the flag as well, so
        // clicks are ignored while it is false.
        setEnabled(is_can_click);
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        // Stores the value only: the text field and button states are not updated until the next
        // click or refreshView.
        this.amount = amount;
    }

    public int getMinimum_amount() {
        return minimum_amount;
    }

    public void setMinimum_amount(int minimum_amount) {
        this.minimum_amount = minimum_amount;
    }

    public int getIncrement() {
        return increment;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public int getNecessary() {
        return necessary;
    }

    public void setNecessary(int necessary) {
        this.necessary = necessary;
    }

    /**
     * 按钮点击时，处理点击事件，处理amount的值
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Returning here also skips the focus clear and the listener callback.
        if (!is_can_click) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnDecrease:
                if (amount > 0) {
                    // At or below the minimum a decrease drops straight to 0; above it the amount
                    // steps down by increment, e.g. minimum 3, increment 1: 4 goes to 3, and a
                    // further click goes from 3 to 0.
                    if (amount <= minimum_amount) {
                        amount = 0;
                        etAmount.setText(amount + "");
                    } else if (amount > minimum_amount) {
                        amount = amount - increment;
                        etAmount.setText(amount + "");
                    }
                }

                //加减按钮背景设置
                judgeNextStatus();
                break;

            case R.id.btnIncrease:
                // From 0, an increase jumps to the minimum, or by one increment when the minimum
                // is 1, so a positive amount starts at a valid quantity.
                if (amount == 0) {
                    if (minimum_amount == 1) {
                        amount += increment;
                    } else if (minimum_amount > 0) {
                        amount = minimum_amount;
                    }
                    etAmount.setText(amount + "");
                } else {
                    // An increase is applied only if the whole increment fits within storage, e.g.
                    // storage 99, increment 5: 96 stays 96 because 101 is over the limit.
                    if (amount < goods_storage && amount + increment <= goods_storage) {
                        amount += increment;
                        etAmount.setText(amount + "");
                    }
                }

                //加减按钮背景设置
                judgeNextStatus();
                break;
            default:
                break;
        }
        etAmount.clearFocus();

        // The listener is called after every handled click, even when the amount did not change.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }


    /**
     * 根据条件判断按钮状态
     */
    private void judgeNextStatus() {
        // Decrease is enabled once the amount reaches the minimum; for a necessary item it is then
        // disabled again at exactly the minimum.
        if (amount < minimum_amount) {
            setDecreaseEnabled(false);
        } else if (amount >= minimum_amount) {
            setDecreaseEnabled(true);
        }

        if (necessary == 1) {
             if(amount == minimum_amount)
                 setDecreaseEnabled(false);
         }


        // Increase stays enabled only while one more increment fits, e.g. storage 10, increment 3:
        // amount 7 allows it (10), while amount 8 disables it (11).
        if (amount >= goods_storage) {
            setIncreaseEnabled(false);
        } else if (amount + increment <= goods_storage) {
            setIncreaseEnabled(true);
        } else if(amount < goods_storage) {
            setIncreaseEnabled(false);
        }

    }

    /**
     * 设置增加按钮状态
     *
     * @param enabled
     */
    private void setIncreaseEnabled(boolean enabled) {
        // Enabled state uses the primary colour for the text; disabled state uses white text and
        // also blocks clicks through setEnabled.
        if (enabled) {
            if (increaseEnableBg == null) {
                increaseEnableBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_increase_on);
            }
            btnIncrease.setBackground(increaseEnableBg);
            btnIncrease.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            btnIncrease.setEnabled(true);
        } else {
            if (increaseDisableBg == null) {
                increaseDisableBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_increase_off);
            }
            btnIncrease.setBackground(increaseDisableBg);
            btnIncrease.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            btnIncrease.setEnabled(false);
        }
    }

    /**
     * 设置减少按钮状态
     *
     * @param enabled
     */
    private void setDecreaseEnabled(boolean enabled) {
        if (enabled) {
            if (decreaseEnableBg == null) {
                decreaseEnableBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_decrease_on);
            }
            btnDecrease.setBackground(decreaseEnableBg);
            btnDecrease.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            btnDecrease.setEnabled(true);
        } else {
            if (decreaseDisableBg == null) {
                decreaseDisableBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_decrease_off);
            }
            btnDecrease.setBackground(decreaseDisableBg);
            btnDecrease.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            btnDecrease.setEnabled(false);
        }
    }
}
