/*
 * Holds a flat set of thirty-six String values for a prepayment step, several of them URL strings,
 * and moves them between Android components as a Parcel or through Java serialization. Every field
 * has a plain getter and setter with no validation or parsing. Amounts, dates and ids therefore
 * stay in whatever text the caller supplied. writeToParcel and the Parcel constructor agree on one
 * order that differs from the declaration order: payUrl, declared first, goes last, after
 * guideUrl.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ICBCPrepaymentDto implements Parcelable,Serializable {
    /**
     * Java serialization version id. Java serialization matches fields by name, so unlike the
     * Parcel format it does not depend on the order of the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Declared first but written and read last in the Parcel. Its place in this list says nothing
     * about its Parcel slot.
     */
    private String payUrl;
    private String pay_order_url;
    private String curType;
    /**
     * This field, deductAmt and amount are Strings, not numbers. Any decimal places or formatting
     * the caller supplies pass through unchanged, and nothing here does arithmetic on them.
     */
    private String carriageAmt;
    private String merHint;
    private String interfaceVersion;
    private String upopType;
    private String merAcct;
    private String specialList;
    private String thisModifyCardNum;
    private String deductAmt;
    /**
     * Used as it stands; like every other field, it is copied to and from the Parcel as a plain
     * String.
     */
    private String ieu;
    private String merCert;
    private String merID;
    private String interfaceName;
    private String resultType;
    private String goodsName;
    private String goodsNum;
    private String thisUseLastPay;
    private String tmerID;
    private String amount;
    private String orderid;
    private String goodsID;
    private String thisUserId;
    private String specialListName;
    private String deductCur;
    private String merURL;
    /**
     * Stored and parcelled as an opaque String. Nothing here inspects or changes its content.
     */
    private String merSignMsg;
    private String areaCode;
    private String notifyType;
    private String thisCardNum;
    private String carriageCurr;
    private String remark1;
    /**
     * Kept as an unparsed String, so no date format is enforced or checked.
     */
    private String orderDate;
    private String remark2;
    /**
     * Declared last and written second to last, immediately before payUrl.
     */
    private String guideUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getPay_order_url() {
        return pay_order_url;
    }

    public void setPay_order_url(String pay_order_url) {
        this.pay_order_url = pay_order_url;
    }

    public String getCurType() {
        return curType;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public String getCarriageAmt() {
        return carriageAmt;
    }

    public void setCarriageAmt(String carriageAmt) {
        this.carriageAmt = carriageAmt;
    }

    public String getMerHint() {
        return merHint;
    }

    public void setMerHint(String merHint) {
        this.merHint = merHint;
    }

    public String getInterfaceVersion() {
        return interfaceVersion;
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = interfaceVersion;
    }

    public String getUpopType() {
        return upopType;
    }

    public void setUpopType(String upopType) {
        this.upopType = upopType;
    }

    public String getMerAcct() {
        return merAcct;
    }

    public void setMerAcct(String merAcct) {
        this.merAcct = merAcct;
    }

    public String getSpecialList() {
        return specialList;
    }

    public void setSpecialList(String specialList) {
        this.specialList = specialList;
    }

    public String getThisModifyCardNum() {
        return thisModifyCardNum;
    }

    public void setThisModifyCardNum(String thisModifyCardNum) {
        this.thisModifyCardNum = thisModifyCardNum;
    }

    public String getDeductAmt() {
        return deductAmt;
    }

    public void setDeductAmt(String deductAmt) {
        this.deductAmt = deductAmt;
    }

    public String getIeu() {
        return ieu;
    }

    public void setIeu(String ieu) {
        this.ieu = ieu;
    }

    public String getMerCert() {
        return merCert;
    }

    public void setMerCert(String merCert) {
        this.merCert = merCert;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getThisUseLastPay() {
        return thisUseLastPay;
    }

    public void setThisUseLastPay(String thisUseLastPay) {
        this.thisUseLastPay = thisUseLastPay;
    }

    public String getTmerID() {
        return tmerID;
    }

    public void setTmerID(String tmerID) {
        this.tmerID = tmerID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getThisUserId() {
        return thisUserId;
    }

    public void setThisUserId(String thisUserId) {
        this.thisUserId = thisUserId;
    }

    public String getSpecialListName() {
        return specialListName;
    }

    public void setSpecialListName(String specialListName) {
        this.specialListName = specialListName;
    }

    public String getDeductCur() {
        return deductCur;
    }

    public void setDeductCur(String deductCur) {
        this.deductCur = deductCur;
    }

    public String getMerURL() {
        return merURL;
    }

    public void setMerURL(String merURL) {
        this.merURL = merURL;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getThisCardNum() {
        return thisCardNum;
    }

    public void setThisCardNum(String thisCardNum) {
        this.thisCardNum = thisCardNum;
    }

    public String getCarriageCurr() {
        return carriageCurr;
    }

    public void setCarriageCurr(String carriageCurr) {
        this.carriageCurr = carriageCurr;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all thirty-six fields as Strings in a fixed order, and null values are written as
        // null. Parcel keeps no field names, so a new field needs its write and its read at the
        // same position in both methods. Dropping the curType read in the constructor, for
        // example, would load curType's text into carriageAmt and shift each later field by one
        // slot.
        dest.writeString(this.pay_order_url);
        dest.writeString(this.curType);
        dest.writeString(this.carriageAmt);
        dest.writeString(this.merHint);
        dest.writeString(this.interfaceVersion);
        dest.writeString(this.upopType);
        dest.writeString(this.merAcct);
        dest.writeString(this.specialList);
        dest.writeString(this.thisModifyCardNum);
        dest.writeString(this.deductAmt);
        dest.writeString(this.ieu);
        dest.writeString(this.merCert);
        dest.writeString(this.merID);
        dest.writeString(this.interfaceName);
        dest.writeString(this.resultType);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsNum);
        dest.writeString(this.thisUseLastPay);
        dest.writeString(this.tmerID);
        dest.writeString(this.amount);
        dest.writeString(this.orderid);
        dest.writeString(this.goodsID);
        dest.writeString(this.thisUserId);
        dest.writeString(this.specialListName);
        dest.writeString(this.deductCur);
        dest.writeString(this.merURL);
        dest.writeString(this.merSignMsg);
        dest.writeString(this.areaCode);
        dest.writeString(this.notifyType);
        dest.writeString(this.thisCardNum);
        dest.writeString(this.carriageCurr);
        dest.writeString(this.remark1);
        dest.writeString(this.orderDate);
        dest.writeString(this.remark2);
        // guideUrl and payUrl take the last two slots. A reader that followed declaration order
        // instead would swap payUrl with the values around it.
        dest.writeString(this.guideUrl);
        dest.writeString(this.payUrl);
    }

    public ICBCPrepaymentDto() {
    }

    /**
     * Reads the thirty-six strings in writeToParcel's order. readString returns null for any field
     * written as null, so unset fields are still null after the round trip.
     */
    protected ICBCPrepaymentDto(Parcel in) {
        this.pay_order_url = in.readString();
        this.curType = in.readString();
        this.carriageAmt = in.readString();
        this.merHint = in.readString();
        this.interfaceVersion = in.readString();
        this.upopType = in.readString();
        this.merAcct = in.readString();
        this.specialList = in.readString();
        this.thisModifyCardNum = in.readString();
        this.deductAmt = in.readString();
        this.ieu = in.readString();
        this.merCert = in.readString();
        this.merID = in.readString();
        this.interfaceName = in.readString();
        this.resultType = in.readString();
        this.goodsName = in.readString();
        this.goodsNum = in.readString();
        this.thisUseLastPay = in.readString();
        this.tmerID = in.readString();
        this.amount = in.readString();
        this.orderid = in.readString();
        this.goodsID = in.readString();
        this.thisUserId = in.readString();
        this.specialListName = in.readString();
        this.deductCur = in.readString();
        this.merURL = in.readString();
        this.merSignMsg = in.readString();
        this.areaCode = in.readString();
        this.notifyType = in.readString();
        this.thisCardNum = in.readString();
        this.carriageCurr = in.readString();
        this.remark1 = in.readString();
        this.orderDate = in.readString();
        this.remark2 = in.readString();
        this.guideUrl = in.readString();
        // Final read, matching the final write of payUrl.
        this.payUrl = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling. createFromParcel delegates
     * to the Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<ICBCPrepaymentDto> CREATOR = new Creator<ICBCPrepaymentDto>() {
        @Override
        public ICBCPrepaymentDto createFromParcel(Parcel source) {
            return new ICBCPrepaymentDto(source);
        }

        @Override
        public ICBCPrepaymentDto[] newArray(int size) {
            return new ICBCPrepaymentDto[size];
        }
    };
}
