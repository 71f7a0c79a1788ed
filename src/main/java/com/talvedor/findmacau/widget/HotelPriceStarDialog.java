/*
 * A bottom-sheet dialog that lets the user pick hotel star levels from a tag grid and a price
 * range from a two-thumb seek bar, and reports the choice through HotelPriceStarSelectedListener.
 * init builds the whole view tree in code, sets the price ceiling from the configured currency,
 * and wires the tag click, clear and confirm handlers. Selection is held in the TagFlowLayout and
 * the seek bar until confirm (or setSelectCallBack) copies it into the mStarLevel* lists and price
 * fields and passes those same list objects to the listener. Callers can preset the state with
 * setStarLevelSelectedPos, setPriceRange and setMinMaxValue, all of which rely on init having
 * created the views.
 */
package com.talvedor.findmacau.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.data.remote.dto.HotelStarDto;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotelPriceStarDialog extends Dialog{

    private TagFlowLayout starTagFl;

    private RangeSeekBar priceRangeRsb;

    /**
     * Positions, ids and names are rebuilt together on confirm, so index i of mStarLevelIds
     * matches index i of mStarLevelNames; the listener receives these same list objects, which are
     * cleared and refilled on the next confirm.
     */
    private ArrayList<Integer> mStarLevelPos = new ArrayList<>();
    private ArrayList<String> mStarLevelNames = new ArrayList<>();
    private ArrayList<Integer> mStarLevelIds = new ArrayList<>();
    private int mStartPrice = 0, mEndPrice = 1000;

    /**
     * Upper end of the seek bar and the value at which the label switches to open-ended wording;
     * stays 1000 unless the currency switch in init or setMinMaxValue changes it.
     */
    private float mMaxPrice = 1000;

    private GradientDrawable unSelectedBg;
    private ShapeDrawable onSeletectedBg;

    private HotelPriceStarSelectedListener mSelectedListener;
    private AppConfig mAppConfig;


    public HotelPriceStarDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        init(context);
    }

    public HotelPriceStarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Must run before any public setter is useful, because starTagFl and priceRangeRsb are only
     * assigned here; both constructors call it.
     */
    private void init(Context context) {

        mAppConfig = new AppConfig();
        String currencyType = mAppConfig.getCurrencyType();
        // Only these four currency codes raise the ceiling; any other code keeps the 1000 default.
        switch (currencyType){
            case "CNY":
                mMaxPrice = 3000;
                break;
            case "HKD":
                mMaxPrice = 3000;
                break;
            case "MOP":
                mMaxPrice = 3000;
                break;
            case "TWD":
                mMaxPrice = 12000;
                break;
        }


        LinearLayout rootLl = new LinearLayout(getContext());
        ScrollView rootSv = new ScrollView(getContext());
        rootSv.setFillViewport(true);
        rootSv.setVerticalScrollBarEnabled(false);
        rootLl.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        rootLl.setOrientation(LinearLayout.VERTICAL);
        // The same full-screen-width params object is given to both the LinearLayout and the
        // ScrollView.
        LinearLayout.LayoutParams rootSvLp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootSvLp.gravity = Gravity.CENTER;
        rootLl.setLayoutParams(rootSvLp);
        rootLl.setGravity(Gravity.CENTER);
        rootSv.setLayoutParams(rootSvLp);

        // 1. 标题
        TextView priceStarTv = new TextView(getContext());
        priceStarTv.setText(R.string.price_star_tip);
        priceStarTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        priceStarTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams priceStarTvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceStarTvLp.gravity = Gravity.CENTER;
        priceStarTvLp.setMargins(0, ConvertUtils.dp2px(10), 0, ConvertUtils.dp2px(10));
        priceStarTv.setLayoutParams(priceStarTvLp);
        priceStarTv.setGravity(Gravity.CENTER);
        rootLl.addView(priceStarTv);

        // 2. 分割线
        View divideView = new View(getContext());
        LinearLayout.LayoutParams divideViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(0.2f));
        divideView.setLayoutParams(divideViewLp);
        divideView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray));
        rootLl.addView(divideView);

        // 3.内容
        View priceStarView = LayoutInflater.from(context).inflate(R.layout.layout_hotel_price_star_choose, null);
        starTagFl = priceStarView.findViewById(R.id.star_tag_fl);
        TextView priceRangeTv = priceStarView.findViewById(R.id.price_range_tv);
        priceRangeRsb = priceStarView.findViewById(R.id.price_range_rsb);
        Button clearBtn = priceStarView.findViewById(R.id.clear_btn);
        Button confirmBtn = priceStarView.findViewById(R.id.confirm_btn);

        // Rules are set before the initial value so the value 0..mMaxPrice falls inside the bar's
        // range.
        priceRangeRsb.setRules(0, mMaxPrice);
        // Rebuilds the label on every thumb move. With mMaxPrice 3000: left 0 and right 3000 gives
        // the infinite string; left 500, right 3000 gives currency + 500 + the 'above' suffix;
        // left 0, right 800 gives currency + 800 + the 'below' suffix; left 500, right 800 gives
        // currency + "500-800".
        priceRangeRsb.setOnRangeChangedListener((view, leftValue, rightValue) -> {
            mStartPrice = Math.round(leftValue);
            mEndPrice = Math.round(rightValue);

            String priceStr = null;
            // Comparisons use >= and < against the float ceiling, so a right value rounded up to
            // or past mMaxPrice still counts as open-ended.
            if (mStartPrice == 0 && mEndPrice >= mMaxPrice) {
                priceStr = context.getString(R.string.infinite);
            } else if (mStartPrice > 0 && mEndPrice >= mMaxPrice) {
                priceStr = mAppConfig.getCurrencyType() + mStartPrice + "以上";
            } else if (mStartPrice == 0 && mEndPrice < mMaxPrice) {
                priceStr = mAppConfig.getCurrencyType() + mEndPrice + "以下";
            } else if (mStartPrice > 0 && mEndPrice < mMaxPrice) {
                priceStr = mAppConfig.getCurrencyType() + mStartPrice + "-" + mEndPrice;
            }

            String tempStr = getContext().getString(R.string.price_range_tip, priceStr);
            SpannableStringBuilder styleBuilder = new SpannableStringBuilder(tempStr);
            // Colours everything after the first two characters of the formatted tip, so the
            // leading text keeps the default colour and the price part shows in colorPrimary.
            styleBuilder.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                    2,
                    tempStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            priceRangeTv.setText(styleBuilder);
        });
        priceRangeRsb.setValue(0, mMaxPrice);

        // The adapter is built once and captured by the clear and confirm lambdas below, so
        // replacing starTagFl's adapter later would leave those handlers reading the old one.
        TagAdapter tagAdapter = getTagAdapter(getStarLevelsDatas());
        starTagFl.setAdapter(tagAdapter);
        // mStarLevelPos, mStarLevelIds and mStarLevelNames are only updated by the confirm button
        // (the caller holds the same lists), so a selection that is not confirmed is not passed on.

        // 业务逻辑：当点击不限时，将其余项取消勾选，同理勾选其余项时将不限项勾选状态取消
        starTagFl.setOnTagClickListener((view, position, parent) -> {
            if(view instanceof TagView){
                boolean isChecked = ((TagView) view).isChecked();

                // Tapping position 0 (the infinite item) while it becomes checked resets the
                // selection to that item alone.
                if(position == 0 && isChecked){
                    ArrayList<Integer> pos = new ArrayList<>();
                    pos.add(0);
                    setStarLevelSelectedPos(pos);
                }else if(position != 0 && isChecked){
                    // Tapping any other tag keeps the current selection minus position 0; e.g.
                    // selected {0, 3} after tapping 3 becomes {3}.
                    Set<Integer> selectedList = starTagFl.getSelectedList();
                    ArrayList<Integer> pos = new ArrayList<>();
                    pos.addAll(selectedList);

                    // indexOf finds position 0 as a value; remove(int) then removes by index,
                    // which is why the index is looked up first rather than calling remove(0)
                    // directly.
                    int removePos = pos.indexOf(0);
                    if(removePos != -1){
                        pos.remove(removePos);
                    }
                    setStarLevelSelectedPos(pos);
                }
            }


            return false;
        });

        // 清空
        clearBtn.setOnClickListener(v -> {
            mStarLevelPos.clear();
            mStarLevelIds.clear();

            tagAdapter.setSelectedList();

            mStartPrice = 0;
            // Uses the bar's own maximum rather than mMaxPrice, so it follows whatever rules were
            // last set on the bar.
            mEndPrice = Math.round(priceRangeRsb.getMaxValue());
            setPriceRange(mStartPrice, mEndPrice);

            confirmBtn.performClick();


        });

        // Copies the current tag selection and seek bar range into the fields, notifies the
        // listener, then dismisses. Ids are appended in the order the selected set yields
        // positions, not necessarily ascending.
        confirmBtn.setOnClickListener(v -> {
            Set<Integer> selectPosSet = starTagFl.getSelectedList();
            if(selectPosSet != null) {
                mStarLevelPos.clear();
                mStarLevelIds.clear();
                mStarLevelNames.clear();
                for (Integer pos : selectPosSet) {
                    Object item = tagAdapter.getItem(pos);
                    // A position is recorded even if its item is not a HotelStarDto, so
                    // mStarLevelPos can be longer than the id and name lists.
                    if (item instanceof HotelStarDto) {
                        mStarLevelIds.add(((HotelStarDto) item).getId());
                        mStarLevelNames.add(((HotelStarDto) item).getName());
                    }
                    mStarLevelPos.add(pos);
                }
            }

            // Values are rounded to whole numbers, e.g. 499.6 becomes 500.
            float[] currentPrice = priceRangeRsb.getCurrentRange();
            mStartPrice = Math.round(currentPrice[0]);
            mEndPrice = Math.round(currentPrice[1]);


            if (mSelectedListener != null) {
                mSelectedListener.hotelPriceStarSelected(mStarLevelPos, mStarLevelIds, mStarLevelNames, mStartPrice, mEndPrice);
            }

            dismiss();
        });


        rootLl.addView(priceStarView);

        rootSv.addView(rootLl);

        setContentView(rootSv);

        // Window gravity and animation are set after setContentView so getWindow() applies them to
        // the window showing this content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Position 0 is the infinite entry with id 0; the rest carry ids 2 to 5, so a tag's position
     * and its id differ by the fixed table below.
     */
    private List<Parcelable> getStarLevelsDatas() {
        List<Parcelable> datas = new ArrayList<>();
        HotelStarDto hdto1 = new HotelStarDto();
        hdto1.setId(0);
        hdto1.setName(getContext().getString(R.string.infinite));
        datas.add(hdto1);

        HotelStarDto hdto2 = new HotelStarDto();
        hdto2.setId(2);
        hdto2.setName(getContext().getString(R.string.economy));
        datas.add(hdto2);

        HotelStarDto hdto3 = new HotelStarDto();
        hdto3.setId(3);
        hdto3.setName(getContext().getString(R.string.three_star_comfortable));
        datas.add(hdto3);

        HotelStarDto hdto4 = new HotelStarDto();
        hdto4.setId(4);
        hdto4.setName(getContext().getString(R.string.four_star_luxury));
        datas.add(hdto4);

        HotelStarDto hdto5 = new HotelStarDto();
        hdto5.setId(5);
        hdto5.setName(getContext().getString(R.string.five_star_luxury));
        datas.add(hdto5);

        return datas;
    }

    /**
     * Builds a three-column grid: each tag is (screen width − 45dp) / 3 wide and 40dp high, e.g.
     * 1080px screen at density 3 gives (1080 − 135) / 3 = 315px. The column margins add up to 20dp
     * per row, leaving the rest for the layout padding.
     */
    private TagAdapter getTagAdapter(List<Parcelable> list) {
        return new TagAdapter<Parcelable>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Parcelable item) {
                TextView starTv = new TextView(getContext());
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(45)) / 3, ConvertUtils.dp2px(40));
                // Column is position % 3: the first column gets only an end margin, the middle
                // both, the last only a start margin, so gaps between tags are 10dp and outer
                // edges get none.
                switch (position % 3){
                    case 0:
                        lp.setMarginEnd(ConvertUtils.dp2px(5));
                        break;
                    case 1:
                        lp.setMarginStart(ConvertUtils.dp2px(5));
                        lp.setMarginEnd(ConvertUtils.dp2px(5));
                        break;
                    case 2:
                        lp.setMarginStart(ConvertUtils.dp2px(5));
                        break;

                }
                lp.topMargin = ConvertUtils.dp2px(5);
                lp.bottomMargin = ConvertUtils.dp2px(5);
                starTv.setLayoutParams(lp);
                starTv.setGravity(Gravity.CENTER);

                if(item instanceof HotelStarDto) {
                    starTv.setText(((HotelStarDto) item).getName());
                }
                starTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                starTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The same cached drawable instance is set on every unselected tag.
                starTv.setBackground(getUnselectedBg());
                return starTv;
            }

            // Selected tags get the ring background and colorPrimary text; unSelected below
            // restores the plain background and normal text colour.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                view.setBackground(getOnselectedBg());
                if(view instanceof TextView){
                    ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackground(getUnselectedBg());
                if(view instanceof TextView){
                    ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                }
            }
        };
    }

    /**
     * Lazily created and then shared. Outer radii 10px with a 2px inset and inner radii 8px make
     * the shape draw only a 2px rounded ring, so the selected tag shows a coloured outline over a
     * hollow centre.
     */
    private Drawable getOnselectedBg() {
        if (onSeletectedBg == null) {
            RoundRectShape roundRectShape = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, new RectF(2, 2, 2, 2), new float[]{8, 8, 8, 8, 8, 8, 8, 8});
            onSeletectedBg = new ShapeDrawable(roundRectShape);
            onSeletectedBg.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));// 设置颜色
            onSeletectedBg.getPaint().setAntiAlias(true);// 设置画笔抗锯齿
            onSeletectedBg.getPaint().setStyle(Paint.Style.FILL);
        }
        return onSeletectedBg;
    }

    /**
     * Lazily created and shared; fill and 1px stroke use the same colour, so the tag shows as a
     * flat rounded rectangle with radius 10px.
     */
    private Drawable getUnselectedBg(){

        if (unSelectedBg == null) {
            unSelectedBg = new GradientDrawable();
            unSelectedBg.setColor(ContextCompat.getColor(getContext(), R.color.window_background)); //设置颜色
            unSelectedBg.setCornerRadius(10); //设置四个角的弧度
            unSelectedBg.setStroke(1, ContextCompat.getColor(getContext(), R.color.window_background)); //设置边框

            unSelectedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        return unSelectedBg;
    }

    /**
     * Reports the current selection to the listener like the confirm button, but leaves the dialog
     * open. Does nothing if init has not built the tag layout.
     */
    public void setSelectCallBack(){
        if(starTagFl == null){
            return;
        }

        Set<Integer> selectPosSet = starTagFl.getSelectedList();
        if(selectPosSet != null) {
            mStarLevelPos.clear();
            mStarLevelIds.clear();
            mStarLevelNames.clear();
            TagAdapter adapter = starTagFl.getAdapter();
            for (Integer pos : selectPosSet) {
                Object item = adapter.getItem(pos);
                if (item instanceof HotelStarDto) {
                    mStarLevelIds.add(((HotelStarDto) item).getId());
                    mStarLevelNames.add(((HotelStarDto) item).getName());
                }
                mStarLevelPos.add(pos);
            }
        }

        float[] currentPrice = priceRangeRsb.getCurrentRange();
        mStartPrice = Math.round(currentPrice[0]);
        mEndPrice = Math.round(currentPrice[1]);


        if (mSelectedListener != null) {
            mSelectedListener.hotelPriceStarSelected(mStarLevelPos, mStarLevelIds, mStarLevelNames, mStartPrice, mEndPrice);
        }
    }

    /**
     * A non-empty list replaces mStarLevelPos with the caller's own list object, so later confirms
     * clear and refill that list; a null or empty list clears the visual selection only.
     */
    public void setStarLevelSelectedPos(ArrayList<Integer> starLevelPos) {
        if(starTagFl == null){
            return;
        }

        TagAdapter adapter = starTagFl.getAdapter();
        if(adapter == null){
            return;
        }

        if(starLevelPos != null && !starLevelPos.isEmpty()){
            mStarLevelPos = starLevelPos;
            adapter.setSelectedList(new HashSet<>(starLevelPos));
        }else{

            adapter.setSelectedList();
        }
    }


    /**
     * Fields are stored before the null check, so they hold the values even if the bar is missing.
     * An end of 0 means open-ended and moves the right thumb to mMaxPrice.
     */
    public void setPriceRange(int start, int end){
        mStartPrice = start;
        mEndPrice = end;

        if(priceRangeRsb == null){
            return;
        }
        if(end == 0){
            priceRangeRsb.setValue(start, mMaxPrice);
        }else {
            priceRangeRsb.setValue(start, end);
        }

    }

    /**
     * mMaxPrice is only changed when the bar exists, keeping the label thresholds and the bar's
     * range in step; the current thumb values are not reset here.
     */
    public void setMinMaxValue(float min, float max){


        if(priceRangeRsb == null){
            return;
        }
        mMaxPrice = max;
        priceRangeRsb.setRules(min, max);

    }

    public float getmMaxPrice() {
        return mMaxPrice;
    }

    public void setSelectedListener(HotelPriceStarSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    /**
     * Receives parallel position, id and name lists plus whole-number start and end prices; the
     * lists belong to the dialog and are refilled on each report.
     */
    public interface HotelPriceStarSelectedListener {
        void hotelPriceStarSelected(ArrayList<Integer> pos, ArrayList<Integer> id, ArrayList<String> name, int mStartPrice, int mEndPrice);
    }
}
