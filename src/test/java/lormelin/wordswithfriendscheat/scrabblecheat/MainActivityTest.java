/*
 * Robolectric tests drive MainActivity through its token label and the dialogue's buttons. They
 * check the label, any follow-up message dialog, the billing calls, and whether Global's saved
 * values survive a rerun of onCreate. JUnit makes a new instance per test, so each test gets a
 * fresh activity from the field initialisers. Billing tests swap in fixed answers before pressing
 * anything.
 */
package lormelin.wordswithfriendscheat.scrabblecheat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    Global g = (Global) activity.getApplication();
    String purchased;

    /**
     * Taps the label, clicks the chosen button on the newest dialog, then idles the main looper so
     * posted work runs. It returns the newest dialog, which is the follow-up message if one
     * opened, or else the same dialog.
     */
    AlertDialog press(int button) {
        activity.searchTokenCountTV.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    String message(int button) {
        return text(press(button), android.R.id.message);
    }

    String label() {
        return activity.searchTokenCountTV.getText().toString();
    }

    void billing(boolean supported, boolean owned) {
        // This anonymous subclass answers with the given flags and records the product id passed
        // to purchase.
        activity.rewardedVideoDialogue.bp = new BillingProcessor() {
            public boolean isOneTimePurchaseSupported() { return supported; }
            public boolean isPurchased(String productId) { return owned; }
            public boolean purchase(Activity a, String productId) { purchased = productId; return false; }
        };
    }

    @Test
    public void tapOpensTheDialogueAndNoThanksClosesIt() {
        assertEquals("search tokens: 0", label());
        // Android maps button1 to positive, button2 to negative and button3 to neutral.
        AlertDialog dialog = press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertEquals("Watch a video for 7 more search tokens, or upgrade", text(dialog, android.R.id.message));
        assertEquals("Watch Video", text(dialog, android.R.id.button1));
        assertEquals("Upgrade", text(dialog, android.R.id.button2));
        assertEquals("No Thanks", text(dialog, android.R.id.button3));
    }

    @Test
    public void watchedVideoAddsSevenTokens() {
        // Starting from 3, watching adds 7, so the label should read 10.
        g.saveSearchTokenCount(3);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("search tokens: 10", label());
    }

    @Test
    public void noAdAddsOneTokenTellsAndLoadsAnother() {
        // With no ad loaded, the count should rise from 0 to 1, and a fresh load should be
        // requested.
        g.rewardedAd = null;
        assertEquals("Please try again later", message(AlertDialog.BUTTON_POSITIVE));
        assertEquals("search tokens: 1", label());
        assertNotNull(g.rewardedAd);
    }

    @Test
    public void upgradeWithoutBillingTellsSo() {
        billing(false, false);
        assertEquals("This device does not support in-app billing services", message(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void upgradeOwnedIsRestored() {
        billing(true, true);
        assertEquals("Your purchase has been restored", message(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(g.productOwned);
    }

    @Test
    public void upgradeNotOwnedIsPurchased() {
        billing(true, false);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(g.productID, purchased);
    }

    @Test
    public void savedTokensAndUpgradeAreReadBackAtStart() {
        g.saveSearchTokenCount(5);
        g.giveProduct();
        // Clearing the fields proves that the values asserted below come from preferences, not
        // from memory.
        g.searchTokenCount = 0;
        g.productOwned = false;
        g.onCreate();
        assertEquals(5, g.searchTokenCount);
        assertTrue(g.productOwned);
    }
}
