/*
 * Receives the outcome of a red-packet claim: a success flag plus text.
 */
package com.zennomex.glzhome.view;

public interface IredPacketDialog {
    void useRedPacket(boolean success, String text);
}
