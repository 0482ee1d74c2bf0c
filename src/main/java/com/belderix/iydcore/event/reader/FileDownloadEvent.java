/*
 * Models a file download in four tagged forms: tag 0 requests it with a URL, Activity class, task
 * id and path; tag 1 holds just the task id; tag 5 adds an inherited progress value; and tag 2
 * carries an error text. The no-argument constructor leaves tag at the base value, and the two
 * checks read tag directly.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

public class FileDownloadEvent extends ProgressEvent {

    public String url;
    public String path;
    public String taskId;
    public String error;
    public Class activityClass;

    public FileDownloadEvent() {
    }


    public FileDownloadEvent(String taskId) {
        this.taskId = taskId;
        this.tag = 1;
    }

    public FileDownloadEvent(String taskId, int progress) {
        this.progress = progress;
        this.taskId = taskId;
        this.tag = 5;
    }

    public FileDownloadEvent(String url, Class<?> activityClass, String taskId, String path) {
        this.url = url;
        this.activityClass = activityClass;
        this.taskId = taskId;
        this.tag = 0;
        this.path = path;
    }

    public FileDownloadEvent(String taskId, String error) {
        this.taskId = taskId;
        this.error = error;
        this.tag = 2;
    }

    /**
     * Tag 5 is the progress form.
     */
    public boolean isDownloading() {
        return tag == 5;
    }

    /**
     * Tag 0 is the request form that starts the download.
     */
    public boolean isStarted() {
        return tag == 0;
    }
}
