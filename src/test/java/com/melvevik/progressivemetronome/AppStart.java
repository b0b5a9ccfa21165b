/*
 * Runs a smoke check rather than asserting anything. It launches the splash, waits for the intent
 * that the splash fires, builds whatever activity that intent names, and prints its title and
 * visible text tree. It fails only on an exception, such as a null intent when the splash takes
 * longer than 2500 ms.
 */
package com.melvevik.progressivemetronome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its host would: the launcher splash, then the screen it opens, printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = SplashActivityTest.waitForStart(splash, 2500);
		ActivityController<? extends Activity> main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		// Runs work the new screen posted during setup, so the printed views are complete.
		shadowOf(Looper.getMainLooper()).idle();
		Activity activity = main.get();
		System.out.println("Screen: " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent)
	{
		// A hidden view ends the walk, so its whole subtree is skipped.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
