// Stand-in for a JPush command result (only received as a type by the code).
package cn.jpush.android.api;

public class CmdMessage {
}
