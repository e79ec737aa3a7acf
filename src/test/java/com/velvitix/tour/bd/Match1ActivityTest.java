/*
 * Drives Match1Activity against a local HttpServer whose address is stored in the "Api"
 * preferences under "Url". It then reads the eight Found labels after the background answer has
 * run on the main looper. The tests check that the stored URL is written back unchanged, that
 * counts fill the labels in key order, that a missing key stops the updates and that an empty URL
 * leaves every label at its starting text.
 */
package com.velvitix.tour.bd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Match1ActivityTest {

	/**
	 * Label ids, in the same order as the JSON keys that the count tests send.
	 */
	private static final int[] FOUND = {R.id.Found1, R.id.Found2, R.id.Found3, R.id.Found4, R.id.Found5, R.id.Found6, R.id.Found7, R.id.Found8};
	private HttpServer server;

	@After
	public void stopServer() {
		// Tests that never call serve leave server null; the others have their server stopped so
		// none outlives its test.
		if (server != null) server.stop(0);
	}

	/** Serves body on 127.0.0.1 and points the "Api" preference "Url" at it. */
	private void serve(String body) throws Exception {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port, which is read back for the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The declared length equals the byte count, so the reply ends cleanly after the body.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static void setUrl(String url) {
		// commit writes at once, so the value is stored before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Api", Context.MODE_PRIVATE).edit().putString("Url", url).commit();
	}

	/** Opens the screen, waits for the request's answer to be posted to the UI thread and runs it. */
	private static String[] openAndAnswer() throws InterruptedException {
		Match1Activity activity = Robolectric.buildActivity(Match1Activity.class).setup().get();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// The request thread posts its answer to the main looper. This waits up to 100 × 20 ms = 2
		// s for something to be queued, then idle runs it. When nothing arrives, the labels are
		// read unchanged, which the empty-URL test relies on.
		for (int i = 0; i < 100 && looper.isIdle(); i++) Thread.sleep(20);
		looper.idle();
		String[] labels = new String[FOUND.length];
		for (int i = 0; i < FOUND.length; i++) labels[i] = ((TextView) activity.findViewById(FOUND[i])).getText().toString();
		return labels;
	}

	@Test
	public void opensAndWritesTheUrlBack() throws Exception {
		SharedPreferences api = RuntimeEnvironment.getApplication().getSharedPreferences("Api", Context.MODE_PRIVATE);
		Robolectric.buildActivity(Match1Activity.class).setup();
		// With no URL stored, the activity itself stores an empty string.
		assertEquals("", api.getString("Url", null));
		serve("{}");
		String url = api.getString("Url", null);
		Robolectric.buildActivity(Match1Activity.class).setup();
		assertEquals(url, api.getString("Url", null));
	}

	@Test
	public void countsFillTheLabelsInOrder() throws Exception {
		// A count of 0 and a fractional 0.6 both show "No match found", while 1 shows "1 match
		// found".
		serve("{\"BR MATCH\":3,\"BR SURVIVAL\":0,\"Clash Squad\":0.6,\"CS 2V2\":12,\"Lone Wolf\":1,\"Free\":0,\"NO DAMAGE\":7,\"FREE MATCH\":2}");
		assertArrayEquals(new String[] {"3 match found", "No match found", "No match found", "12 match found", "1 match found",
				"No match found", "7 match found", "2 match found"}, openAndAnswer());
	}

	@Test
	public void aMissingKeyEndsTheUpdates() throws Exception {
		// "Clash Squad" is missing, so only the first two labels change, even though the later
		// keys are present.
		serve("{\"BR MATCH\":5,\"BR SURVIVAL\":4,\"CS 2V2\":9,\"Lone Wolf\":1,\"Free\":2,\"NO DAMAGE\":7,\"FREE MATCH\":2}");
		String[] labels = openAndAnswer();
		assertEquals("5 match found", labels[0]);
		assertEquals("4 match found", labels[1]);
		for (int i = 2; i < labels.length; i++) assertEquals("Checking…", labels[i]);
	}

	@Test
	public void anEmptyUrlLeavesTheLabels() throws Exception {
		for (String label : openAndAnswer()) assertEquals("Checking…", label);
	}
}
