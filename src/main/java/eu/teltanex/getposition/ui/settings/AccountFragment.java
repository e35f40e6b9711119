/*
 * Shows the signed-in user's account (email, whether it is verified, and any scheduled deletion
 * time) and offers account actions from the toolbar menu. Data comes from an activity-scoped
 * ViewModelUser: one server fetch in onViewCreated plus a LiveData observer, and both go through
 * updateUI. Each time updateUI runs, it registers a MenuProvider built from that User, so the menu
 * shows only the actions that fit the account's state. Menu actions and the two dialogs call the
 * view model and report server errors with a Snackbar, checking first that the view binding still
 * exists.
 */
package eu.teltanex.getposition.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import eu.teltanex.getposition.R;
import eu.teltanex.getposition.databinding.FragmentAccountBinding;
import eu.teltanex.getposition.objects.User;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.Validators;
import eu.teltanex.getposition.viewmodels.ViewModelUser;

import java.text.DateFormat;
import java.util.Locale;

public class AccountFragment extends Fragment {

    private static final String TAG = "AccountFragment";

    /**
     * Set in onCreateView and set to null in onDestroy; every async callback that touches the UI
     * checks it for null first.
     */
    private FragmentAccountBinding accountBinding;

    private ViewModelUser viewModelUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        accountBinding = FragmentAccountBinding.inflate(inflater, container, false);
        return accountBinding.getRoot();
    }

    /**
     * Nulling the binding here is what the null checks in the late server callbacks rely on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        accountBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the user data is shared with other screens of the same
        // activity.
        viewModelUser = new ViewModelProvider(requireActivity())
                .get(ViewModelUser.class);

        // Fetches the full user record from the server; on success the UI is filled straight from
        // the reply, independent of the LiveData below.
        viewModelUser.getUserAllData(new Api.ResponseSocketUser() {
            @Override
            public void onSuccess(User user) {
                updateUI(user);
            }

            @Override
            public void onError(String serverResponse) {
                // The view is gone when the reply comes after the user left the screen.
                if (accountBinding == null) return;
                // The server code "ALREADY_SET" gets its own message (error_delete_account); every
                // other error code shows the general error text.
                if (serverResponse.equals("ALREADY_SET")) {
                    Snackbar.make(accountBinding.getRoot(), getString(R.string.error_delete_account), Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(accountBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // Later changes to the user in the view model, such as the remove fields set after a
        // delete or cancel request, refresh the screen through the same updateUI.
        viewModelUser.getUser().observe(getViewLifecycleOwner(), this::updateUI);
    }

    /**
     * Returns early when the view is already gone, because it can be reached from a server reply
     * that arrives after the user left the screen.
     */
    private void updateUI(User user) {
        if (accountBinding == null) return;
        accountBinding.textViewAccountEmail.setText(user.getEmail());

        // A null confirmation value means the email is not verified yet, so the verification hint
        // is shown.
        if (user.getEmailConfirmed() == null) {
            accountBinding.textViewAccountVerify.setVisibility(View.VISIBLE);
        } else {
            accountBinding.textViewAccountVerify.setVisibility(View.GONE);
        }

        // A non-null remove-after value means deletion is scheduled: it is shown as the long date
        // form, then ", ", then the short time form, both formatted for the device locale.
        if (user.getRemoveAfter() != null) {
            DateFormat dateInstance = DateFormat
                    .getDateInstance(DateFormat.LONG, Locale.getDefault());
            DateFormat timeInstance = DateFormat
                    .getTimeInstance(DateFormat.SHORT, Locale.getDefault());

            String dateString = dateInstance.format(user.getRemoveAfter())
                    + ", "
                    + timeInstance.format(user.getRemoveAfter());

            accountBinding.textViewAccountRemoveAfter.setText(dateString);
            accountBinding.textViewAccountDelete.setVisibility(View.VISIBLE);
            accountBinding.textViewAccountRemoveAfter.setVisibility(View.VISIBLE);
        } else {
            accountBinding.textViewAccountDelete.setVisibility(View.GONE);
            accountBinding.textViewAccountRemoveAfter.setVisibility(View.GONE);
        }

        // The menu is rebuilt from the same User, so its items match what the screen shows.
        this.prepareOptionMenu(user);
    }

    private void prepareOptionMenu(User user) {

        // Tied to the view lifecycle owner, so the provider is removed when the view is destroyed;
        // each call still adds one more provider while the view is alive.
        requireActivity().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                // Clears the menu before inflating menu_account, so items are not added twice to a
                // menu that already holds them.
                menu.clear();
                menuInflater.inflate(R.menu.menu_account, menu);

                MenuItem menuItemVerifyAccount = menu.findItem(R.id.verify_account);
                // The verify item is offered only while the email is unconfirmed.
                if (user.getEmailConfirmed() != null) {
                    menu.removeItem(menuItemVerifyAccount.getItemId());
                }

                MenuItem menuItemDeleteAccount = menu.findItem(R.id.delete_account);
                MenuItem menuItemCancelDeleteAccount = menu.findItem(R.id.cancel_delete_account);

                // Exactly one of delete and cancel-delete stays: cancel-delete is removed when no
                // removal status is set, and delete is removed otherwise.
                if (user.getRemoveStatus() == null) {
                    menu.removeItem(menuItemCancelDeleteAccount.getItemId());
                } else {
                    menu.removeItem(menuItemDeleteAccount.getItemId());
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Returns true for each handled item; any other item returns false so that other
                // menu handlers can process it.
                switch (menuItem.getItemId()) {
                    case R.id.delete_account:
                        // true asks the server to schedule deletion; false (used by cancel)
                        // withdraws it.
                        viewModelUser.deleteAccount(true, new Api.ResponseSocketUser() {
                            @Override
                            public void onSuccess(User user) {
                                // Copies the returned removal fields into the view model; its user
                                // LiveData observer then redraws the screen and the menu.
                                viewModelUser.setRemoveAfter(user.getRemoveAfter());
                                viewModelUser.setRemoveStatus(user.getRemoveStatus());
                            }

                            @Override
                            public void onError(String serverResponse) {
                                if (accountBinding == null) return;
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                            }
                        });
                        return true;

                    case R.id.cancel_delete_account:
                        viewModelUser.deleteAccount(false, new Api.ResponseSocketUser() {
                            @Override
                            public void onSuccess(User user) {
                                viewModelUser.setRemoveAfter(user.getRemoveAfter());
                                viewModelUser.setRemoveStatus(user.getRemoveStatus());
                            }

                            @Override
                            public void onError(String serverResponse) {
                                if (accountBinding == null) return;
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                            }
                        });
                        return true;

                    // Logs out in the view model first, then stops the shared SSL socket, then
                    // finishes the activity.
                    case R.id.sign_out:
                        viewModelUser.logOutUser();
                        SSLSocketSingleton.getInstance().stopSSLSocket();
                        requireActivity().finish();
                        return true;

                    case R.id.change_email:
                        changeEmail();
                        return true;

                    case R.id.change_password:
                        changePassword();
                        return true;

                    case R.id.verify_account:
                        viewModelUser.reSendConfirmationEmail(new Api.ResponseSocket() {
                            @Override
                            public void onSuccess() {
                                if (accountBinding == null) return;
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.verification_link_sent), Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(String serverResponse) {
                                if (accountBinding == null) return;
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                            }
                        });
                        return true;
                }
                return false;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * The dialog asks for the current password together with the new email; nothing is sent unless
     * both pass validation.
     */
    private void changeEmail() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_change_email, null, false);
        TextInputEditText textInputPassword = dialogView.findViewById(R.id.textInputEditTextPasswordEmail);
        TextInputEditText textInputNewEmail = dialogView.findViewById(R.id.textInputEditTextNewEmail);

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireActivity(), R.style.MyDialog)
                .setTitle(R.string.change_email)
                .setView(dialogView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();

        // The positive button's click listener is replaced after show(), so invalid input keeps
        // the dialog open; the dialog closes only when validation passes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String email = textInputNewEmail.getText().toString();
            String password = textInputPassword.getText().toString();
            if (Validators.emailValidate(email) && Validators.passwordValidate(password)) {
                dialog.dismiss();

                // A null new password tells changeEmailOrPassword to change only the email, using
                // the password as proof.
                viewModelUser.changeEmailOrPassword(email, password, null, new Api.ResponseSocket() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String serverResponse) {
                        if (accountBinding == null) return;
                        switch (serverResponse) {
                            // "SQL_INTEGRITY_ERROR" shows the registration error text,
                            // "WRONG_PASSWORD" shows the wrong-password text, and any other code
                            // shows the general error text.
                            case "SQL_INTEGRITY_ERROR":
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_register), Snackbar.LENGTH_LONG).show();
                                break;

                            case "WRONG_PASSWORD":
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_wrong_password), Snackbar.LENGTH_LONG).show();
                                break;

                            default:
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                                break;
                        }

                    }
                });
            }
        });
    }

    /**
     * Works like changeEmail but checks both the current and the new password with the same
     * password validator.
     */
    private void changePassword() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_change_password, null, false);
        TextInputEditText textInputCurrentPassword = dialogView.findViewById(R.id.textInputEditTextCurrentPassword);
        TextInputEditText textInputNewPassword = dialogView.findViewById(R.id.textInputEditTextNewPassword);

        AlertDialog dialog = new MaterialAlertDialogBuilder(requireActivity(), R.style.MyDialog)
                .setTitle(R.string.change_password)
                .setView(dialogView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String currentPassword = textInputCurrentPassword.getText().toString();
            String newPassword = textInputNewPassword.getText().toString();
            if (Validators.passwordValidate(currentPassword) && Validators.passwordValidate(newPassword)) {
                dialog.dismiss();
                // A null email tells changeEmailOrPassword to change only the password.
                viewModelUser.changeEmailOrPassword(null, currentPassword, newPassword, new Api.ResponseSocket() {
                    @Override
                    public void onSuccess() {
                        // The stored password in the view model is updated only after the server
                        // confirms the change.
                        viewModelUser.setPassword(newPassword);
                    }

                    @Override
                    public void onError(String serverResponse) {
                        if (accountBinding == null) return;
                        switch (serverResponse) {
                            case "WRONG_PASSWORD":
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_wrong_password), Snackbar.LENGTH_LONG).show();
                                break;
                            default:
                                Snackbar.make(accountBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                                break;
                        }

                    }
                });
            }
        });
    }
}
