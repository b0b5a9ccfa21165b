/*
 * Tests StoreHelper and also supplies the helpers that the other screen tests import. install adds
 * fake packages, registerBrowser makes web intents resolvable, click finds a button by its onClick
 * handler name, and nextUri returns the URI of the next started VIEW intent. Store choice depends
 * on which package names are installed, so each test builds the set it needs and checks the URI
 * that StoreHelper picks. Other tests cover device checks from Build fields and os.name, external
 * storage, and importing serialized preferences from a settings folder.
 */
package com.melvevik.progressivemetronome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/** Also holds the helpers the activity tests share. */
@RunWith(RobolectricTestRunner.class)
public class StoreHelperTest
{
	/**
	 * The package id used in rate-us links and in the settings folder path.
	 */
	static final String PKG = "com.melvevik.progressivemetronome";

	static ShadowPackageManager pm()
	{
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}

	/**
	 * Each name becomes a bare PackageInfo, which is enough for an installed-package check.
	 */
	static void install(String... packages)
	{
		for (String p : packages)
		{
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			pm().installPackage(info);
		}
	}

	/** A browser for http(s), so StoreHelper.openUrl's intents resolve. */
	static void registerBrowser()
	{
		// Any component name works here; only the intent filter decides whether a VIEW intent
		// resolves.
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addCategory(Intent.CATEGORY_BROWSABLE);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		pm().addActivityIfNotPresent(browser);
		pm().addIntentFilterForActivity(browser, filter);
	}

	/** Clicks the button whose android:onClick names the handler. */
	static Button click(Activity activity, String handler)
	{
		// Searches from the decor view so that any button in the window can be found.
		Button button = find(activity.getWindow().getDecorView(), handler);
		assertNotNull(handler, button);
		button.performClick();
		return button;
	}

	private static Button find(View view, String handler)
	{
		// Every Button in these layouts has an android:onClick, which View wraps in a DeclaredOnClickListener.
		if (view instanceof Button && handler.equals(ReflectionHelpers.getField(shadowOf(view).getOnClickListener(), "mMethodName")))
			return (Button) view;
		Button found = null;
		// Depth-first: the loop stops scanning siblings as soon as a subtree returns a match, and
		// a non-group view ends the recursion with null.
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			found = find(((ViewGroup) view).getChildAt(i), handler);
		return found;
	}

	static String nextUri(Activity activity)
	{
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// If nothing was started, intent is null and this line fails with a NullPointerException.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * A bare Activity, created fresh for each test, that serves as the Context for StoreHelper
	 * calls.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

	@Test
	public void rateUsFollowsStoreOrder()
	{
		// With no store installed, rate-us uses the web URL, and either Play package switches it
		// to the market scheme; the Amazon store, once installed, wins over Play when opening.
		assertEquals("https://play.google.com/store/apps/details?id=" + PKG, StoreHelper.getRateUsUrl(activity, PKG));
		install("com.google.market");
		assertEquals("market://details?id=" + PKG, StoreHelper.getRateUsUrl(activity, PKG));
		pm().removePackage("com.google.market");
		install("com.android.vending");
		assertEquals("market://details?id=" + PKG, StoreHelper.getRateUsUrl(activity, PKG));
		install("com.amazon.venezia");
		StoreHelper.openRateUs(activity, PKG);
		assertEquals("amzn://apps/android?p=" + PKG, nextUri(activity));
	}

	@Test
	public void moreAppsFollowsStoreOrder()
	{
		StoreHelper.openMoreApps(activity);
		// Without a browser, the web fallback does not resolve, so nothing starts.
		assertNull("web fallback needs a browser", shadowOf(activity).getNextStartedActivity());
		registerBrowser();
		String[] stores = {"com.android.vending", "com.slideme.sam.manager", "com.amazon.venezia"};
		String[] expected = {"https://play.google.com/store/search?q=pub:Example%20Studio",
				"market://search?q=pub:Example%20Studio", "sam://search?q=Example%20Studio", "amzn://apps/android?s=Example%20Studio"};
		// Each round installs one more store before the next call, so the expected URIs show the
		// order of preference: Play over the web, SlideMe over Play, Amazon over all.
		for (int i = 0; i < expected.length; i++)
		{
			StoreHelper.openMoreApps(activity);
			assertEquals(expected[i], nextUri(activity));
			if (i < stores.length)
				install(stores[i]);
		}
	}

	@Test
	public void amazonDevicesHaveAmazonStoreOrAreKindles()
	{
		// An Amazon manufacturer with the KFTT model counts but the Fire Phone model doesn't,
		// while an installed Amazon store counts whatever the model; isKindleFire is true for
		// "Kindle Fire" and false for KFTT.
		assertFalse(StoreHelper.isAmazonDevice(activity));
		ShadowBuild.setModel("KFTT");
		assertFalse(StoreHelper.isKindleFire());
		ShadowBuild.setManufacturer("Amazon");
		assertTrue(StoreHelper.isAmazonDevice(activity));
		ShadowBuild.setModel("Kindle Fire");
		assertTrue(StoreHelper.isKindleFire());
		ShadowBuild.setModel("Fire Phone");
		assertFalse(StoreHelper.isAmazonDevice(activity));
		install("com.amazon.venezia");
		assertTrue(StoreHelper.isAmazonDevice(activity));
	}

	@Test
	public void nearSquareScreenOnlyOnQnx()
	{
		// A 400x400 dp screen is near-square only when os.name is qnx; the property is restored in
		// finally because it applies to the whole JVM.
		RuntimeEnvironment.setQualifiers("w400dp-h400dp");
		assertFalse(StoreHelper.isNearSquareScreen(activity));
		String os = System.getProperty("os.name");
		try
		{
			System.setProperty("os.name", "qnx");
			assertTrue(StoreHelper.isNearSquareScreen(activity));
			// Screens of 400x600 or 600x400 dp are rejected in both orientations.
			for (String screen : new String[] {"w400dp-h600dp", "w600dp-h400dp"})
			{
				RuntimeEnvironment.setQualifiers(screen);
				assertFalse(screen, StoreHelper.isNearSquareScreen(activity));
			}
		}
		finally
		{
			System.setProperty("os.name", os);
		}
	}

	@Test
	public void storageIsRestrictedAndSettingsFolderIsFound()
	{
		// The mounted state alone does not make isExternalStorageReady true here, while
		// hasSettingsFolder simply follows whether the folder exists.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertFalse(StoreHelper.isExternalStorageReady());
		assertFalse(StoreHelper.hasSettingsFolder());
		assertTrue(settingsFolder().mkdirs());
		assertTrue(StoreHelper.hasSettingsFolder());
	}

	@Test
	public void importPreferencesTakesAllowedTypesAndRefusesOthers() throws Exception
	{
		// The stale "old" key must be gone after import, so a successful import replaces the whole
		// preferences file.
		SharedPreferences prefs = activity.getSharedPreferences("presets", 0);
		prefs.edit().putString("old", "x").commit();
		HashMap<String, Object> map = new HashMap<>();
		map.put("b", true);
		map.put("f", 1.5f);
		map.put("i", 120);
		map.put("l", 7L);
		map.put("s", "4/4");
		write(map);
		assertTrue(StoreHelper.importPreferences(activity, "presets"));
		assertEquals(map, prefs.getAll());
		// Snapshot of the good import: the next map, which has an ArrayList value and i changed to
		// 60, is refused, and nothing from it is written, not even i = 60.
		HashMap<String, Object> stored = new HashMap<>(map);
		map.put("list", new ArrayList<>());
		map.put("i", 60);
		write(map);
		assertFalse(StoreHelper.importPreferences(activity, "presets"));
		assertEquals(stored, prefs.getAll());
	}

	private static File settingsFolder()
	{
		// StoreHelper looks in this folder, as the hasSettingsFolder result above shows.
		return new File(Environment.getExternalStorageDirectory(), "melvevik/" + PKG + "/settings");
	}

	private static void write(Object map) throws Exception
	{
		settingsFolder().mkdirs();
		// The file takes the preferences name passed to importPreferences and holds one serialized
		// map.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(settingsFolder(), "presets.dat"))))
		{
			out.writeObject(map);
		}
	}
}
