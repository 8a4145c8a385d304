// Stand-in for the AdMob SDK (play-services-ads, not served here): an ad request, holding nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
