// Stand-in for the Unity Ads SDK: a network with no ad to give. Nothing initialises it, so it
// loads nothing and shows nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static boolean isInitialized() {
        return false;
    }

    public static void load(String placementId) {
    }

    public static void show(Activity activity, String placementId) {
    }
}
