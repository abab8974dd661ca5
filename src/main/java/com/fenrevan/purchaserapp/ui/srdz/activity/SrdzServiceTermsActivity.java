package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the service terms screen (issue 13 replaces it).
 */
public class SrdzServiceTermsActivity extends AppCompatActivity {
}
