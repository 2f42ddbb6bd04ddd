/*
 * A TextWatcher that formats its EditText's text into groups of four characters separated by
 * spaces as the user types. It rewrites the field inside onTextChanged and shifts the cursor by
 * the change in length.
 */
package com.zennomex.glzmine.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class SpaceText implements TextWatcher {
  private String TAG = SpaceText.class.getSimpleName();
  private EditText etSpace;
  int beforeTextLength = 0;
  int onTextLength = 0;
  private String mNewText;

  public SpaceText(EditText etSpace) {
    this.etSpace = etSpace;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    beforeTextLength = s.length();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    // Existing spaces are stripped and a space is added after every fourth character, including at
    // the end, so "12345678" becomes "1234 5678 ".
    String rawText = s.toString().replace(" ", "");
    String string = "";
    for (int i = 0; i < rawText.length(); i++) {
      string += rawText.subSequence(i, i + 1);
      if ((i + 1) % 4 == 0) {
        string += " ";
      }
    }
    // The cursor moves by the length difference. Typing "12345" with the cursor at 5 gives "1234
    // 5", so the selection becomes 5 + 1 = 6.
    int selection =
        Math.min(etSpace.getSelectionStart(), etSpace.getSelectionEnd()) + (string.length() - s.toString().length());
    // setText below fires this method again with the formatted text. That pass produces the same
    // string and returns here, which ends the recursion.
    if (mNewText != null && string.equals(mNewText)) return;
    mNewText = string;
    etSpace.setText(mNewText);
    if (etSpace.getText().toString().length() <= mNewText.length()) {
      try {
        // A negative selection is clamped to 0.
        etSpace.setSelection(selection < 0 ? 0 : selection);
      }catch (Exception e){

      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
