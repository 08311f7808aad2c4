// Stand-in for an AppLovin MAX error; the stand-in ads do not fail.
package com.applovin.mediation;

public interface MaxError {
}
