package com.fenrevan.purchaserapp.ui.gratis;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Free-trial product detail (a placeholder so AddressPopView compiles; the free-trial issue writes the screen).
 */
public class GratisDetailActivity extends AppCompatActivity {

    /** AddressPopView hands over the chosen address's text and id. */
    public void setLocation(String name, String addId) {
    }
}
