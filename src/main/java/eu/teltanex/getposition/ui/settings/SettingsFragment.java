/*
 * Shows the settings menu from the preference_settings XML resource and turns four of its entries
 * into navigation links. Each entry is looked up by its string-resource key once the view exists;
 * an entry missing from the XML yields null and is left without a listener. Every click listener
 * navigates to its destination and returns true so the click counts as handled.
 */
package eu.teltanex.getposition.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import eu.teltanex.getposition.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    private Preference preferenceTrackers;
    private Preference preferenceGeofences;
    private Preference preferenceNotifications;
    private Preference preferenceAccount;

    private NavController navController;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey is passed through, so when a key is given only that sub-screen of the XML is
        // shown.
        setPreferencesFromResource(R.xml.preference_settings, rootKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found through the activity and the nav_host_fragment id rather than from this fragment's
        // view, so that host must exist in the activity layout when this view is created.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);

        preferenceTrackers = findPreference(getString(R.string.pref_key_trackers));
        if (preferenceTrackers != null) {
            preferenceTrackers.setOnPreferenceClickListener(preference -> {
                navController.navigate(R.id.trackersFragment);
                return true;
            });
        }

        preferenceGeofences = findPreference(getString(R.string.pref_key_geofences));
        if (preferenceGeofences != null) {
            preferenceGeofences.setOnPreferenceClickListener(preference -> {
                navController.navigate(R.id.geofencesFragment);
                return true;
            });
        }

        preferenceNotifications = findPreference(getString(R.string.pref_key_notifications));
        if (preferenceNotifications != null) {
            preferenceNotifications.setOnPreferenceClickListener(preference -> {
                navController.navigate(R.id.notificationsSettingsFragment);
                return true;
            });
        }

        preferenceAccount = findPreference(getString(R.string.pref_key_account));
        if (preferenceAccount != null) {
            preferenceAccount.setOnPreferenceClickListener(preference -> {
                navController.navigate(R.id.accountFragment);
                return true;
            });
        }

    }
}
