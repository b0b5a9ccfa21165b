/*
 * Tests the about screen by clicking each button, found by the handler named in its
 * android:onClick, and checking the VIEW intent it starts. A browser is registered first so that
 * web links resolve. The second test installs store packages and expects those two buttons to
 * switch to the store apps' own schemes.
 */
package com.melvevik.progressivemetronome;

import static com.melvevik.progressivemetronome.StoreHelperTest.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest
{
	@Before
	public void setUp()
	{
		registerBrowser();
	}

	@Test
	public void eachButtonOpensItsLinkAndBackCloses()
	{
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Each pair is a handler name and the exact URI it must open when no store app is
		// installed.
		String[][] links = {
				{"OpenGooglePlus", "https://plus.google.com/+ExampleStudio"},
				{"SendEmail", "mailto:contact@studio.example"},
				{"ShowMoreApps", "https://play.google.com/store/search?q=pub:Example%20Studio"},
				{"VisitAmazon", "http://www.amazon.com/gp/mas/dl/android?p=com.example.guitarapp"},
				{"VisitMelvevik", "http://www.studio.example"},
				{"VisitFacebook", "http://www.facebook.com/ExampleGuitarApp"},
				{"VisitGoogle", "https://play.google.com/store/apps/details?id=com.example.guitarapp.free"},
				{"VisitInstagram", "https://www.instagram.com/examplestudio"},
				{"VisitSlideme", "http://m.slideme.org/application/example-guitar-app"}};
		for (String[] link : links)
		{
			click(about, link[0]);
			// The handler name is the failure message, so a mismatch names the button.
			assertEquals(link[0], link[1], nextUri(about));
		}
		click(about, "Backtomain");
		// Back only finishes the activity, and isFinishing is its observable effect.
		assertTrue(about.isFinishing());
	}

	@Test
	public void installedStoreAppsGetDeepLinks()
	{
		install("com.amazon.venezia", "com.slideme.sam.manager");
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		click(about, "VisitAmazon");
		assertEquals("amzn://apps/android?p=com.example.guitarapp", nextUri(about));
		click(about, "VisitSlideme");
		assertEquals("sam://details?id=com.example.guitarapp", nextUri(about));
	}
}
