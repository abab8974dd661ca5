package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The custom-order marketplace screen with its home, cart and my tabs.
 */
public class SrdzHomeActivity extends AppCompatActivity {
}
