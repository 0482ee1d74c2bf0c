/*
 * Hides the soft keyboard when the view is clicked, using the note edit field's window token to
 * pick the window; flag 0 hides it without the implicit-only restriction.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener{
        final BookNoteReaderActivity activity;

        HideKeyboardClickListener(BookNoteReaderActivity activity){
        this.activity = activity;
        }

@Override
public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.noteEditText.getWindowToken(), 0); //隐藏键盘
        }
        }
