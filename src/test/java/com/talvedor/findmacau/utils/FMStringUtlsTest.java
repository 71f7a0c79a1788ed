/*
 * Checks the static FMStringUtls helpers under Robolectric with a bare Application: formatPrice
 * gets doubles and strings under different rounding modes and flags, and the phone checks get
 * mainland-length and Macau-length numbers. Each call stands alone, so there is no shared state or
 * call order.
 */
package com.talvedor.findmacau.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.RoundingMode;

/** The price and phone rules that the order, sign-in and address screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FMStringUtlsTest {

    @Test
    public void pricesRoundUpToCentsAndDropTrailingZeros() {
        assertEquals("12.5", FMStringUtls.formatPrice(12.5, RoundingMode.UP, false, false, true));
        // The value 12.001 must become 12.01, so UP raises any nonzero remainder past the cents
        // instead of rounding to the nearest cent.
        assertEquals("12.01", FMStringUtls.formatPrice(12.001, RoundingMode.UP, false, false, true));
        assertEquals("12", FMStringUtls.formatPrice("12.00", RoundingMode.UP, false, false, true));
        assertEquals("1,234.50", FMStringUtls.formatPrice(1234.5, RoundingMode.HALF_UP, true, false, false));
        // A string that is not a number is expected to give "0" instead of throwing.
        assertEquals("0", FMStringUtls.formatPrice("not a price", RoundingMode.UP, false, false, true));
    }

    @Test
    public void phoneChecksTellRegionsApart() {
        assertTrue(FMStringUtls.isPhone("13800138000"));
        // This number has ten digits, one fewer than the eleven accepted above, and must be
        // rejected.
        assertFalse(FMStringUtls.isPhone("1380013800"));
        assertFalse(FMStringUtls.isPhone(null));
        assertTrue(FMStringUtls.isMacauPhone("66123456"));
        assertFalse(FMStringUtls.isMacauPhone("13800138000"));
    }
}
