/*
 * Starts MatchServer as a separate java process and takes its URL from the first line it prints.
 * The URL goes to a Robolectric run through a system property, and that run stores it under the
 * "Api" preference "Url". The run then launches the manifest's launcher activity, waits for the
 * request's answer and prints the screen's texts. The exit code is 0 only when that run succeeds,
 * so scripts can check it.
 */
package com.velvitix.tour.bd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app in Robolectric, which stands in for the phone here: runs the match-count stub
 * server (stubs/) on a free port of 127.0.0.1 with the sample data, points the "Api" preference
 * "Url" at it, launches the manifest's launcher activity and prints what the screen shows.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		// Port "0" lets the server choose a free port. Error output is merged, so a startup error
		// would be the line read next.
		Process server = new ProcessBuilder("java", "stubs/MatchServer.java", "0", "stubs/matches.txt").redirectErrorStream(true).start();
		Result result;
		try {
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			System.setProperty("match.url", line.substring(line.indexOf("http")));
			// Both properties must be set before runClasses, because the Robolectric run reads
			// them.
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
			result = JUnitCore.runClasses(Screen.class);
		} finally {
			// Runs even when the test run throws, so the server process never outlives main.
			server.destroy();
		}
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Screen {

		@Test
		public void show() throws Exception {
			Application app = RuntimeEnvironment.getApplication();
			app.getSharedPreferences("Api", Context.MODE_PRIVATE).edit().putString("Url", System.getProperty("match.url")).commit();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// Loads the class named by the launch intent and passes the intent along, so whichever
			// activity the manifest marks as launcher is started.
			Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			// Waits up to 100 × 50 ms = 5 s for the request thread to post its answer.
			for (int i = 0; i < 100 && looper.isIdle(); i++) {
				Thread.sleep(50);
			}
			looper.idle();
			print((ViewGroup) activity.findViewById(android.R.id.content));
		}

		/** Prints the texts of each layout's own TextViews on one line, in layout order. */
		private static void print(ViewGroup group) {
			StringBuilder texts = new StringBuilder();
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child instanceof TextView) {
					// Texts "A" then "B" in one layout print as "A: B". A nested layout prints its
					// own line before its parent's line, because the parent prints only after its
					// loop ends.
					texts.append(texts.length() == 0 ? "" : ": ").append(((TextView) child).getText());
				} else if (child instanceof ViewGroup) {
					print((ViewGroup) child);
				}
			}
			if (texts.length() > 0) {
				System.out.println(texts);
			}
		}
	}
}
