/*
 * Adapts a CancellableTaskDefinition to an AsyncTask. The definition does the background work, and
 * the listener gets the pre- and post-execute callbacks.
 */
package com.artifex.mupdfdemo;

class CancellableTaskAdapter extends AsyncTask<Object, Object, Object> {
    final CancellableAsyncTask listener;
    final CancellableTaskDefinition definition;

    CancellableTaskAdapter(CancellableAsyncTask listener, CancellableTaskDefinition definition) {
        this.listener = listener;
        this.definition = definition;
    }

    protected Object doInBackground(Object... params) {
        return this.definition.doInBackground(params);
    }

    protected void onPreExecute() {
        this.listener.onPreExecute();
    }

    protected void onPostExecute(Object result) {
        this.listener.onPostExecute(result);
        // Cleanup runs only after the listener has received the result.
        this.definition.doCleanup();
    }
}
