// Stand-in for the mobile ads SDK: a load hands back an ad at once, and showing it plays nothing
// and reports the reward earned.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.function.Consumer;

public class RewardedAd {
    public static void load(Context context, String adUnitId, Consumer<RewardedAd> onAdLoaded) {
        onAdLoaded.accept(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem() {});
    }
}
