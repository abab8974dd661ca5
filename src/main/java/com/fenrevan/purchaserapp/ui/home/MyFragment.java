package com.fenrevan.purchaserapp.ui.home;

import androidx.fragment.app.Fragment;

/**
 * The 我的 tab of the main screen.
 */
public class MyFragment extends Fragment {
}
