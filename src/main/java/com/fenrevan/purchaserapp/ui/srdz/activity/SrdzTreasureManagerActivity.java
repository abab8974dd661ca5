package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the treasure manager screen (issue 13 replaces it).
 */
public class SrdzTreasureManagerActivity extends AppCompatActivity {
}
