/*
 * Builds the main screen and drives billing and ads through the activity lifecycle. onCreate makes
 * ads the no-ads listener of billing, always loads the banner, and requests an ad and an
 * interstitial only when no-ads isn't owned yet. It then appends the support view that AdManager
 * builds. The banner pauses and resumes with the activity, billing state is saved on pause, and
 * both managers are released on destroy. The four open methods are layout click handlers, and each
 * one starts one screen.
 */
package com.melvevik.progressivemetronome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevik.progressivemetronome.free.R;

import ui.AdManager;

/**
 * Main screen: starts billing and ads, shows the banner and the support view, and opens the other
 * screens.
 */
public class ProgressiveMetronomeActivity extends AppCompatActivity implements AddFeaturesFragment.OnSnackBarMessageListener
{
	BillingManager billing;
	AdManager ads;

	/** Id 3, a purchase that went through, is the only message sent. */
	@Override
	public void showSnackBar(Context context, int messageId)
	{
		if(messageId == 3)
			Toast.makeText(this, R.string.feature_purchased, Toast.LENGTH_LONG).show();
	}

	public void openHelp(View view)
	{
		startActivity(new Intent(this, HelpActivity.class));
	}

	public void openAbout(View view)
	{
		startActivity(new Intent(this, AboutActivity.class));
	}

	public void openMerch(View view)
	{
		startActivity(new Intent(this, MerchActivity.class));
	}

	public void openPractice(View view)
	{
		startActivity(new Intent(this, PracticeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ViewGroup root = findViewById(R.id.mainRoot);
		billing = new BillingManager(this);
		ads = new AdManager(this, this);
		// ads becomes the no-ads listener of billing before any ad is requested below.
		billing.setNoAdsListener(ads);
		ads.loadBanner(root);
		// Read right after construction, so it reflects saved or preset state at that moment;
		// MainScreenTest shows it is already true after a restored purchase or for an EEA user.
		if(!billing.hasNoAds)
		{
			ads.requestAd(root);
			ads.loadInterstitial();
		}
		root.addView(ads.createView(getLayoutInflater(), root, this, billing));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ads.resumeBanner();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ads.pauseBanner();
		// Saving on every pause is what lets a later launch start with the flags; MainScreenTest
		// reads has_noads from the activity's preferences right after pause.
		billing.saveState();
	}

	@Override
	protected void onDestroy()
	{
		// Both managers are released before super.onDestroy, while the activity is still alive.
		ads.destroyBanner();
		billing.destroy();
		super.onDestroy();
	}
}
