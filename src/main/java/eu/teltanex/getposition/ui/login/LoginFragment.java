package eu.teltanex.getposition.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.GetPositionActivity;
import eu.teltanex.getposition.R;
import eu.teltanex.getposition.databinding.FragmentLoginBinding;
import eu.teltanex.getposition.objects.User;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.Keyboard;
import eu.teltanex.getposition.utils.Validators;
import eu.teltanex.getposition.viewmodels.ViewModelUser;

/**
 * Класс LoginFragment. Фрагмент для входа пользователя в приложение.
 */
public class LoginFragment extends Fragment {
    private static final String TAG = "LoginFragment";
    private ViewModelUser viewModelUser;
    private FragmentLoginBinding loginBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is valid from here until onDestroyView sets it to null; showProgressBar and
        // all callbacks below depend on it.
        loginBinding = FragmentLoginBinding.inflate(inflater, container, false);
        return loginBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped, so the same ViewModelUser instance is shared with RegisterFragment and
        // ForgotPasswordFragment.
        viewModelUser = new ViewModelProvider(requireActivity()).get(ViewModelUser.class);
        //Слушатель на кнопку входа в приложение.
        loginBinding.buttonLogin.setOnClickListener(v -> {
            // Values are read once per click and captured by the callbacks below; the two checks
            // after the request run independently, so both field errors can appear after one
            // click.
            String email = loginBinding.textInputEditTextEmailLogin.getText().toString();
            String password = loginBinding.textInputEditTextPasswordLogin.getText().toString();
            //Если и email и password соответствуют паттерну.
            if (Validators.emailValidate(email) && Validators.passwordValidate(password)) {
                //Показывается ProgressBar.
                showProgressBar(true);
                //Создается сокет соединение с сервером.
                GetPositionActivity.initSSLSocket();
                //Вызывается метод входа в приложение в ViewModelUser.
                viewModelUser.login(email, password, new Api.ResponseSocketUser() {
                    // On success this callback only hides the progress bar and does nothing with
                    // the returned user.
                    @Override
                    public void onSuccess(User user) {
                        // The view is gone when the reply comes after the user left the screen.
                        if (loginBinding == null) return;
                        //Если все успешно, то скрыть ProgressBar.
                        showProgressBar(false);
                    }

                    // Every outcome must end in showProgressBar(false); otherwise the overlay
                    // stays up and the screen stays blocked.
                    @Override
                    public void onError(String error) {
                        if (loginBinding == null) return;
                        //Если возникла ошибка.
                        //Скрыть ProgressBar.
                        showProgressBar(false);
                        // Compared against the literal code, so error must not be null; any other
                        // code falls back to the general message.
                        if (error.equals("LOGIN_ERROR")) {
                            //Если неправильный логин, то показать соответствующее сообщение.
                            Snackbar.make(loginBinding.getRoot(),
                                    R.string.error_login, Snackbar.LENGTH_LONG).show();
                        } else {
                            //Если другая ошибка то показать соответствующее сообщение.
                            Snackbar.make(loginBinding.getRoot(),
                                    R.string.error_ganenral, Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
            }
            //Если email не прошел проверку.
            if (!Validators.emailValidate(email)) {
                //Вывод ошибки.
                loginBinding.textInputLayoutEmailLogin.setError(getString(R.string.email_not_valid));
                //Слушатель на изменение текста для того, чтобы в реальном времени пользователь мог исправить ошибку.
                loginBinding.textInputEditTextEmailLogin.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The email is trimmed here, while the click handler checks it untrimmed.
                        String email = loginBinding.textInputEditTextEmailLogin.getText().toString().trim();
                        if (Validators.emailValidate(email)) {
                            //Если ошибка исправлена, то убрать сообщение об ошибке.
                            loginBinding.textInputLayoutEmailLogin.setError(null);
                        } else {
                            //Если ошибка не исправлена, то показать сообщение с ошибкой.
                            loginBinding.textInputLayoutEmailLogin.setError(getString(R.string.email_not_valid));
                        }
                    }
                });
            }
            //Если пароль не прошел проверку.
            if (!Validators.passwordValidate(password)) {
                //Выводится текст ошибки.
                loginBinding.textInputLayoutPasswordLogin.setError(getString(R.string.password_wrong_less6));
                // Unlike the email watcher, the password is checked untrimmed, so surrounding
                // spaces are part of the value checked.
                loginBinding.textInputEditTextPasswordLogin.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Rechecked on every edit, so the error clears as soon as the password
                        // passes and returns if it stops passing.
                        String password = loginBinding.textInputEditTextPasswordLogin.getText().toString();
                        if (Validators.passwordValidate(password)) {
                            //Если ошибка исправлена. то убирается соответствующее сообщение.
                            loginBinding.textInputLayoutPasswordLogin.setError(null);
                        } else {
                            //Если ошибка не исправлена, то выоится соответствующее сообщение.
                            loginBinding.textInputLayoutPasswordLogin.setError(getString(R.string.password_wrong_less6));
                        }
                    }
                });
            }
        });
        //При нажатии на кнопку перехода на регистрационный фрагмент происходи соответствующий переход.
        loginBinding.textViewRegisterButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.registerFragment));
        //При нажатии на кнопку сброса пароля происходи соответствующий переход.
        loginBinding.textViewForgotPasswordButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.forgotPasswordFragment));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not keep the destroyed view hierarchy; view access after
        // this point would fail.
        loginBinding = null;
    }

    //Метод, управляющий состоянием ProgressBar.
    private void showProgressBar(boolean show) {
        // Both branches toggle the progress bar and the background view together; callers must
        // pair every true with a later false.
        if (show) {
            //При показе ProgressBar закрывается клавиатура.
            Keyboard.closeKeyboard(requireActivity());
            loginBinding.progressBarLogin.setVisibility(View.VISIBLE);
            loginBinding.viewBackgroundLogin.setVisibility(View.VISIBLE);
            //На время отображения ProgressBar блокируется экран устройства.
            Keyboard.disableWindow(true, requireActivity());
        } else {
            loginBinding.progressBarLogin.setVisibility(View.GONE);
            loginBinding.viewBackgroundLogin.setVisibility(View.GONE);
            //При скрытии ProgressBar возвращается обработка касаний на экране.
            Keyboard.disableWindow(false, requireActivity());
        }
    }
}
