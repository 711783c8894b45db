package lormelin.wordswithfriendscheat.scrabblecheat;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * The main screen: the search token count, which opens the rewarded video dialogue when tapped.
 */
public class MainActivity extends AppCompatActivity{
    TextView searchTokenCountTV;
    RewardedVideoDialogue rewardedVideoDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Global g = (Global) getApplication();
        // Mobile ads are initialised once, and the first ad is loaded then.
        if(!g.isMobileAdsInitializeCalled.getAndSet(true)){
            g.loadRewardedAd();
        }

        rewardedVideoDialogue = new RewardedVideoDialogue(new BillingProcessor(), g, this, getSupportFragmentManager());
        rewardedVideoDialogue.dialogueTitle = "More search tokens";
        rewardedVideoDialogue.dialogueMessage = "Watch a video for 7 more search tokens, or upgrade";

        searchTokenCountTV = new TextView(this);
        searchTokenCountTV.setText("search tokens: " + g.searchTokenCount);
        searchTokenCountTV.setOnClickListener(v -> rewardedVideoDialogue.showRewardedVideoDialogue());
        setContentView(searchTokenCountTV);
    }
}
