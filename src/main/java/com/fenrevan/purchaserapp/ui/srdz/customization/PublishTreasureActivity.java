package com.fenrevan.purchaserapp.ui.srdz.customization;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the publish treasure screen (issue 14 replaces it).
 */
public class PublishTreasureActivity extends AppCompatActivity {
}
