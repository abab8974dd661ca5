package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the complaint history screen (issue 13 replaces it).
 */
public class SrdzComplainHistoryActivity extends AppCompatActivity {
}
