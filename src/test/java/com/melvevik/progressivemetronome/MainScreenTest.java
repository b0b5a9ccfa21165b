/*
 * Robolectric tests of the main screen, using billing and consent classes that expose static
 * controls. BillingClient.reset clears store state, grantNextPurchase lets the next purchase go
 * through, and ConsentInformation.setInEea sets the user's region. clearStore runs before and
 * after each test because that state is static and would otherwise leak between tests. The tests
 * cover the banner and navigation, the add-features dialog with its prices and purchases, buying
 * while disconnected, restoring owned purchases on a new launch, and how saved flags combine with
 * the store's answer.
 */
package com.melvevik.progressivemetronome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentInformation;
import com.melvevik.progressivemetronome.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import billing.QueryPurchasesParams;
import ui.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	@Before
	@After
	public void clearStore()
	{
		BillingClient.reset();
		ConsentInformation.setInEea(false);
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setup runs create, start and resume, and the idle then delivers the billing and ad callbacks
	 * posted to the main looper.
	 */
	private static ProgressiveMetronomeActivity start()
	{
		ProgressiveMetronomeActivity main = Robolectric.buildActivity(ProgressiveMetronomeActivity.class).setup().get();
		idle();
		return main;
	}

	private static AddFeaturesFragment openDialog(ProgressiveMetronomeActivity main)
	{
		// The support view's buy button opens the dialog, which is found by its fragment tag; the
		// idle lets the fragment transaction commit first.
		main.findViewById(R.id.buyButtonAmazon).performClick();
		idle();
		return (AddFeaturesFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	private static Button button(AddFeaturesFragment dialog, int id)
	{
		return dialog.getView().findViewById(id);
	}

	@Test
	public void showsBannerAndSupportViewAndOpensEachScreen() throws Exception
	{
		ProgressiveMetronomeActivity main = start();
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
		Field interstitial = AdManager.class.getDeclaredField("interstitialAd");
		interstitial.setAccessible(true);
		// interstitialAd is private, so reflection reads it; it is set here because no-ads isn't
		// owned at start, so onCreate loaded the interstitial.
		assertNotNull(interstitial.get(main.ads));
		assertNotNull(main.findViewById(R.id.buyButtonAmazon));
		String[] handlers = {"openHelp", "openAbout", "openMerch", "openPractice"};
		Class<?>[] screens = {HelpActivity.class, AboutActivity.class, MerchActivity.class, PracticeActivity.class};
		for (int i = 0; i < handlers.length; i++)
		{
			StoreHelperTest.click(main, handlers[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void dialogShowsPricesAndBuysAllowedFeature()
	{
		ProgressiveMetronomeActivity main = start();
		AddFeaturesFragment dialog = openDialog(main);
		idle();
		assertEquals("$0.99", button(dialog, R.id.rhythmsButton).getText().toString());

		// No purchase was granted, so this buy does not go through: the flag stays false and the
		// button stays enabled.
		button(dialog, R.id.rhythmsButton).performClick();
		idle();
		assertFalse(main.billing.hasComplexRhythms);
		assertTrue(button(dialog, R.id.rhythmsButton).isEnabled());

		// Only the next purchase succeeds, so the no-ads buy sets the flag, relabels and disables
		// its button, and raises the toast that showSnackBar shows for message 3.
		BillingClient.grantNextPurchase();
		button(dialog, R.id.noadsButton).performClick();
		idle();
		assertTrue(main.billing.hasNoAds);
		assertEquals(main.getString(R.string.feature_done), button(dialog, R.id.noadsButton).getText().toString());
		assertFalse(button(dialog, R.id.noadsButton).isEnabled());
		assertEquals(main.getString(R.string.feature_purchased), ShadowToast.getTextOfLatestToast());

		// The full-version button opens the fallback web prefix followed by the full version's
		// package name.
		button(dialog, R.id.buttonFullVersion).performClick();
		assertEquals(main.getString(R.string.webrateus_fallback) + main.getString(R.string.fullversion_packagename),
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void purchaseWhileNotConnectedOnlyToasts()
	{
		ProgressiveMetronomeActivity main = start();
		AddFeaturesFragment dialog = openDialog(main);
		// Calls the disconnect callback directly; after that, a buy only shows the
		// failed-connection toast.
		main.billing.client.onBillingServiceDisconnected();
		button(dialog, R.id.speedtrainerButton).performClick();
		assertEquals(main.getString(R.string.feature_failedconnection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ownedPurchasesAreRestoredAcknowledgedAndSaved()
	{
		ProgressiveMetronomeActivity first = start();
		BillingClient.grantNextPurchase();
		// Buys through the client, so the purchase exists in the store before a second activity
		// starts.
		first.billing.client.launchPurchaseFlow("noads", "inapp");
		idle();

		ActivityController<ProgressiveMetronomeActivity> second = Robolectric.buildActivity(ProgressiveMetronomeActivity.class).setup();
		idle();
		ProgressiveMetronomeActivity main = second.get();
		assertTrue(main.billing.hasNoAds);
		assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
		boolean[] acknowledged = {false};
		// Queries the store separately and records f() of the first purchase, which must be true
		// once the second launch has restored it.
		BillingClient.newBuilder(main).a().queryPurchasesAsync(QueryPurchasesParams.a().setProductType("inapp").a(),
				(result, list) -> acknowledged[0] = ((Purchase) list.get(0)).f());
		idle();
		assertTrue(acknowledged[0]);
		// Pausing runs saveState, which writes has_noads to the activity's private preferences.
		second.pause();
		assertTrue(main.getPreferences(Context.MODE_PRIVATE).getBoolean("has_noads", false));
	}

	@Test
	public void savedFlagsGiveWayToStoreButEuGetsNoAds()
	{
		// Built without setup, so no lifecycle runs and the BillingManager is constructed by hand.
		ProgressiveMetronomeActivity main = Robolectric.buildActivity(ProgressiveMetronomeActivity.class).get();
		main.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("has_complexrhythms", true).commit();
		ConsentInformation.setInEea(true);
		BillingManager billing = new BillingManager(main);
		// Before the looper runs, the values come from saved preferences, and EEA alone makes
		// hasNoAds true.
		assertTrue(billing.hasComplexRhythms);
		assertTrue(billing.hasNoAds);
		// Once the store answer arrives, complex rhythms drops to false because nothing is owned,
		// but hasNoAds stays true for the EEA user.
		idle();
		assertFalse(billing.hasComplexRhythms);
		assertTrue(billing.hasNoAds);
	}
}
