// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation.anim, not served by the
// registry): holds the enter/exit animation resources of fragment transitions.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    protected int enter;
    protected int exit;

    public FragmentAnimator setEnter(int enter) {
        this.enter = enter;
        return this;
    }

    public FragmentAnimator setExit(int exit) {
        this.exit = exit;
        return this;
    }
}
