/*
 * Holds a message list: an unread count plus a list of push entries, where each entry nests an
 * extension object that can itself nest a content object. Each of the four classes can be written
 * to an Android Parcel and rebuilt from it. Its writeToParcel emits fields in a fixed order, and
 * its protected Parcel constructor reads them back in exactly that order. Outer classes hand
 * nested fields to the inner classes' own writeToParcel and CREATOR, so a round trip walks
 * MyMsgDto, PushsBean, PushFieldBean and ContentBean in turn. Every nested type also implements
 * Serializable, so the whole tree can go through Java serialization as well.
 */
package com.talvedor.findmacau.data.remote.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MyMsgDto implements Parcelable, Serializable {

    /**
     * Each class here pins its own serialVersionUID at 1L, so Java serialization compares this
     * fixed value instead of one computed from the class shape; adding or removing a field does
     * not by itself make previously serialized objects unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 未读数量
     */
    private Integer count;
    /**
     * May be null or empty; the Parcel form keeps those two cases apart, so neither turns into the
     * other after a round trip.
     */
    private List<PushsBean> pushs;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<PushsBean> getPushs() {
        return pushs;
    }

    public void setPushs(List<PushsBean> pushs) {
        this.pushs = pushs;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before the number, which lets the boxed count be null: a null
        // count is written as a null tag and comes back as null, while 3 is written as an Integer
        // tag followed by 3.
        dest.writeValue(this.count);
        // writeTypedList writes the size and then each PushsBean through its own writeToParcel,
        // with -1 standing for a null list; two pushes produce the size 2 followed by two element
        // records.
        dest.writeTypedList(this.pushs);
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public MyMsgDto() {
    }

    /**
     * Must read count before pushs because that is the order writeToParcel wrote them; reversing
     * the two lines would make readValue consume the list's size as if it were the count.
     */
    protected MyMsgDto(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reads the size and calls PushsBean.CREATOR once per element; a size marker of -1 yields
        // null, so a null list stays null.
        this.pushs = in.createTypedArrayList(PushsBean.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild the object from a Parcel; newArray
     * supplies correctly typed arrays when several instances are read at once.
     */
    public static final Creator<MyMsgDto> CREATOR = new Creator<MyMsgDto>() {
        @Override
        public MyMsgDto createFromParcel(Parcel source) {
            return new MyMsgDto(source);
        }

        @Override
        public MyMsgDto[] newArray(int size) {
            return new MyMsgDto[size];
        }
    };

    /**
     * One push entry whose fields are all references, so each may be null; the strings go through
     * writeString and the extension through writeParcelable, and both accept null.
     */
    public static class PushsBean implements Parcelable, Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * 标题
         */
        private String title;
        /**
         * 内容
         */
        private String push_content;
        /**
         * 拓展
         */
        private PushFieldBean push_field;
        /**
         * 创建时间
         */
        private String gmt_create;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPush_content() {
            return push_content;
        }

        public void setPush_content(String push_content) {
            this.push_content = push_content;
        }

        public PushFieldBean getPush_field() {
            return push_field;
        }

        public void setPush_field(PushFieldBean push_field) {
            this.push_field = push_field;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public void setGmt_create(String gmt_create) {
            this.gmt_create = gmt_create;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.push_content);
            // writeParcelable first writes the class name of push_field, or a null marker, and
            // then calls its writeToParcel with the same flags; the constructor's readParcelable
            // depends on that name to find the class.
            dest.writeParcelable(this.push_field, flags);
            dest.writeString(this.gmt_create);
        }

        public PushsBean() {
        }

        protected PushsBean(Parcel in) {
            this.title = in.readString();
            this.push_content = in.readString();
            // Passes the PushFieldBean class loader so the class name written by writeParcelable
            // can be resolved; when a null marker was written, push_field comes back null.
            this.push_field = in.readParcelable(PushFieldBean.class.getClassLoader());
            this.gmt_create = in.readString();
        }

        public static final Creator<PushsBean> CREATOR = new Creator<PushsBean>() {
            @Override
            public PushsBean createFromParcel(Parcel source) {
                return new PushsBean(source);
            }

            @Override
            public PushsBean[] newArray(int size) {
                return new PushsBean[size];
            }
        };

        /**
         * typeId and type are primitive ints, so they read as 0 when never set and cannot be null,
         * whereas remark and content can be null.
         */
        public static class PushFieldBean implements Parcelable, Serializable {

            private static final long serialVersionUID = 1L;

            private int typeId;
            private String remark;
            private int type;
            private ContentBean content;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The ints are written raw with no null marker, which is why these fields cannot
                // be nullable; the order typeId, remark, type, content must match the constructor.
                dest.writeInt(this.typeId);
                dest.writeString(this.remark);
                dest.writeInt(this.type);
                dest.writeParcelable(this.content, flags);
            }

            public PushFieldBean() {
            }

            /**
             * Reads in the same order as writeToParcel; typeId 5, remark "a" and type 2 come back
             * as readInt 5, readString "a" and readInt 2, and only then is content read.
             */
            protected PushFieldBean(Parcel in) {
                this.typeId = in.readInt();
                this.remark = in.readString();
                this.type = in.readInt();
                this.content = in.readParcelable(ContentBean.class.getClassLoader());
            }

            public static final Creator<PushFieldBean> CREATOR = new Creator<PushFieldBean>() {
                @Override
                public PushFieldBean createFromParcel(Parcel source) {
                    return new PushFieldBean(source);
                }

                @Override
                public PushFieldBean[] newArray(int size) {
                    return new PushFieldBean[size];
                }
            };

            /**
             * The innermost object, with the same three fields as PushFieldBean but no further
             * nesting, so its Parcel form is just an int, a string and an int.
             */
            public static class ContentBean implements Parcelable, Serializable {

                private static final long serialVersionUID = 1L;

                private int typeId;
                private String remark;
                private int type;

                public int getTypeId() {
                    return typeId;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.typeId);
                    dest.writeString(this.remark);
                    dest.writeInt(this.type);
                }

                public ContentBean() {
                }

                /**
                 * Reads typeId, remark and type in the order they were written; moving one read
                 * shifts the values that every later read receives.
                 */
                protected ContentBean(Parcel in) {
                    this.typeId = in.readInt();
                    this.remark = in.readString();
                    this.type = in.readInt();
                }

                public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                    @Override
                    public ContentBean createFromParcel(Parcel source) {
                        return new ContentBean(source);
                    }

                    @Override
                    public ContentBean[] newArray(int size) {
                        return new ContentBean[size];
                    }
                };
            }
        }
    }
}
