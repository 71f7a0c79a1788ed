/*
 * Serializable pair of a home recommendation category id and its name; the id is a primitive int,
 * so an id that was never set reads as 0, and a missing name reads as null.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

public class HomeRecommendTitleDto implements Serializable {

    private int home_recommand_category_id;
    private String home_category_name;

    public int getHome_recommand_category_id() {
        return home_recommand_category_id;
    }

    public void setHome_recommand_category_id(int home_recommand_category_id) {
        this.home_recommand_category_id = home_recommand_category_id;
    }

    public String getHome_category_name() {
        return home_category_name;
    }

    public void setHome_category_name(String home_category_name) {
        this.home_category_name = home_category_name;
    }

}
