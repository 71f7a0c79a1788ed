/*
 * Bundles what a traveller form needs into one Serializable object: the list of document types,
 * the list of traveller records, and a TraveRule whose int tags hold one value per traveller
 * field. It only stores what it is given. Nothing here checks a TravcePeopleDto against the rule
 * or looks up a document type by its id, and both lists stay null until set.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;
import java.util.List;

public class TravelDto implements Serializable {

    /**
     * 证照列表
     */
    private List<TravelCardDto> traveTypes;

    /**
     * 最后选中的
     */
    private List<TravcePeopleDto> userTripPeopleInfos;

    /**
     * 校验必填规则
     */
    private TraveRule userTripPeopleInfoRequired;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public List<TravelCardDto> getTraveTypes() {
        return traveTypes;
    }

    public void setTraveTypes(List<TravelCardDto> traveTypes) {
        this.traveTypes = traveTypes;
    }

    /**
     * Returns null until a rule has been set, so reading its tags needs a null check first.
     */
    public TraveRule getUserTripPeopleInfoRequired() {
        return userTripPeopleInfoRequired;
    }

    public void setUserTripPeopleInfoRequired(TraveRule userTripPeopleInfoRequired) {
        this.userTripPeopleInfoRequired = userTripPeopleInfoRequired;
    }

    /**
     * Like getTraveTypes, this hands out the list held here, not a copy.
     */
    public List<TravcePeopleDto> getUserTripPeopleInfos() {
        return userTripPeopleInfos;
    }

    public void setUserTripPeopleInfos(List<TravcePeopleDto> userTripPeopleInfos) {
        this.userTripPeopleInfos = userTripPeopleInfos;
    }


    /**
     * TraveRule is an inner class, not a static one, so each instance holds a hidden reference to
     * an enclosing TravelDto and can only be created from one, as in dto.new TraveRule(). Because
     * it is Serializable, writing a TraveRule with Java serialization also writes that enclosing
     * TravelDto along with it.
     */
    public class TraveRule implements Serializable{

        /**
         * 名
         */
        private int reserve_people_firstname_tag;
        /**
         * 姓
         */
        private int reserve_people_lastname_tag;

        /**
         * 性别
         */
        private int reserve_people_sex_tag;

        /**
         * 手机号
         */
        private int reserve_people_phone_tag;

        /**
         * Holds the tag for the document field; like every tag here it is an int that defaults to
         * 0 when unset, and this class gives no meaning to particular values.
         */
        private int reserve_people_travel_tag;

        /**
         * 出生年月
         */
        private int reserve_people_birthday_tag;

        /**
         * 国家地区
         */
        private int reserve_people_country_or_district_tag;


        /**
         * 持有人姓名
         *
         */
        private int reserve_people_name_tag;

        /**
         * 持有人有效期
         */
        private int reserve_people_travel_period_of_validity_tag;

        public int getReserve_people_name_tag() {
            return reserve_people_name_tag;
        }

        public void setReserve_people_name_tag(int reserve_people_name_tag) {
            this.reserve_people_name_tag = reserve_people_name_tag;
        }

        public int getReserve_people_firstname_tag() {
            return reserve_people_firstname_tag;
        }

        public void setReserve_people_firstname_tag(int reserve_people_firstname_tag) {
            this.reserve_people_firstname_tag = reserve_people_firstname_tag;
        }

        public int getReserve_people_lastname_tag() {
            return reserve_people_lastname_tag;
        }

        public void setReserve_people_lastname_tag(int reserve_people_lastname_tag) {
            this.reserve_people_lastname_tag = reserve_people_lastname_tag;
        }

        public int getReserve_people_sex_tag() {
            return reserve_people_sex_tag;
        }

        public void setReserve_people_sex_tag(int reserve_people_sex_tag) {
            this.reserve_people_sex_tag = reserve_people_sex_tag;
        }

        public int getReserve_people_phone_tag() {
            return reserve_people_phone_tag;
        }

        public void setReserve_people_phone_tag(int reserve_people_phone_tag) {
            this.reserve_people_phone_tag = reserve_people_phone_tag;
        }

        public int getReserve_people_travel_tag() {
            return reserve_people_travel_tag;
        }

        public void setReserve_people_travel_tag(int reserve_people_travel_tag) {
            this.reserve_people_travel_tag = reserve_people_travel_tag;
        }

        public int getReserve_people_birthday_tag() {
            return reserve_people_birthday_tag;
        }

        public void setReserve_people_birthday_tag(int reserve_people_birthday_tag) {
            this.reserve_people_birthday_tag = reserve_people_birthday_tag;
        }

        public int getReserve_people_country_or_district_tag() {
            return reserve_people_country_or_district_tag;
        }

        public void setReserve_people_country_or_district_tag(int reserve_people_country_or_district_tag) {
            this.reserve_people_country_or_district_tag = reserve_people_country_or_district_tag;
        }

        public int getReserve_people_travel_period_of_validity_tag() {
            return reserve_people_travel_period_of_validity_tag;
        }

        public void setReserve_people_travel_period_of_validity_tag(int reserve_people_travel_period_of_validity_tag) {
            this.reserve_people_travel_period_of_validity_tag = reserve_people_travel_period_of_validity_tag;
        }
    }

}
