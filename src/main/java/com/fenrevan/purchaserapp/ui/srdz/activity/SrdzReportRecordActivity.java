package com.fenrevan.purchaserapp.ui.srdz.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for the report records screen (issue 13 replaces it).
 */
public class SrdzReportRecordActivity extends AppCompatActivity {
}
