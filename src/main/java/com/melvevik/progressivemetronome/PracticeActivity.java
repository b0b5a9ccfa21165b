/*
 * Shows one picture in a pinch-zoomable view. onCreate connects a ZoomControl to the view and to a
 * touch listener, and the view is given the control's zoom state. On each resume or configuration
 * change, any fling is stopped and the state is reset to a fixed zoom and pan for the current
 * orientation.
 */
package com.melvevik.progressivemetronome;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevik.progressivemetronome.free.R;
import com.sonyericsson.zoom.ImageZoomView;

import zoom.ZoomControl;
import zoom.ZoomTouchListener;

public class PracticeActivity extends AppCompatActivity
{
	private ImageZoomView zoomView;
	private ZoomControl zoomControl;
	private Bitmap bitmap;
	
	public void Backtomain(View view)
	{
		super.onBackPressed();
	}
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
	    super.onConfigurationChanged(newConfig);
	    zoomControl.stopFling();
	    updateZoom();
	}
		
		/**
		 * Pan X is 0.5 in both orientations. Landscape uses zoom 2.3 with pan Y 0.13, and portrait
		 * uses zoom 1.0 with pan Y 0.5. notifyObservers runs after every setter, so observers hear
		 * once, after all the values have changed.
		 */
		private void updateZoom() 
		{
			zoomControl.getZoomState().setPanX(0.5f);
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				zoomControl.getZoomState().setZoom(2.3f);
				zoomControl.getZoomState().setPanY(0.13f);
			}
			else
			{
				zoomControl.getZoomState().setZoom(1.0f);
				zoomControl.getZoomState().setPanY(0.5f);
			}
			zoomControl.getZoomState().notifyObservers();
		}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice);
		setTitle("Practicing Approach");
		zoomControl = new ZoomControl();
		        
        // The bitmap is decoded once per creation and kept in a field, and the zoom view draws it.
        bitmap  = BitmapFactory.decodeResource(getResources(),R.drawable.simpleapproach);
        ZoomTouchListener multiTouchListener = new ZoomTouchListener(
                        getApplicationContext());
        multiTouchListener.setZoomControl(zoomControl);
        zoomView = findViewById(R.id.PracticeView);
        zoomView.setZoomState(zoomControl.getZoomState());
        zoomView.setImage(bitmap);
        zoomView.setOnTouchListener(multiTouchListener);
        // The aspect quotient is read from the view only after the image is set, then handed to
        // the control.
        zoomControl.setAspectQuotient(zoomView.getAspectQuotient());
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		zoomControl.stopFling();
		updateZoom();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}
}
