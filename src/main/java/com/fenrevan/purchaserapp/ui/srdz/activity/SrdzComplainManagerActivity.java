package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the complaint manager screen (issue 13 replaces it).
 */
public class SrdzComplainManagerActivity extends AppCompatActivity {
}
