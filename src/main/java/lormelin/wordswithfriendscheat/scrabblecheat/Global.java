/*
 * Keeps app-wide state on the Application object, which other code reaches by casting
 * getApplication(): the search token count and the upgrade-owned flag, both read from the private
 * "global" preferences in onCreate and written back by the two save methods, plus the latest
 * rewarded ad. Since prefs is only set in onCreate, those save methods need onCreate to have run
 * first.
 */
package lormelin.wordswithfriendscheat.scrabblecheat;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's shared state: the search tokens, the upgrade and the rewarded ad, saved across starts.
 */
public class Global extends Application{
    /**
     * Besides naming the product, this is the preference key that stores the owned flag.
     */
    String productID = "upgrade";
    int searchTokenCount;
    boolean productOwned;
    RewardedAd rewardedAd;
    /**
     * MainActivity uses getAndSet(true) on this, so only the first activity created in the process
     * loads the first ad.
     */
    AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    SharedPreferences prefs;

    @Override
    public void onCreate(){
        super.onCreate();
        prefs = getSharedPreferences("global", MODE_PRIVATE);
        searchTokenCount = prefs.getInt("searchTokenCount", 0);
        productOwned = prefs.getBoolean(productID, false);
    }

    public void saveSearchTokenCount(int count){
        // The field is set before the asynchronous apply() so readers see the new count at once.
        searchTokenCount = count;
        prefs.edit().putInt("searchTokenCount", count).apply();
    }

    public void giveProduct(){
        productOwned = true;
        prefs.edit().putBoolean(productID, true).apply();
    }

    public void loadRewardedAd(){
        // The callback replaces rewardedAd; until it fires, the field keeps its previous value,
        // which may be null.
        RewardedAd.load(this, "rewarded", ad -> rewardedAd = ad);
    }
}
