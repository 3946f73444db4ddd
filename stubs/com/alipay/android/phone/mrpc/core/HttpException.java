// Stand-in for Alipay's mrpc HttpException (outside service, not served here): an HTTP failure.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
