/*
 * A serializable wrapper around a list of LocationNoveltyDto places. The list may be null and is
 * handed out and stored without copying.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Places found for a novelty location search.
 */
public class LocationListDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LocationNoveltyDto> list;

    public List<LocationNoveltyDto> getList() {
        return list;
    }

    public void setList(List<LocationNoveltyDto> list) {
        this.list = list;
    }
}
