/*
 * Pair of color Strings, one for an avatar background and one for a name, set together in the
 * constructor and changeable one at a time through setters, with no format check.
 */
package com.fenvonia.trucpal.entity;

public class UserHeadEntity {
    private String bgHeadColor;
    private String nameColor;

    public UserHeadEntity(String bgHeadColor, String nameColor) {
        this.bgHeadColor = bgHeadColor;
        this.nameColor = nameColor;
    }

    public String getBgHeadColor() {
        return bgHeadColor;
    }

    public void setBgHeadColor(String bgHeadColor) {
        this.bgHeadColor = bgHeadColor;
    }

    public String getNameColor() {
        return nameColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }
}
