/*
 * Tests the practice screen's zoomable image. The view shares the activity's ZoomState, and a
 * one-finger drag pans it. The zoom resets on resume and on rotation to portrait, while landscape
 * gives a fixed zoomed-in state. The control, the bitmap and the state are private, so
 * ReflectionHelpers reads them.
 */
package com.melvevik.progressivemetronome;

import static com.melvevik.progressivemetronome.StoreHelperTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.melvevik.progressivemetronome.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import zoom.ZoomControl;
import zoom.ZoomState;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest
{
	private final ActivityController<PracticeActivity> controller = Robolectric.buildActivity(PracticeActivity.class).setup();
	private final View view = controller.get().findViewById(R.id.PracticeView);

	private ZoomState state()
	{
		return ((ZoomControl) ReflectionHelpers.getField(controller.get(), "zoomControl")).getZoomState();
	}

	/**
	 * Compares zoom and both pans as one array with a 0.001 tolerance, so a failure shows all
	 * three values.
	 */
	private void assertZoom(float zoom, float panX, float panY)
	{
		assertArrayEquals(new float[] {zoom, panX, panY}, new float[] {state().getZoom(), state().getPanX(), state().getPanY()}, 0.001f);
	}

	/** One finger 40 px left and up. */
	private void drag()
	{
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; the finger
		// goes from (100,100) to (60,60).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 60, 0));
	}

	private void rotate(String orientation)
	{
		// Changes the qualifiers and delivers the new configuration to the existing activity
		// instead of recreating it.
		RuntimeEnvironment.setQualifiers(orientation);
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
	}

	@Test
	public void showsZoomableApproachImageThatDragPansAndBackCloses()
	{
		Bitmap image = ReflectionHelpers.getField(view, "bitmap");
		assertEquals(R.drawable.simpleapproach, shadowOf(image).getCreatedFromResId());
		assertSame(state(), ReflectionHelpers.getField(view, "state"));
		assertZoom(1.0f, 0.5f, 0.5f);
		drag();
		// Moving the finger left and up raises both pans above the centred start of 0.5.
		assertTrue(state().getPanX() > 0.5f && state().getPanY() > 0.5f);
		click(controller.get(), "Backtomain");
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void zoomResetsOnResumeAndRotation()
	{
		PracticeActivity activity = controller.get();
		drag();
		controller.pause().resume();
		assertZoom(1.0f, 0.5f, 0.5f);
		int[] notified = {0};
		// Added after the reset, so it counts only notifications from the rotations.
		state().addObserver((o, arg) -> notified[0]++);
		rotate("+land");
		// Getting the same instance back shows the activity handles the configuration change
		// itself.
		assertSame("handles the rotation itself", activity, controller.get());
		// Landscape sets zoom 2.3 and vertical pan 0.13 with exactly one notification, and
		// portrait then returns to the 1.0, 0.5, 0.5 default.
		assertZoom(2.3f, 0.5f, 0.13f);
		assertEquals(1, notified[0]);
		rotate("+port");
		assertZoom(1.0f, 0.5f, 0.5f);
	}
}
