/*
 * Shows the about screen and turns taps on its buttons into outside links. Most handlers flash the
 * tapped view amber for 250 ms and pass a URL to StoreHelper.openUrl. Two handlers first ask
 * isPackageInstalled whether a store app is present, and if it is, they open that store's own URI
 * scheme instead of a web page. Each handler takes the tapped View, which is the signature Android
 * needs for methods named in a layout's onClick attribute.
 */
package com.melvevik.progressivemetronome;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevik.progressivemetronome.free.R;

import java.util.List;

public class AboutActivity extends AppCompatActivity 
{
	/**
	 * Scans the whole list from getInstalledPackages(0) for an exact package-name match. A null
	 * list or a null name returns false instead of throwing, and so does a name that is not in the
	 * list.
	 */
	public boolean isPackageInstalled(String packagename) 
	{
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);	
		if(packages != null) {
		    if(packagename != null) {
		        for (PackageInfo packageInfo : packages) {
		            if (packagename.equals(packageInfo.packageName)) {
		                return true;
		            }
		        }
		    }
		}
		return false;
	}
	
	public void Backtomain(View view)
	{
		// Calls the superclass onBackPressed directly, so this button acts like the system back
		// key.
		super.onBackPressed();
	}

	public void OpenGooglePlus(View view)
	{
		// Unlike the other link handlers, this one gives no amber flash, and its URL comes from a
		// string resource instead of a literal.
		StoreHelper.openUrl(this, getResources().getString(R.string.webgoogleplus));
	}

	public void SendEmail(View view)
	{
		// Amber flash as tap feedback. The posted runnable clears it to transparent after 250
		// ms, while the link opens straight away.
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);	
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@studio.example")));
	}
	
	public void ShowMoreApps(View view)
	{
		StoreHelper.openMoreApps(this);
	}



	public void VisitAmazon(View view)
	{		
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);
		
		
		if(isPackageInstalled("com.amazon.venezia")) 
		{
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("amzn://apps/android?p=com.example.guitarapp"));        
		    startActivity(intent);
		} 
		else 
		{
			String url="http://www.amazon.com/gp/mas/dl/android?p=com.example.guitarapp";
			StoreHelper.openUrl(this, url);
		}		
	}
	
	public void VisitMelvevik(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);
		
		// The flash runs on the view's own queue, so the link opens at once and the colour clears
		// 250 ms later, even if this screen is already behind the browser.
		String url="http://www.studio.example";
		StoreHelper.openUrl(this, url);
	}
	
	public void VisitFacebook(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);
		
		String url="http://www.facebook.com/ExampleGuitarApp";
		StoreHelper.openUrl(this, url);
	}
	
	public void VisitGoogle(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);
		
		String url="https://play.google.com/store/apps/details?id=com.example.guitarapp.free";
		StoreHelper.openUrl(this, url);
	}
	
	public void VisitInstagram(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);
		// This URL is read from a string resource, so it can change without touching this code.
		StoreHelper.openUrl(this, getResources().getString(R.string.webinstagram));
	}
	
	public void VisitSlideme(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	         }
	       }, 250);
		
		
		if(isPackageInstalled("com.slideme.sam.manager")) 
		{
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(Uri.parse("sam://details?id=com.example.guitarapp"));        
		    startActivity(intent);
		} 
		else 
		{
			String url="http://m.slideme.org/application/example-guitar-app";
			StoreHelper.openUrl(this, url);
		}		
	}


	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Sets a fixed English title in code, replacing any label the activity would otherwise
		// show.
		setContentView(R.layout.about);
		setTitle("About Example Studio");
	}
}
