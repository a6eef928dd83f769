/*
 * Carries one scanned atomId string through a plain getter and setter, unchecked.
 */
package com.fenvonia.trucpal.entity;

/**
 * 扫码实体类
 */
public class AWScanAtomIdEntity {

    private String atomId;

    public String getAtomId() {
        return atomId;
    }

    public void setAtomId(String atomId) {
        this.atomId = atomId;
    }
}
