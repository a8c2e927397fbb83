/*
 * Receives an HttpClient result: the body on success, or a code and message on failure.
 */
package com.zalvaza.lib.net;

public interface ReqListener {

    void success(Object data);

    void fail(int errCode, String errMsg);
}
