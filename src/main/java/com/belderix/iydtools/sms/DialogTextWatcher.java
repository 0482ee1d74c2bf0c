package com.belderix.iydtools.sms;

/**
 * Holds one SMS record; date, name and type can only be set here and are read back only through
 * toString, which prints null for any field never set.
 */
public class DialogTextWatcher {

    private String smsBody;

    private String phoneNumber;

    private String date;

    private String name;

    private String type;

    public String getSmsBody() {
        return smsBody;
    }

    public void setSmsBody(String smsBody) {
        this.smsBody = smsBody;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "smsbody=" + smsBody + " phoneNumber=" + phoneNumber + " date=" + date + " name=" + name + " type=" + type;
    }
}
