/*
 * Wraps the user's address list in one object so it can be held or serialized as a whole.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;
import java.util.List;

public class AddressListDto implements Serializable{

    /**
     * Stored and returned as the same reference; there is no copy and no null default.
     */
    private List<AddressDto> userAddrs;

    public List<AddressDto> getUserAddrs() {
        return userAddrs;
    }

    public void setUserAddrs(List<AddressDto> userAddrs) {
        this.userAddrs = userAddrs;
    }
}
