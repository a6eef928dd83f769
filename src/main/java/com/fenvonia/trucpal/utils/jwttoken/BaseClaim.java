/*
 * Default Claim in which every scalar accessor answers null and the collection accessors answer
 * empty results, so a subclass overrides only the conversions it supports.
 */
package com.fenvonia.trucpal.utils.jwttoken;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BaseClaim implements Claim{

    @Override
    public Boolean asBoolean(){
        return null;
    }

    @Override
    public Integer asInt(){
        return null;
    }

    @Override
    public Double asDouble(){
        return null;
    }

    @Override
    public String asString(){
        return null;
    }

    @Override
    public Date asDate(){
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] asArray(Class<T> tClazz) throws DecodeException{
        // Array.newInstance builds a zero-length array whose runtime type really is tClazz[],
        // which keeps the unchecked cast sound.
        return (T[]) Array.newInstance(tClazz, 0);
    }

    @Override
    public <T> List<T> asList(Class<T> tClazz) throws DecodeException{
        return Collections.emptyList();
    }

}
