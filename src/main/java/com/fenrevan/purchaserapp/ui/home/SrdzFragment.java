package com.fenrevan.purchaserapp.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.ui.srdz.fragment.home.SrdzHomeFragment;

/**
 * The 定制 tab of the main screen: the marketplace home (SrdzHomeFragment) inside the main screen.
 */
public class SrdzFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_srdz, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the child fragment manager has put the home back already.
        if (getChildFragmentManager().findFragmentById(R.id.srdz_content) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.srdz_content, new SrdzHomeFragment()).commit();
        }
    }
}
