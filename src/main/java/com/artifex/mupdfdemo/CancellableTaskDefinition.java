package com.artifex.mupdfdemo;

/**
 * Work that a CancellableAsyncTask runs in the background: the work itself, how to stop it, and
 * what to free once its result has been handed over.
 */
public interface CancellableTaskDefinition<Params, Result> {
    Result doInBackground(Params... params);

    void doCancel();

    void doCleanup();
}
