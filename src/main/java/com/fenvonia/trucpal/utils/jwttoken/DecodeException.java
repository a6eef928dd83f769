package com.fenvonia.trucpal.utils.jwttoken;

/**
 * Unchecked, so it can leave deserialize without a throws clause. The package-private constructors
 * mean only this package creates it.
 */
public class DecodeException extends RuntimeException{
    /**
     * Initialize an DecodeException with a description.
     *
     * @param message the details of this exception.
     */
    DecodeException(String message){
        super(message);
    }

    /**
     * Initialize an DecodeException with a description and a root cause.
     *
     * @param message   the details of this exception.
     * @param cause the root cause.
     */
    DecodeException(String message, Throwable cause){
        super(message, cause);
    }
}
