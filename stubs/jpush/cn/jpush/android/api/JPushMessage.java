// Stand-in for a JPush tag/alias operation result (only received as a type by the code).
package cn.jpush.android.api;

public class JPushMessage {
}
