// Stand-in for the Tencent search SDK's base of result objects.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
