/*
 * Offers purchase links for a shirt, choosing at random which of two shirt images to show. On
 * about 30% of launches the second image appears and firstShirt becomes false, which sends both
 * buy buttons to the second set of links. The redbubble button is hidden when
 * StoreHelper.isAmazonDevice is true. Each buy handler closes the screen right after opening its
 * link.
 */
package com.melvevik.progressivemetronome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevik.progressivemetronome.free.R;

public class MerchActivity extends AppCompatActivity 
{
	/**
	 * Defaults to true; only onCreate clears it, and both buy handlers read it to choose a link.
	 */
	boolean firstShirt=true;
	
	public void closeActivity(View view)
	{
		finish();
	}
	
	public void buyamazontshirt(View view)
	{
		if(firstShirt)
			StoreHelper.openUrl(this, getResources().getString(R.string.firstamazontshirt));
		else
			StoreHelper.openUrl(this, getResources().getString(R.string.secondamazontshirt));
		finish();
	}
	
	public void buyredbubbletshirt(View view)
	{
		if(firstShirt)
			StoreHelper.openUrl(this, getResources().getString(R.string.firstredbubbletshirt));
		else
			StoreHelper.openUrl(this, getResources().getString(R.string.secondredbubbletshirt));
		
		finish();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merch);
        Button redbubble = findViewById(R.id.buttonRedBubbleTshirt);
        ImageView image  = findViewById(R.id.merchImageView);
        if(StoreHelper.isAmazonDevice(this))
        {
        	redbubble.setVisibility(View.GONE);
        }
        
        // Math.random returns values in [0, 1), so only values below 0.3 pick the second shirt.
        // For example, 0.25 gives the second shirt and 0.3 gives the first.
        double rand = Math.random();
        if(rand < .3)
        {
        	image.setImageResource(R.drawable.secondtshirtlow);
        	firstShirt=false;
        }
    }
}
