package com.fenvonia.trucpal.entity;

/**
 * Description 返回键点击业务
 */
public class WABackToPreEntity {
}
