/*
 * Starts the app's launcher LoginActivity against the test server, draws its window into a 480 by
 * 800 bitmap saved as target/start-screen.png, then prints the text of each visible view.
 */
package com.prirero;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): the Application from the manifest, then the launcher
 * LoginActivity, pointed at the replacement server; writes target/start-screen.png and prints the
 * screen's text. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server address is printed first, for matching the screenshot to the server it used.
		System.out.println("Server: " + TestServer.get().address());
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// Measured and laid out at exactly the bitmap's size, so drawing the window fills the
		// bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName() + " (target/start-screen.png)");
		print(root);
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Uses the text, or the hint when the text is empty; String.valueOf of a missing hint
			// gives "null", which is then skipped, and so is a view whose text is the word "null".
			String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
			if (!shown.equals("null"))
				System.out.println("  " + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
