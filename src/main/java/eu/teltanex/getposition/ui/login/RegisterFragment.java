package eu.teltanex.getposition.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import eu.teltanex.getposition.GetPositionActivity;
import eu.teltanex.getposition.R;
import eu.teltanex.getposition.databinding.FragmentRegisterBinding;
import eu.teltanex.getposition.objects.User;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.utils.Keyboard;
import eu.teltanex.getposition.utils.Validators;
import eu.teltanex.getposition.viewmodels.ViewModelUser;

/**
 * Класс RegisterFragment. Фрагмент регистрации пользователя.
 */
public class RegisterFragment extends Fragment {
    private static final String TAG = "RegisterFragment";
    private FragmentRegisterBinding registerBinding;
    private ViewModelUser viewModelUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        registerBinding = FragmentRegisterBinding.inflate(inflater, container, false);
        // The binding created here is used by the click handler, showProgressBar and all network
        // callbacks.
        return registerBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped ViewModelUser, shared with the login and password reset screens.
        viewModelUser = new ViewModelProvider(requireActivity()).get(ViewModelUser.class);
        //Слушатель на кнопку регистрации.
        registerBinding.buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are read untrimmed; checks run in the order email, password
                // format, password match, and only the first failing one is reported, in a
                // Snackbar rather than a field error.
                String email = registerBinding.textInputEditTextEmailRegister.getText().toString();
                String password = registerBinding.textInputEditTextPasswordRegister.getText().toString();
                // passwordAgain must pass the format check too, so a repeat that fails it reports
                // the format message even before the match is compared.
                String passwordAgain = registerBinding.textInputEditTextPasswordAgainRegister.getText().toString();
                //Если email соответствует паттерну.
                if (Validators.emailValidate(email)) {
                    //Если и пароль соответствует паттерну.
                    if (Validators.passwordValidate(password) && Validators.passwordValidate(passwordAgain)) {
                        //Если и пароли совпадают.
                        if (password.equals(passwordAgain)) {
                            //Показывается ProgressBar.
                            showProgressBar(true);
                            //Создается сокет соединение с сервером.
                            GetPositionActivity.initSSLSocket();
                            //Вызывается метод регистрации пользователя в ViewModelUser.
                            viewModelUser.registerUser(email, password, new Api.ResponseSocket() {
                                // Registration success does not end the flow: the progress bar
                                // stays visible and the screen stays blocked through the login
                                // that follows, using the same credentials.
                                @Override
                                public void onSuccess() {
                                    //Если все успешно. То вызывается метод входа в приложение ViewModelUser.
                                    viewModelUser.login(email, password, new Api.ResponseSocketUser() {
                                        // The user object is not used; success only removes the
                                        // overlay.
                                        @Override
                                        public void onSuccess(User user) {
                                            //если все успешно скрыть ProgressBar.
                                            showProgressBar(false);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            //Если возникла ошибка.
                                            //Скрыть ProgressBar.
                                            showProgressBar(false);
                                            // Compared against the literal code, so error must not
                                            // be null; other codes show the general message.
                                            if (error.equals("LOGIN_ERROR")) {
                                                //Если неправильный логин, то показать соответствующее сообщение.
                                                Snackbar.make(registerBinding.getRoot(),
                                                        R.string.error_login, Snackbar.LENGTH_LONG).show();
                                            } else {
                                                //Если другая ошибка то показать соответствующее сообщение.
                                                Snackbar.make(registerBinding.getRoot(),
                                                        R.string.error_ganenral, Snackbar.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                }

                                // Only a failed registration reaches here; the login request is
                                // never sent, so the progress bar must be hidden in this branch.
                                @Override
                                public void onError(String error) {
                                    //Если возникла ошибка.
                                    //Скрыть ProgressBar.
                                    showProgressBar(false);
                                    // DUPLICATE_USER marks an email that is already registered;
                                    // any other code gets the general message.
                                    if (error.equals("DUPLICATE_USER")) {
                                        //Если пользователь уже зарегистрирован.
                                        //Показать сообщение об ошибке.
                                        Snackbar.make(registerBinding.getRoot(),
                                                R.string.error_register, Snackbar.LENGTH_LONG).show();
                                    } else {
                                        //Если другая ошибка.
                                        //Показать сообщение об ошибке.
                                        Snackbar.make(registerBinding.getRoot(),
                                                R.string.error_ganenral, Snackbar.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            //Если пароли не одинаковые, то выводится соответствующее сообщение об ошибке.
                            Snackbar.make(registerBinding.getRoot(),
                                    R.string.passwords_not_same, Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        //Если пароль не соответствует паттерну, то выводится соответствующая ошибка.
                        Snackbar.make(registerBinding.getRoot(),
                                R.string.password_wrong_less6, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    //Если email не соответствует паттерну.
                    Snackbar.make(registerBinding.getRoot(),
                            R.string.email_not_valid, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    //Метод, управляющий состоянием ProgressBar.
    private void showProgressBar(boolean show) {
        // Calls must be paired: each true needs a later false, otherwise the progress overlay and
        // the blocked window remain.
        if (show) {
            //При показе ProgressBar закрывается клавиатура.
            Keyboard.closeKeyboard(requireActivity());
            registerBinding.progressBarRegister.setVisibility(View.VISIBLE);
            registerBinding.viewBackgroundRegister.setVisibility(View.VISIBLE);
            //На время отображения ProgressBar блокируется экран устройства.
            Keyboard.disableWindow(true, requireActivity());
        } else {
            registerBinding.progressBarRegister.setVisibility(View.GONE);
            registerBinding.viewBackgroundRegister.setVisibility(View.GONE);
            //При скрытии ProgressBar возвращается обработка касаний на экране.
            Keyboard.disableWindow(false, requireActivity());
        }
    }
}
