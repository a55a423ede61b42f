/*
 * Boots the app under Robolectric against the local stub server. It publishes the server address,
 * builds and resumes the launcher activity, lets print walk the view tree depth first to list
 * visible texts, then draws the decor view into a PNG before stopping the server.
 */
package com.gx.jdyy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (see README): runs the stub server on a free loopback port, points the app at
 * it, launches the manifest's launcher activity, prints the texts on its screen and saves a
 * screenshot to target/start.png. Left out of the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		// Set before the activity is built, because setup() below runs the activity's lifecycle
		// inside that call.
		System.setProperty("jdyy.server", server.address());
		System.out.println("Stub server: " + server.address());
		// The manifest must declare a launcher activity; otherwise this is null and the next
		// statement throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + launcher.getSimpleName());
		print(root);
		// createBitmap rejects a zero width or height, so this depends on setup() having already
		// laid out the decor view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
		server.stop();
	}

	private static void print(View view) {
		// GONE and INVISIBLE views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			String text = textView.getText().toString();
			// An empty text falls back to the hint in parentheses, so an empty EditText hinted
			// Password prints as "  EditText field (Password)".
			if (text.isEmpty() && textView.getHint() != null) {
				text = "(" + textView.getHint() + ")";
			}
			System.out.println("  " + view.getClass().getSimpleName() + (view instanceof EditText ? " field " : " ") + text);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else {
			System.out.println("  " + view.getClass().getSimpleName());
		}
	}
}
