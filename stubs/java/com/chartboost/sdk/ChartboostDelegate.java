// Stand-in for the Chartboost SDK (not served here): the SDK's callbacks.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didInitialize() {
    }
}
