package com.fenvonia.trucpal.entity;

/**
 * 安卓fragment返回处理实体类
 */
public class AWBackPressEntity {
}
