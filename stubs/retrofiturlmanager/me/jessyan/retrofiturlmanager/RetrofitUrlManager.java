// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, not served by the registry). The library
// switches a request's host by a "Domain-Name" header; no request here carries one and no domain is ever
// registered, so requests keep the base URL they were built with and the builder is returned as it is.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
