/*
 * Launches the welcome screen with a launcher intent against a local HTTP server from StandIn,
 * then runs 1700 ms of main-looper time so the welcome screen starts its next activity. That
 * activity is built from the recorded intent, whatever its class. The test then prints the
 * activity's class and, depth first, the text of each visible TextView, and draws the decor view
 * into a PNG. Nothing is asserted.
 */
package leon.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIn;

/**
 * Starts the app as the launcher does, against the stand-in servers, and shows the screen it
 * opens: its class and its controls' texts on stdout, and its picture in target/main-screen.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		HttpServer server = StandIn.start(0);
		StandIn.pointAppAt(server);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
		Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
		// 1700 ms is past the welcome delay, which WelcomeAndStatementTest places between 1500 and
		// 1700 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		System.out.println("Screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		print(root);
		// The native graphics mode set on the class makes the draw fill the bitmap with real
		// pixels. The size comes from the layout done by setup.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop(0);
	}

	/**
	 * Only a TextView's own visibility is checked, so texts inside a hidden parent group are still
	 * printed. Buttons and EditTexts count as TextViews.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
