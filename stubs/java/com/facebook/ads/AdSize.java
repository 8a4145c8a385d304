// Stand-in for the Audience Network SDK (audience-network-sdk, not served here): a banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
