/*
 * Pairs a text label with an int icon value, both set through the constructor.
 */
package com.fenvonia.trucpal.entity;

/**
 * @FileName: BottomGridSheetModel
 */
public class BottomGridSheetModel {

    private String content;
    private int icon;

    public BottomGridSheetModel(String content, int icon) {
        this.content = content;
        this.icon = icon;
    }

    /**
     * Exposed as TvContent: this getter and its setter read and write the content field.
     */
    public String getTvContent() {
        return content;
    }

    public void setTvContent(String tvContent) {
        this.content = tvContent;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
