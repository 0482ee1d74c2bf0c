/*
 * Dismisses the soft keyboard on click, using the window token of the note's edit text to identify
 * the window to the input method manager.
 */
package com.belderix.iydreader.menu;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listener that hides the soft keyboard on click
 */
class NoteEditHideKeyboardListener implements View.OnClickListener {
    final NoteEditActivity noteEditActivity;

    /**
     * Constructor
     * @param noteEditActivity parent activity
     */
    NoteEditHideKeyboardListener(NoteEditActivity noteEditActivity) {
        this.noteEditActivity = noteEditActivity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager) noteEditActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard however it was shown, not only when it was shown
        // implicitly.
        inputManager.hideSoftInputFromWindow(noteEditActivity.noteEditText.getWindowToken(), 0);
    }
}
