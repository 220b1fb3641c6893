/*
 * Inflates the last guide screen and wires its start button to close the hosting activity, so the
 * guide ends by removing the whole activity rather than this one page.
 */
package com.altator.travel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altator.travel.R;

/**
 * Last guide page: its button ends the guide, uncovering the map home under it.
 */
public class GuideFragment3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_guide3, container, false);
        view.findViewById(R.id.mTvStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity, not just this fragment, so every guide page goes
                // with it.
                getActivity().finish();
            }
        });
        return view;
    }
}
