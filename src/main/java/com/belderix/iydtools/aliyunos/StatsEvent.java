/*
 * Carries one statistics event as seven string fields filled from JSON by the receiver.
 * StatsPayloadBuilder copies five of them into the device payload, while counterId and data are
 * read by the receiver itself.
 */
package com.belderix.iydtools.aliyunos;

import com.google.gson.annotations.Expose;

public class StatsEvent {

    @Expose
    private String eventName;
    @Expose
    private String eventType;
    @Expose
    private String arg1;
    @Expose
    private String eventArgs;
    @Expose
    private String resultInfo;
    /**
     * Sent as the separate counterID parameter, outside the JSON payload.
     */
    @Expose
    private String counterId;

    /**
     * Expected to hold a JSON object whose top-level keys become flat request parameters; null or
     * empty skips that merge.
     */
    @Expose
    private String data;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }


    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getEventArgs() {
        return eventArgs;
    }

    public void setEventArgs(String eventArgs) {
        this.eventArgs = eventArgs;
    }

    public String getResultInfo() {
        return resultInfo;
    }


    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
