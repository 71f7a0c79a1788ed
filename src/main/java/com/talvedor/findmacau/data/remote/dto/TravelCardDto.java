/*
 * Pairs a travel document type id with its display name in a plain Serializable holder; the id
 * defaults to 0 and the name to null until set.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

public class TravelCardDto implements Serializable {

    private int trip_trade_idcard_type_id;

   private String trade_idcard_type_name;

    public int getTrip_trade_idcard_type_id() {
        return trip_trade_idcard_type_id;
    }

    public void setTrip_trade_idcard_type_id(int trip_trade_idcard_type_id) {
        this.trip_trade_idcard_type_id = trip_trade_idcard_type_id;
    }

    public String getTrade_idcard_type_name() {
        return trade_idcard_type_name;
    }

    public void setTrade_idcard_type_name(String trade_idcard_type_name) {
        this.trade_idcard_type_name = trade_idcard_type_name;
    }
}
