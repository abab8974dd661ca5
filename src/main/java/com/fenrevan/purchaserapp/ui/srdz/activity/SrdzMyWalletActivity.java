package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the wallet screen (issue 13 replaces it).
 */
public class SrdzMyWalletActivity extends AppCompatActivity {
}
