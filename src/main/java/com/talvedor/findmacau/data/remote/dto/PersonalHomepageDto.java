/*
 * Holds one user's profile fields together with a list of NoveltyDto entries, and lets the whole
 * object cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor handle the seven fields in one fixed order, and CREATOR calls that constructor when
 * a Parcel is read back, so the two sequences of calls must always change together.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonalHomepageDto implements Parcelable {
    private int is_can_edit_userinfo;
    private String icon_url;
    private String nickname;
    private String userid;
    private String user_code;
    private int count;
    /**
     * Stored and parcelled as is; count is a separate field, and nothing in this class ties it to
     * this list's size.
     */
    private List<NoveltyDto> list;

    public int getIs_can_edit_userinfo() {
        return is_can_edit_userinfo;
    }

    public void setIs_can_edit_userinfo(int is_can_edit_userinfo) {
        this.is_can_edit_userinfo = is_can_edit_userinfo;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NoveltyDto> getList() {
        return list;
    }

    public void setList(List<NoveltyDto> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_can_edit_userinfo);
        dest.writeString(this.icon_url);
        dest.writeString(this.nickname);
        dest.writeString(this.userid);
        dest.writeString(this.user_code);
        dest.writeInt(this.count);
        // A null list is written as a marker and comes back null from createTypedArrayList; each
        // element is flattened through NoveltyDto's own writeToParcel.
        dest.writeTypedList(this.list);
    }

    public PersonalHomepageDto() {
    }

    protected PersonalHomepageDto(Parcel in) {
        this.is_can_edit_userinfo = in.readInt();
        this.icon_url = in.readString();
        this.nickname = in.readString();
        this.userid = in.readString();
        this.user_code = in.readString();
        this.count = in.readInt();
        // Relies on NoveltyDto.CREATOR to rebuild each element, so NoveltyDto must keep a public
        // static CREATOR that matches its own write order.
        this.list = in.createTypedArrayList(NoveltyDto.CREATOR);

    }

    public static final Parcelable.Creator<PersonalHomepageDto> CREATOR = new Parcelable.Creator<PersonalHomepageDto>() {
        @Override
        public PersonalHomepageDto createFromParcel(Parcel source) {
            return new PersonalHomepageDto(source);
        }

        @Override
        public PersonalHomepageDto[] newArray(int size) {
            return new PersonalHomepageDto[size];
        }
    };
}
