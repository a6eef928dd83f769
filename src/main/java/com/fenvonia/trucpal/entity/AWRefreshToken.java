/*
 * Carries a single string flag, isRefresh, through a plain getter and setter, unchecked.
 */
package com.fenvonia.trucpal.entity;

/**
 * 刷新浏览器后实体类
 */
public class AWRefreshToken {

    private String isRefresh;

    public String getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(String isRefresh) {
        this.isRefresh = isRefresh;
    }
}
