/*
 * Carries the details of one coupon verification as Java-serializable fields: descriptive text, a
 * count and a code kept as strings, a time string, a subject and a nullable Integer, all set and
 * read through plain accessors without conversion or checks.
 */
package com.talvedor.findmacau.data.remote.dto;

import java.io.Serializable;

public class CouponVerifyDto implements Serializable {

    private String options_desc;
    private String verify_count;
    private String verify_code;
    private String verify_time;
    private String trade_subject;
    /**
     * Boxed Integer rather than int, so it holds null when never set; callers unboxing it must
     * allow for that.
     */
    private Integer is_use_count;

    public String getOptions_desc() {
        return options_desc;
    }

    public void setOptions_desc(String options_desc) {
        this.options_desc = options_desc;
    }

    public String getVerify_count() {
        return verify_count;
    }

    public void setVerify_count(String verify_count) {
        this.verify_count = verify_count;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getVerify_time() {
        return verify_time;
    }

    public void setVerify_time(String verify_time) {
        this.verify_time = verify_time;
    }

    public String getTrade_subject() {
        return trade_subject;
    }

    public void setTrade_subject(String trade_subject) {
        this.trade_subject = trade_subject;
    }

    public Integer getIs_use_count() {
        return is_use_count;
    }

    public void setIs_use_count(Integer is_use_count) {
        this.is_use_count = is_use_count;
    }
}
