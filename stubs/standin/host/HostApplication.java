// Stands in for what the device gives the app's process before any of its code runs: the device
// keystore and CA store (DeviceKeyStore, DeviceCaStore, once per JVM), and FirebaseApp initialised
// as FirebaseInitProvider would do it (Robolectric starts no content provider). Robolectric makes
// it the Application of every run (src/test/resources/robolectric.properties).
package standin.host;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import java.security.Security;

public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (Security.class) {
            if (Security.getProvider(DeviceKeyStore.NAME) == null) Security.addProvider(new DeviceKeyStore());
            if (Security.getProvider(DeviceCaStore.NAME) == null) Security.addProvider(new DeviceCaStore());
        }
        // Each Robolectric test is a new process with a new Application, but FirebaseApp's
        // instances are static: forget the last test's before initialising from the google_app_id
        // etc. string resources, as FirebaseInitProvider does.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
    }
}
