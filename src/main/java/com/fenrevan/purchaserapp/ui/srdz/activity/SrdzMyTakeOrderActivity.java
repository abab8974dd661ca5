package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the taken orders screen (issue 13 replaces it).
 */
public class SrdzMyTakeOrderActivity extends AppCompatActivity {
}
