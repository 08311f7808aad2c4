// Stand-in for Meta Audience Network's settings; the stand-in serves no ads to apply them to.
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] dataProcessingOptions) {
    }
}
