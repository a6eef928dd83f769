// Stand-in for Chinaums' UnifyPayRequest: the pay channel and order data of a payment.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
