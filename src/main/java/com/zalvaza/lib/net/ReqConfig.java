/*
 * Describes one HttpClient request: its URL, method, number of attempts and form parameters, all
 * filled through Builder.
 */
package com.zalvaza.lib.net;

import java.util.HashMap;

public class ReqConfig {

    public static final int GET = 0;
    public static final int POST = 1;

    private String url;
    /**
     * Defaults to POST, and HttpClient sends any value other than GET as POST.
     */
    private int method = POST;
    /**
     * The total number of attempts, not the number of extra retries; HttpClient treats values
     * below 1 as 1.
     */
    private int errTimes = 1;
    private final HashMap<String, String> params = new HashMap<>();

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public int getErrTimes() {
        return errTimes;
    }

    /**
     * Returns the map itself, so changes the caller makes alter this config.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final ReqConfig config;

        public Builder() {
            config = new ReqConfig();
        }

        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setMethod(int method) {
            config.method = method;
            return this;
        }

        public Builder setErrTimes(int errTimes) {
            config.errTimes = errTimes;
            return this;
        }

        /**
         * A repeated key replaces the earlier value. A null value is stored here but skipped when
         * the params are encoded.
         */
        public Builder addParams(String key, String value) {
            config.params.put(key, value);
            return this;
        }

        public Builder addParams(HashMap<String, String> params) {
            if (params != null) {
                config.params.putAll(params);
            }
            return this;
        }

        /**
         * Returns the same instance every time, so later setter calls on this Builder also change
         * a config that was already built.
         */
        public ReqConfig build() {
            return config;
        }
    }

}
