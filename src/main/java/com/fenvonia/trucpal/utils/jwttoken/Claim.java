/*
 * Typed views of one decoded token claim. The array and list forms may throw DecodeException.
 */
package com.fenvonia.trucpal.utils.jwttoken;

import java.util.Date;
import java.util.List;

/**
 * One claim of the token's payload.
 */
public interface Claim{

    Boolean asBoolean();

    Integer asInt();

    Double asDouble();

    String asString();

    Date asDate();

    <T> T[] asArray(Class<T> tClazz) throws DecodeException;

    <T> List<T> asList(Class<T> tClazz) throws DecodeException;
}
