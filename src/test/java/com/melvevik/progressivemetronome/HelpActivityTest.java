/*
 * Tests the help screen's section buttons: each one is highlighted at once, then the scroll view
 * ends at its heading's top and the highlight is cleared. HelpActivity keeps the section to jump
 * to in static state, so resetSection puts it back to 0 after every test to keep tests
 * independent.
 */
package com.melvevik.progressivemetronome;

import static com.melvevik.progressivemetronome.StoreHelperTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.melvevik.progressivemetronome.free.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest
{
	/**
	 * Built per test instance, and JUnit creates a fresh instance for every test method.
	 */
	private final ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
	private final HelpActivity help = controller.get();

	@After
	public void resetSection()
	{
		HelpActivity.setSection(0);
	}

	/** Runs the posted work and a frame's scroll step (Robolectric draws none); returns the page's scroll. */
	private int settle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View page = help.findViewById(R.id.scrollView2);
		// computeScroll applies the pending scroll step, so getScrollY reports where the smooth
		// scroll lands.
		page.computeScroll();
		return page.getScrollY();
	}

	private int top(int heading)
	{
		return help.findViewById(heading).getTop();
	}

	@Test
	public void sectionButtonsFlashThenScrollToTheirHeadingsAndBackCloses()
	{
		assertEquals(0, settle());
		// Bottom up, so every jump moves the page.
		String[] handlers = {"PrivacyButton", "SpeedTrainerButton", "SettingsButton", "PresetsButton", "Basicuibutton", "Rhythmsbutton"};
		int[] headings = {R.id.textViewPrivacyPolicy, R.id.textViewSpeedTrainer, R.id.textSettingsView,
				R.id.textPresetsView, R.id.textbasicUIView, R.id.textrhythmView};
		for (int i = 0; i < handlers.length; i++)
		{
			View button = click(help, handlers[i]);
			// The colour is opaque while the jump is pending; after settling, the background is
			// back to 0, which is fully transparent.
			assertEquals(handlers[i], 0xFFFFBF00, ((ColorDrawable) button.getBackground()).getColor());
			assertEquals(handlers[i], top(headings[i]), settle());
			assertEquals(handlers[i], 0, ((ColorDrawable) button.getBackground()).getColor());
		}
		click(help, "Backtomain");
		assertTrue(help.isFinishing());
	}

	@Test
	public void setSection4MakesNextResumeJumpToSpeedTrainer()
	{
		assertEquals(0, settle());
		HelpActivity.setSection(4);
		// Pausing and resuming makes the activity act on the section set just before.
		controller.pause().resume();
		assertEquals(top(R.id.textViewSpeedTrainer), settle());
	}
}
