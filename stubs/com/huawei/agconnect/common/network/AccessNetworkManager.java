// Stand-in for AGConnect: keeps the network access switch.
package com.huawei.agconnect.common.network;

public class AccessNetworkManager {
    private static final AccessNetworkManager mInstance = new AccessNetworkManager();
    private boolean mAccessNetwork;

    public static AccessNetworkManager getInstance() {
        return mInstance;
    }

    public void setAccessNetwork(boolean accessNetwork) {
        mAccessNetwork = accessNetwork;
    }

    public boolean isAccessNetwork() {
        return mAccessNetwork;
    }
}
