package com.zennomex.baselibrary.fragment;

/**
 * Base of the view interfaces that a fragment hands to its presenter.
 */
public interface IBaseFragment {
}
