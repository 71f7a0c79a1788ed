/*
 * Pairs a booking date, held as a string, with a stock count for that date, and is Serializable
 * with a fixed serialVersionUID; it has only getters and setters.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

public class SelectableDateStock implements Serializable {
    private static final long serialVersionUID = 1L;

    private String booking_date;
    private int commodity_stock;

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public int getCommodity_stock() {
        return commodity_stock;
    }

    public void setCommodity_stock(int commodity_stock) {
        this.commodity_stock = commodity_stock;
    }
}
