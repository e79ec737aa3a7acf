/*
 * Opens PrantoDeveloperActivity under Robolectric and checks its card and button styling, its
 * entry animation, its two link buttons and how it closes. assertOpens clicks a button and
 * inspects the next intent that the activity started. assertClosesWithSlide checks that the
 * activity is finishing with the slide transition, for both the back image and the back key.
 */
package com.velvitix.tour.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrantoDeveloperActivityTest {

	private static PrantoDeveloperActivity open() {
		return Robolectric.buildActivity(PrantoDeveloperActivity.class).setup().get();
	}

	@Test
	public void opensWithStyledCardsAndButtons() {
		PrantoDeveloperActivity activity = open();
		View white = activity.findViewById(R.id.Bg2);
		View lavender = activity.findViewById(R.id.Bg3);
		// Both cards carry GradientDrawable backgrounds whose solid colour is checked: white for
		// Bg2 and lavender for Bg3.
		assertEquals(Color.WHITE, ((GradientDrawable) white.getBackground()).getColor().getDefaultColor());
		assertEquals(Color.parseColor("#F3F1FA"), ((GradientDrawable) lavender.getBackground()).getColor().getDefaultColor());
		// Both link buttons get ripple backgrounds, so they show touch feedback.
		assertTrue(activity.findViewById(R.id.Tv6).getBackground() instanceof RippleDrawable);
		assertTrue(activity.findViewById(R.id.Tv7).getBackground() instanceof RippleDrawable);
		assertEquals(Color.parseColor("#F8F9FD"), activity.getWindow().getNavigationBarColor());
		// Advancing the main looper by one second lets the entry animation finish; full alpha and
		// zero offset are its end state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1f, lavender.getAlpha(), 0f);
		assertEquals(0f, lavender.getTranslationY(), 0f);
	}

	private static void assertOpens(int button, String url) {
		PrantoDeveloperActivity activity = open();
		activity.findViewById(button).performClick();
		// The click must start an ACTION_VIEW intent whose data is exactly the expected URL.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	@Test
	public void whatsAppOpensItsLink() {
		assertOpens(R.id.Tv6, "https://wa.me/10000000000");
	}

	@Test
	public void telegramOpensItsLink() {
		assertOpens(R.id.Tv7, "https://t.me/example_developer");
	}

	private static void assertClosesWithSlide(PrantoDeveloperActivity activity) {
		ShadowActivity shadow = shadowOf(activity);
		// Either way of closing must finish the activity and set slide_in_left and slide_out_right
		// as the pending transition.
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_right, shadow.getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void backButtonAndBackKeyCloseTheScreen() {
		PrantoDeveloperActivity clicked = open();
		clicked.findViewById(R.id.Img1).performClick();
		assertClosesWithSlide(clicked);
		PrantoDeveloperActivity pressed = open();
		// A full press is sent, down and then up, as a real key press delivers both.
		pressed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pressed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertClosesWithSlide(pressed);
	}
}
