/*
 * Drives the hotel map screen's filters, map setup and hotel detail card, and turns filter choices
 * into hotel list requests. The constructor seeds the filter fields from the launching intent.
 * initDropDownMenu builds the sort, location and price/star panels, whose handlers write those
 * same fields and call queryHotel. queryHotel passes the current field values to getHotelList, and
 * the response goes to the attached view. attchView has to come before initDropDownMenu, because
 * the menu's content view and every response are taken from mView. initMap and setupLocationStyle
 * configure the AMap location marker, and setBottomDetailData fills a card for one HotelDto.
 */
package com.talvedor.findmacau.map.presenter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.assist.AppConfig;
import com.talvedor.findmacau.assist.AppData;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.base.net.ResponseSubscriber;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.data.remote.dto.HotelLocationDto;
import com.talvedor.findmacau.data.remote.dto.HotelStarDto;
import com.talvedor.findmacau.data.remote.service.StoreService;
import com.talvedor.findmacau.map.assist.ThirdMapsManager;
import com.talvedor.findmacau.map.contract.HotelMapContract;
import com.talvedor.findmacau.store.activity.HotelDetailActivity;
import com.talvedor.findmacau.utils.DialogUtil;
import com.talvedor.findmacau.utils.FMAppInfoUtils;
import com.talvedor.findmacau.utils.FMEventUtils;
import com.talvedor.findmacau.utils.FMStringUtls;
import com.talvedor.findmacau.utils.GlideUtil;
import com.talvedor.findmacau.utils.UserUtils;
import com.talvedor.findmacau.widget.RangeSeekBar;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListAdapter;
import com.talvedor.findmacau.widget.dropdownmenu.DropdownListItem;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;
import com.talvedor.fmcore.LanguageConfig;
import com.vondear.rxtools.view.RxToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class HotelMapPresenter implements HotelMapContract.Presenter {

    private BaseActivity mBaseActivity;
    private AppData mAppData;
    private AppConfig mAppConfig;
    /**
     * Index into the sort names built in initDropDownMenu (0 recommended, 1 low to high, 2 high to
     * low, 3 near to far), sent unchanged as the sort parameter.
     */
    private int mSortType;
    private StoreService mStoreService;
    private HotelMapContract.View mView;
    /**
     * Price bounds sent with each query; a maximum of 0 means no upper limit, which the confirm
     * button stores whenever the right thumb sits at the slider maximum.
     */
    private int mMinPrice;
    private int mMaxPrice;
    /**
     * No method in this class changes these, so every query asks for page 1 with 20 items.
     */
    private int mPage = 1;
    private int mPerPage = 20;
    /**
     * A value of -1 means no destination filter, and queryHotel then sends null; the location list
     * treats id 0 as its no-specific-location entry.
     */
    private int mDestinationScenicSpotId;
    private String mCheckInIsoTime;
    private String mCheckOutIsoTime;
    /**
     * Parallel star selections: the ids are sent to the server, including 0 for the unlimited tag,
     * and the positions are used to re-check tags when the panel reopens.
     */
    private ArrayList<Integer> mStarLevelIds = new ArrayList<>();
    private ArrayList<Integer> mStarLevelPos = new ArrayList<>();
    /**
     * Assigned while the price and star panel is built and read again by the tab switch listener,
     * so they stay null until initDropDownMenu has run.
     */
    private RangeSeekBar priceRangeRsb;
    private TagFlowLayout starTagFl;
    /**
     * Lazily built tag background, created once and then shared by every selected tag view.
     */
    private ShapeDrawable onSeletectedBg;

    /**
     * Reads the filter defaults from the launching intent; with no extras the early return leaves
     * every filter at its field default, so the destination id stays 0 rather than -1.
     */
    public HotelMapPresenter(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        mAppData = new AppData();
        mAppConfig = new AppConfig();
        mStoreService = new StoreService();

        Bundle extras = mBaseActivity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        mDestinationScenicSpotId = extras.getInt("destination_scenic_spot_id", -1);
        ArrayList<Integer> starLevelIds = extras.getIntegerArrayList("star_level_id");
        // Intent star lists replace the empty defaults only when non-empty, so a missing or empty
        // list keeps a fresh list that the panel can clear and refill.
        if (starLevelIds != null && !starLevelIds.isEmpty()) {
            mStarLevelIds = starLevelIds;
        }

        ArrayList<Integer> starLevelPos = extras.getIntegerArrayList("star_level_pos");
        if (starLevelPos != null && !starLevelPos.isEmpty()) {
            mStarLevelPos = starLevelPos;
        }
        mMinPrice = extras.getInt("min_price", 0);
        // A missing max_price defaults to 0, the same no-upper-limit value the confirm button
        // stores.
        mMaxPrice = extras.getInt("max_price", 0);
        mCheckInIsoTime = extras.getString("check_in_date");
        mCheckOutIsoTime = extras.getString("check_out_date");
    }

    private GradientDrawable unSelectedBg;

    @Override
    public void attchView(HotelMapContract.View view) {
        mView = view;
    }

    /**
     * Drops the activity, view and service references; a hotel list response that arrives later
     * skips the view because mView is null.
     */
    @Override
    public void detachView() {
        mBaseActivity = null;
        mAppData = null;
        mAppConfig = null;
        mView = null;
        mStoreService = null;
    }

    /**
     * Builds the sort list, location list and price/star panel as the menu's pop views in that tab
     * order. It then replays the initial selections and derives the third tab's label from the
     * stored filters.
     */
    @Override
    public void initDropDownMenu(MultiDropDownMenu dropDownMenu) {
        final ListView sortListView = new ListView(mBaseActivity);
        sortListView.setBackgroundColor(Color.WHITE);
        sortListView.setDividerHeight(0);
        List<DropdownListItem> sortDatas = new ArrayList<>();
        String[] sortNames = {
                mBaseActivity.getString(R.string.recommend_sort),
                mBaseActivity.getString(R.string.from_low_to_high),
                mBaseActivity.getString(R.string.from_high_to_low),
                mBaseActivity.getString(R.string.from_near_to_far)};
        for (String name : sortNames) {
            DropdownListItem dropdownListItem = new DropdownListItem();
            dropdownListItem.setText(name);
            sortDatas.add(dropdownListItem);
        }
        DropdownListAdapter sortDropListAdapter = new DropdownListAdapter(mBaseActivity, "", sortDatas);
        sortDropListAdapter.setItemGravity(Gravity.CENTER_VERTICAL);
        sortListView.setAdapter(sortDropListAdapter);
        // Selecting a sort stores its index, relabels tab 0 and logs an analytics event. A request
        // goes out only while the menu is showing, so the programmatic click near the end of this
        // method queries only if the menu is already open.
        sortListView.setOnItemClickListener((adapterView, view, pos, l) -> {
            sortDropListAdapter.setSelectedItem(pos);
            mSortType = pos;
            dropDownMenu.setTabText(0, sortNames[pos]);

            Map<String, String> map = new HashMap<>();
            map.put("sort_name", sortNames[pos]);
            FMEventUtils.getInstance(mBaseActivity).onUMEvent("kStoreEventKeyHotelListMapSort", map);

            if (dropDownMenu.isShowing()) {
                queryHotel(true);
            }
            dropDownMenu.closeMenu();
            TextView textView = dropDownMenu.getHeadTabText(0);
            if (textView != null) {
                textView.setTextColor(dropDownMenu.getTextSelectedColor());
            }
        });

        //地点
        final ListView locationListView = new ListView(mBaseActivity);
        // Location choices come from mAppData's hotel locations; each item keeps the location id
        // as its value so the click handler can store it.
        locationListView.setBackgroundColor(Color.WHITE);
        locationListView.setDividerHeight(0);
        final List<DropdownListItem> locationDatas = new ArrayList<>();
        // checkPos ends at the last entry whose id is 0 or equals the intent's destination id, and
        // stays -1 when neither occurs. For example, ids [0, 5, 8] with destination 5 give
        // checkPos 1.
        int checkPos = -1;
        List<HotelLocationDto> locations = mAppData.getHotelLocations(mBaseActivity);
        if (locations != null && !locations.isEmpty()) {
            for (int i = 0; i < locations.size(); i++) {
                HotelLocationDto locationDto = locations.get(i);
                int value = locationDto.getId();
                String text = locationDto.getName();
                if (value == 0) {
                    checkPos = i;
                }
                if (mDestinationScenicSpotId != -1
                        && mDestinationScenicSpotId == value) {
                    checkPos = i;
                }
                DropdownListItem dropdownListItem = new DropdownListItem();
                dropdownListItem.setText(text);
                dropdownListItem.setValue(value);
                locationDatas.add(dropdownListItem);
            }
        }
        final DropdownListAdapter locationDropListAdapter = new DropdownListAdapter(mBaseActivity, "", locationDatas);
        locationDropListAdapter.setItemGravity(Gravity.CENTER_VERTICAL);
        locationListView.setAdapter(locationDropListAdapter);
        // Stores the chosen location id. Id 0 restores the generic location label in the
        // unselected color and logs nothing. Any other id logs an event and shows the location
        // name as the selected tab text.
        locationListView.setOnItemClickListener((adapterView, view, pos, l) -> {
            locationDropListAdapter.setSelectedItem(pos);

            DropdownListItem bean = locationDatas.get(pos);
            mDestinationScenicSpotId = bean.getValue();

            if (dropDownMenu.isShowing()) {
                queryHotel(true);
            }
            dropDownMenu.closeMenu();
            TextView headTab = dropDownMenu.getHeadTabText(1);
            if (mDestinationScenicSpotId == 0) {
                dropDownMenu.setTabText(1, mBaseActivity.getString(R.string.location));
                if (headTab != null) {
                    headTab.setTextColor(dropDownMenu.getTextUnselectedColor());
                }
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("location_name", bean.getText());
                FMEventUtils.getInstance(mBaseActivity).onUMEvent("kStoreEventKeyHotelListMapLocation", map);

                dropDownMenu.setTabText(1, bean.getText());
                if (headTab != null) {
                    headTab.setTextColor(dropDownMenu.getTextSelectedColor());
                }
            }
        });

        // Upper bound of the price slider by currency: 3000 for HKD, MOP and CNY, 12000 for TWD,
        // and 0 for any other currency code.
        float priceMaxRule = 0;
        switch (mAppConfig.getCurrencyType()) {
            case "HKD":
            case "MOP":
            case "CNY":
                priceMaxRule = 3000;
                break;
            case "TWD":
                priceMaxRule = 12000;
                break;
        }
        View hotelPriceStarSelectedView = hotelStarLevelSelectedView(dropDownMenu, priceMaxRule);

        // init popViews
        final List<View> popViews = new ArrayList<>();
        popViews.add(sortListView);
        popViews.add(locationListView);
        popViews.add(hotelPriceStarSelectedView);

        String[] initTabTexts = {
                mBaseActivity.getString(R.string.sort),
                mBaseActivity.getString(R.string.location),
                mBaseActivity.getString(R.string.price_star_tip)
        };

        // Without an attached view the menu never receives its pop views or content view.
        if (mView != null) {
            dropDownMenu.setDropDownMenu(Arrays.asList(initTabTexts), popViews, mView.contentView());
        }

        // The soft keyboard is hidden on every tab switch. Opening the price and star tab resets
        // the slider bounds and reapplies the stored prices and star positions, so changes never
        // confirmed in an earlier opening are discarded.
        dropDownMenu.setmTabSwitchListener(position -> {
            KeyboardUtils.hideSoftInput(mBaseActivity);
            if (position == 2) {
                FMEventUtils.getInstance(mBaseActivity).onUMEvent("kStoreEventKeyHotelListMapPriceAndLevel");
                float priceMinRule = 0;
                float maxRule = 0;
                switch (mAppConfig.getCurrencyType()) {
                    case "HKD":
                    case "MOP":
                    case "CNY":
                        maxRule = 3000;
                        break;
                    case "TWD":
                        maxRule = 12000;
                        break;
                }
                priceRangeRsb.setRules(priceMinRule, maxRule);
                setPriceRange(priceRangeRsb, mMinPrice, mMaxPrice);
                setStarLevelSelectedPos(starTagFl, mStarLevelPos);
            }
        });
        // Replays the default sort and, when a match was found, the starting location through the
        // list click handlers, so the fields and tab labels match the starting filters.
        sortListView.performItemClick(sortListView.getChildAt(0), 0, sortListView.getItemIdAtPosition(0));
        if (!locationDatas.isEmpty() && checkPos != -1) {
            locationListView.performItemClick(locationListView.getChildAt(checkPos), checkPos,
                    locationListView.getItemIdAtPosition(checkPos));
        }


        // Rebuilds the third tab's label in the confirm button's format: star names except the
        // unlimited one, then the price text, each followed by a comma that is trimmed afterwards.
        StringBuffer tabTextSb = new StringBuffer();
        if (mStarLevelPos != null && !mStarLevelPos.isEmpty() && starTagFl != null) {
            Set<Integer> starLevelSelectedPoss = starTagFl.getSelectedList();
            if (starLevelSelectedPoss != null) {
                TagAdapter starTagAdapter = starTagFl.getAdapter();
                if (starTagAdapter != null) {
                    for (Integer pos : starLevelSelectedPoss) {
                        Object obj = starTagAdapter.getItem(pos);
                        if (obj instanceof HotelStarDto) {
                            HotelStarDto starDto = (HotelStarDto) obj;
                            if (starDto.getId() != 0) {
                                tabTextSb.append(starDto.getName() + ",");
                            }
                        }
                    }
                }

            }
        }
        //判断最小最大价格
        if (mMinPrice > 0 && mMaxPrice == 0) {
            // Here a maximum of 0 means no bound. Min 200 with max 0 gives "200以上", min 0 with max
            // 800 gives "800以下", 200 with 800 gives "200-800", and 0 with 0 adds nothing.
            tabTextSb.append(mMinPrice + "以上" + ",");
        } else if (mMinPrice == 0 && mMaxPrice != 0) {
            tabTextSb.append(mMaxPrice + "以下" + ",");
        } else if (mMinPrice > 0 && mMaxPrice != 0) {
            tabTextSb.append(mMinPrice + "-" + mMaxPrice + ",");
        }

        TextView headTab = dropDownMenu.getHeadTabText(2);
        // An empty builder means no filter is active, and the tab falls back to the generic price
        // and star hint; otherwise the final character, the trailing comma, is cut off.
        if (!StringUtils.isTrimEmpty(tabTextSb.toString())) {
            String tabString = tabTextSb.substring(0, tabTextSb.length() - 1);
            if (headTab != null) {
                headTab.setText(tabString);
                headTab.setTextColor(dropDownMenu.getTextSelectedColor());
            }
        } else {
            if (headTab != null) {
                headTab.setText(mBaseActivity.getString(R.string.price_star_tip));
                headTab.setTextColor(dropDownMenu.getTextUnselectedColor());
            }
        }
    }

    /**
     * Hides the zoom buttons, shows the scale bar and the location layer, and starts in the
     * location-rotate style without centering. Each touch goes to a gesture detector created for
     * that touch. A scroll while the style is map-rotate without centering switches it back to
     * location-rotate, so a drag leaves the mode in which the map itself turns.
     */
    @Override
    public AMap initMap(MapView mapView) {
        AMap pMAmap = mapView.getMap();
        UiSettings settings = pMAmap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        pMAmap.setMyLocationEnabled(true);
        settings.setScaleControlsEnabled(true);
        setupLocationStyle(pMAmap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        pMAmap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent e) {
                GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(mBaseActivity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        MyLocationStyle locationStyle = pMAmap.getMyLocationStyle();
                        if (locationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE_NO_CENTER) {
                            setupLocationStyle(pMAmap, MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                });
                gestureDetectorCompat.onTouchEvent(e);
            }
        });
        return pMAmap;
    }

    /**
     * Builds a fresh MyLocationStyle on each call, with the app's point icon, a 2 px
     * accuracy-circle border and fill in the map colors, and the given location type. It replaces
     * whatever style the map had before.
     */
    @Override
    public void setupLocationStyle(AMap pMAmap, int type) {
//         定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
//         自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
//         自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(ContextCompat.getColor(mBaseActivity, R.color.map));
//         自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(2);
//         设置圆形的填充颜色
        myLocationStyle.radiusFillColor(ContextCompat.getColor(mBaseActivity, R.color.map_fill));
        myLocationStyle.myLocationType(type);
        myLocationStyle.showMyLocation(true);
        pMAmap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Inflates the price and star panel and wires its slider, star tags and clear and confirm
     * buttons. priceRangeRsb and starTagFl are assigned here so other methods can restore them.
     * The slider and tags are set from the stored filters just before returning.
     */
    private View hotelStarLevelSelectedView(final MultiDropDownMenu dropDownMenu, float priceMaxRule) {
        final View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_hotel_price_star_choose, null);
        view.setBackgroundColor(ContextCompat.getColor(mBaseActivity, R.color.background));
        starTagFl = view.findViewById(R.id.star_tag_fl);

        final TextView priceRangeTv = view.findViewById(R.id.price_range_tv);
        priceRangeRsb = view.findViewById(R.id.price_range_rsb);
        Button clearBtn = view.findViewById(R.id.clear_btn);
        Button confirmBtn = view.findViewById(R.id.confirm_btn);

        priceRangeRsb.setRules(0, priceMaxRule);
        // Updates only the live label, using rounded thumb values, with a right thumb at or above
        // the slider maximum meaning no upper limit. With a maximum of 3000, 0–3000 shows the
        // unlimited text, 300–3000 the currency code plus "300以上", and 0–900 the currency code
        // plus "900以下".
        priceRangeRsb.setOnRangeChangedListener((rangeSeekBar, leftValue, rightValue) -> {
            int minPrice = Math.round(leftValue);
            int maxPrice = Math.round(rightValue);
            String text = null;
            float priceMax = priceRangeRsb.getMaxValue();
            if (minPrice == 0 && maxPrice >= priceMax) {
                text = mBaseActivity.getString(R.string.infinite);
            } else if (minPrice > 0 && maxPrice >= priceMax) {
                text = mAppConfig.getCurrencyType() + minPrice + "以上";
            } else if (minPrice == 0 && maxPrice < priceMax) {
                text = mAppConfig.getCurrencyType() + maxPrice + "以下";
            } else if (minPrice > 0 && maxPrice < priceMax) {
                text = mAppConfig.getCurrencyType() + minPrice + "-" + maxPrice;
            }
            String rangeText = mBaseActivity.getString(R.string.price_range_tip, text);
            SpannableStringBuilder ssb = new SpannableStringBuilder(rangeText);
            // The highlight color covers the formatted resource string from index 2 to its end.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mBaseActivity, R.color.colorPrimary)), 2, rangeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceRangeTv.setText(ssb);
        });
        final TagAdapter adapter = getTagAdapter(getStarLevelsDatas());
        starTagFl.setAdapter(adapter);
        // mStarLevelIds and mStarLevelPos are only updated by the confirm button, so a selection
        // that is not confirmed is not stored or sent.
        starTagFl.setOnSelectListener(selectPosSet -> {
        });
        // Tag 0 is the unlimited choice and excludes the others. Checking it leaves only tag 0
        // selected, checking any other tag removes tag 0 from the selection, and unchecking
        // changes nothing else.
        starTagFl.setOnTagClickListener((view1, pos, parent) -> {
            if (view1 instanceof TagView) {
                boolean isChecked = ((TagView) view1).isChecked();
                if (pos == 0 && isChecked) {
                    ArrayList<Integer> starPos = new ArrayList<>();
                    starPos.add(0);
                    adapter.setSelectedList(new HashSet<>(starPos));
                } else if (pos != 0 && isChecked) {
                    Set<Integer> selectPoss = starTagFl.getSelectedList();
                    ArrayList<Integer> starPoss = new ArrayList<>();
                    starPoss.addAll(selectPoss);
                    int index = starPoss.indexOf(0);
                    if (index != -1) {
                        starPoss.remove(index);
                    }
                    adapter.setSelectedList(new HashSet<>(starPoss));
                }
            }
            return false;
        });
        // Clearing empties both star lists and the tag selection and puts the slider back to its
        // full range. It then runs the confirm handler, so the label is reset and a fresh query is
        // sent.
        clearBtn.setOnClickListener(v -> {
            mStarLevelPos.clear();
            mStarLevelIds.clear();
            adapter.setSelectedList();

            mMinPrice = 0;
            mMaxPrice = Math.round(priceRangeRsb.getMaxValue());
            setPriceRange(priceRangeRsb, mMinPrice, mMaxPrice);

            confirmBtn.performClick();
        });
        // Confirm is the only place the panel's choices reach the query fields. It rebuilds both
        // star lists from the checked tags, reads the rounded slider range, sets the tab label and
        // sends a reset query.
        confirmBtn.setOnClickListener(v -> {
            dropDownMenu.closeMenu();
            StringBuffer sb = new StringBuffer();

            Set<Integer> selectPoss = starTagFl.getSelectedList();
            if (selectPoss != null) {
                mStarLevelPos.clear();
                mStarLevelIds.clear();
                for (Integer pos : selectPoss) {
                    Object obj = adapter.getItem(pos);
                    if (obj instanceof HotelStarDto) {
                        HotelStarDto hotelStarDto = (HotelStarDto) obj;
                        if (hotelStarDto.getId() != 0) {
                            sb.append(hotelStarDto.getName() + ",");
                        }
                        // The unlimited tag's id 0 is still added to the ids sent to the server;
                        // only its name is left out of the label.
                        mStarLevelIds.add(hotelStarDto.getId());
                    }
                    mStarLevelPos.add(pos);
                }
            }
            float[] values = priceRangeRsb.getCurrentRange();
            mMinPrice = Math.round(values[0]);
            mMaxPrice = Math.round(values[1]);

            float priceMax = priceRangeRsb.getMaxValue();
            //判断最小最大价格
            if (mMinPrice > 0 && mMaxPrice >= priceMax) {
                // With a maximum of 3000: 500–3000 gives "500以上", 0–1200 gives "1200以下", 500–1200
                // gives "500-1200", and 0–3000 adds no price text.
                sb.append(mMinPrice + "以上" + ",");
            } else if (mMinPrice == 0 && mMaxPrice < priceMax) {
                sb.append(mMaxPrice + "以下" + ",");
            } else if (mMinPrice > 0 && mMaxPrice < priceMax) {
                sb.append(mMinPrice + "-" + mMaxPrice + ",");
            }

            TextView headTab = dropDownMenu.getHeadTabText(2);
            if (!StringUtils.isTrimEmpty(sb.toString())) {
                String tabText = sb.substring(0, sb.length() - 1);
                if (headTab != null) {
                    headTab.setText(tabText);
                    headTab.setTextColor(dropDownMenu.getTextSelectedColor());
                }
            } else {
                if (headTab != null) {
                    headTab.setText(mBaseActivity.getString(R.string.price_star_tip));
                    headTab.setTextColor(dropDownMenu.getTextUnselectedColor());
                }
            }
            // A right thumb at the slider maximum is stored as 0, the no-upper-limit value that
            // queryHotel sends and that initDropDownMenu and setPriceRange read back.
            if (mMaxPrice >= priceMax) {
                mMaxPrice = 0;
            }
            queryHotel(true);
        });

        setPriceRange(priceRangeRsb, mMinPrice, mMaxPrice);
        setStarLevelSelectedPos(starTagFl, mStarLevelPos);
        return view;
    }

    /**
     * Fixed list of five star choices whose list index equals its id (0 unlimited, then 1 to 4).
     * This is why tag positions and ids line up and why position 0 is handled as unlimited.
     */
    public List<Parcelable> getStarLevelsDatas() {
        List<Parcelable> datas = new ArrayList<>();
        HotelStarDto allSatr = new HotelStarDto();
        allSatr.setId(0);
        allSatr.setName(mBaseActivity.getString(R.string.infinite));
        datas.add(allSatr);
        HotelStarDto dto01 = new HotelStarDto();
        dto01.setId(1);
        dto01.setName(mBaseActivity.getString(R.string.economy));
        datas.add(dto01);
        HotelStarDto dto02 = new HotelStarDto();
        dto02.setId(2);
        dto02.setName(mBaseActivity.getString(R.string.three_star_comfortable));
        datas.add(dto02);
        HotelStarDto dto03 = new HotelStarDto();
        dto03.setId(3);
        dto03.setName(mBaseActivity.getString(R.string.four_star_luxury));
        datas.add(dto03);
        HotelStarDto dto04 = new HotelStarDto();
        dto04.setId(4);
        dto04.setName(mBaseActivity.getString(R.string.five_star_luxury));
        datas.add(dto04);
        return datas;
    }

    /**
     * Makes one TextView per choice, sized for three per row; onSelected and unSelected swap the
     * cached background and the text color to show the checked state.
     */
    public TagAdapter getTagAdapter(List<Parcelable> datas) {
        return new TagAdapter<Parcelable>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, Parcelable o) {
                TextView textView = new TextView(mBaseActivity);

                //计算宽度
                int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(15 * 3)) / 3;
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        width, ConvertUtils.dp2px(40));
                switch (position % 3) {
                    case 0:
                        layoutParams.setMarginEnd(ConvertUtils.dp2px(5));
                        break;
                    case 1:
                        layoutParams.setMarginStart(ConvertUtils.dp2px(5));
                        layoutParams.setMarginEnd(ConvertUtils.dp2px(5));
                        break;
                    case 2:
                        layoutParams.setMarginStart(ConvertUtils.dp2px(5));
                        break;
                }
                layoutParams.topMargin = ConvertUtils.dp2px(5);
                layoutParams.bottomMargin = ConvertUtils.dp2px(5);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                if (o instanceof HotelStarDto) {
                    HotelStarDto bean = (HotelStarDto) o;
                    textView.setText(bean.getName());
                }
                textView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setBackground(getUnselectedBg());
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                view.setBackground(getOnselectedBg());
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.colorPrimary));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackground(getUnselectedBg());
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.text_color));
                }
            }

        };
    }

    private Drawable getOnselectedBg() {
        if (onSeletectedBg == null) {
            // Outer radii of 10, an inset of 2 on every side and inner radii of 8 cut out the
            // middle, so the fill paints only a 2 px rounded ring in the primary color.
            RoundRectShape cornerRadii = new RoundRectShape(new float[]{10, 10, 10, 10, 10, 10, 10, 10},
                    new RectF(2, 2, 2, 2), new float[]{8, 8, 8, 8, 8, 8, 8, 8});
            onSeletectedBg = new ShapeDrawable(cornerRadii);
            onSeletectedBg.getPaint().setColor(ContextCompat.getColor(mBaseActivity, R.color.colorPrimary));
            onSeletectedBg.getPaint().setAntiAlias(true);
            onSeletectedBg.getPaint().setStyle(Paint.Style.FILL);
        }
        return onSeletectedBg;
    }

    /**
     * Rounded rectangle whose fill and 1 px stroke use the same color, so it shows as a plain
     * rounded tile.
     */
    private Drawable getUnselectedBg() {
        if (unSelectedBg == null) {
            unSelectedBg = new GradientDrawable();
            unSelectedBg.setColor(ContextCompat.getColor(mBaseActivity, R.color.window_background));    //内部填充颜色
            unSelectedBg.setCornerRadius(10);  //设置圆角
            unSelectedBg.setStroke(1, ContextCompat.getColor(mBaseActivity, R.color.window_background));  //设置描边 两个参数：描边宽度和描边颜色
            unSelectedBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        return unSelectedBg;
    }

    /**
     * Stores the rounded prices in the filter fields before touching the slider, so the fields
     * change even when the slider is null. A maximum of 0 puts the right thumb at the slider
     * maximum; for example, (200, 0) on a 3000 slider shows 200–3000.
     */
    public void setPriceRange(RangeSeekBar priceRangeRsb, float minPrice, float maxPrice) {
        mMinPrice = Math.round(minPrice);
        mMaxPrice = Math.round(maxPrice);

        if (priceRangeRsb == null) {
            return;
        }
        if (maxPrice == 0) {
            priceRangeRsb.setValue(minPrice, priceRangeRsb.getMaxValue());
        } else {
            priceRangeRsb.setValue(minPrice, maxPrice);
        }
    }

    /**
     * Applies the stored positions to the tag selection, or clears it when the list is null or
     * empty. A non-empty list also becomes mStarLevelPos itself, so afterwards the field and the
     * argument are the same list.
     */
    public void setStarLevelSelectedPos(TagFlowLayout starTagFl, ArrayList<Integer> starLevelPos) {
        if (starTagFl == null) {
            return;
        }
        TagAdapter adapter = starTagFl.getAdapter();
        if (adapter == null) {
            return;
        }
        if (starLevelPos == null || starLevelPos.isEmpty()) {
            adapter.setSelectedList();
        } else {
            this.mStarLevelPos = starLevelPos;
            adapter.setSelectedList(new HashSet<>(starLevelPos));
        }
    }

    /**
     * Sends the current filter fields as one request with an empty key, turning a destination of
     * -1 into null. is_reset_page does not pick the page; it is passed through to the view with
     * the result.
     */
    @Override
    public void queryHotel(boolean is_reset_page) {
        getHotelList(mPage, mPerPage, "",
                mStarLevelIds, mMinPrice, mMaxPrice,
                mCheckInIsoTime, mCheckOutIsoTime,
                mDestinationScenicSpotId == -1 ? null : mDestinationScenicSpotId,
                mSortType,
                is_reset_page);
    }


    /**
     * Fills the bottom card's views from one hotel and binds taps. The card opens the hotel detail
     * screen with the stored dates, and the navigation label offers external map apps.
     */
    @Override
    public void setBottomDetailData(View bottomDetailView, final HotelDto hotelDto) {
        if (bottomDetailView == null) {
            return;
        }
        ImageView photoIv = bottomDetailView.findViewById(R.id.photo_iv);
        TextView naviTv = bottomDetailView.findViewById(R.id.navi_tv);
        TextView cnNameTv = bottomDetailView.findViewById(R.id.cn_name_tv);
        TextView enNameTv = bottomDetailView.findViewById(R.id.en_name_tv);
        MaterialRatingBar ratingBar = bottomDetailView.findViewById(R.id.star_rating_bar);
        TextView soldCountTv = bottomDetailView.findViewById(R.id.sold_count_tv);
        Group soldCountGroup = bottomDetailView.findViewById(R.id.sold_count_group);
        TextView addressTv = bottomDetailView.findViewById(R.id.address_tv);
        TextView distanceTv = bottomDetailView.findViewById(R.id.distance_tv);
        TextView priceTv = bottomDetailView.findViewById(R.id.price_tv);
        View mask = bottomDetailView.findViewById(R.id.mask);
        ImageView soldOutIv = bottomDetailView.findViewById(R.id.sold_out_iv);

        bottomDetailView.setOnClickListener(v -> {
            HotelDetailActivity.launchActivity(mBaseActivity, hotelDto.getId(), mCheckInIsoTime, mCheckOutIsoTime);
        });
        naviTv.setOnClickListener(v -> {
            if (hotelDto == null) {
                return;
            }
            // Dialog indexes 1 to 3 open the matching map app, passing longitude before latitude.
            // Index 4 opens a web map starting from the position saved under lat and lon in the
            // app_config preferences, or 0,0 when none is saved. Other indexes do nothing.
            DialogUtil.showMapAppsDialog(mBaseActivity, index -> {
                LatLng latLng = new LatLng(hotelDto.getLat(), hotelDto.getLon());
                switch (index) {
                    case 1:
                        ThirdMapsManager.skipAMapApp(mBaseActivity, latLng.longitude, latLng.latitude);
                        break;
                    case 2:
                        ThirdMapsManager.skipTecentMapApp(mBaseActivity, latLng.longitude, latLng.latitude);
                        break;
                    case 3:
                        ThirdMapsManager.skipBaiduMapApp(mBaseActivity, latLng.longitude, latLng.latitude);
                        break;
                    case 4:
                        SPUtils spUtils = SPUtils.getInstance("app_config");
                        double startlat = Double.parseDouble(spUtils.getString("lat", "0"));
                        double startlon = Double.parseDouble(spUtils.getString("lon", "0"));
                        ThirdMapsManager.openWebMap(mBaseActivity, latLng.latitude, latLng.longitude, "我的位置", startlat, startlon, hotelDto.getName(), "");
                        break;
                }
            });
        });

        GlideUtil.loadDefault(mBaseActivity, hotelDto.getPic(), photoIv);
        cnNameTv.setText(hotelDto.getName());
        cnNameTv.setVisibility(View.VISIBLE);

        enNameTv.setText(hotelDto.getName_en());
        enNameTv.setVisibility(View.VISIBLE);

        // The star level sets both the number of stars drawn and the rating, so a 4 shows four
        // filled stars and no empty ones.
        int rating = hotelDto.getStart_level();
        ratingBar.setNumStars(rating);
        ratingBar.setRating(rating);
        ratingBar.setIsIndicator(true);

        // A start price of -1 hides the price; any other value is rounded up by formatPrice before
        // display.
        if (hotelDto.getStart_price() == -1) {
            priceTv.setVisibility(View.GONE);
        } else {
            priceTv.setVisibility(View.VISIBLE);
            String price = FMStringUtls.formatPrice(hotelDto.getStart_price(),
                    RoundingMode.UP, false, false, true);
            String text = mAppConfig.getCurrencyType() + " " + price + "起";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(16));
            // The size span starts at index 4, just after a three-letter currency code and a
            // space, and covers the formatted price; for "MOP 880起" it enlarges "880".
            builder.setSpan(sizeSpan, 4, 4 + price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            priceTv.setText(builder);
        }

        soldCountGroup.setVisibility(View.VISIBLE);
        String soldText = mBaseActivity.getString(R.string.sold_count, "" + hotelDto.getSold_count_total());
        soldCountTv.setText(soldText);

        String address = hotelDto.getAddress();
        if (!StringUtils.isTrimEmpty(address)) {
            addressTv.setVisibility(View.VISIBLE);
            addressTv.setText(address);
        } else {
            addressTv.setVisibility(View.GONE);
        }
        distanceTv.setVisibility(View.VISIBLE);
        int distance = hotelDto.getDistance();
        // A distance of -1, or one whose whole kilometres exceed 10, shows the business area
        // instead. Because of integer division, 10999 m still shows a distance while 11000 m
        // switches to the area name.
        if (distance == -1) {
            distanceTv.setText(hotelDto.getBusiness_area_name());
        } else {
            int d = distance / 1000;
            if (d > 10) {
                distanceTv.setText(hotelDto.getBusiness_area_name());
            } else {
                String dis = UserUtils.conversionDistancen(distance);
                distanceTv.setText(mBaseActivity.getString(R.string.distance_for, dis));
            }
        }
        // An is_sold of 0 shows the mask and the sold-out image. The simplified or traditional
        // version is chosen from the app language setting, or from the device locale for other
        // languages.
        if (hotelDto.getIs_sold() == 0) {
            int mipmapId;
            switch (new LanguageConfig().getBaseUserLanguage()) {
                case "cn":
                    mipmapId = R.drawable.book_up_s;
                    break;
                case "taiwan":
                    mipmapId = R.drawable.book_up_t;
                    break;
                default:
                    if (FMAppInfoUtils.localLanguageIsTraditional()) {
                        mipmapId = R.drawable.book_up_t;
                    } else {
                        mipmapId = R.drawable.book_up_s;
                    }
                    break;
            }
            soldOutIv.setImageResource(mipmapId);
            mask.setVisibility(View.VISIBLE);
            soldOutIv.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
            soldOutIv.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes to the hotel list request and registers the subscription with the activity's
     * mRxManager. Success goes to the view only while one is attached, and an error shows its
     * message as a warning toast.
     */
    public void getHotelList(int page, int per_page, String key, ArrayList<Integer> star_level, int min_price,
                             int max_price, String order_from_date, String order_to_date,
                             Integer destination_scenic_spot_id, int sort, boolean is_reset_page) {
        mBaseActivity.mRxManager.add(mStoreService.getHotelListPhp(page, per_page, key, null,
                star_level, min_price, max_price, order_from_date, order_to_date, destination_scenic_spot_id,
                sort)
                .subscribe(new ResponseSubscriber<HotelListDto>(mBaseActivity) {
                    @Override
                    protected void resonpseOnNext(HotelListDto hotelListDto) {
                        if (mView != null) {
                            mView.getHotelListSuccess(hotelListDto, is_reset_page);
                        }
                    }

                    @Override
                    protected void resonpseOnError(int code, String error) {
                        RxToast.warning(error);
                    }
                }));
    }
}
