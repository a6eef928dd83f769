/*
 * Display model for a person's info card: which buttons and labels show, the name and short name,
 * their colors, an avatar image id, the other party's phone number, a connection count and the
 * source text. It is made through the nested Builder, whose chainable setters collect values and
 * whose builder() method hands the builder to the constructor, which copies every builder field
 * into the new object. After building, the entity has its own setters, so a screen can still
 * change single values. Unset booleans stay false and unset Strings stay null.
 */
package com.fenvonia.trucpal.entity;

import android.text.TextUtils;

public class PersonalFriendInfoEntity {

    /**
     * 右上角更多是否显示，true 显示，false 不显示
     */
    private boolean moreVisiable;
    /**
     * 名称
     */
    private String name;


    /**
     * 简称
     */
    private String shortName;

    /**
     * 名称颜色
     */
    private String nameColor;

    /**
     * 左上角名称背景颜色
     */
    private String nameBgColor;

    /**
     * 头像图片ID
     */
    private String headerUrl;

    /**
     * 手机号码（对方）
     */
    private String mobile;
    /**
     * 我司对接标签
     */
    private boolean ourConnectVisiable;
    /**
     * 我司对接人数量
     */
    private String ourConnectCount;
    /**
     * 发送消息按钮是否显示
     */
    private boolean sendMsgVisiable;
    /**
     * 添加好友按钮是否显示
     */
    private boolean addFriendVisiable;
    /**
     * 申请按钮是否显示
     */
    private boolean applyVisiable;
    /**
     * 来源
     */
    private boolean sourceVisiable;
    /**
     * 来源信息
     */
    private String source;

    /**
     * Filled apart from source; the constructor copies it from the builder like the other fields,
     * so it is null unless setRemarkInfo was called on the builder or the entity.
     */
    private String remarkInfo;// 普通多端互动来源备注信息

    public boolean isMoreVisiable() {
        return moreVisiable;
    }

    public void setMoreVisiable(boolean moreVisiable) {
        this.moreVisiable = moreVisiable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public String getNameBgColor() {
        return nameBgColor;
    }

    public void setNameBgColor(String nameBgColor) {
        this.nameBgColor = nameBgColor;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isOurConnectVisiable() {
        return ourConnectVisiable;
    }

    public void setOurConnectVisiable(boolean ourConnectVisiable) {
        this.ourConnectVisiable = ourConnectVisiable;
    }

    /**
     * Returned as the stored String with no parsing, so a caller that shows or compares it as a
     * number must convert it and handle null.
     */
    public String getOurConnectCount() {
        return ourConnectCount;
    }

    public void setOurConnectCount(String ourConnectCount) {
        this.ourConnectCount = ourConnectCount;
    }

    public boolean isSendMsgVisiable() {
        return sendMsgVisiable;
    }

    public void setSendMsgVisiable(boolean sendMsgVisiable) {
        this.sendMsgVisiable = sendMsgVisiable;
    }

    /**
     * The send-message, add-friend and apply flags are independent booleans; nothing here stops
     * more than one being true at once.
     */
    public boolean isAddFriendVisiable() {
        return addFriendVisiable;
    }

    public void setAddFriendVisiable(boolean addFriendVisiable) {
        this.addFriendVisiable = addFriendVisiable;
    }

    public boolean isApplyVisiable() {
        return applyVisiable;
    }

    public void setApplyVisiable(boolean applyVisiable) {
        this.applyVisiable = applyVisiable;
    }

    public boolean isSourceVisiable() {
        return sourceVisiable;
    }

    public void setSourceVisiable(boolean sourceVisiable) {
        this.sourceVisiable = sourceVisiable;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    /**
     * Copies each of the fifteen builder fields one by one; a field added to both classes must
     * also be copied here, or the built object keeps the default value. A null builder throws
     * NullPointerException on the first read. Because Strings are immutable and the rest are
     * booleans, later changes to the builder do not reach an entity already built.
     */
    public PersonalFriendInfoEntity(Builder builder) {
        moreVisiable = builder.moreVisiable;
        name = builder.name;
        shortName = builder.shortName;
        nameColor = builder.nameColor;
        nameBgColor = builder.nameBgColor;
        headerUrl = builder.headerUrl;
        mobile = builder.mobile;
        ourConnectVisiable = builder.ourConnectVisiable;
        ourConnectCount = builder.ourConnectCount;
        sendMsgVisiable = builder.sendMsgVisiable;
        addFriendVisiable = builder.addFriendVisiable;
        applyVisiable = builder.applyVisiable;
        sourceVisiable = builder.sourceVisiable;
        remarkInfo = builder.remarkInfo;
        source = builder.source;
    }


    /**
     * 头像是否为空
     */
    public boolean isHeaderUrlEmpty() {
        // TextUtils.isEmpty gives true for both null and "", so an avatar id never set through the
        // builder counts as empty, the same as one set to an empty string.
        return TextUtils.isEmpty(headerUrl);
    }

    /**
     * 构建器
     */
    public static class Builder {
        /**
         * 右上角是否显示更多
         */
        private boolean moreVisiable;
        /**
         * 名称
         */
        private String name;

        /**
         * 简称
         */
        private String shortName;

        /**
         * 名称颜色
         */
        private String nameColor;

        /**
         * 左上角名称背景颜色
         */
        private String nameBgColor;

        /**
         * 头像图片ID
         */
        private String headerUrl;

        /**
         * 手机号码（对方）
         */
        private String mobile;
        /**
         * 我司对接标签
         */
        private boolean ourConnectVisiable;
        /**
         * 我司对接人数量
         */
        private String ourConnectCount;
        /**
         * 发送消息按钮是否显示
         */
        private boolean sendMsgVisiable;
        /**
         * 添加好友按钮是否显示
         */
        private boolean addFriendVisiable;
        /**
         * 申请按钮是否显示
         */
        private boolean applyVisiable;
        /**
         * 来源
         */
        private boolean sourceVisiable;
        /**
         * 来源信息
         */
        private String source;
        /**
         * Pending value for the entity's remarkInfo; null unless setRemarkInfo is called before
         * builder().
         */
        private String remarkInfo;

        /**
         * Builder getters return the values collected so far, so a caller can inspect a partly
         * filled builder before calling builder().
         */
        public boolean isMoreVisiable() {
            return moreVisiable;
        }

        public String getShortName() {
            return shortName;
        }

        /**
         * Each Builder setter stores its value and returns this, so calls chain; calling the same
         * setter twice keeps only the last value.
         */
        public Builder setShortName(String shortName) {
            this.shortName = shortName;
            return this;
        }

        public Builder setMoreVisiable(boolean moreVisiable) {
            this.moreVisiable = moreVisiable;
            return this;
        }

        public String getName() {
            return name;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public String getNameColor() {
            return nameColor;
        }

        public Builder setNameColor(String nameColor) {
            this.nameColor = nameColor;
            return this;
        }

        public String getNameBgColor() {
            return nameBgColor;
        }

        public Builder setNameBgColor(String nameBgColor) {
            this.nameBgColor = nameBgColor;
            return this;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        /**
         * This value is later tested by isHeaderUrlEmpty on the built entity; passing "" has the
         * same effect there as passing null.
         */
        public Builder setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
            return this;
        }

        public String getMobile() {
            return mobile;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public boolean isOurConnectVisiable() {
            return ourConnectVisiable;
        }

        public Builder setOurConnectVisiable(boolean ourConnectVisiable) {
            this.ourConnectVisiable = ourConnectVisiable;
            return this;
        }

        public String getOurConnectCount() {
            return ourConnectCount;
        }

        /**
         * Takes the count as a String; nothing here checks that it holds digits.
         */
        public Builder setOurConnectCount(String ourConnectCount) {
            this.ourConnectCount = ourConnectCount;
            return this;
        }

        public boolean isSendMsgVisiable() {
            return sendMsgVisiable;
        }

        public Builder setSendMsgVisiable(boolean sendMsgVisiable) {
            this.sendMsgVisiable = sendMsgVisiable;
            return this;
        }

        public boolean isAddFriendVisiable() {
            return addFriendVisiable;
        }

        public Builder setAddFriendVisiable(boolean addFriendVisiable) {
            this.addFriendVisiable = addFriendVisiable;
            return this;
        }

        public boolean isApplyVisiable() {
            return applyVisiable;
        }

        public Builder setApplyVisiable(boolean applyVisiable) {
            this.applyVisiable = applyVisiable;
            return this;
        }

        public boolean isSourceVisiable() {
            return sourceVisiable;
        }

        public Builder setSourceVisiable(boolean sourceVisiable) {
            this.sourceVisiable = sourceVisiable;
            return this;
        }

        public String getSource() {
            return source;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public Builder setRemarkInfo(String remarkInfo) {
            this.remarkInfo = remarkInfo;
            return this;
        }

        /**
         * Each call makes a new entity from the current builder values, so one builder can yield
         * several separate objects. Example: new Builder().setName("Team
         * A").setSendMsgVisiable(true).builder() gives name "Team A", sendMsgVisiable true, every
         * other boolean false and every other String null.
         */
        public PersonalFriendInfoEntity builder() {
            return new PersonalFriendInfoEntity(this);
        }
    }
}
