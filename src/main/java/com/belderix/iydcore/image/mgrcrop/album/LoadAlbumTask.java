/*
 * Scans device images on a background thread and pushes the resulting paths into the activity's
 * grid, showing the progress bar before the scan and hiding it once results arrive.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.os.AsyncTask;
import android.view.View;

import com.belderix.iydcore.image.mgrcrop.util.ImageScanner;

import java.util.ArrayList;

class LoadAlbumTask extends AsyncTask<Void, Void, ArrayList<String>> {

    final CropAlbumActivity activity;

    LoadAlbumTask(CropAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        return scanAlbums(params);
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        updateAlbums(result);
    }

    /**
     * Runs off the UI thread, so it touches only the scanner and not the activity's views.
     */
    protected ArrayList<String> scanAlbums(Void... params) {
        final ImageScanner scanner = new ImageScanner();
        return scanner.loadImagePaths(activity);
    }

    /**
     * Skipped when the activity is finishing. Otherwise the shared list is replaced in place and
     * the adapter is notified. Overlapping loads each replace the whole list, so the last one to
     * finish wins.
     */
    protected void updateAlbums(ArrayList<String> result) {
        if (activity != null && !activity.isFinishing()) {
            activity.progressBar.setVisibility(View.GONE);
            activity.imagePaths.clear();
            activity.imagePaths.addAll(result);
            activity.thumbnailAdapter.notifyDataSetChanged();
        }
    }
}
