package com.zennomex.baselibrary.callback;

import android.text.TextWatcher;

/** A TextWatcher whose callers override only what they need. */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
