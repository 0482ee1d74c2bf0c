/*
 * Base for the handlers the network client reports to. It receives OkHttp results on a background
 * thread and turns them into messages for a Handler on the main looper, so onStart, onProgress,
 * onFailure, onCancel and onFinish run on the main thread in posting order. Subclasses implement
 * writeBody and the status-code onFailure; the other hooks are empty by default. The failure and
 * response paths below each end by posting finish.
 */
package com.velvinor.net.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvinor.net.log.NetLogger;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public abstract class ResponseHandler implements Callback {
    /**
     * Bound to the main looper whichever thread builds this object, so the hooks dispatched below
     * run on the main thread.
     */
    private Handler handler = new MessageHandler(Looper.getMainLooper());

    // Message codes: 1 failure, 2 start, 3 finish, 4 progress, 6 cancel
    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A failure message needs an Object[] holding at least a status code, headers
                    // and a throwable; progress needs two Longs, bytes written then total. Shorter
                    // or non-array payloads are ignored, and a cast error, or any exception thrown
                    // by the hook itself, is caught and logged.
                    if (msg.obj instanceof Object[]) {
                        Object[] params = (Object[]) msg.obj;
                        if (params.length >= 3) {
                            try {
                                ResponseHandler.this.onFailure(((Integer) params[0]).intValue(), (Headers) params[1], (Throwable) params[2]);
                                break;
                            } catch (Throwable e) {
                                NetLogger.e("FAILURE_MESSAGE didn't got enough params");
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    ResponseHandler.this.onStart();
                    break;
                case 3:
                    ResponseHandler.this.onFinish();
                    break;
                case 4:
                    if (msg.obj instanceof Object[]) {
                        Object[] progressParams = (Object[]) msg.obj;
                        if (progressParams.length >= 2) {
                            try {
                                ResponseHandler.this.onProgress(((Long) progressParams[0]).longValue(), ((Long) progressParams[1]).longValue());
                                break;
                            } catch (Throwable e) {
                                NetLogger.e("PROGRESS_MESSAGE didn't got enough params");
                                break;
                            }
                        }
                    }
                    break;
                case 6:
                    ResponseHandler.this.onCancel();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    protected abstract void writeBody(Call call, Response response) throws IOException;

    public void onProgress(long bytesWritten, long totalSize) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public abstract void onFailure(int statusCode, Headers headers, Throwable throwable);

    final void sendProgressMessage(long bytesWritten, long totalSize) {
        if (this.handler == null) {
            this.handler = new MessageHandler(Looper.getMainLooper());
        }
        this.handler.sendMessage(Message.obtain(this.handler, 4, new Object[]{Long.valueOf(bytesWritten), Long.valueOf(totalSize)}));
    }

    public final void sendStatus(int status) {
        if (this.handler == null) {
            this.handler = new MessageHandler(Looper.getMainLooper());
        }
        // The status becomes the message code with no payload, so only 2, 3 and 6 reach a hook;
        // other values, including 1 or 4, do nothing.
        this.handler.sendMessage(Message.obtain(this.handler, status));
    }

    final void sendFailure(int statusCode, Headers headers, Throwable throwable) {
        if (this.handler == null) {
            this.handler = new MessageHandler(Looper.getMainLooper());
        }
        this.handler.sendMessage(Message.obtain(this.handler, 1, new Object[]{Integer.valueOf(statusCode), headers, throwable}));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call is reported only as cancel. Other I/O errors become a failure with
        // status 0 and the request's headers, and finish follows either way.
        if (call.isCanceled()) {
            sendStatus(6);
        } else {
            sendFailure(0, call.request().headers(), e);
        }
        sendStatus(3);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null response or call gives a failure with status -1, then finish. The response check
        // comes first because its branch reads headers from the call.
        if (response == null) {
            sendFailure(-1, call.request().headers(), new IOException("Response is Null"));
            sendStatus(3);
        } else if (call == null) {
            sendFailure(-1, response.headers(), new IOException("Call is Null"));
            sendStatus(3);
        } else {
            try {
                if (call.isCanceled()) {
                    sendStatus(6);
                } else if (response.isSuccessful()) {
                    writeBody(call, response);
                } else {
                    sendFailure(response.code(), response.headers(), new IOException("IO is Other Exception"));
                }
            } catch (Throwable th) {
                // Anything thrown by writeBody, including subclass code, becomes a failure unless
                // the call was cancelled meanwhile, in which case it is not reported.
                if (!call.isCanceled()) {
                    sendFailure(response.code(), response.headers(), th);
                }
            } finally {
                // The finally block posts finish after success, failure or exception, preceded by
                // cancel when the call was cancelled.
                if (call.isCanceled()) {
                    sendStatus(6);
                }
                sendStatus(3);
            }
        }
    }
}
