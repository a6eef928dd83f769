/*
 * One public mutable field holds the verification code; it is null until assigned.
 */
package com.fenvonia.trucpal.entity;

/* 验证码类 */
public class VerfEntity {
    public String verifyCode;
}
