/*
 * Answers SIM queries and sends SMS by using the first available of four helpers, always tried in
 * the same order: PhoneFactorySimHelper, GeminiSimHelper, MultiSimUtilsHelper, then
 * DefaultSimHelper. Within the chosen helper it prefers the default slot the helper reports, where
 * it reports one; otherwise it takes the first of slots 0 and 1 in SIM_STATE_READY. When no slot
 * qualifies it falls back to the plain TelephonyManager or to SmsManager.getDefault. The helpers
 * are built once in the constructor and share the application context. SIM state, default slot and
 * identifiers are read again on every call.
 */
package com.belderix.iydtools.sim;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belderix.iydtools.error.IydException;

public class SimManager {

    Context mContext;

    MultiSimUtilsHelper multiSimHelper;

    GeminiSimHelper geminiHelper;

    PhoneFactorySimHelper phoneFactoryHelper;

    DefaultSimHelper defaultHelper;
    
    public SimManager(Context context) {
        // Any context that is not an Application instance is rejected with IydException, so the
        // four helpers never hold an Activity or Service context.
        if (!(context instanceof Application)) {
        	throw new IydException("Context must be application context");
        }
        this.mContext = context;
        // Each helper runs its probing here, so availability of the PhoneFactory, MultiSim and
        // default helpers is fixed from now on; GeminiSimHelper re-probes each time isAvailable is
        // called.
        multiSimHelper = new MultiSimUtilsHelper(this.mContext);
        geminiHelper = new GeminiSimHelper(this.mContext);
        phoneFactoryHelper = new PhoneFactorySimHelper(this.mContext);
        defaultHelper = new DefaultSimHelper(this.mContext);
    }

    /**
     * Every branch assigns the result. It can be null, either from a helper that failed or from
     * the TelephonyManager fallback.
     */
    public String getSimSerialNumber() {
        String defaultICCID = "";
        if (phoneFactoryHelper.isAvailable()) {
            int defaultSim = phoneFactoryHelper.getDefaultSim();
            // The default slot's serial is taken without checking its state; the READY scan runs
            // only when this helper reports a negative slot.
            if (defaultSim >= 0) {
                defaultICCID = phoneFactoryHelper.getSimSerialNumber(defaultSim);
            } else {
                int slot0State = phoneFactoryHelper.getSimState(0);
                int slot1State = phoneFactoryHelper.getSimState(1);
                if (slot0State == TelephonyManager.SIM_STATE_READY) {
                    defaultICCID = phoneFactoryHelper.getSimSerialNumber(0);
                } else
                if (slot1State == TelephonyManager.SIM_STATE_READY) {
                    defaultICCID = phoneFactoryHelper.getSimSerialNumber(1);
                } else {
                    defaultICCID = fallbackSimSerialNumber();
                }
            }
        } else if (geminiHelper.isAvailable()) {
            int defaultSim = geminiHelper.getDefaultSim();
            if (defaultSim >= 0) {
                // Unlike the PhoneFactory path, here the default slot is used only when it is
                // READY. For example, with default slot 1 not READY and slot 0 READY, slot 0's
                // serial is returned.
                int state = geminiHelper.getSimState(defaultSim);
                if (state == TelephonyManager.SIM_STATE_READY) {
                    defaultICCID = geminiHelper.getSimSerialNumber(defaultSim);
                } else {
                    int slot0State = geminiHelper.getSimState(0);
                    int slot1State = geminiHelper.getSimState(1);
                    if (slot0State == TelephonyManager.SIM_STATE_READY) {
                        defaultICCID = geminiHelper.getSimSerialNumber(0);
                    } else
                    if (slot1State == TelephonyManager.SIM_STATE_READY) {
                        defaultICCID = geminiHelper.getSimSerialNumber(1);
                    } else {
                        // Neither slot is READY, so the default slot's serial is returned anyway
                        // instead of the TelephonyManager fallback.
                        defaultICCID = geminiHelper.getSimSerialNumber(defaultSim);
                    }
                }
            } else {
                int slot0State = geminiHelper.getSimState(0);
                int slot1State = geminiHelper.getSimState(1);
                if (slot0State == TelephonyManager.SIM_STATE_READY) {
                    defaultICCID = geminiHelper.getSimSerialNumber(0);
                } else
                if (slot1State == TelephonyManager.SIM_STATE_READY) {
                    defaultICCID = geminiHelper.getSimSerialNumber(1);
                } else {
                    defaultICCID = fallbackSimSerialNumber();
                }
            }
        } else if (multiSimHelper.isAvailable()) {
            // Neither the MultiSim nor the default helper reports a default slot, so only the
            // READY scan applies, with slot 0 tried first.
            int slot0State = multiSimHelper.getSimState(0);
            int slot1State = multiSimHelper.getSimState(1);
            if (slot0State == TelephonyManager.SIM_STATE_READY) {
                defaultICCID = multiSimHelper.getSimSerialNumber(0);
            } else
            if (slot1State == TelephonyManager.SIM_STATE_READY) {
                defaultICCID = multiSimHelper.getSimSerialNumber(1);
            } else {
                defaultICCID = fallbackSimSerialNumber();
            }
        } else if (defaultHelper.isAvailable()) {
            int slot0State = defaultHelper.getSimState(0);
            int slot1State = defaultHelper.getSimState(1);
            if (slot0State == TelephonyManager.SIM_STATE_READY) {
                defaultICCID = defaultHelper.getSimSerialNumber(0);
            } else
            if (slot1State == TelephonyManager.SIM_STATE_READY) {
                defaultICCID = defaultHelper.getSimSerialNumber(1);
            } else {
                defaultICCID = fallbackSimSerialNumber();
            }
        } else {
            defaultICCID = fallbackSimSerialNumber();
        }

        return defaultICCID;
    }

    /**
     * Follows the same branches as getSimSerialNumber, but a READY slot is accepted only when its
     * subscriber ID is non-empty; that ID is fetched twice, once for the test and once for the
     * result.
     */
    public String getSubscriberId() {
        String defaultIMSI = "";
        if (phoneFactoryHelper.isAvailable()) {
            int defaultSim = phoneFactoryHelper.getDefaultSim();
            if (defaultSim >= 0) {
                defaultIMSI = phoneFactoryHelper.getSubscriberId(defaultSim);
            } else {
                int slot0State = phoneFactoryHelper.getSimState(0);
                int slot1State = phoneFactoryHelper.getSimState(1);
                // Example: if slot 0 is READY but returns an empty ID and slot 1 is READY with an
                // ID, slot 1's ID is returned.
                if (slot0State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(phoneFactoryHelper.getSubscriberId(0))) {
                    defaultIMSI = phoneFactoryHelper.getSubscriberId(0);
                } else
                if (slot1State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(phoneFactoryHelper.getSubscriberId(1))) {
                    defaultIMSI = phoneFactoryHelper.getSubscriberId(1);
                } else {
                    defaultIMSI = fallbackSubscriberId();
                }
            }
        } else if (geminiHelper.isAvailable()) {
            int defaultSim = geminiHelper.getDefaultSim();
            if (defaultSim >= 0) {
                int state = geminiHelper.getSimState(defaultSim);
                if (state == TelephonyManager.SIM_STATE_READY) {
                    defaultIMSI = geminiHelper.getSubscriberId(defaultSim);
                } else {
                    int slot0State = geminiHelper.getSimState(0);
                    int slot1State = geminiHelper.getSimState(1);
                    if (slot0State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(geminiHelper.getSubscriberId(0))) {
                        defaultIMSI = geminiHelper.getSubscriberId(0);
                    } else
                    if (slot1State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(geminiHelper.getSubscriberId(1))) {
                        defaultIMSI = geminiHelper.getSubscriberId(1);
                    } else {
                        // Neither slot gives a READY, non-empty ID, so the default slot's ID is
                        // returned even though that slot is not READY.
                        defaultIMSI = geminiHelper.getSubscriberId(defaultSim);
                    }
                }
            } else {
                int slot0State = geminiHelper.getSimState(0);
                int slot1State = geminiHelper.getSimState(1);
                if (slot0State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(geminiHelper.getSubscriberId(0))) {
                    defaultIMSI = geminiHelper.getSubscriberId(0);
                } else
                if (slot1State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(geminiHelper.getSubscriberId(1))) {
                    defaultIMSI = geminiHelper.getSubscriberId(1);
                } else {
                    defaultIMSI = fallbackSubscriberId();
                }
            }
        } else if (multiSimHelper.isAvailable()) {
            int slot0State = multiSimHelper.getSimState(0);
            int slot1State = multiSimHelper.getSimState(1);
            if (slot0State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(multiSimHelper.getSubscriberId(0))) {
                defaultIMSI = multiSimHelper.getSubscriberId(0);
            } else
            if (slot1State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(multiSimHelper.getSubscriberId(1))) {
                defaultIMSI = multiSimHelper.getSubscriberId(1);
            } else {
                defaultIMSI = fallbackSubscriberId();
            }
        } else if (defaultHelper.isAvailable()) {
            int slot0State = defaultHelper.getSimState(0);
            int slot1State = defaultHelper.getSimState(1);
            if (slot0State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(defaultHelper.getSubscriberId(0))) {
                defaultIMSI = defaultHelper.getSubscriberId(0);
            } else
            if (slot1State == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(defaultHelper.getSubscriberId(1))) {
                defaultIMSI = defaultHelper.getSubscriberId(1);
            } else {
                defaultIMSI = fallbackSubscriberId();
            }
        } else {
            defaultIMSI = fallbackSubscriberId();
        }
        return defaultIMSI;
    }

    /**
     * Uses the same helper order as the queries, except that DefaultSimHelper is never consulted.
     * The Gemini branch only decides whether to send; the message itself still goes through
     * SmsManager.getDefault.
     */
    public void sendTextMessage(String destAddr, String scAddr, String text,
                                PendingIntent sentIntent, PendingIntent deliveryIntent) {
        if (phoneFactoryHelper.isAvailable()) {
            int defaultSim = phoneFactoryHelper.getDefaultSim();
            if (defaultSim >= 0) {
                phoneFactoryHelper.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent, defaultSim);
            } else {
                int slot0State = phoneFactoryHelper.getSimState(0);
                int slot1State = phoneFactoryHelper.getSimState(1);
                if (slot0State == TelephonyManager.SIM_STATE_READY) {
                    phoneFactoryHelper.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent, 0);
                } else if (slot1State == TelephonyManager.SIM_STATE_READY) {
                    phoneFactoryHelper.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent, 1);
                } else {
                    sendSms(destAddr, scAddr, text, sentIntent, deliveryIntent);
                }
            }
        } else if (geminiHelper.isAvailable() && geminiHelper.getDefaultSim() >= 0
                && geminiHelper.getSimState(geminiHelper.getDefaultSim()) == TelephonyManager.SIM_STATE_READY) {
            sendSms(destAddr, scAddr, text, sentIntent, deliveryIntent);
        } else if (multiSimHelper.isAvailable()) {
            int slot0State = multiSimHelper.getSimState(0);
            int slot1State = multiSimHelper.getSimState(1);
            if (slot0State == TelephonyManager.SIM_STATE_READY) {
                multiSimHelper.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent, 0);
            } else if (slot1State == TelephonyManager.SIM_STATE_READY) {
                multiSimHelper.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent, 1);
            } else {
                sendSms(destAddr, scAddr, text, sentIntent, deliveryIntent);
            }
        } else {
            sendSms(destAddr, scAddr, text, sentIntent, deliveryIntent);
        }
    }

    /**
     * Uses the single default TelephonyManager. Any exception from getSimSerialNumber, such as a
     * SecurityException when phone-state permission is missing, is discarded and null is returned.
     */
    private String fallbackSimSerialNumber() {
        String serialNumber = null;
        TelephonyManager manager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            try {
                serialNumber = manager.getSimSerialNumber();
            } catch(Exception e) {

            }
        }
        return serialNumber;
    }

    /**
     * Unlike the serial fallback, this method lets exceptions from getSubscriberId reach the
     * caller.
     */
    private String fallbackSubscriberId() {
        String subscriberId = null;
        TelephonyManager manager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            subscriberId = manager.getSubscriberId();
        }
        return subscriberId;
    }

    /**
     * Leaves the choice of slot to the system's default SmsManager.
     */
    private void sendSms(String destAddr, String scAddr, String text,
                        PendingIntent sentIntent, PendingIntent deliveryIntent) {
        SmsManager manager = SmsManager.getDefault();
        manager.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent);
    }

    /**
     * Only the highest-priority available helper is used. If the requested slot is not READY, the
     * method returns null without trying lower helpers or any fallback. simId is passed through
     * unchanged, so with PhoneFactorySimHelper any value other than 0 reads slot 1.
     */
    public String getSubscriberIdForSlot(int simId) {
        if (phoneFactoryHelper.isAvailable()) {
            int slotState = phoneFactoryHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return phoneFactoryHelper.getSubscriberId(simId);
            }
        } else if (geminiHelper.isAvailable()) {
            int slotState = geminiHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return geminiHelper.getSubscriberId(simId);
            }
        } else if (multiSimHelper.isAvailable()) {
            int slotState = multiSimHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return multiSimHelper.getSubscriberId(simId);
            }
        } else if (defaultHelper.isAvailable()) {
            int slotState = defaultHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return defaultHelper.getSubscriberId(simId);
            }
        }
        return null;
    }

    /**
     * Uses the same helper selection and READY check as getSubscriberIdForSlot, returning the
     * slot's serial number or null.
     */
    public String getSimSerialNumberForSlot(int simId) {
        if (phoneFactoryHelper.isAvailable()) {
            int slotState = phoneFactoryHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return phoneFactoryHelper.getSimSerialNumber(simId);
            }
        } else if (geminiHelper.isAvailable()) {
            int slotState = geminiHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return geminiHelper.getSimSerialNumber(simId);
            }
        } else if (multiSimHelper.isAvailable()) {
            int slotState = multiSimHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return multiSimHelper.getSimSerialNumber(simId);
            }
        } else if (defaultHelper.isAvailable()) {
            int slotState = defaultHelper.getSimState(simId);
            if (TelephonyManager.SIM_STATE_READY == slotState) {
                return defaultHelper.getSimSerialNumber(simId);
            }
        }
        return null;
    }
}
