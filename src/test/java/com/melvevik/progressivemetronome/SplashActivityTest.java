/*
 * Tests that the splash screen starts the main screen after a delay, or at once on a tap.
 * waitForStart is also used by AppStart. It sleeps in real 50 ms steps and idles the main looper
 * each time, because the delay runs off the main thread, where looper time can't advance it.
 */
package com.melvevik.progressivemetronome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.melvevik.progressivemetronome.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
	/** Waits real time for the splash's background delay, running what it posts to the main thread. */
	static Intent waitForStart(Activity activity, long millis) throws InterruptedException
	{
		Intent next = null;
		// Stops at the first started intent or once millis have elapsed, returning null on
		// timeout; for example, 3000 allows up to 60 polls.
		for (long t = 0; t < millis && next == null; t += 50)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void opensMainScreenWithFadeAfterDelay() throws Exception
	{
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = waitForStart(splash, 3000);
		assertEquals(ProgressiveMetronomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The splash must set a fade for both the entering and the leaving side of the transition.
		assertEquals(R.anim.fade_in_post_splash_activity, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out_splash, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void tapOpensAtOnceAndCancelsDelay() throws Exception
	{
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// The tap starts the main screen synchronously, with no waiting.
		assertEquals(ProgressiveMetronomeActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// A further second of polling must start nothing, which shows the tap cancelled the
		// delayed start.
		assertNull(waitForStart(splash, 1000));
	}
}
