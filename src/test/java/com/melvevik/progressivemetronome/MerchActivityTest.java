/*
 * Tests the merch screen, which shows one of two shirt images at random. Its two buy buttons open
 * the link for the shown shirt and close the screen. The first test relaunches until every shirt
 * and button pairing has been seen. The second checks that the RedBubble button is hidden once the
 * Amazon store package is installed.
 */
package com.melvevik.progressivemetronome;

import static com.melvevik.progressivemetronome.StoreHelperTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.melvevik.progressivemetronome.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchActivityTest
{
	@Before
	public void setUp()
	{
		registerBrowser();
	}

	private static MerchActivity launch()
	{
		return Robolectric.buildActivity(MerchActivity.class).setup().get();
	}

	@Test
	public void buyButtonsOpenTheShownShirtAndClose()
	{
		String[] buttons = {"buyamazontshirt", "buyredbubbletshirt"};
		String[][] links = {{"https://www.amazon.com/dp/EXAMPLESHIRT1", "https://www.redbubble.com/shop/ap/10000001"},
				{"https://www.amazon.com/dp/EXAMPLESHIRT2", "https://www.redbubble.com/shop/ap/10000002"}};
		// The shirt is random (second on about 30% of launches): relaunch until each button was bought with each shirt.
		int seen = 0;
		// seen is a 4-bit mask with bit 2*shirt + button, and 15 means all four pairings; buttons
		// alternate with i, so for example shirt 1 with button 1 sets bit 3 (value 8).
		for (int i = 0; i < 80 && seen != 15; i++)
		{
			MerchActivity merch = launch();
			// The shown shirt is read back from the resource id its drawable was created from.
			int shown = shadowOf(((ImageView) merch.findViewById(R.id.merchImageView)).getDrawable()).getCreatedFromResId();
			assertTrue(shown == R.drawable.firsttshirtlow || shown == R.drawable.secondtshirtlow);
			int shirt = shown == R.drawable.secondtshirtlow ? 1 : 0;
			click(merch, buttons[i % 2]);
			assertEquals(links[shirt][i % 2], nextUri(merch));
			assertTrue(merch.isFinishing());
			seen |= 1 << (2 * shirt + i % 2);
		}
		assertEquals("both shirts bought with both buttons", 15, seen);
	}

	@Test
	public void redBubbleHiddenOnAmazonDevicesAndCloseFinishes()
	{
		MerchActivity merch = launch();
		assertEquals(View.VISIBLE, merch.findViewById(R.id.buttonRedBubbleTshirt).getVisibility());
		click(merch, "closeActivity");
		assertTrue(merch.isFinishing());
		// Installed after the first launch, so only the second launch sees the store.
		install("com.amazon.venezia");
		assertEquals(View.GONE, launch().findViewById(R.id.buttonRedBubbleTshirt).getVisibility());
	}
}
