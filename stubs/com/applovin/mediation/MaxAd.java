// Stand-in for an AppLovin MAX ad, as handed to the listeners.
package com.applovin.mediation;

public class MaxAd {
}
