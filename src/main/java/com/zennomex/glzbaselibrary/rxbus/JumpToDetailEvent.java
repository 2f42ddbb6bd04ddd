package com.zennomex.glzbaselibrary.rxbus;

/**
 * Asks the goods detail page to select the tab at position.
 */
public class JumpToDetailEvent {

    private int position;

    public JumpToDetailEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
