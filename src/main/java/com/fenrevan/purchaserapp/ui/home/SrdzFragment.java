package com.fenrevan.purchaserapp.ui.home;

import androidx.fragment.app.Fragment;

/**
 * The 定制 tab of the main screen.
 */
public class SrdzFragment extends Fragment {
}
