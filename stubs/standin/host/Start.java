// The app's start in its host: the GPS server stand-in on port 9000 (target/tls/server.p12, data
// from stubs/data/trackers.json), then the real GetPositionActivity under Robolectric with the
// host stand-ins of robolectric.properties, idled until its first screen shows, drawn to
// target/start.png. Not a job test (surefire's includes skip it); run it with
//   mvn -B test -Dtest=Start
package standin.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import eu.teltanex.getposition.GetPositionActivity;
import eu.teltanex.getposition.R;
import eu.teltanex.getposition.viewmodels.ViewModelUser;
import standin.server.GpsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        GpsServer server = new GpsServer(9000, Path.of("target/tls/server.p12"), "changeit".toCharArray(),
                Path.of("stubs/data/trackers.json"));
        server.start();
        try {
            GetPositionActivity activity = Robolectric.buildActivity(GetPositionActivity.class).setup().get();
            NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment)).getNavController();
            ViewModelUser user = new ViewModelProvider(activity).get(ViewModelUser.class);
            // The first screen: the login screen with no saved credentials, or the map once logged in.
            long end = System.currentTimeMillis() + 20_000;
            while (true) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                int at = nav.getCurrentDestination().getId();
                if (at == R.id.loginFragment || (at == R.id.mapFragment && user.getUser().getValue().getStatus() == 2)) break;
                if (System.currentTimeMillis() > end) throw new AssertionError("no first screen within 20 s");
                Thread.sleep(50);
            }
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (OutputStream out = Files.newOutputStream(Path.of("target/start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Start: " + nav.getCurrentDestination().getLabel() + " shown, drawn to target/start.png");
        } finally {
            server.stop();
        }
    }
}
