/*
 * Walks the app from its launcher entry to the main screen in one Robolectric test and records
 * each screen on the way. start() grants location permissions and plants a last-known GPS location
 * before any activity exists. It then builds each activity from the intent its predecessor
 * started, waiting at each handoff: for the splash to finish, for the guide's button after its
 * check box is set, and for the main list to get rows. classOf turns each intent's component into
 * the class Robolectric needs. show idles, prints the screen's texts and draws its decor view into
 * a PNG.
 */
package com.talnevo.bus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its host would: the stub server runs, the location permission is granted and the
 * device has a fix near the default region. It launches the manifest's launcher activity, follows it
 * (ticking the guide's agreement as the user would) to the main screen, prints each screen's texts and
 * saves a PNG of each under target/screens/. Run: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the first activity is built, so every permission check the app makes
        // during startup already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.7280);
        fix.setLongitude(115.8790);
        // A current timestamp is set so the planted location is recent rather than carrying time
        // zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        show("1-splash", splash);
        // The guide is only built after the splash has finished itself, so the intent read next is
        // the one the splash started on its way out.
        waitUntil(splash::isFinishing);
        Intent next = nextStarted(splash);

        Activity guide = Robolectric.buildActivity(classOf(next), next).setup().get();
        show("2-guide", guide);
        ((CheckBox) guide.findViewById(R.id.register_check)).setChecked(true);
        // The check box is set first because the guide's agreement has to be ticked before this
        // button leads on.
        click(guide.findViewById(R.id.toMain));
        next = nextStarted(guide);

        Activity main = Robolectric.buildActivity(classOf(next), next).setup().get();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        // The adapter is null-checked first because the list can exist before one is set; the
        // screenshot waits until at least one row is bound.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        idle();
        show("3-main", main);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Class.forName needs the fully qualified class name, which the intent's component
            // holds.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so the test fails with the cause attached, without every caller
            // declaring ClassNotFoundException.
            throw new IllegalStateException(e);
        }
    }

    private static void show(String name, Activity activity) throws IOException {
        idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")\n" + texts(decor));
        // The bitmap takes the decor view's laid-out size. The class qualifiers give a 360x640 dp
        // window at xhdpi's factor of 2. A width or height of zero would make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; it is false when the folder already exists, and the
        // write below fails anyway if the folder cannot be made.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality argument has no effect on lossless PNG output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
