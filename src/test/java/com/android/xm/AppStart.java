package com.android.xm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import xmstub.Backend;

/**
 * The host of the app (README's start command): starts the backend stand-in, builds the activity
 * named by -Dactivity (default the launcher), follows the activities it starts to the screen the
 * user lands on, prints that screen's visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		Backend.start();
		String name = System.getProperty("activity", Launcher.class.getName());
		Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
		// The loop ends only after 3000 ms pass with no new activity started, and each start
		// resets the quiet time.
		for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 3000; ) {
			// Runs pending work before looking for the next started intent.
			TestApp.waitFor(() -> true);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Intents without a component are not followed.
			if (next != null && next.getComponent() != null) {
				screen = TestApp.open(next);
				quiet = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
		View decor = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getName() + "\n" + TestApp.texts(decor));
		// The decor view must already be laid out, because a width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + png.getAbsolutePath());
	}
}
