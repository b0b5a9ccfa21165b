/*
 * Full-screen splash that moves on to ProgressiveMetronomeActivity after about half a second.
 * onCreate starts a SplashTask that sleeps 500 ms off the main thread and then calls CloseSplash;
 * a view can also call CloseSplash directly. CloseSplash starts the main screen, finishes this one
 * with a fade transition, and cancels the task.
 */
package com.melvevik.progressivemetronome;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melvevik.progressivemetronome.free.R;

public class SplashActivity extends Activity
{
	private AsyncTask splashTask; 
	
    public void CloseSplash(View view)
    {
    	Intent myIntent = new Intent(SplashActivity.this, ProgressiveMetronomeActivity.class);
    	startActivity(myIntent);
    	SplashActivity.this.finish();
	    overridePendingTransition(R.anim.fade_in_post_splash_activity, R.anim.fade_out_splash);
	    // After a manual close, cancelling keeps onPostExecute from running, so the main screen is
	    // not started twice. cancel(true) also interrupts the sleep, and that InterruptedException
	    // is only logged.
	    splashTask.cancel(true);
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
	    // requestFeature has to come before setContentView, or the platform throws.
	    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                           WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.splash);
	    splashTask = new SplashTask();
	    splashTask.execute(new Void[0]);
	}

   @Override
   public boolean onCreateOptionsMenu(Menu menu) 
   {
        // Returning true without inflating anything gives an empty options menu.
        return true;
   }

	private class SplashTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
	            Thread.sleep(500);
	        }
	        catch (InterruptedException ex) 
	        {
	        	Log.e("Sample Splash Screen", ex.getLocalizedMessage(), ex);
	        }
	        return null;
		}

		@Override
		protected void onPostExecute(Void arg0) {
			// onPostExecute runs on the main thread, so starting activities from here is allowed.
			// null is passed because CloseSplash never reads its view.
			CloseSplash(null);
		}

	}
}
