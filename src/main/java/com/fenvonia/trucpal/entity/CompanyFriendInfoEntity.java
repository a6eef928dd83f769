/*
 * Describes one entry for display: a name, a level, a header image address, mutual-connection
 * counts, several visibility switches, and source and remark text. Instances are made by filling a
 * Builder through chained setters and then calling its builder() method. That method passes the
 * Builder to the constructor, which copies every field across. After construction the entity's own
 * setters can still change any field. getLevelResId turns the numeric level into one of two image
 * resources.
 */
package com.fenvonia.trucpal.entity;

import com.fenvonia.trucpal.R;
import java.util.List;

/**
 * @FileName: CompanyFriendInfoEntity
 */
public class CompanyFriendInfoEntity {


    //是否可以编辑
    private boolean moreVisiable;

    //网点名
    private String name;

    //级别
    private int level;

    //头像url
    private String headerUrl;

    //共同好友人数
    private String friendConnectCount;

    //共同好友url数组
    private List<String> friendConnects;

    //共同企业item是否显示
    private boolean ourConnectVisiable;

    //共同企业统计
    private String ourConnectCount;

    //是否显示发送消息
    private boolean sendMsgVisiable;

    //是否显示添加好友
    private boolean addFriendVisiable;

    //是否显示申请合作企业
    private boolean applyVisiable;

    //来源的展示区域
    private boolean sourceVisiable;

    //添加来源
    private String source;

    //备注信息
    private String remarkInfo;

    public boolean isMoreVisiable() {
        return moreVisiable;
    }

    /**
     * Entity setters return void, unlike the Builder's setters, so they cannot be chained.
     */
    public void setMoreVisiable(boolean moreVisiable) {
        this.moreVisiable = moreVisiable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Raw level number as stored; getLevelResId derives the image from it.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Only level 0 yields the junior image; every other value, such as 1, 5 or -1, yields the
     * senior one. A level that was never set stays at the default 0, so it shows the junior image.
     */
    public int getLevelResId(){
        if(level == 0){
            return R.mipmap.ic_rank_junior;
        }else{
            return R.mipmap.ic_rank_senior;
        }
    }

    /**
     * Changing level here also changes what getLevelResId returns on its next call.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * The count is held as a string, not a number, so it must be parsed before any arithmetic.
     */
    public String getFriendConnectCount() {
        return friendConnectCount;
    }

    public void setFriendConnectCount(String friendConnectCount) {
        this.friendConnectCount = friendConnectCount;
    }

    /**
     * Returns the held list reference, which is the same list that was given to the Builder, so
     * changes to it show in both.
     */
    public List<String> getFriendConnects() {
        return friendConnects;
    }

    public void setFriendConnects(List<String> friendConnects) {
        this.friendConnects = friendConnects;
    }

    public boolean isOurConnectVisiable() {
        return ourConnectVisiable;
    }

    public void setOurConnectVisiable(boolean ourConnectVisiable) {
        this.ourConnectVisiable = ourConnectVisiable;
    }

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
     * Copies each Builder field by assignment, so the friendConnects list is shared rather than
     * duplicated. Fields the Builder never set keep Java defaults: false for the switches, 0 for
     * level, and null for the strings and the list. Because it is public, it can also be called
     * directly with a Builder.
     */
    public CompanyFriendInfoEntity(Builder builder) {

        moreVisiable = builder.moreVisiable;
        name = builder.name;
        level = builder.level;
        headerUrl = builder.headerUrl;
        friendConnectCount = builder.friendConnectCount;
        ourConnectVisiable = builder.ourConnectVisiable;
        ourConnectCount = builder.ourConnectCount;
        sendMsgVisiable = builder.sendMsgVisiable;
        addFriendVisiable = builder.addFriendVisiable;
        applyVisiable = builder.applyVisiable;
        sourceVisiable = builder.sourceVisiable;
        remarkInfo = builder.remarkInfo;
        source = builder.source;
        // The list is assigned last. Order among these assignments does not matter, since each one
        // reads a distinct Builder field.
        friendConnects= builder.friendConnects;
    }


    /**
     * Collects values through setters that return this, so calls chain, e.g. new
     * Builder().setName(n).setLevel(1).builder(). The Builder keeps its values after builder()
     * runs, so calling builder() again yields another entity with the same values.
     */
    public static class Builder {
        private boolean moreVisiable;
        private String name;
        private int level;
        private String headerUrl;
        private String friendConnectCount;
        private boolean ourConnectVisiable;
        private String ourConnectCount;
        private boolean sendMsgVisiable;
        private boolean addFriendVisiable;
        private boolean applyVisiable;
        private boolean sourceVisiable;
        private String source;
        private String remarkInfo;
        private List<String> friendConnects;

        /**
         * Builder getters let a caller read back a value before building; they do not touch any
         * entity already built.
         */
        public boolean isMoreVisiable() {
            return moreVisiable;
        }

        /**
         * Each Builder setter stores the value and returns this Builder so the next call can
         * chain.
         */
        public Builder setMoreVisiable(boolean val) {
            moreVisiable = val;
            return this;
        }

        public String getName() {
            return name;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public Builder setLevel(int val) {
            level = val;
            return this;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public Builder setHeaderUrl(String val) {
            headerUrl = val;
            return this;
        }

        public String getFriendConnectCount() {
            return friendConnectCount;
        }

        public Builder setFriendConnectCount(String val) {
            friendConnectCount = val;
            return this;
        }

        public List<String> getFriendConnects() {
            return friendConnects;
        }

        /**
         * Stores the list reference, so later edits to that list also reach any entity built from
         * this Builder.
         */
        public Builder setFriendConnects(List<String> val) {
            friendConnects = val;
            return this;
        }

        public boolean isOurConnectVisiable() {
            return ourConnectVisiable;
        }

        public Builder setOurConnectVisiable(boolean val) {
            ourConnectVisiable = val;
            return this;
        }

        public String getOurConnectCount() {
            return ourConnectCount;
        }

        public Builder setOurConnectCount(String val) {
            ourConnectCount = val;
            return this;
        }

        public boolean isSendMsgVisiable() {
            return sendMsgVisiable;
        }

        public Builder setSendMsgVisiable(boolean val) {
            sendMsgVisiable = val;
            return this;
        }

        public boolean isAddFriendVisiable() {
            return addFriendVisiable;
        }

        public Builder setAddFriendVisiable(boolean val) {
            addFriendVisiable = val;
            return this;
        }

        public boolean isApplyVisiable() {
            return applyVisiable;
        }

        public Builder setApplyVisiable(boolean val) {
            applyVisiable = val;
            return this;
        }

        /**
         * setSourceVisiable is declared further down, after setRemarkInfo, rather than next to
         * this getter.
         */
        public boolean isSourceVisiable() {
            return sourceVisiable;
        }

        public String getSource() {
            return source;
        }

        public Builder setSource(String val) {
            source = val;
            return this;
        }

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public Builder setRemarkInfo(String val) {
            remarkInfo = val;
            return this;
        }

        public Builder setSourceVisiable(boolean val) {
            sourceVisiable = val;
            return this;
        }



        /**
         * Builds the entity from the current Builder state; each call makes a new instance.
         */
        public CompanyFriendInfoEntity builder(){
            return new CompanyFriendInfoEntity(this);
        }
    }
}
