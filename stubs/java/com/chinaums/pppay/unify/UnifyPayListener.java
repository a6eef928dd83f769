// Stand-in for Chinaums' UnifyPayListener: hears the result of a payment.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
