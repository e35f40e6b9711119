/*
 * Manages the e-mail addresses a tracker is shared with: it lists them, removes one from the list
 * and adds one through a dialog. The tracker id comes from the fragment arguments under
 * "trackerId", and getArguments is dereferenced directly, so the fragment must be opened with
 * arguments. The activity-scoped ViewModelShare supplies the address list as LiveData, and each
 * emission builds a new ShareAdapter whose remove callback calls unshareTrackerEmail. Adding reads
 * the tracker's colour and icon from ViewModelTrackers, sends them with the e-mail and name to
 * shareTrackerEmail, and then asks for the list to be reloaded.
 */
package eu.teltanex.getposition.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import eu.teltanex.getposition.R;
import eu.teltanex.getposition.adapters.ShareAdapter;
import eu.teltanex.getposition.databinding.FragmentShareBinding;
import eu.teltanex.getposition.objects.Tracker;
import eu.teltanex.getposition.utils.Validators;
import eu.teltanex.getposition.viewmodels.ViewModelShare;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;

import java.util.LinkedHashMap;
import java.util.List;

public class ShareFragment extends Fragment {

    private FragmentShareBinding shareBinding;
    private RecyclerView recyclerView;
    private ViewModelShare viewModelShare;
    private ViewModelTrackers viewModelTrackers;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shareBinding = FragmentShareBinding.inflate(inflater, container, false);
        return shareBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInt returns 0 when the key is absent from the bundle.
        int trackerId = getArguments().getInt("trackerId");

        recyclerView = shareBinding.recyclerViewShare;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

        viewModelShare = new ViewModelProvider(requireActivity()).get(ViewModelShare.class);

        viewModelShare.getEmailList(trackerId).observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> shareEmails) {
                // A fresh adapter is built for every emission, so the whole list is replaced
                // rather than updated in place; the remove callback captures trackerId.
                ShareAdapter shareAdapter = new ShareAdapter(shareEmails, email -> viewModelShare.unshareTrackerEmail(trackerId, email));
                recyclerView.setAdapter(shareAdapter);
                shareAdapter.notifyDataSetChanged();
            }
        });

        shareBinding.fabAddShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater = getLayoutInflater();
                // Inflated with a null parent because the dialog supplies the container through
                // setView.
                View dialogVew = inflater.inflate(R.layout.dialog_share, null);

                TextInputEditText etEmail = dialogVew.findViewById(R.id.textInputEditTextEmailShare);
                TextInputEditText etName = dialogVew.findViewById(R.id.textInputEditTextNameShare);

                // The positive button gets a null listener here and its real one after show(): a
                // builder listener always dismisses the dialog, while the replacement listener
                // dismisses it only when the e-mail is valid, and getButton returns the button
                // only after show().
                AlertDialog materialDialog = new MaterialAlertDialogBuilder(requireActivity(), R.style.MyDialog)
                        .setTitle(R.string.share_dialog_text)
                        .setView(dialogVew)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();

                materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String email = etEmail.getText().toString();
                        String name = etName.getText().toString();

                        // A valid address closes the dialog and shares; an invalid one leaves the
                        // dialog open and shows a Snackbar on the fragment's root.
                        if (Validators.emailValidate(email)) {

                            materialDialog.dismiss();

                            viewModelTrackers = new ViewModelProvider(requireActivity()).get(ViewModelTrackers.class);
                            // Uses the current value of the tracker map and expects it to be
                            // loaded and to contain trackerId, because the tracker's colour and
                            // icon are sent along with the share.
                            LinkedHashMap<Integer, Tracker> linkedHashMap = viewModelTrackers.getTrackers().getValue();
                            Tracker tracker = linkedHashMap.get(trackerId);

                            viewModelShare.shareTrackerEmail(
                                    trackerId,
                                    email,
                                    name,
                                    tracker.getCarColorString(),
                                    tracker.getCarIcon()
                            );

                            // The reload is requested straight after the share call; the new list
                            // arrives through the getEmailList observer, which rebuilds the
                            // adapter.
                            viewModelShare.loadShareEmailList(trackerId);

                        } else {
                            Snackbar.make(shareBinding.getRoot(), getString(R.string.email_not_valid), Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
