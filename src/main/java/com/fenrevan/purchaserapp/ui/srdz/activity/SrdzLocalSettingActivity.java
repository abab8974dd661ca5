package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the local setting screen (issue 13 replaces it).
 */
public class SrdzLocalSettingActivity extends AppCompatActivity {
}
