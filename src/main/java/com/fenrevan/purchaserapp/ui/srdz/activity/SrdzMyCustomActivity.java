package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the my customs screen (issue 13 replaces it).
 */
public class SrdzMyCustomActivity extends AppCompatActivity {
}
