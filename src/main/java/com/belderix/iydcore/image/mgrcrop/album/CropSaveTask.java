/*
 * Saves the editor's crop on a background thread and returns its path to the caller. onPreExecute
 * shows the progress bar, buildOutputIntent writes the file, and deliverResult sets RESULT_OK and
 * finishes the activity on the UI thread.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class CropSaveTask extends AsyncTask<Void, Void, Intent> {

    final CropAlbumActivity activity;

    CropSaveTask(CropAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    protected Intent doInBackground(Void... params) {
        return buildOutputIntent(params);
    }

    @Override
    protected void onPostExecute(Intent result) {
        deliverResult(result);
    }

    /**
     * Runs on the worker thread. The path is resolved once, so the saved file and both extras
     * match; the same path goes under "output" and "outPath" for callers that read either key.
     */
    protected Intent buildOutputIntent(Void... params) {
        final String path = activity.getOutputPath();
        activity.editor.save(path);

        final Intent result = new Intent();
        result.putExtra("output", path);
        result.putExtra("outPath", path);
        // 允许传递的参数（画框输出路径）
        return result;
    }

    protected void deliverResult(Intent intent) {
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
