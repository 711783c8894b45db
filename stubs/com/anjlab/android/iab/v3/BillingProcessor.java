// Stand-in for the in-app billing library. It answers unpaid: nothing is owned or bought.
package com.anjlab.android.iab.v3;

import android.app.Activity;

public class BillingProcessor {
    public boolean isOneTimePurchaseSupported() {
        return true;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    public boolean purchase(Activity activity, String productId) {
        return false;
    }
}
