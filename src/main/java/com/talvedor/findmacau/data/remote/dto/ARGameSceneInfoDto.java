/*
 * Holds one AR game scene as the remote layer delivers it: game text and a share model, promotion
 * ids with reward states, the result and progress ints, a background image, coordinate pairs and
 * scene points. Each scene point carries its own ordered list of typed content entries, so the
 * data has three levels, and every level supports both Android parcelling and Java serialization.
 * Parcelling runs from the top down. The outer writeToParcel hands each list to
 * Parcel.writeTypedList, which calls the nested writeToParcel once per element. Reading follows
 * the same path back through each nested CREATOR and its protected Parcel constructor.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * No field is validated or defaulted beyond Java's zero and null, and getters return the stored
 * references. A list obtained through a getter and then edited changes this object and anything a
 * later writeToParcel emits.
 */
public class ARGameSceneInfoDto implements Parcelable, Serializable {
    /**
     * A fixed version value keeps Java serialization from deriving one from the class shape.
     * Adding a field therefore still lets earlier serialized instances load, while changing this
     * number makes them fail.
     */
    private static final long serialVersionUID = 1L;

    private String game_instruction;

    /**
     * Parcelled with writeParcelable, which records the class name before the contents, so a null
     * share model is read back as null.
     */
    private ShareModelDto share_model;
    /**
     * 四通证书的礼品id
     */
    private int four_pass_promotion_id;
    /**
     * 四通证书的礼品领取状态 0.未领取 1. 已领取  2. 领取中 3. 领取失败
     */
    private int four_pass_is_get_reward;
    /**
     * 通关证书的礼品id
     */
    private int clearance_promotion_id;
    /**
     * 通关证书的礼品领取状态 0.未领取 1. 已领取  2. 领取中 3.领取失败
     */
    private int clearance_is_get_reward;
    /**
     * 游戏结果，0表示未闯关，1表示闯关失败，2表示闯关成功
     */
    private int game_result;

    /**
     * Stored and parcelled as a bare int; nothing in this class limits its range.
     */
    private int prize_progress;
    /**
     * 纸条页面背景图
     */
    private String scene_bg;

    /**
     * Parcelled in list order through writeTypedList. A null list is written as a negative length
     * marker and comes back null, not empty, so readers must check for null.
     */
    private List<SceneRangeBean> scene_range;

    /**
     * Same round-trip rules as scene_range; each element brings along its own nested content list.
     */
    private List<ScenePointBean> scene_points;

    public String getGame_instruction() {
        return game_instruction;
    }

    public void setGame_instruction(String game_instruction) {
        this.game_instruction = game_instruction;
    }

    public ShareModelDto getShare_model() {
        return share_model;
    }

    public void setShare_model(ShareModelDto share_model) {
        this.share_model = share_model;
    }

    public int getFour_pass_promotion_id() {
        return four_pass_promotion_id;
    }

    public void setFour_pass_promotion_id(int four_pass_promotion_id) {
        this.four_pass_promotion_id = four_pass_promotion_id;
    }

    public int getFour_pass_is_get_reward() {
        return four_pass_is_get_reward;
    }

    public void setFour_pass_is_get_reward(int four_pass_is_get_reward) {
        this.four_pass_is_get_reward = four_pass_is_get_reward;
    }

    public int getClearance_promotion_id() {
        return clearance_promotion_id;
    }

    public void setClearance_promotion_id(int clearance_promotion_id) {
        this.clearance_promotion_id = clearance_promotion_id;
    }

    public int getClearance_is_get_reward() {
        return clearance_is_get_reward;
    }

    public void setClearance_is_get_reward(int clearance_is_get_reward) {
        this.clearance_is_get_reward = clearance_is_get_reward;
    }

    public int getGame_result() {
        return game_result;
    }

    public void setGame_result(int game_result) {
        this.game_result = game_result;
    }

    public int getPrize_progress() {
        return prize_progress;
    }

    public void setPrize_progress(int prize_progress) {
        this.prize_progress = prize_progress;
    }

    public String getScene_bg() {
        return scene_bg;
    }

    public void setScene_bg(String scene_bg) {
        this.scene_bg = scene_bg;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<SceneRangeBean> getScene_range() {
        return scene_range;
    }

    public void setScene_range(List<SceneRangeBean> scene_range) {
        this.scene_range = scene_range;
    }

    public List<ScenePointBean> getScene_points() {
        return scene_points;
    }

    public void setScene_points(List<ScenePointBean> scene_points) {
        this.scene_points = scene_points;
    }

    /**
     * One latitude and longitude pair, parcelled as exactly two doubles with lat first.
     */
    public static class SceneRangeBean implements Parcelable , Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * lat : 22.174346
         * lon : 113.541607
         */

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public SceneRangeBean() {
        }

        /**
         * Reads back what writeToParcel wrote, in the same order; for example, a pair written as
         * 1.5 then 2.5 yields lat 1.5 and lon 2.5.
         */
        protected SceneRangeBean(Parcel in) {
            this.lat = in.readDouble();
            this.lon = in.readDouble();
        }

        /**
         * Android finds this public static field by the name CREATOR when rebuilding instances,
         * and the outer class also passes it straight to createTypedArrayList.
         */
        public static final Parcelable.Creator<SceneRangeBean> CREATOR = new Parcelable.Creator<SceneRangeBean>() {
            @Override
            public SceneRangeBean createFromParcel(Parcel source) {
                return new SceneRangeBean(source);
            }

            @Override
            public SceneRangeBean[] newArray(int size) {
                return new SceneRangeBean[size];
            }
        };
    }

    /**
     * One scene point with display images, a pass status, location and an ordered content list.
     * Its writeToParcel and Parcel constructor each handle all twenty-one fields in the same
     * order.
     */
    public static class ScenePointBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        private int type;

        /**
         * 地址
         */
        private String address_desc;

        /**
         * 景点小图标
         */
        private String icon_url;

        /**
         * 扫描结果
         */
        private String ar_result_gif_url;

        /**
         * id
         */
        private int scene_street_id;
        /**
         * 标题
         */
        private String title;
        /**
         * 内容描述
         */
        private String desc;
        /**
         * h5地址
         */
        private String h5_url;
        /**
         * 纬度 lat
         */
        private double lat;
        /**
         * 经度 lon
         */
        private double lon;
        /**
         * 未点击图标
         */
        private String point_nor_img;
        /**
         * 点击图标
         */
        private String point_sel_img;
        /**
         * 0表示未通关，1表示已通关
         */
        private int status;
        /**
         * 纸条页面打卡点标签icon
         */
        private String status_img;
        /**
         * 纸条页面景点地图大图
         */
        private String scenic_spot_img;
        /**
         * 纸条页面四通卡AR识别成功资源
         */
        private String ar_img_res;
        /**
         * 纸条页面四通卡AR识别小图标
         */
        private String scene_img;
        /**
         * 扫码识别提示图片
         */
        private String ar_recognition_tips_img;

        private String ar_recongnition_success_img;
        /**
         * 用于轮播
         */
        private List<String> ar_recongnition_img;
        /**
         * 事件列表
         */
        private List<DialogueBean> content_list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAddress_desc() {
            return address_desc;
        }

        public void setAddress_desc(String address_desc) {
            this.address_desc = address_desc;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getAr_result_gif_url() {
            return ar_result_gif_url;
        }

        public void setAr_result_gif_url(String ar_result_gif_url) {
            this.ar_result_gif_url = ar_result_gif_url;
        }

        public int getScene_street_id() {
            return scene_street_id;
        }

        public void setScene_street_id(int scene_street_id) {
            this.scene_street_id = scene_street_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getPoint_nor_img() {
            return point_nor_img;
        }

        public void setPoint_nor_img(String point_nor_img) {
            this.point_nor_img = point_nor_img;
        }

        public String getPoint_sel_img() {
            return point_sel_img;
        }

        public void setPoint_sel_img(String point_sel_img) {
            this.point_sel_img = point_sel_img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_img() {
            return status_img;
        }

        public void setStatus_img(String status_img) {
            this.status_img = status_img;
        }

        public String getScenic_spot_img() {
            return scenic_spot_img;
        }

        public void setScenic_spot_img(String scenic_spot_img) {
            this.scenic_spot_img = scenic_spot_img;
        }

        public String getAr_img_res() {
            return ar_img_res;
        }

        public void setAr_img_res(String ar_img_res) {
            this.ar_img_res = ar_img_res;
        }

        public String getScene_img() {
            return scene_img;
        }

        public void setScene_img(String scene_img) {
            this.scene_img = scene_img;
        }

        public String getAr_recognition_tips_img() {
            return ar_recognition_tips_img;
        }

        public void setAr_recognition_tips_img(String ar_recognition_tips_img) {
            this.ar_recognition_tips_img = ar_recognition_tips_img;
        }

        public String getAr_recongnition_success_img() {
            return ar_recongnition_success_img;
        }

        public void setAr_recongnition_success_img(String ar_recongnition_success_img) {
            this.ar_recongnition_success_img = ar_recongnition_success_img;
        }

        public List<String> getAr_recongnition_img() {
            return ar_recongnition_img;
        }

        public void setAr_recongnition_img(List<String> ar_recongnition_img) {
            this.ar_recongnition_img = ar_recongnition_img;
        }

        /**
         * When this point was rebuilt from a parcel whose list was written as null, this returns
         * null, so callers must check before iterating.
         */
        public List<DialogueBean> getContent_list() {
            return content_list;
        }

        public void setContent_list(List<DialogueBean> content_list) {
            this.content_list = content_list;
        }

        /**
         * A single content entry: an int kind plus a string whose meaning depends on that kind,
         * parcelled as the int and then the string.
         */
        public static class DialogueBean implements Parcelable , Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * 内容类型 （ 1表示文案，2表示语音，3表示海报内容介绍）
             * 顺序：　显示文案--播放语音---海报 顺序播放
             */
            private int type;
            /**
             * 具体内容 （ type为1时表示文案内容，type为2时表示语音内容，type为3时表示图片地址链接）
             */
            private String content;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.type);
                dest.writeString(this.content);
            }

            public DialogueBean() {
            }

            /**
             * Used only through CREATOR, so the protected access does not limit the platform's
             * parcelling path.
             */
            protected DialogueBean(Parcel in) {
                this.type = in.readInt();
                this.content = in.readString();
            }

            /**
             * Creator resolves without the Parcelable prefix because implementing Parcelable
             * inherits its nested Creator type.
             */
            public static final Creator<DialogueBean> CREATOR = new Creator<DialogueBean>() {
                @Override
                public DialogueBean createFromParcel(Parcel source) {
                    return new DialogueBean(source);
                }

                @Override
                public DialogueBean[] newArray(int size) {
                    return new DialogueBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.address_desc);
            dest.writeString(this.icon_url);
            dest.writeString(this.ar_result_gif_url);
            dest.writeInt(this.scene_street_id);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.h5_url);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
            dest.writeString(this.point_nor_img);
            dest.writeString(this.point_sel_img);
            dest.writeInt(this.status);
            dest.writeString(this.status_img);
            dest.writeString(this.scenic_spot_img);
            dest.writeString(this.ar_img_res);
            dest.writeString(this.scene_img);
            dest.writeString(this.ar_recognition_tips_img);
            dest.writeString(this.ar_recongnition_success_img);
            // A null list is written as a negative length marker; on the read side
            // createStringArrayList turns that back into null.
            dest.writeStringList(this.ar_recongnition_img);
            // Elements are written through DialogueBean.writeToParcel without a class name, so the
            // reader must supply DialogueBean.CREATOR, as the constructor does.
            dest.writeTypedList(this.content_list);
        }

        /**
         * Explicit because the Parcel constructor suppresses Java's implicit no-arg constructor.
         */
        public ScenePointBean() {
        }

        /**
         * Reads the twenty-one values in exactly the order writeToParcel emits them.
         */
        protected ScenePointBean(Parcel in) {
            this.type = in.readInt();
            this.address_desc = in.readString();
            this.icon_url = in.readString();
            this.ar_result_gif_url = in.readString();
            this.scene_street_id = in.readInt();
            this.title = in.readString();
            this.desc = in.readString();
            this.h5_url = in.readString();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
            this.point_nor_img = in.readString();
            this.point_sel_img = in.readString();
            this.status = in.readInt();
            this.status_img = in.readString();
            this.scenic_spot_img = in.readString();
            this.ar_img_res = in.readString();
            this.scene_img = in.readString();
            this.ar_recognition_tips_img = in.readString();
            this.ar_recongnition_success_img = in.readString();
            // Builds a fresh ArrayList from the parcel, or null if the list was written as null.
            this.ar_recongnition_img = in.createStringArrayList();
            // Calls DialogueBean's protected constructor once per element through its CREATOR.
            this.content_list = in.createTypedArrayList(DialogueBean.CREATOR);
        }

        /**
         * Public static and named CREATOR so the platform and the outer createTypedArrayList can
         * rebuild points.
         */
        public static final Parcelable.Creator<ScenePointBean> CREATOR = new Parcelable.Creator<ScenePointBean>() {
            @Override
            public ScenePointBean createFromParcel(Parcel source) {
                return new ScenePointBean(source);
            }

            @Override
            public ScenePointBean[] newArray(int size) {
                return new ScenePointBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.game_instruction);
        dest.writeParcelable(this.share_model, flags);
        dest.writeInt(this.four_pass_promotion_id);
        dest.writeInt(this.four_pass_is_get_reward);
        dest.writeInt(this.clearance_promotion_id);
        dest.writeInt(this.clearance_is_get_reward);
        dest.writeInt(this.game_result);
        dest.writeInt(this.prize_progress);
        dest.writeString(this.scene_bg);
        dest.writeTypedList(this.scene_range);
        dest.writeTypedList(this.scene_points);
    }

    /**
     * Explicit because the Parcel constructor suppresses Java's implicit no-arg constructor.
     */
    public ARGameSceneInfoDto() {
    }

    /**
     * Must mirror writeToParcel's order exactly: one string, the share model, six ints, one
     * string, then the two lists.
     */
    protected ARGameSceneInfoDto(Parcel in) {
        this.game_instruction = in.readString();
        // The ShareModelDto class loader is used to resolve the class name that writeParcelable
        // recorded.
        this.share_model = in.readParcelable(ShareModelDto.class.getClassLoader());
        this.four_pass_promotion_id = in.readInt();
        this.four_pass_is_get_reward = in.readInt();
        this.clearance_promotion_id = in.readInt();
        this.clearance_is_get_reward = in.readInt();
        this.game_result = in.readInt();
        this.prize_progress = in.readInt();
        this.scene_bg = in.readString();
        // Each element is rebuilt through SceneRangeBean.CREATOR; a list written as null comes
        // back null.
        this.scene_range = in.createTypedArrayList(SceneRangeBean.CREATOR);
        // Rebuilds each point, and each point rebuilds its own content list in turn.
        this.scene_points = in.createTypedArrayList(ScenePointBean.CREATOR);
    }

    /**
     * Public static and named CREATOR so the platform can rebuild the whole scene from a parcel.
     */
    public static final Parcelable.Creator<ARGameSceneInfoDto> CREATOR = new Parcelable.Creator<ARGameSceneInfoDto>() {
        @Override
        public ARGameSceneInfoDto createFromParcel(Parcel source) {
            return new ARGameSceneInfoDto(source);
        }

        @Override
        public ARGameSceneInfoDto[] newArray(int size) {
            return new ARGameSceneInfoDto[size];
        }
    };
}
