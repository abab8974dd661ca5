package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the collections screen (issue 13 replaces it).
 */
public class SrdzMyCollectionActivity extends AppCompatActivity {
}
