package com.zennomex.baselibrary.activity;

/**
 * Implemented by the login screens; while one of them is the current login page, a 401 answer
 * does not log the user out again.
 */
public interface ILoginActivity {
    boolean isLoginPage();
}
