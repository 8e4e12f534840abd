/*
 * Holds the native ad unit id and a single listener, both set by init, and passes SDK messages to
 * that listener. Messages sent before init, or while the listener is null, are dropped. A second
 * init replaces both values.
 */
package com.velrelia.sdk;

public class JYSDK {
    public enum SDKMessageType {
        E_AdClose
    }

    public interface SDKMessageListener {
        void onSDKMessage(SDKMessageType type, String msg);
    }

    private static String mAdNativeID;
    private static SDKMessageListener mListener;

    // The app gives its native ad unit id and its listener of SDK messages.
    public static void init(String adNativeID, SDKMessageListener listener) {
        mAdNativeID = adNativeID;
        mListener = listener;
    }

    public static String getAdNativeID() {
        return mAdNativeID;
    }

    public static void dispatchSDKMessage(SDKMessageType type, String msg) {
        if (mListener != null) {
            mListener.onSDKMessage(type, msg);
        }
    }
}
