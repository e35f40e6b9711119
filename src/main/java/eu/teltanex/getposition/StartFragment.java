/*
 * Shows the start layout through view binding and does nothing else. The binding is dropped in
 * onDestroyView because a fragment can outlive its view.
 */
package eu.teltanex.getposition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eu.teltanex.getposition.databinding.FragmentStartBinding;

public class StartFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentStartBinding startBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        startBinding = FragmentStartBinding.inflate(inflater, container, false);
        return startBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        startBinding = null;
    }
}
