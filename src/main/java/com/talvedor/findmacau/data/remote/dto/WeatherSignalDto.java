/*
 * Carries one text value through a getter and setter; it implements neither Parcelable nor
 * Serializable.
 */
package com.talvedor.findmacau.data.remote.dto;

public class WeatherSignalDto {

    /**
     * 恶劣天气信号
     */
    private String signalInfo;

    public String getSignalInfo() {
        return signalInfo;
    }

    public void setSignalInfo(String signalInfo) {
        this.signalInfo = signalInfo;
    }
}
