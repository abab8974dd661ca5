package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the bought orders screen (extra "position": the tab) (issue 13 replaces it).
 */
public class SrdzBuyProductOrderActivity extends AppCompatActivity {
}
