// Stand-in for the mobile ads SDK, which can't be had here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
