/*
 * Holds an invitation code, three counters for invitations and rewards, rule texts, a photo link
 * and a nested ShareModelDto, for carrying through a Parcel or Java serialization. writeToParcel
 * writes the seven scalar fields first and the nested object last. The Parcel constructor reads
 * them back in that order, using ShareModelDto's class loader to rebuild the nested value. Strings
 * and the nested object may be null, and the three ints stay 0 until set.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class InvitationDto implements Parcelable,Serializable {

    private static final long serialVersionUID=1L;

    private String invitation_code;
    private int invitation_person_count;
    private int accumulative_reward;
    private int available_awards;
    private String activity_rules_url;
    private String activity_rules_content;
    private String photo_url;

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    /**
     * Declared after its accessors but written last to the Parcel; where it sits in the source has
     * no effect on the parcel format.
     */
    private ShareModelDto share_model;

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getInvitation_person_count() {
        return invitation_person_count;
    }

    public void setInvitation_person_count(int invitation_person_count) {
        this.invitation_person_count = invitation_person_count;
    }

    public int getAccumulative_reward() {
        return accumulative_reward;
    }

    public void setAccumulative_reward(int accumulative_reward) {
        this.accumulative_reward = accumulative_reward;
    }

    public int getAvailable_awards() {
        return available_awards;
    }

    public void setAvailable_awards(int available_awards) {
        this.available_awards = available_awards;
    }

    public String getActivity_rules_url() {
        return activity_rules_url;
    }

    public void setActivity_rules_url(String activity_rules_url) {
        this.activity_rules_url = activity_rules_url;
    }

    public String getActivity_rules_content() {
        return activity_rules_content;
    }

    public void setActivity_rules_content(String activity_rules_content) {
        this.activity_rules_content = activity_rules_content;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker and readString returns null, so unset fields
        // survive the round trip.
        dest.writeString(this.invitation_code);
        dest.writeInt(this.invitation_person_count);
        dest.writeInt(this.accumulative_reward);
        dest.writeInt(this.available_awards);
        dest.writeString(this.activity_rules_url);
        dest.writeString(this.activity_rules_content);
        dest.writeString(this.photo_url);
        // writeParcelable records the concrete class name before the data, so a null share_model
        // is also written and read back as null; flags are passed through unchanged.
        dest.writeParcelable(this.share_model, flags);
    }

    public InvitationDto() {
    }

    protected InvitationDto(Parcel in) {
        this.invitation_code = in.readString();
        this.invitation_person_count = in.readInt();
        this.accumulative_reward = in.readInt();
        this.available_awards = in.readInt();
        this.activity_rules_url = in.readString();
        this.activity_rules_content = in.readString();
        this.photo_url = in.readString();
        // The class loader lets the Parcel find ShareModelDto's CREATOR. This read must stay last
        // to match the write order above.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
    }

    /**
     * Android needs this field, under this exact name, to rebuild an InvitationDto;
     * createFromParcel hands the work to the protected constructor.
     */
    public static final Parcelable.Creator<InvitationDto> CREATOR = new Parcelable.Creator<InvitationDto>() {
        @Override
        public InvitationDto createFromParcel(Parcel source) {
            return new InvitationDto(source);
        }

        @Override
        public InvitationDto[] newArray(int size) {
            return new InvitationDto[size];
        }
    };
}
