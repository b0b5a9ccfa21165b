/*
 * Dialog that offers three in-app features plus a link to a full version, keeping each button in
 * step with the purchase flags of a BillingManager. setBilling must be called before the view is
 * created, because onCreateView reads billing at once and calls queryPurchases. refreshFeatures,
 * showPurchaseMessage, onPurchasesRestored and setFeatureStatus all touch the buttons, so they
 * need onCreateView to have run first. Purchases start through billing.client, and the dialog
 * dismisses itself whenever it pauses.
 */
package com.melvevik.progressivemetronome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.melvevik.progressivemetronome.free.R;

public class AddFeaturesFragment extends AppCompatDialogFragment
{
	OnSnackBarMessageListener snackBarListener;
	BillingManager billing;
	Button noAdsButton;
	Button rhythmsButton;
	Button speedTrainerButton;
	Button fullVersionButton;
	/**
	 * Only ever marks an owned feature as done and disables its button. It never re-enables a
	 * button, so a label goes back only when the view is rebuilt. fullVersionButton is never
	 * changed here.
	 */
	private void updateButtons()
	{
		if(billing.hasNoAds)
		{
			noAdsButton.setText(R.string.feature_done);
			noAdsButton.setEnabled(false);
		}
		if(billing.hasComplexRhythms)
		{
			rhythmsButton.setText(R.string.feature_done);
			rhythmsButton.setEnabled(false);
		}
		if(billing.hasSpeedTrainer)
		{
			speedTrainerButton.setText(R.string.feature_done);
			speedTrainerButton.setEnabled(false);
		}
	}
	
	/**
	 * onAttach casts the hosting activity to this interface, so every host must implement it.
	 */
	public interface OnSnackBarMessageListener {
		/** Called by AddFeaturesFragment when user purchases a feature */
		public void showSnackBar(Context context, int messageId);
	}

	 
	@Override
    public void onPause() 
    {
        super.onPause();
        // Dismissing on pause means the dialog does not survive leaving the screen or a rotation;
        // it has to be opened again.
        dismiss();
    }

    public void refreshFeatures()
	{
		updateButtons();
	}
	
    public void showPurchaseMessage()
    {
    	if(snackBarListener!=null)
    	{
    		// The message id 3 is passed through unchanged; its meaning belongs to the host's
    		// showSnackBar. A null listener skips the message, but the buttons still update.
    		snackBarListener.showSnackBar(getContext(), 3);
    		
    	}
    	updateButtons();
    }
    
    public void onPurchasesRestored()
    {
		updateButtons();
    }
    /**
     * Shows a price on the matching button only while that feature is unowned, so an owned feature
     * keeps its done label. Unknown ids fall through the switch and change nothing. For example,
     * ("rhythms", "0.99") sets the rhythms button text to 0.99 unless hasComplexRhythms is already
     * true.
     */
    public void setFeatureStatus(String id, String cost)
	{
		switch(id)
		{
			case "noads":
				if(!billing.hasNoAds)
					noAdsButton.setText(cost);
				break;
			case "rhythms":
				if(!billing.hasComplexRhythms)
					rhythmsButton.setText(cost);
				break;
			case "speedtrainer":
				if(!billing.hasSpeedTrainer)
					speedTrainerButton.setText(cost);
				break;
		}
	}
	
	public void setBilling(BillingManager b)
	{
		billing = b;
		// Hands this fragment to setCallbacks, so billing must be set before anything here uses
		// it.
		billing.setCallbacks(this);
	}
	

	@Override
	public void onAttach(Context context) // check that the hosting activity implements OnSnackBarMessageListener
	{ 
		super.onAttach(context);
		// If the context is not an Activity, activity stays null, and casting null succeeds,
		// leaving snackBarListener null. A non-null activity without the interface is rethrown
		// with a clearer message.
		Activity activity = null;
		if (context instanceof Activity)
		     activity = (Activity) context;			

		try 
		{
			snackBarListener = (OnSnackBarMessageListener)activity;
		} 
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnSnackBarMessageListener");
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.addfeatures, container, false);
        
        noAdsButton = v.findViewById(R.id.noadsButton);
        rhythmsButton = v.findViewById(R.id.rhythmsButton);
        speedTrainerButton = v.findViewById(R.id.speedtrainerButton);
        fullVersionButton = v.findViewById(R.id.buttonFullVersion);

		// Labels are set first from the flags already known, then queryPurchases asks for fresh
		// ones.
		updateButtons();
		billing.queryPurchases();
		
		fullVersionButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v)
	         {
	        	 // This button does not buy anything in-app; it opens the store page for a package
	        	 // named in a string resource.
	        	 StoreHelper.openRateUs(getContext(), getContext().getResources().getString(R.string.fullversion_packagename));
	         }
		});
		
		// The product id given to launchPurchaseFlow is the same string that setFeatureStatus
		// switches on, so the two must stay in step.
		rhythmsButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v)
	         { 

				  // Ask Google Play to launch the purchase flow
				 if(billing.client.isConnected()) {
					 billing.client.launchPurchaseFlow("rhythms", "inapp");
				 }
				 else
				 	Toast.makeText(getContext(), R.string.feature_failedconnection, Toast.LENGTH_SHORT).show();

	         }
		});
		speedTrainerButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v)
	         {
				// Same guard as the rhythms button: the flow starts only while connected, and
				// otherwise the user sees a short toast.
				if(billing.client.isConnected())
					billing.client.launchPurchaseFlow("speedtrainer", "inapp");
				else
					Toast.makeText(getContext(), R.string.feature_failedconnection, Toast.LENGTH_SHORT).show();
	         }
		});
		noAdsButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v)
	         {
				if(billing.client.isConnected())
					billing.client.launchPurchaseFlow("noads", "inapp");
				else
					Toast.makeText(getContext(), R.string.feature_failedconnection, Toast.LENGTH_SHORT).show();

	         }
		});
        return v;
	}


	

}
