/*
 * Gson deserializer that turns a token's JSON payload object into a JWTPayload. The registered
 * claims iss, sub, exp, nbf, iat, jti and aud are read into typed fields, and every top-level
 * member, registered ones included, is also wrapped in a ClaimImpl keyed by its name. A registered
 * claim that is missing becomes null, or an empty list for aud.
 */
package com.fenvonia.trucpal.utils.jwttoken;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JWTDeserializer class is in charge of creating a JWT Payload instance based on the JSON body from the token.
 */
public class JWTDeserializer implements JsonDeserializer<JWTPayload>{

    @Override
    public JWTPayload deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException{
        // Non-object input, including JSON null, is rejected with DecodeException, an unchecked
        // exception, rather than with Gson's JsonParseException.
        if(jsonElement.isJsonNull() || !jsonElement.isJsonObject()){
            throw new DecodeException("The token's payload had an invalid JSON format.");
        }

        JsonObject object = jsonElement.getAsJsonObject();
        String issuer = getString(object, "iss");
        String subject = getString(object, "sub");
        Date expiresAt = getDate(object, "exp");
        Date notBefore = getDate(object, "nbf");
        Date issuedAt = getDate(object, "iat");
        String jwtId = getString(object, "jti");
        List<String> audience = getStringOrArray(object, "aud");

        Map<String, Claim> claims = new HashMap<>();
        for(Map.Entry<String, JsonElement> e : object.entrySet()){
            claims.put(e.getKey(), new ClaimImpl(e.getValue()));
        }

        return new JWTPayload(issuer, subject, expiresAt, notBefore, issuedAt, jwtId, audience, claims);
    }

    private List<String> getStringOrArray(JsonObject tree, String claimName){
        List<String> list = Collections.emptyList();
        if(tree.has(claimName)){
            JsonElement ele = tree.get(claimName);
            // aud may be a single string or an array; for example "a" gives [a] and ["a","b"]
            // gives [a, b].
            if(ele.isJsonArray()){
                JsonArray ele_arr = ele.getAsJsonArray();
                list = new ArrayList<>(ele_arr.size());
                for(int i = 0; i < ele_arr.size(); i++){
                    list.add(ele_arr.get(i).getAsString());
                }
            } else{
                list = Collections.singletonList(ele.getAsString());
            }
        }
        return list;
    }

    private Date getDate(JsonObject tree, String claimName){
        if(!tree.has(claimName)){
            return null;
        }
        // Values are whole seconds since the epoch, scaled to milliseconds: 1700000000 becomes
        // 1700000000000 ms.
        long ms = tree.get(claimName).getAsLong() * 1000;
        return new Date(ms);
    }

    private String getString(JsonObject tree, String claimName){
        if(!tree.has(claimName)){
            return null;
        }
        // getAsString also converts a number or boolean to text, but a JSON null or object value
        // throws instead of yielding null.
        return tree.get(claimName).getAsString();
    }
}
