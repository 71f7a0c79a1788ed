/*
 * Shows hotels as markers on an AMap map, with a bottom panel that slides up to show details of
 * the tapped hotel. launchActivity packs filters and an optional hotel list into extras. init
 * creates the presenter, builds the map, sets up the drop-down menu, then either draws the passed
 * hotels or asks the presenter to query them. The presenter reports results through
 * getHotelListSuccess, which redraws markers and fits the camera. contentView adds mapView to the
 * layout, so creatMapView must already have run, and the map's lifecycle calls are forwarded from
 * this activity.
 */
package com.talvedor.findmacau.map.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.talvedor.findmacau.R;
import com.talvedor.findmacau.base.BaseActivity;
import com.talvedor.findmacau.data.remote.dto.HotelDto;
import com.talvedor.findmacau.data.remote.dto.HotelListDto;
import com.talvedor.findmacau.map.contract.HotelMapContract;
import com.talvedor.findmacau.map.presenter.HotelMapPresenter;
import com.talvedor.findmacau.utils.AnimUtil;
import com.talvedor.findmacau.utils.FMUiUtils;
import com.talvedor.findmacau.widget.dropdownmenu.MultiDropDownMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店地图
 */
public class HotelMapActivity extends BaseActivity implements HotelMapContract.View {

    /**
     * Created and attached in init, and detached in onDestroy.
     */
    private HotelMapContract.Presenter mPresenter;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.dropdown_menu)
    MultiDropDownMenu dropDownMenu;
    /**
     * Inflated in contentView instead of bound by id. It starts GONE, and the marker click handler
     * fills it with the tapped hotel's data.
     */
    View bottomDetailView;

    /**
     * Built in code by creatMapView, not taken from the layout. The null check there stops it
     * being built twice.
     */
    MapView mapView;
    private AMap aMap;
    /**
     * The marker that currently shows the selected icon, so the next marker tap or map tap can
     * reset it to unselected.
     */
    private Marker mLastMarker;

    /**
     * Bundle.putInt needs a primitive, so a null minPrice or maxPrice is stored as 0 and a null
     * scenicSpotId as -1. The hotel list is attached only when it is non-empty. It is put as an
     * ArrayList of Parcelable, so the caller's list must be an ArrayList of Parcelable HotelDto
     * items.
     */
    public static void launchActivity(Context context, List<HotelDto> list, ArrayList<Integer> starLevelIds, ArrayList<Integer> starLevelPositions, Integer minPrice,
                                      Integer maxPrice, String checkInDate, String checkOutDate, Integer scenicSpotId) {
        Intent intent = new Intent();
        intent.setClass(context, HotelMapActivity.class);

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("star_level_id", starLevelIds);
        bundle.putIntegerArrayList("star_level_pos", starLevelPositions);
        bundle.putInt("min_price", minPrice == null ? 0 : minPrice);
        bundle.putInt("max_price", maxPrice == null ? 0 : maxPrice);
        bundle.putString("check_in_date", checkInDate);
        bundle.putString("check_out_date", checkOutDate);
        bundle.putInt("destination_scenic_spot_id", scenicSpotId == null ? -1 : scenicSpotId);

        if (list != null && !list.isEmpty()) {
            bundle.putParcelableArrayList("hotel_list_data", (ArrayList<? extends Parcelable>) list);
        }
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Only back_iv is routed here. The id check keeps behaviour correct if more views are routed
     * to this method.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);

        mPresenter = new HotelMapPresenter(this);
        mPresenter.attchView(this);

        // The map has to exist before any hotel list is shown, because getHotelListSuccess calls
        // aMap.clear and aMap.addMarker.
        creatMapView(savedInstanceState);

        mPresenter.initDropDownMenu(dropDownMenu);
        // Use the hotels passed in if present, otherwise query them
        ArrayList<HotelDto> list = getIntent().getExtras().getParcelableArrayList("hotel_list_data");
        // A passed-in list is wrapped with count equal to its size, so the title shows the same
        // number for total and shown. For example, 12 hotels give 12 and 12. refresh is true,
        // which clears the map first.
        if (list != null && !list.isEmpty()) {
            HotelListDto hotelListDto = new HotelListDto();
            hotelListDto.setCount(list.size());
            hotelListDto.setHotels(list);
            getHotelListSuccess(hotelListDto, true);
        } else {
            mPresenter.queryHotel(true);
        }
    }

    /**
     * aMap comes from the presenter's initMap, so mPresenter must be set before this runs, as init
     * does. Both listeners then rely on aMap and on bottomDetailView from contentView.
     */
    private void creatMapView(Bundle savedInstanceState) {
        if (mapView != null) return;

        mapView = new MapView(this);
        if (mPresenter != null) {
            aMap = mPresenter.initMap(mapView);
        }

        // Resets the previous marker's icon, highlights this one, centres the camera on it and
        // slides the panel up. The panel is filled only when the marker carries a HotelDto, which
        // getHotelListSuccess attaches. Returning true marks the click as handled. Tapping the
        // same marker twice sets it back to selected.
        aMap.setOnMarkerClickListener(marker -> {
            if (mLastMarker != null) {
                mLastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_map_unselected));
            }
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_map_selected));
            mLastMarker = marker;
            aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

            bottomDetailView.setVisibility(View.VISIBLE);
            AnimUtil.upSelfTweenAnim(bottomDetailView);
            Object hotel = marker.getObject();
            if (hotel != null && hotel instanceof HotelDto) {
                if (mPresenter != null) {
                    mPresenter.setBottomDetailData(bottomDetailView, (HotelDto) hotel);
                }
            }
            return true;
        });

        // Tapping the map unhighlights the last marker but leaves mLastMarker set, so a later
        // marker tap resets it again. The panel is slid down only when it is not already GONE.
        aMap.setOnMapClickListener(latLng -> {
            if (mLastMarker != null) {
                mLastMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_map_unselected));
            }

            if (bottomDetailView.getVisibility() != View.GONE) {
                AnimUtil.downSelfTweenAnim(bottomDetailView);
            }

        });

        // The id lets the ConstraintSet in contentView address the map. onCreate passes the saved
        // state to the map before any other lifecycle call reaches it.
        mapView.setId(R.id.map_view);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public View contentView() {
        // Builds the root in code. The map fills the parent, and the detail panel spans the full
        // width pinned to the bottom edge, drawn above the map because it is added later.
        ConstraintLayout constraintLayout = new ConstraintLayout(this);
        constraintLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bottomDetailView = getLayoutInflater().inflate(R.layout.layout_bottom_map_commodity, null, false);
        // ConstraintSet refers to children by id, so the panel needs one before it can be
        // constrained.
        bottomDetailView.setId(R.id.item_root);
        FMUiUtils.setOnclickFeedBack(this, R.color.background, R.color.gray, bottomDetailView);
        bottomDetailView.setVisibility(View.GONE);

        constraintLayout.addView(mapView);
        constraintLayout.addView(bottomDetailView);

        ConstraintSet set = new ConstraintSet();
        // clone copies the children's current layout parameters. The calls after it override only
        // the constraints named.
        set.clone(constraintLayout);
        set.constrainWidth(mapView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.constrainHeight(mapView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.connect(mapView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(mapView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(mapView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(mapView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        // Only the bottom edge is connected vertically, so the panel sits at the bottom at its own
        // height instead of stretching.
        set.constrainWidth(bottomDetailView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.connect(bottomDetailView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(bottomDetailView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(bottomDetailView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(constraintLayout);
        return constraintLayout;
    }

    /**
     * With refresh the map is cleared even when the new list turns out empty, so an empty refresh
     * leaves no markers. Without refresh, markers are added to those already shown. An open panel
     * is slid down because the old selection may no longer be shown.
     */
    @Override
    public void getHotelListSuccess(HotelListDto hotelListDto, boolean refresh) {
        if (refresh) {
            aMap.clear();
        }

        if (hotelListDto == null) return;
        List<HotelDto> list = hotelListDto.getHotels();
        if(list == null || list.isEmpty()) return;


        int visibility = bottomDetailView.getVisibility();
        if (visibility == View.VISIBLE) {
            AnimUtil.downSelfTweenAnim(bottomDetailView);
        }

        // count is the total reported by the result and list.size() the number drawn. For example,
        // 35 and 20 fill the two arguments of hotel_map_tip.
        int count = hotelListDto.getCount();
        titleTv.setText(getString(R.string.hotel_map_tip, count, list.size()));


        MarkerOptions markerOptions;
        LatLng latLng;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Every hotel's position is added to the bounds builder, so the camera move below frames
        // all markers from this call.
        for (HotelDto dto : list) {
            markerOptions = new MarkerOptions();
            latLng = new LatLng(dto.getLat(), dto.getLon());
            builder.include(latLng);
            markerOptions.position(latLng);
            markerOptions.title(dto.getName());
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_map_unselected));
            // Anchoring at 0.5,0.5 puts the icon's centre, not its bottom edge, on the hotel's
            // coordinate.
            markerOptions.anchor(0.5f, 0.5f);

            Marker marker = aMap.addMarker(markerOptions);
            // The HotelDto attached here is what the marker click handler reads back with
            // getObject.
            marker.setObject(dto);
        }

        // Fits the camera to the bounds of this batch with 100 pixels of padding, ignoring markers
        // kept from earlier non-refresh calls.
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngBounds(builder.build(), 100));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView does not follow the activity lifecycle on its own, so resume, pause, save and
        // destroy are forwarded here.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed first, then the presenter is detached, before the base class tears
        // down.
        mapView.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
