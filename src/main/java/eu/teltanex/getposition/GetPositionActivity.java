/*
 * Hosts the navigation graph and drives the login flow. On start it reads stored credentials
 * through ViewModelUser, opens the shared SSL socket and logs in, and an observer on the user
 * LiveData then moves between the auth screens and the map by user status. Push tokens pass
 * through the "app_pref" preferences, which also hold the map state (centring, zoom, centred
 * tracker) that onStop saves and onStart restores. The user observer and the disconnect handler
 * are paired across onStart and onStop, so navigation follows status changes only while the
 * activity is visible.
 */
package eu.teltanex.getposition;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

import eu.fenlelor.ssl_socket.SSLSocketSingleton;
import eu.teltanex.getposition.databinding.ActivityGetpositionBinding;
import eu.teltanex.getposition.objects.User;
import eu.teltanex.getposition.utils.Api;
import eu.teltanex.getposition.viewmodels.ViewModelAppData;
import eu.teltanex.getposition.viewmodels.ViewModelConnection;
import eu.teltanex.getposition.viewmodels.ViewModelTrackers;
import eu.teltanex.getposition.viewmodels.ViewModelUser;

public class GetPositionActivity extends AppCompatActivity {
    private static final String TAG = GetPositionActivity.class.getSimpleName();
    /**
     * Server host and port used by both initSSLSocket overloads.
     */
    private static final String DNS = "gps.service.example";
    private static final int PORT = 9000;
    private ActivityGetpositionBinding getpositionBinding;
    private ViewModelUser viewModelUser;
    /**
     * Kept as fields so onStop can detach exactly the observer that onStart attaches.
     */
    private LiveData<User> userLiveData;
    private Observer<User> userObserver;
    private NavController navController;
    @SuppressWarnings("unused")
    private ViewModelTrackers viewModelTrackers;
    private Snackbar snackbar;
    /**
     * Stops loginUser from starting a second login while one is pending; it is reset in both login
     * callbacks and when no credentials are stored.
     */
    private boolean isLogin = false;

    /**
     * FcmService writes the token keys into this same file by its literal name.
     */
    public static final String APP_PREFERENCES = "app_pref";
    private static final String IS_CENTERED = "is_centered";
    private static final String ZOOM_LEVEL = "zoom_level";
    private static final String ID_OF_CENTERED = "id_of_centered";
    public static final String IS_NEW_TOKEN = "is_new_token";
    public static final String TOKEN = "token";
    /**
     * Values stored under IS_NEW_TOKEN. KNOWN means the server has the stored token, and
     * FcmService writes NEW when the token is refreshed. UNDEFINED is only the default read for a
     * missing key, and registerPendingToken treats it like NEW.
     */
    public static final int TOKEN_KNOWN = 0;
    public static final int TOKEN_NEW = 1;
    public static final int TOKEN_UNDEFINED = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getpositionBinding = ActivityGetpositionBinding.inflate(getLayoutInflater());
        setContentView(getpositionBinding.getRoot());

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if(!task.isSuccessful()) {

                            return;
                        }
                    }
                });

        // An empty placeholder, so the reconnection observer can query a duration before any real
        // message has been shown.
        snackbar = Snackbar.make(getpositionBinding.getRoot(), "", Snackbar.LENGTH_SHORT);

        viewModelUser = new ViewModelProvider(this).get(ViewModelUser.class);

        // Status 1 forces the login screen unless one of the three auth screens is already
        // showing. Status 2 seen on an auth screen registers the token and jumps to the map. On
        // the map, status 2 shows the bottom bar and status 3 hides both bars. Other statuses,
        // such as -1, change nothing here.
        userObserver = user -> {
            int status = user.getStatus();
            // navController is assigned further down in onCreate. This works because LiveData
            // delivers values only once the owner is started, which is after onCreate returns.
            int destination_id = navController.getCurrentDestination().getId();
            if(status == 1 && destination_id != R.id.loginFragment && destination_id != R.id.registerFragment && destination_id != R.id.forgotPasswordFragment) navController.navigate(R.id.action_global_loginFragment);
            if(status == 2 && (destination_id == R.id.loginFragment || destination_id == R.id.registerFragment || destination_id == R.id.forgotPasswordFragment)) {
                setToken();
                navController.navigate(R.id.action_global_mapFragment);
                getSnacbar(String.format(getString(R.string.login_success), user.getEmail()), Snackbar.LENGTH_LONG).show();
            }
            if(status == 2 && destination_id == R.id.mapFragment && getpositionBinding != null) {
                // Sends a token that FcmService flagged as new, or one the server never confirmed,
                // once a logged-in user reaches the map.
                registerPendingToken();
                getpositionBinding.toolbar.setVisibility(View.GONE);
                getpositionBinding.bottomNavigationView.setVisibility(View.VISIBLE);
            }
            if(status == 3 && destination_id == R.id.mapFragment && getpositionBinding != null) {
                getpositionBinding.toolbar.setVisibility(View.GONE);
                getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
            }
        };

        userLiveData = viewModelUser.getUser();
        userLiveData.observe(this, userObserver);

        // Called again in onStart; the isLogin flag keeps that second call from starting another
        // login while this one is pending.
        loginUser();

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();
        setSupportActionBar(getpositionBinding.toolbar);
        // These destinations count as top level, so the toolbar shows no Up arrow on them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.mapFragment, R.id.logBookFragment, R.id.notificationsFragment, R.id.settingsFragment, R.id.loginFragment).build();
        NavigationUI.setupWithNavController(getpositionBinding.toolbar, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(getpositionBinding.bottomNavigationView, navController);
        // Sets toolbar and bottom bar visibility for each destination. Destinations not listed
        // keep whatever visibility the previous screen left.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                switch (destination.getId()){
                    case R.id.mapFragment: {
                        getpositionBinding.toolbar.setVisibility(View.GONE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.loginFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.logBookFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.notificationsFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.settingsFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.accountFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.geofencesFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.logBookDetailFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.logBookMapFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.notificationsSettingsFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.trackersFragment: {
                        getpositionBinding.toolbar.setVisibility(View.VISIBLE);
                        getpositionBinding.bottomNavigationView.setVisibility(View.GONE);
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released with the activity; the user observer checks for null before touching the bars.
        getpositionBinding = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-attaches the observer that onStop removed; LiveData accepts observing again with the
        // same observer and owner.
        userLiveData.observe(this, userObserver);
        // Undoes the setHandlerDisconnect call made in onStop, so the two calls bracket the time
        // the activity is hidden.
        viewModelUser.removeHandlerDisconnect();
        loginUser();
        // Restores the map state from the keys that saveAppPref writes in onStop.
        initAppPref();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Освобождает ресурсы
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Detaching first stops status changes from navigating while the activity is hidden.
        userLiveData.removeObserver(userObserver);
        viewModelUser.setHandlerDisconnect();
        saveAppPref();
    }

    /**
     * Builds the process-wide socket only if none exists yet, with a login message that carries
     * the credentials. JSONObject.quote escapes quotes and backslashes, so any email or password
     * keeps the JSON valid. If a socket already exists, its settings stay as they were.
     */
    public static void initSSLSocket(String username, String password){
        if(SSLSocketSingleton.getInstance() == null) {
            new SSLSocketSingleton.Builder()
                    .setDns(DNS)
                    .setPort(PORT)
                    .setMaxReconnectionTimeout(9)
                    .setReconnectionTimeout(3)
                    .setReconnection(true)
                    .setHeartbeat(275000)
                    .setLoginMessage("{\"login\":{\"cmd_id\":\"login123x\",\"email\":" + JSONObject.quote(username) + ",\"password\":" + JSONObject.quote(password) + "}}")
                    .setKeepAliveMessage("{\"noop\":{\"cmd_id\":\"noop\"}}")
                    .build();
        }
    }

    /**
     * Builds the same socket without a login message, for loginUser, which then logs in through
     * ViewModelUser. It also differs from the other overload in using a reconnection timeout of 2
     * instead of 3.
     */
    public static void initSSLSocket(){
        if(SSLSocketSingleton.getInstance() == null) {
            new SSLSocketSingleton.Builder()
                    .setDns(DNS)
                    .setPort(PORT)
                    .setMaxReconnectionTimeout(9)
                    .setReconnectionTimeout(2)
                    .setReconnection(true)
                    .setHeartbeat(275000)
                    .setKeepAliveMessage("{\"noop\":{\"cmd_id\":\"noop\"}}")
                    .build();
        }
    }

    /**
     * Shows connection changes and the reconnection countdown as snackbars; it is registered from
     * loginUser when stored credentials are found.
     */
    private void initConnectionStatus(){
        ViewModelConnection viewModelConnection = new ViewModelProvider(this).get(ViewModelConnection.class);
        viewModelConnection.getConnectionStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Status values other than these two show no message.
                switch (integer){
                    case SSLSocketSingleton.SOCKET_DISCONNECTED: {
                        snackbar = getSnacbar("App disconnected from server", Snackbar.LENGTH_LONG);
                        snackbar.show();
                        break;
                    }
                    case SSLSocketSingleton.SOCKET_CONNECTED: {
                        snackbar = getSnacbar("App Connected to server", Snackbar.LENGTH_LONG);
                        snackbar.show();
                        break;
                    }
                }
            }
        });
        viewModelConnection.getReconnectionCounter().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer counter) {
                // Negative counts are ignored. For example, counter 3 shows the reconnection text
                // with "3" in an indefinite snackbar, later counts only replace its text, and
                // counter 0 dismisses it.
                if(counter >= 0) {
                    String message = String.format(getString(R.string.login_reconnection), String.valueOf(counter));
                    // An indefinite snackbar that is already current is reused, so repeated counts
                    // update its text instead of stacking new bars.
                    if (snackbar.getDuration() != BaseTransientBottomBar.LENGTH_INDEFINITE) {
                        snackbar = getSnacbar(message, Snackbar.LENGTH_INDEFINITE);
                    } else {
                        snackbar.setText(message);
                    }
                    if (counter > 0) {
                        if (!snackbar.isShown()) {
                            snackbar.show();
                        }
                    } else {
                        snackbar.dismiss();
                    }
                }
            }
        });
    }

    private void loginUser(){
        // Only a user with status -1 is logged in automatically, and only while no login is
        // pending.
        User user = viewModelUser.getUser().getValue();
        if(user != null){
            if(user.getStatus() == -1 && !isLogin){
                isLogin = true;
                // Credentials come from preferences. Null means none are stored, and status 1 is
                // then set so that the observer shows the login screen.
                User authorization = viewModelUser.getEmailPasswordFromPref();
                if(authorization != null){
                    initSSLSocket();
                    initConnectionStatus();
                    // Runs over the socket opened just above. Success registers the push token,
                    // and an error shows a general message and logs the user out.
                    viewModelUser.login(authorization.getEmail(), authorization.getPassword(), new Api.ResponseSocketUser() {
                        @Override
                        public void onSuccess(User user) {
                            isLogin = false;
                            String message = String.format(getString(R.string.login_success), user.getEmail());
                            snackbar = getSnacbar(message, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            setToken();
                        }

                        @Override
                        public void onError(String error) {
                            isLogin = false;
                            Snackbar.make(getpositionBinding.getRoot(), getString(R.string.error_ganenral), Snackbar.LENGTH_LONG).show();
                            viewModelUser.logOutUser();
                        }
                    });
                } else {
                    isLogin = false;
                    viewModelUser.setStatus(1);
                }
            }
        }
    }

    /**
     * Anchors the bar above the map-centring button so it does not cover it; on screens without
     * that view, findViewById returns null and the snackbar is not anchored.
     */
    @SuppressLint("RestrictedApi")
    private Snackbar getSnacbar(String message, int duration) {
        Snackbar snackbar =  Snackbar.make(getpositionBinding.getRoot(), message, duration);
        snackbar.setAnchorView(findViewById(R.id.floatingActionButtonMapCenter));
        return snackbar;
    }

    private void saveAppPref(){
        // The ViewModel is scoped to this activity, so it holds the map state that the map screen
        // left there.
        ViewModelAppData viewModelAppData = new ViewModelProvider(this).get(ViewModelAppData.class);

        SharedPreferences.Editor editor = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE).edit();
        editor.putBoolean(IS_CENTERED, viewModelAppData.isCentered());
        editor.putFloat(ZOOM_LEVEL, viewModelAppData.getZoomValue());
        editor.putInt(ID_OF_CENTERED, viewModelAppData.getIdTrackerCentered());
        editor.apply();
    }

    private void initAppPref(){
        ViewModelAppData viewModelAppData = new ViewModelProvider(this).get(ViewModelAppData.class);

        SharedPreferences preferences = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        boolean isCentered = preferences.getBoolean(IS_CENTERED, false);
        // Defaults for a first run: not centred, zoom 15, and -1 as the centred tracker id.
        float zoomValue = preferences.getFloat(ZOOM_LEVEL, 15f);
        int idOfCentered = preferences.getInt(ID_OF_CENTERED, -1);
        viewModelAppData.setZoomValue(zoomValue);
        viewModelAppData.setIdTrackerCentered(idOfCentered);
        // After the id, because setting the id turns centring off.
        viewModelAppData.setCentered(isCentered);
    }

    private void registerPendingToken(){
        SharedPreferences sharedPreferences = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // A missing flag reads as TOKEN_UNDEFINED and is handled like TOKEN_NEW, so a token stored
        // without a flag is still sent.
        int isNewToken = sharedPreferences.getInt(IS_NEW_TOKEN, TOKEN_UNDEFINED);
        if(isNewToken != TOKEN_KNOWN){
            String token = sharedPreferences.getString(TOKEN, "");
            // Nothing is stored until FcmService or a successful setToken has written a token, and
            // an empty string skips the call.
            if(!token.isEmpty()){
                Api.registerToken(token, new Api.ResponseSocket() {
                    @Override
                    public void onSuccess() {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt(IS_NEW_TOKEN, TOKEN_KNOWN);
                        editor.apply();
                    }

                    // On failure the flag stays as it was, so the next status-2 visit to the map
                    // tries again.
                    @Override
                    public void onError(String error) {}
                });
            }
        }
    }

    /**
     * Fetches the current token from Firebase rather than from preferences and registers it right
     * after login. On success it is stored and marked known, so registerPendingToken then skips
     * it.
     */
    private void setToken(){
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // No token (no network or no push service): nothing is registered this time.
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                Api.registerToken(token, new Api.ResponseSocket() {
                    @Override
                    public void onSuccess() {
                        SharedPreferences.Editor editor = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE).edit();
                        editor.putString(TOKEN, token);
                        editor.putInt(IS_NEW_TOKEN, TOKEN_KNOWN);
                        editor.apply();
                    }

                    @Override
                    public void onError(String error) {}
                });
            }
        });

    }
}
