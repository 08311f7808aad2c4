// Stand-in for an AppLovin MAX error: a stand-in ad fails to load while the device is offline.
package com.applovin.mediation;

public interface MaxError {
}
