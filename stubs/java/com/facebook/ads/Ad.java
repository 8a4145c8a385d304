// Stand-in for the Audience Network SDK (audience-network-sdk, not served here): an ad.
package com.facebook.ads;

public interface Ad {
}
