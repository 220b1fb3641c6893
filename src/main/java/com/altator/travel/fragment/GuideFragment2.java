/*
 * Shows the second guide screen from a fixed layout, with no state or behaviour of its own.
 */
package com.altator.travel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altator.travel.R;

/**
 * Guide page 2.
 */
public class GuideFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned view to container itself.
        return inflater.inflate(R.layout.fragment_guide2, container, false);
    }
}
