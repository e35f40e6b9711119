package eu.teltanex.getposition.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.GetPositionActivity;
import eu.teltanex.getposition.R;
import eu.teltanex.getposition.databinding.FragmentForgotPasswordBinding;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.Validators;
import eu.teltanex.getposition.viewmodels.ViewModelUser;

/**
 * Класс ForgotPasswordFragment. Фрагмент сброса пароля.
 */
public class ForgotPasswordFragment extends Fragment {
    private static final String TAG = "ForgotPasswordFragment";
    private FragmentForgotPasswordBinding forgotPasswordBinding;
    /**
     * Taken from the activity's ViewModelProvider, so the same ViewModelUser instance is shared
     * with the other fragments of this activity.
     */
    private ViewModelUser userViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding exists from here until it is released in onDestroyView; every listener
        // below reads its views through it.
        forgotPasswordBinding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        return forgotPasswordBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        forgotPasswordBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(ViewModelUser.class);
        //Слушатель на кнопку сброса пароля.
        forgotPasswordBinding.buttonForgotPassword.setOnClickListener(v -> {
            // The field text is used exactly as typed, with no trimming, and no connection is
            // opened unless it passes the check.
            String email = forgotPasswordBinding.textInputEditTextEmailForgotPassword.getText().toString();
            //Если email соответствует паттерну.
            if (Validators.emailValidate(email)) {
                //Создается сокет соединение с сервером.
                GetPositionActivity.initSSLSocket();
                //Вызывается метод сброса пароля в ViewModelUser.
                userViewModel.resetPassword(email, new Api.ResponseSocket() {
                    // Only a confirmation is shown; the screen stays open and the field keeps its
                    // text.
                    @Override
                    public void onSuccess() {
                        // The view is gone when the reply comes after the user left the screen.
                        if (forgotPasswordBinding == null) return;
                        //Если все успешно, то показать соответствующее сообщение.
                        Snackbar.make(forgotPasswordBinding.getRoot(),
                                getString(R.string.password_reset_message), Snackbar.LENGTH_LONG)
                                .show();
                    }

                    // The error text is not inspected, so every failure gets the general message.
                    @Override
                    public void onError(String error) {
                        if (forgotPasswordBinding == null) return;
                        //Если возникла ошибка, то показать ошибку.
                        Snackbar.make(forgotPasswordBinding.getRoot(),
                                getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                    }
                });
            } else {
                //Если email не подходит паттерну, показать ошибку.
                forgotPasswordBinding.textInputLayoutEmailForgotPassword.setError(getString(R.string.email_not_valid));
                //Также повесить слушатель на изменение текста для того, чтобы в реальном времени определить email.
                forgotPasswordBinding.textInputEditTextEmailForgotPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the field again rather than using s; the error clears as soon as
                        // the text passes the same check used by the button.
                        String email = forgotPasswordBinding.textInputEditTextEmailForgotPassword.getText().toString();
                        if (Validators.emailValidate(email)) {
                            forgotPasswordBinding.textInputLayoutEmailForgotPassword.setError(null);
                        } else {
                            forgotPasswordBinding.textInputLayoutEmailForgotPassword.setError(getString(R.string.email_not_valid));
                        }
                    }
                });
            }
        });
    }
}
