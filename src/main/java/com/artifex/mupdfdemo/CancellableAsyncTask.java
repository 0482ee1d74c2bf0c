package com.artifex.mupdfdemo;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Runs a CancellableTaskDefinition in the background. Cancelling asks the definition to stop,
 * waits for the background work to end and then lets the definition free what it holds.
 */
public class CancellableAsyncTask<Params, Result> {

    private final AsyncTask<Params, Void, Result> asyncTask;
    private final CancellableTaskDefinition<Params, Result> ourTask;

    @SuppressWarnings("unchecked")
    public CancellableAsyncTask(CancellableTaskDefinition<Params, Result> task) {
        if (task == null) {
            throw new IllegalArgumentException();
        }
        this.ourTask = task;
        this.asyncTask = (AsyncTask<Params, Void, Result>) (AsyncTask) new CancellableTaskAdapter(this, task);
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void cancelAndWait() {
        ourTask.doCancel();
        try {
            // get on a cancelled task returns at once, so the task is cancelled only once its work has ended.
            this.asyncTask.get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (CancellationException e) {
        }
        this.asyncTask.cancel(true);
        ourTask.doCleanup();
    }

    public void execute(Params... params) {
        asyncTask.execute(params);
    }
}
