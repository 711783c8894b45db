/*
 * Shows a three-button dialog that offers a rewarded video or an upgrade purchase, then carries
 * out the chosen action. Callers set dialogueTitle and dialogueMessage, then call
 * showRewardedVideoDialogue, and the button listeners route to watchVideoAction or upgradeAction.
 * The video path adds search tokens through Global and refreshes the token label on the activity,
 * which must be a MainActivity for the cast to succeed. The purchase path asks BillingProcessor
 * about purchase state. Follow-up messages go through SimpleDialogue.
 */
package lormelin.wordswithfriendscheat.scrabblecheat;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedVideoDialogue extends AppCompatDialogFragment{
    BillingProcessor bp;
    Global g;
    String dialogueTitle = "";
    String dialogueMessage = "";
    Activity activity;
    FragmentManager fm;

    /**
     * Android recreates fragments through a public no-argument constructor; this one leaves bp, g,
     * activity and fm null, so showing or acting needs the four-argument constructor.
     */
    public RewardedVideoDialogue(){

    }

    public RewardedVideoDialogue(BillingProcessor bp, Global g, Activity activity, FragmentManager fm){
        this.bp = bp;
        this.g=g;
        this.activity = activity;
        this.fm = fm;
    }

    /**
     * Builds and shows an AlertDialog, then restyles its views; the styling has to come after
     * show(), because the dialog's views are looked up only once it has been shown.
     */
    public void showRewardedVideoDialogue(){
        TextView title = new TextView(activity);
        title.setPadding(10, 20, 10, 20);
        title.setTextColor(Color.BLACK);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextSize(20);
        title.setText(dialogueTitle);
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(title);
        builder.setNeutralButton("No Thanks", null);
        builder.setNegativeButton("Upgrade", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                upgradeAction();
            }
        });
        builder.setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                watchVideoAction();
            }
        });
        builder.setMessage(dialogueMessage);
        // show() creates the dialog's views, so the findViewById calls below depend on running
        // after it.
        final AlertDialog dialog = builder.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialogue);

        // android.R.id.message is the platform id for the text set by setMessage.
        TextView dialogueText = dialog.findViewById(android.R.id.message);
        dialogueText.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
        dialogueText.setPadding(10, 10,10,10); //pad view
        dialogueText.setTextColor(Color.BLACK);
        dialogueText.setTextSize(16);

        // In AlertDialog, button1 is the positive button (Watch Video), button2 the negative
        // (Upgrade) and button3 the neutral (No Thanks).
        TextView watchVideoButton = dialog.findViewById(android.R.id.button1);
        watchVideoButton.setTextColor(Color.parseColor("#324CCF"));
        watchVideoButton.setAllCaps(false);
        watchVideoButton.setTextSize(18);

        TextView upgradeButton = dialog.findViewById(android.R.id.button2);
        upgradeButton.setTextColor(Color.parseColor("#324CCF"));
        upgradeButton.setAllCaps(false);
        upgradeButton.setTextSize(18);

        TextView noThanksButton = dialog.findViewById(android.R.id.button3);
        noThanksButton.setTextColor(Color.parseColor("#324CCF"));
        noThanksButton.setAllCaps(false);
        noThanksButton.setTextSize(18);
    }

    /**
     * If the product is already owned, it is granted again and a restored message is shown;
     * otherwise the purchase flow starts from the activity.
     */
    public void upgradeAction(){
        if(bp.isOneTimePurchaseSupported()){
            if(bp.isPurchased(g.productID)){
                g.giveProduct();
                openAlreadyPurchasedDialogue();
            }
            else{
                bp.purchase(activity, g.productID);
            }
        }
        else{
            openPaymentNotSupportedDialogue();
        }
    }

    /**
     * With a loaded ad, tokens are added only when the user earns the reward; with no ad, one
     * token is still granted before the error dialog.
     */
    public void watchVideoAction(){
        if(g.rewardedAd != null){
            //show the loaded ad
            g.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    System.out.println("Reward earned");
                    // Adds seven tokens to the current count, e.g. 3 is saved as 10.
                    g.saveSearchTokenCount(g.searchTokenCount + 7);
                    ((MainActivity)activity).searchTokenCountTV.setText("search tokens: " + g.searchTokenCount);
                }
            });
        }else{
            // Example: a count of 3 is saved as 4 even though no ad played.
            g.saveSearchTokenCount(g.searchTokenCount + 1);
            ((MainActivity)activity).searchTokenCountTV.setText("search tokens: " + g.searchTokenCount);

            //show message to user saying the ad failed to load
            System.out.println("Rewarded ad not loaded");
            SimpleDialogue sd = new SimpleDialogue(activity, fm);
            sd.dialogueTitle = "Ad failed to load";
            sd.dialogueMessage = "Please try again later";
            sd.showSimpleDialogue();

            //immediately request another ad
            if(g.isMobileAdsInitializeCalled.get()) {
                g.loadRewardedAd();
            }
        }
    }

    public void openPaymentNotSupportedDialogue(){
        SimpleDialogue sd = new SimpleDialogue(activity, fm);
        sd.dialogueTitle = "In-app Billing Services Not Available";
        sd.dialogueMessage = "This device does not support in-app billing services";
        sd.showSimpleDialogue();
    }

    public void openAlreadyPurchasedDialogue(){
        SimpleDialogue sd = new SimpleDialogue(activity, fm);
        sd.dialogueTitle = "You've already purchased this";
        sd.dialogueMessage = "Your purchase has been restored";
        sd.showSimpleDialogue();
    }
}
