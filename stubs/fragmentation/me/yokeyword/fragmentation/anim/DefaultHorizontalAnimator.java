// Stand-in for Fragmentation's DefaultHorizontalAnimator (me.yokeyword.fragmentation.anim, not served by
// the registry): the default animator; this stand-in ships no animation resources, so both are 0 (none).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {

    public DefaultHorizontalAnimator() {
        enter = 0;
        exit = 0;
    }
}
