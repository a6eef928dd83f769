/*
 * Holds a decoded token payload: the standard registered claims as typed fields, plus the full
 * claim map that JWT exposes.
 */
package com.fenvonia.trucpal.utils.jwttoken;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The decoded payload: registered claims and every claim by name.
 */
class JWTPayload{

    final String iss;
    final String sub;
    final Date exp;
    final Date nbf;
    final Date iat;
    final String jti;
    final List<String> aud;
    final Map<String, Claim> tree;

    /**
     * The fields are final, so a payload is filled once, here.
     */
    JWTPayload(String iss, String sub, Date exp, Date nbf, Date iat, String jti, List<String> aud, Map<String, Claim> tree){
        this.iss = iss;
        this.sub = sub;
        this.exp = exp;
        this.nbf = nbf;
        this.iat = iat;
        this.jti = jti;
        this.aud = aud;
        this.tree = tree;
    }
}
