package com.fenvonia.trucpal.entity;

/**
 * @FileName: BrowserLinkEntity
 */
public class BrowserLinkEntity {

    //可点击的链接
    public String linkUrl;

}
