package com.huawei.hms.ads;

/**
 * Stand-in for the ad SDK's ad request parameters (the SDK isn't served): carries nothing.
 */
public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
