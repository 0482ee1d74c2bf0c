/*
 * Opens the result screen for a search by file type, passing the extensions whose filter
 * checkboxes are ticked.
 */
package com.belderix.iydfileimport;

import android.content.Intent;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;

class TypeSearchClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    TypeSearchClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's current file list is emptied before the result screen opens.
        activity.importFiles.clear();

        // Types are added in the fixed order txt, pdf, epub, umd, mobi. With only PDF and MOBI
        // ticked the list is [pdf, mobi], and with none ticked an empty list is still sent.
        ArrayList<String> types = new ArrayList<String>();
        if (activity.txtCheckBox.isChecked()) {
            types.add("txt");
        }
        if (activity.pdfCheckBox.isChecked()) {
            types.add("pdf");
        }
        if (activity.epubCheckBox.isChecked()) {
            types.add("epub");
        }
        if (activity.umdCheckBox.isChecked()) {
            types.add("umd");
        }
        if (activity.mobiCheckBox.isChecked()) {
            types.add("mobi");
        }

        Intent intent = new Intent(activity, IydFileImportResultActivity.class);
        intent.putExtra("search_way", "search_by_type");
        intent.putStringArrayListExtra("search_type", types);
        activity.startActivity(intent);

        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
