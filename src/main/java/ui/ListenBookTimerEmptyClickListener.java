/*
 * Click listener whose handler does nothing; a view given it still becomes clickable and absorbs
 * taps.
 */
package ui;

import android.view.View;

class ListenBookTimerEmptyClickListener implements View.OnClickListener{
        final ListenBookTimerFragment fragment;

        ListenBookTimerEmptyClickListener(ListenBookTimerFragment fragment){
        this.fragment = fragment;
        }

@Override
public void onClick(View view) {

        }
        }
