/*
 * Holds one message record as string fields plus a nested MsgEntity payload. Plain getters and
 * setters store and return references unchanged, and every field is null until set.
 */
package com.fenvonia.trucpal.entity;

public class CustomMsgEntity2 {
    private String id;
    private String umi;
    private String emi;
    /**
     * Kept as text rather than a date type, so any parsing or ordering by time has to happen in
     * the caller.
     */
    private String sendTime;
    /**
     * The only field that is not a String. getPushData returns this same instance, so edits made
     * through it change this record.
     */
    private MsgEntity  pushData;
    private String msgFirstCategory;
    private String msgSecondCategory;
    /**
     * The read and work states are free text with no fixed set of values enforced here.
     * Comparisons must match the exact strings used by whoever sets them.
     */
    private String readStatus;
    private String workStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUmi() {
        return umi;
    }

    public void setUmi(String umi) {
        this.umi = umi;
    }

    public String getEmi() {
        return emi;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public MsgEntity getPushData() {
        return pushData;
    }

    public void setPushData(MsgEntity pushData) {
        this.pushData = pushData;
    }

    public String getMsgFirstCategory() {
        return msgFirstCategory;
    }

    public void setMsgFirstCategory(String msgFirstCategory) {
        this.msgFirstCategory = msgFirstCategory;
    }

    public String getMsgSecondCategory() {
        return msgSecondCategory;
    }

    public void setMsgSecondCategory(String msgSecondCategory) {
        this.msgSecondCategory = msgSecondCategory;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }
}
