/*
 * Decodes only the middle segment with a Gson configured with JWTDeserializer and exposes the
 * claims by name. The header and signature are split off but never read. Every failure surfaces as
 * DecodeException, which is unchecked because the constructor declares no throws.
 */
package com.fenvonia.trucpal.utils.jwttoken;

import android.util.Base64;

import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads (does not verify) a JSON Web Token: header.payload.signature, each part base64url.
 */
public class JWT{

    private final JWTPayload payload;

    public JWT(String token){
        // split drops trailing empty strings, so "a.b." yields 2 parts and is rejected.
        String[] parts = token.split("\\.");
        if(parts.length != 3){
            throw new DecodeException(String.format("The token was expected to have 3 parts, but got %s.", parts.length));
        }
        String json;
        try{
            // Only parts[1] is decoded, as URL-safe base64, into UTF-8 JSON.
            json = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
        } catch(IllegalArgumentException e){
            throw new DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e);
        }
        try{
            payload = new GsonBuilder().registerTypeAdapter(JWTPayload.class, new JWTDeserializer()).create().fromJson(json, JWTPayload.class);
        } catch(Exception e){
            throw new DecodeException("The token's payload had an invalid JSON format.", e);
        }
    }

    public Map<String, Claim> getClaims(){
        // The map is returned as held, not copied.
        return payload.tree;
    }
}
