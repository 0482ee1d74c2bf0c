package com.artifex.mupdfdemo;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The reader's own background task: doInBackground runs off the main thread, the pre and post
 * callbacks on it. Tasks started with execute run one after another, each on a thread of its own.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status {PENDING, RUNNING, FINISHED}

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Executor THREAD_PER_TASK_EXECUTOR = new ThreadPerTaskExecutor();

    public static final Executor SERIAL_EXECUTOR = new TaskCompletionHandler();

    private final AtomicBoolean cancelled = new AtomicBoolean();
    private volatile Status status = Status.PENDING;
    private Params[] params;
    private final FutureTask<Result> future;

    public AsyncTask() {
        future = new FutureTask<Result>(new BackgroundCall<Result>(this)) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    result = get();
                } catch (InterruptedException e) {
                    return;
                } catch (ExecutionException e) {
                    throw new RuntimeException(e.getCause());
                } catch (CancellationException e) {
                    result = null;
                }
                MAIN.post(new FinishRunnable(result));
            }
        };
    }

    /**
     * Runs every task given to it in turn: the next one starts only when the one before has
     * completed.
     */
    static class TaskCompletionHandler implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        private Runnable active;

        public synchronized void execute(Runnable r) {
            tasks.offer(new CompletionRunnable(this, r));
            if (active == null) {
                complete();
            }
        }

        protected synchronized void complete() {
            active = tasks.poll();
            if (active != null) {
                THREAD_PER_TASK_EXECUTOR.execute(active);
            }
        }
    }

    private static class BackgroundCall<Result> implements Callable<Result> {
        private final AsyncTask<?, ?, Result> task;

        BackgroundCall(AsyncTask<?, ?, Result> task) {
            this.task = task;
        }

        @SuppressWarnings("unchecked")
        public Result call() {
            return ((AsyncTask<Object, ?, Result>) task).doInBackground((Object[]) task.params);
        }
    }

    private class FinishRunnable implements Runnable {
        private final Result result;

        FinishRunnable(Result result) {
            this.result = result;
        }

        public void run() {
            if (isCancelled()) {
                onCancelled(result);
            } else {
                onPostExecute(result);
            }
            status = Status.FINISHED;
        }
    }

    private class ProgressRunnable implements Runnable {
        private final Progress[] values;

        ProgressRunnable(Progress[] values) {
            this.values = values;
        }

        public void run() {
            onProgressUpdate(values);
        }
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            MAIN.post(new ProgressRunnable(values));
        }
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed");
        }
        status = Status.RUNNING;
        onPreExecute();
        this.params = params;
        exec.execute(future);
        return this;
    }
}
