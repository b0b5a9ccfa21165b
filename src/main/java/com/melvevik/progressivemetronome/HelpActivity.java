/*
 * Shows a scrolling help page with buttons that jump to its sections. Each handler flashes the
 * tapped button amber, then after 150 ms clears it and smooth-scrolls the ScrollView to that
 * section's TextView. onCreate must look up every view first, because the delayed runnables read
 * those fields. Other code can ask for a jump before the page opens by calling the static
 * setSection, which onResume then consumes.
 */
package com.melvevik.progressivemetronome;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevik.progressivemetronome.free.R;

public class HelpActivity extends AppCompatActivity 
{
	private ScrollView scrollView;
	private TextView rhythmsView;
	private TextView basicUiView;
	private TextView presetsView;
	private TextView settingsView;
	private TextView speedTrainerView;
	private TextView privacyView;
	/**
	 * Static, so setSection can be called before this activity exists. onResume resets it after
	 * the jump, so only the next resume jumps to the speed trainer section.
	 */
	private static int currentSection=0;
	
	public static void setSection(int section)
	{
		currentSection = section;
	}
	
	public void Backtomain(View view)
	{
		super.onBackPressed();
	}
	
	public void Basicuibutton(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		// The scroll happens inside the runnable, so the flash shows for 150 ms before the page
		// moves.
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	          	// getLeft and getTop are relative to the view's parent. The scroll target
	          	// therefore matches the section's position only as measured within that parent.
	          	scrollView.smoothScrollTo(basicUiView.getLeft(), basicUiView.getTop());             
	         }
	       }, 150);
	}

	
	public void PresetsButton(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	          	scrollView.smoothScrollTo(presetsView.getLeft(), presetsView.getTop());             
	         }
	       }, 150);
	}
	
	public void PrivacyButton(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
		         @Override
		         public void run() {
		        	 view.setBackgroundColor(Color.TRANSPARENT);
		          	scrollView.smoothScrollTo(privacyView.getLeft(), privacyView.getTop());             
		         }
		       }, 150);
	}

	
	
	public void Rhythmsbutton(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	          	 scrollView.smoothScrollTo(rhythmsView.getLeft(), rhythmsView.getTop()); 
	         }
	       }, 150);	
	}



	
	public void SettingsButton(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
		         @Override
		         public void run() {
		          	scrollView.smoothScrollTo(settingsView.getLeft(), settingsView.getTop());             
		        	 view.setBackgroundColor(Color.TRANSPARENT);
		          	
		         }
		       }, 150);			
	}
	
	public void SpeedTrainerButton(View view)
	{
		view.setBackgroundColor(0xFFFFBF00);
		view.postDelayed( new Runnable() {
	         @Override
	         public void run() {
	        	 view.setBackgroundColor(Color.TRANSPARENT);
	          	scrollView.smoothScrollTo(speedTrainerView.getLeft(), speedTrainerView.getTop());             
	         }
	       }, 150);	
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
		setContentView(R.layout.help);
		setTitle("Instructions");
		// Enabled so that smoothScrollTo animates instead of jumping.
		scrollView = findViewById(R.id.scrollView2);
		scrollView.setSmoothScrollingEnabled(true);
	
		rhythmsView = findViewById(R.id.textrhythmView);
		basicUiView = findViewById(R.id.textbasicUIView);
		presetsView = findViewById(R.id.textPresetsView);
		settingsView = findViewById(R.id.textSettingsView);
		speedTrainerView = findViewById(R.id.textViewSpeedTrainer);
		privacyView = findViewById(R.id.textViewPrivacyPolicy);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("cmetronome", "currentSection: "+currentSection);
		// section 4 is the speed trainer instructions
		if(currentSection == 4) {
			// Reuses the button's own handler, so a requested jump gets the same flash and the
			// same 150 ms delay as a tap.
			Button button = findViewById(R.id.ButtonSpeedTrainerHelp);
			SpeedTrainerButton(button);
			currentSection = 0;
		}
	}
}
