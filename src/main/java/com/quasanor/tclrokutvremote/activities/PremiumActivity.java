/*
 * Shows the premium purchase screen, which fills the pay button with a price, buys the product
 * when the button is tapped, and closes on request. The button text starts with a fixed price, and
 * loadPrice replaces it with the price that billing returns. Billing is reached through the
 * PremiumManager singleton, which gets this activity in onCreate before any billing call. Leaving
 * by the back key or the close button runs checkPurchase, so users who are not premium may get an
 * ad. A CLOSE_PREMIUM broadcast also finishes the screen; its receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.quasanor.tclrokutvremote.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.quasanor.tclrokutvremote.R;

import java.util.List;

import app.remote2.PremiumManager;

import billing.BillingHelper;
import billing.ProductInfo;

public class PremiumActivity extends AppCompatActivity {

    private CardView payCard;
    private ImageButton closeButton;
    private Button payButton;

    /**
     * Only a user whom PremiumManager does not report as premium for this context reaches
     * showAdIfDue.
     */
    public void checkPurchase()
    {
        if(!PremiumManager.getInstance().isPremium(this)) {
            PremiumManager.getInstance().showAdIfDue();

        }
    }


    public void loadPrice()
    {
        // The query runs only when billing exists and reports ready, so otherwise the fixed price
        // from onCreate stays. On success the first product's price replaces the "(price)" token,
        // and on error the text is left as it is. Anything thrown while starting the query is
        // caught, so the screen still opens.
        try {
            if (PremiumManager.getInstance().getBilling() != null && PremiumManager.getInstance().getBilling().isReady()) {
                PremiumManager.getInstance().getBilling().queryProductDetails("sensustech.universal.tv.remote.control.premium", new BillingHelper.QueryListener() {
                    @Override
                    public void onSuccess(List<ProductInfo> productDetails) {
                        if (productDetails.get(0) != null) {
                            payButton.setText(getString(R.string.fullversion).replace("(price)",productDetails.get(0).price));
                        }



                    }

                    @Override
                    public void onError(String message) {
                    }
                });

            }
        }catch(Exception ie)
        {

        }


    }

    /**
     * The super call comes first and starts finishing the screen, then the ad check runs. The
     * close button routes through here as well.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        checkPurchase();
    }


    /**
     * Finishes this screen when another part of the app broadcasts CLOSE_PREMIUM.
     */
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        closeButton=(ImageButton) findViewById(R.id.btn_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        payButton=(Button) findViewById(R.id.btn_pay);

        payCard=(CardView) findViewById(R.id.card_pay);
        // Scales the card from 100% to 107.5% around its centre over 900 ms, then REVERSE shrinks
        // it back, and INFINITE repeats the cycle, so the card pulses for as long as it is shown.
        ScaleAnimation animation =  new ScaleAnimation(1f, 1.075f, 1f, 1.075f, Animation.RELATIVE_TO_SELF,0.5f ,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setFillAfter(true);
        animation.setDuration(900);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        payCard.setAnimation(animation);

        // This must come before loadPrice and the purchase click, which both go through
        // PremiumManager's billing.
        PremiumManager.getInstance().attachContext(this);

        // If fullversion contains "(price)", the token becomes "$9.99" here; a successful
        // loadPrice overwrites it.
        payButton.setText(getString(R.string.fullversion).replace("(price)","$9.99"));

        loadPrice();

        registerReceiver(closeReceiver,new IntentFilter("CLOSE_PREMIUM"));

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no billing object, a tap does nothing; otherwise the purchase flow is
                // started from this activity.
                if (PremiumManager.getInstance().getBilling() != null) {
                    PremiumManager.getInstance().getBilling().purchase(PremiumActivity.this, "sensustech.universal.tv.remote.control.premium");
                }
            }
        });



    }

    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(closeReceiver);
    }


}
