/*
 * Settings an H5 page passes for picking and uploading images: size limit, category, compression
 * flag, selection mode and count, with plain accessors and no checks.
 */
package com.fenvonia.trucpal.entity;

/**
 * Description h5上传图片 实体类
 */
public class WA_UploadImgEntity {

    public static final String TYPE_COMPRESS = "1";//压缩
    public static final String TYPE_NOT_COMPRESS = "0";//不压缩
    private int maxSize;//上传图片最大尺寸
    private String classify;//原生图片类型
    /**
     * Compare with TYPE_COMPRESS or TYPE_NOT_COMPRESS using equals; a null or any other value
     * matches neither.
     */
    private String isCompress;//原生是否压缩，1压缩，0不压缩
    private String type;//0：多选 1：单选 2：单选加摄像头
    private int uploadMaxCount;

    public String getIsCompress() {
        return isCompress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsCompress(String isCompress) {
        this.isCompress = isCompress;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getUploadMaxCount() {
        return uploadMaxCount;
    }

    public void setUploadMaxCount(int uploadMaxCount) {
        this.uploadMaxCount = uploadMaxCount;
    }

    /**
     * Nothing in this class caps uploadMaxCount at this value; the int field stays 0 until set.
     */
    public static final int MAX_UPLOAD_IMG = 9;
}
