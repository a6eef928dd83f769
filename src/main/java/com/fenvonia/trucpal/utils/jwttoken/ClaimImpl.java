package com.fenvonia.trucpal.utils.jwttoken;

import com.google.gson.JsonElement;

/**
 * A claim holding its raw JSON value.
 */
public class ClaimImpl extends BaseClaim{

    private final JsonElement value;

    ClaimImpl(JsonElement value){
        this.value = value;
    }

    public JsonElement getValue(){
        return value;
    }
}
