/*
 * Keeps the signed-in user's state as LiveData, stores email and password in encrypted shared
 * preferences, and forwards account requests to Api. getUser has to run before the other members,
 * since it creates both the holder, with status -1, and the Handler used by the disconnect timer.
 * login, registerUser and changeEmailOrPassword update state and stored credentials only after the
 * server confirms, then call the caller's callback. login also gives the socket singleton a
 * reconnect login message, which logOutUser clears. A timer started by setHandlerDisconnect sets
 * status -1 and stops the socket unless removeHandlerDisconnect cancels it within 2.5 seconds.
 */
package eu.teltanex.getposition.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import eu.teltanex.getposition.objects.User;
import eu.teltanex.getposition.utils.Api;

import org.json.JSONObject;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Date;

public class ViewModelUser extends AndroidViewModel {
    private static final String TAG = "ViewModelUser";
    /**
     * Created only in getUser; setUser, the login callback, logOutUser and setRemoveAfter write to
     * it directly, so they assume getUser has already run.
     */
    private MutableLiveData<User> liveDataMutableUser;
    private Handler handlerDisconnect;
    /**
     * Name of the encrypted preferences file; EMAIL and PASSWORD are the key names inside it,
     * separate from the "NAME" and "PASSWORD" keys read from the default preferences.
     */
    private static final String PREFERENCES = "myPref";
    private static final String EMAIL = "email";
    private static final String PASSWORD = "password";


    /**
     * Create a disconnect runnable, when the socket is trying to connect
     */
    private Runnable runnableDisconnect = new Runnable() {
        @Override
        public void run() {
            // Status is set before the socket is stopped, so observers see -1 even when no socket
            // instance exists.
            setStatus(-1);

            if (SSLSocketSingleton.getInstance() != null) {
                SSLSocketSingleton.getInstance().stopSSLSocket();
            }
        }
    };

    public ViewModelUser(@androidx.annotation.NonNull Application application) {
        super(application);
    }

    /**
     * If socket are not connected in 2,5 sec, change state to disconnected
     */
    public void setHandlerDisconnect() {
        // Each call queues another run; removeCallbacks drops every pending post of this runnable
        // at once.
        handlerDisconnect.postDelayed(runnableDisconnect, 2500);
    }

    /**
     * Remove handler, when the socket is connected
     */
    public void removeHandlerDisconnect() {
        handlerDisconnect.removeCallbacks(runnableDisconnect);
    }

    public LiveData<User> getUser() {
        if (liveDataMutableUser == null) {
            User user = new User();
            user.setStatus(-1);
            liveDataMutableUser= new MutableLiveData<>(user);
            // A Handler made with no arguments binds to the calling thread's Looper, so getUser
            // must first run on a thread that has one.
            handlerDisconnect = new Handler();
        }
        return liveDataMutableUser;
    }

    public void setUser(User user) {
        liveDataMutableUser.setValue(user);
    }

    public void setEmail(String email) {
        User user;
        // getUser always returns a holder, so this check only fails if setUser was given null;
        // then a blank User is published and the email is neither stored nor set.
        if (getUser().getValue() != null) {
            user = getUser().getValue();
            // getPreferences returns null when the keystore or file fails; persistence is then
            // skipped but the user in memory still changes.
            if (getPreferences() != null) {
                getPreferences().edit().putString(EMAIL, email).apply();
            }
            user.setEmail(email);
        } else {
            user = new User();
        }
        liveDataMutableUser.setValue(user);
    }

    public void setPassword(String password) {
        User user;
        if (getUser().getValue() != null) {
            user = getUser().getValue();
            if (getPreferences() != null) {
                getPreferences().edit().putString(PASSWORD, password).apply();
            }
            user.setPassword(password);
        } else {
            user = new User();
        }
        liveDataMutableUser.setValue(user);
    }

    public void setStatus(int status) {
        User user;
        if (getUser().getValue() != null) {
            user = getUser().getValue();
            // The same User instance is changed in place, and setValue is still needed because
            // observers are notified only by it, even for an identical object.
            user.setStatus(status);
        } else {
            user = new User();
        }
        liveDataMutableUser.setValue(user);
    }

    public void setToken(String token) {
        User user;
        if (getUser().getValue() != null) {
            user = getUser().getValue();
            user.setToken(token);
        } else {
            user = new User();
        }
        liveDataMutableUser.setValue(user);
    }

    public String getToken() {
        User user;
        if (getUser().getValue() != null) {
            user = getUser().getValue();
        } else {
            user = new User();
        }
        // With a null value, the token of a new User is returned, whatever its default is.
        return user.getToken();
    }

    public void login (final String email, final String password, final Api.ResponseSocketUser responseSocketUser) {
        Api.loginUser(email, password, new Api.ResponseSocketUser() {
            @Override
            public void onSuccess(User user) {
                // The server's User replaces the whole value, so status, token and the other
                // fields all come from it.
                liveDataMutableUser.setValue(user);
                setEmailPasswordToPref(email, password);
                // JSONObject.quote escapes quotes and backslashes so any credentials keep the JSON
                // valid; the socket singleton keeps this message with reconnection enabled, and
                // logOutUser clears both.
                String login_message = "{\"login\":{\"cmd_id\":\"login_reconnect\",\"email\":" + JSONObject.quote(email) + ",\"password\":" + JSONObject.quote(password) + "}}";
                SSLSocketSingleton.getInstance().setLoginMessage(login_message);
                SSLSocketSingleton.getInstance().setReconnection(true);
                responseSocketUser.onSuccess(user);
            }

            @Override
            public void onError(String error) {
                // A failed login clears stored credentials and resets state before the caller
                // hears of the error.
                logOutUser();
                responseSocketUser.onError(error);
            }
        });
    }

    public void logOutUser() {

        // The token fetch is asynchronous; the local reset below runs at once and does not wait
        // for the unregister.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // Without a token (no network or no push service) there is nothing to unregister.
                if (!task.isSuccessful()) {
                    return;
                }
                Api.unregisterToken(task.getResult(), new Api.ResponseSocket() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
        // Passing null to putString removes the key, so a later getEmailPasswordFromPref reads the
        // "" defaults.
        setEmailPasswordToPref(null, null);
        User user = new User();
        user.setEmail(null);
        user.setPassword(null);
        // A logged-out user gets status 1, unlike the -1 that getUser starts with.
        user.setStatus(1);
        SSLSocketSingleton.getInstance().setLoginMessage(null);
        SSLSocketSingleton.getInstance().setReconnection(false);
        liveDataMutableUser.setValue(user);

    }

    /**
     * Reads stored credentials; falls back to the legacy default preferences and moves them over
     */
    public User getEmailPasswordFromPref() {
        // Encrypted preferences are checked first; only if either value there is empty are the
        // default preferences read.
        SharedPreferences preferences = getPreferences();
        User user = new User();
        if (preferences != null ) {
            String username = preferences.getString(EMAIL, "");
            String password = preferences.getString(PASSWORD, "");
            // Both values must be non-empty; an email without a password counts as absent.
            if (!username.isEmpty() && !password.isEmpty()) {
                user.setEmail(username);
                user.setPassword(password);
                return user;
            } else {
                preferences = PreferenceManager.getDefaultSharedPreferences(getApplication().getApplicationContext());
                if (preferences != null) {
                    username = preferences.getString("NAME", "");
                    password = preferences.getString("PASSWORD", "");
                    if (!username.isEmpty() && !password.isEmpty()) {
                        // Credentials are copied into the encrypted store, then the old keys are
                        // blanked with commit(), which writes synchronously, so the next call
                        // finds them empty and does not copy them again.
                        setEmailPasswordToPref(username, password);
                        preferences.edit().putString("NAME", "").commit();
                        preferences.edit().putString("PASSWORD", "").commit();
                        user.setEmail(username);
                        user.setPassword(password);
                        return user;
                    }
                }
            }
        }
        // Null when the encrypted store is unavailable, or when neither store holds both values;
        // the default store is not read if getPreferences failed.
        return null;
    }

    public void registerUser (final String email, final String password, final Api.ResponseSocket responseSocket) {
        // Status 3 is set before the request, and neither callback here changes it.
        setStatus(3);
        Api.registerUser(email, password, new Api.ResponseSocket() {
            @Override
            public void onSuccess() {
                // Credentials are stored, but they are not set on the user and no login starts.
                setEmailPasswordToPref(email, password);
                responseSocket.onSuccess();
            }

            @Override
            public void onError(String error) {
                responseSocket.onError(error);
            }
        });
    }

    public void getUserAllData(Api.ResponseSocketUser responseSocketUser) {
        Api.getUser(responseSocketUser);
    }

    public void changeEmailOrPassword(final String email, String password, final String newPassword, final Api.ResponseSocket responseSocket) {
        Api.changeUser(email, password, newPassword, new Api.ResponseSocket() {
            @Override
            public void onSuccess() {
                // A null email or newPassword means that value is unchanged; the current password
                // is only sent, never stored.
                if (email != null) {
                    setEmail(email);
                }
                if (newPassword != null) {
                    setPassword(newPassword);
                }
                responseSocket.onSuccess();
            }

            @Override
            public void onError(String error) {
                responseSocket.onError(error);
            }
        });
    }

    public void unregisterToken(String token ,Api.ResponseSocket responseSocket) {
        Api.unregisterToken(token, responseSocket);
    }

    public void reSendConfirmationEmail(Api.ResponseSocket responseSocket) {
        Api.reSendConfirmationEmail(responseSocket);
    }

    public void resetPassword(String email, Api.ResponseSocket responseSocket) {
        Api.resetPassword(email, responseSocket);
    }

    public void deleteAccount(Boolean unregister, Api.ResponseSocketUser responseSocket) {
        Api.deleteAccount(unregister, responseSocket);
    }

    public void setEmailPasswordToPref(String email, String password) {
        if (getPreferences() != null) {
            // Two separate edits, each written asynchronously by apply().
            getPreferences().edit().putString(EMAIL, email).apply();
            getPreferences().edit().putString(PASSWORD, password).apply();
        }
    }

    public void setRemoveAfter(Date removeAfter) {
        // Assumes a non-null value is held.
        User user = getUser().getValue();
        user.setRemoveAfter(removeAfter);
        liveDataMutableUser.setValue(user);
    }

    public void setRemoveStatus(String removeStatus) {
        User user = getUser().getValue();
        user.setRemoveStatus(removeStatus);
        liveDataMutableUser.setValue(user);
    }

    private void setEmailConfirmed(Date emailConfirmed) {
        User user = getUser().getValue();
        user.setEmailConfirmed(emailConfirmed);
        liveDataMutableUser.setValue(user);
    }

    /**
     * A new EncryptedSharedPreferences instance is built on each call; MasterKeys.getOrCreate
     * makes the AES-256-GCM master key in the Android Keystore on first use and reuses it
     * afterwards.
     */
    private SharedPreferences getPreferences() {
        Context context = getApplication().getApplicationContext();
        try {
            return EncryptedSharedPreferences.create(
                    PREFERENCES,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e) {
            // Callers check for null and then skip reading or writing credentials.
            return null;
        }
    }
}
