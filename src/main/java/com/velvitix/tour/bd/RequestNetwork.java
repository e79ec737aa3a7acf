/*
 * Fetches a URL on a fresh background thread with HttpURLConnection and reads the whole body into
 * memory. It then hands either the body and headers, or the exception's message, to a
 * RequestListener by posting to the activity's UI thread. The activity is used only to reach that
 * thread. Each call has its own thread, so answers to several calls can arrive in any order, told
 * apart by the tag that is passed back unchanged.
 */
package com.velvitix.tour.bd;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's network helper. Each request runs on its own thread, and its listener is answered on
 * the activity's UI thread.
 */
public class RequestNetwork {
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
	
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	// An empty or bad url, a refused connection, an HTTP error status or any other I/O error goes
	// to onErrorResponse with the exception's message.
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		// Every call starts a new thread, and nothing limits how many run at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[8192];
						// Each read copies up to 8192 bytes, until read returns -1 at the end of
						// the stream.
						for (int n; (n = in.read(buffer)) != -1; ) {
							body.write(buffer, 0, n);
						}
					}
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// getHeaderFields lists the HTTP status line under a null key, so it is
						// skipped and never becomes a header entry.
						if (header.getKey() != null) {
							// A header with several values becomes one string, e.g. values "a" and
							// "b" give "a, b".
							headers.put(header.getKey(), TextUtils.join(", ", header.getValue()));
						}
					}
					// The body is always decoded as UTF-8, whatever charset the response declares.
					final String response = body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// getMessage can be null for some exceptions, so listeners may receive
							// a null message.
							listener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
