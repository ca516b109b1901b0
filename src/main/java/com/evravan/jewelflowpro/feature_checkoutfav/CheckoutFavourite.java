package com.evravan.jewelflowpro.feature_checkoutfav;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The checkout-favourite screen. The tree keeps only its name: HandelPushNotification does not
 * open a push alert over it.
 */
public class CheckoutFavourite extends AppCompatActivity {
}
