package net.lormeria.Activity;

import android.os.Bundle;

import net.lormeria.R;
import net.lormeria.base.BaseActivity;

/**
 * Tells what a subscription to leads offers. There is no purchase flow.
 */
public class SubscriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        SetupActionBar("Leads Subscription");
        setupActionbarbackButton();
    }
}
