package com.zennomex.baselibrary.activity;

/**
 * Base of the view interfaces that an activity hands to its presenter.
 */
public interface IBaseActivity {
}
