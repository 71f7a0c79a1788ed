/*
 * Holds one comment record as plain mutable fields, each with a getter and setter, and carries no
 * logic, validation or defaults beyond Java's zero values. Text fields such as createTime and
 * imageList stay raw Strings and are not parsed here. Implementing Serializable lets a whole row,
 * including its nested childReply, be written by Java serialization or passed as a Serializable
 * extra in an Android Intent or Bundle.
 */
package com.talvedor.findmacau.shortvideo.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes rows serialized earlier fail to read back.
 */
public class CommentRowBean implements Serializable{

    private String uuid;
    /**
     * A long, unlike the int counters here, so it can hold values past 2,147,483,647.
     */
    private long floorNum;
    private String content;
    private String userId;
    private boolean official;
    private int uniqueIdentifies;
    private boolean likeStatus;
    /**
     * Plain int code; it reads as 0 until set.
     */
    private int action;
    private String photo;
    private boolean officialCertification;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    private String createTime;
    private String activityId;
    private String parentNameId;
    private String parentName;
    private int starDeedsType;
    /**
     * Serializing this row serializes childReply too, so CommentListBean must also be Serializable
     * or writing throws NotSerializableException; a null childReply is written without complaint.
     */
    private CommentListBean childReply;
    private String parentId;
    private int praiseCount;
    private String nickname;
    /**
     * Primitive boolean, so an unread state and an unset one both read as false.
     */
    private boolean whetherRead;

    /**
     * Defaults to false; this class never changes it except through setNeedDraw.
     */
    private boolean needDraw;

    public int getStarDeedsType() {
        return starDeedsType;
    }

    public void setStarDeedsType(int starDeedsType) {
        this.starDeedsType = starDeedsType;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(long floorNum) {
        this.floorNum = floorNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public boolean isOfficialCertification() {
        return officialCertification;
    }

    public void setOfficialCertification(boolean officialCertification) {
        this.officialCertification = officialCertification;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentNameId() {
        return parentNameId;
    }

    public void setParentNameId(String parentNameId) {
        this.parentNameId = parentNameId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUniqueIdentifies() {
        return uniqueIdentifies;
    }

    public void setUniqueIdentifies(int uniqueIdentifies) {
        this.uniqueIdentifies = uniqueIdentifies;
    }

    /**
     * Returns the held instance, not a copy, so changes made through it show up in this row.
     */
    public CommentListBean getChildReply() {
        return childReply;
    }

    public void setChildReply(CommentListBean childReply) {
        this.childReply = childReply;
    }

    private String sendUserId;

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    private String userPicture;

    private String noticeId;
    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }





    /**
     * Kept apart from commentsStorey below: the two fields never sync, so a value set through one
     * accessor is not seen by the other.
     */
    private int comments_storey;

    public int getComments_storey() {
        return comments_storey;
    }

    public void setComments_storey(int comments_storey) {
        this.comments_storey = comments_storey;
    }

    private int commentsStorey;

    public int getCommentsStorey() {
        return commentsStorey;
    }

    public void setCommentsStorey(int commentsStorey) {
        this.commentsStorey = commentsStorey;
    }

    /**
     * Boxed, so it stays null until set; assigning getRuleType() to an int then throws
     * NullPointerException, unlike the primitive fields that default to 0.
     */
    private Integer ruleType;

    public Integer getRuleType() {
        return ruleType;
    }

    public void setRuleType(Integer ruleType) {
        this.ruleType = ruleType;
    }

    public boolean isNeedDraw() {
        return needDraw;
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    /**
     * One String, not a collection; any splitting into separate images is left to callers.
     */
    private String imageList;

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    private int activityType;

    public int getActivityType()
    { return activityType; }

    public void setActivityType(int activityType)
    { this.activityType = activityType; }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String titile;

    public String getTitile() { return titile;  }

    public void setTitile(String titile) { this.titile = titile; }



    private String parentContent;

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }


    private String parentComments;

    public String getParentComments() {
        return parentComments;
    }

    public void setParentComments(String parentComments) {
        this.parentComments = parentComments;
    }


    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public boolean isWhetherRead() {
        return whetherRead;
    }

    public void setWhetherRead(boolean whetherRead) {
        this.whetherRead = whetherRead;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }


}
