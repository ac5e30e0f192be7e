/*
 * Runs one HTTP request per call on a new background thread and reports the result to a listener
 * on the UI thread of the activity given to the constructor. The tag passed in is handed back
 * unchanged, so one listener can tell several requests apart.
 */
package com.my.dic.en.ku;

import android.app.Activity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	/**
	 * Sends the request off the main thread. Any HTTP answer goes to onResponse with its body, a
	 * failure to onErrorResponse with its message, both on the activity's UI thread.
	 */
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(_url).openConnection();
					connection.setRequestMethod(_method);
					// Status 400 and above is read from the error stream, so a failed request's
					// body still reaches onResponse; a 404 page arrives as a response, not an
					// error.
					InputStream stream = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
					// A missing stream gives an empty body instead of null.
					final String response = stream == null ? "" : new String(stream.readAllBytes(), "UTF-8");
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, response);
						}
					});
				}
				catch (final Exception _e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onErrorResponse(_tag, _e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response);
		void onErrorResponse(String _tag, String _message);
	}
}
