/*
 * Checks that two data objects survive being written to an Android Parcel and rebuilt by their
 * CREATOR. The tests run under Robolectric so that a working Parcel is available. Each test builds
 * an object, passes it through roundTrip, and compares list and string fields of the copy.
 */
package com.talvedor.findmacau.data.remote.dto;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** An order and a plan's dates handed to another screen in a Parcel keep their lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelledDtoTest {

    @Test
    public void orderKeepsItsTravellersPickupAndAddress() {
        TravcePeopleDto traveller = new TravcePeopleDto(1);
        traveller.setTrip_people_info_id(21);
        OrderInfoDto order = new OrderInfoDto();
        order.setTrip_people_info_ids(Collections.singletonList(traveller));
        order.setPick_goods_way("2");
        order.setUser_addr_id("9");

        OrderInfoDto copy = roundTrip(order, OrderInfoDto.CREATOR);

        // Reading index 0 of the copy's list throws if the list was not written and read back, so
        // this line also checks that the list survived.
        assertEquals(21, copy.getTrip_people_info_ids().get(0).getTrip_people_info_id());
        assertEquals("2", copy.getPick_goods_way());
        assertEquals("9", copy.getUser_addr_id());
    }

    @Test
    public void planKeepsItsSelectableDates() {
        PlanSelectableDateDto plan = new Gson().fromJson("{\"code\":\"P1\",\"dates\":[{\"booking_date\":\"2026-12-20\",\"commodity_stock\":3}]}",
                PlanSelectableDateDto.class);

        PlanSelectableDateDto copy = roundTrip(plan, PlanSelectableDateDto.CREATOR);

        assertEquals("P1", copy.getCode());
        assertEquals("2026-12-20", copy.getDates().get(0).getBooking_date());
        assertEquals(3, copy.getDates().get(0).getCommodity_stock());
    }

    /**
     * Writes dto into a pooled Parcel, then rewinds it to position 0 so createFromParcel reads
     * from the first written byte rather than from the end. The Parcel is recycled only after the
     * copy has been built.
     */
    private static <T extends Parcelable> T roundTrip(T dto, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        dto.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
