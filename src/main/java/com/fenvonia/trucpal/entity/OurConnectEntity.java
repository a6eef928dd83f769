/*
 * Holds a name and position pair. Each setter returns this so calls can chain: new
 * OurConnectEntity(a, b).setName(c) returns that same object, now with name c.
 */
package com.fenvonia.trucpal.entity;

public class OurConnectEntity {

    private String name;
    private String position;

    public String getName() {
        return name;
    }

    public OurConnectEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public OurConnectEntity setPosition(String position) {
        this.position = position;
        return this;
    }

    public OurConnectEntity(String name, String position) {
        this.name = name;
        this.position = position;
    }
}
