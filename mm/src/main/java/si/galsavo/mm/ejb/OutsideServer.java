/*
 * Sends one HTTP request to an outside server and returns the response body as text. The class
 * also has two small helpers: one builds an IrmException from a cause, and one escapes a value for
 * XML. The public call turns an optional user and password into a Basic authorization header. It
 * then hands that header to the package-level call, which opens the connection, writes any body
 * and reads the whole reply. That call throws an IOException carrying the reply text for any
 * status of 400 or above.
 */
package si.galsavo.mm.ejb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import si.galsavo.mm.exceptions.IrmException;

public final class OutsideServer {

	private OutsideServer() {
	}

	/**
	 * If either credential is given, a missing one becomes empty: user "a" with a null password
	 * encodes "a:". If both are null, no Authorization header is sent.
	 */
	public static String call(String method, String address, String contentType, String body, String user, String password)
			throws IOException {
		String authorization = null;
		if (user != null || password != null) {
			String credentials = (user == null ? "" : user) + ":" + (password == null ? "" : password);
			authorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
		}
		return call(method, address, contentType, body, authorization);
	}

	/**
	 * Allows 5 seconds to connect and 20 seconds to read. Accept is always JSON, and Content-Type
	 * is set only when there is a body to write.
	 */
	static String call(String method, String address, String contentType, String body, String authorization) throws IOException {
		if (address == null || address.trim().isEmpty()) {
			throw new IOException("No server address");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(address.trim()).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(20000);
		connection.setRequestMethod(method);
		if (authorization != null) {
			connection.setRequestProperty("Authorization", authorization);
		}
		connection.setRequestProperty("Accept", "application/json");
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		// The error stream can be null, and then the reply text is empty.
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			try (InputStream stream = in) {
				byte[] buffer = new byte[8192];
				for (int n; (n = stream.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
			}
		}
		String response = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		if (status >= 400) {
			// The message holds the status and the reply body, for example "HTTP 404: " followed
			// by the body.
			throw new IOException("HTTP " + status + ": " + response);
		}
		return response;
	}

	static IrmException failure(String message, Exception cause) {
		// The cause's message is appended after a colon only when it is not null.
		return new IrmException(message + (cause.getMessage() == null ? "" : ": " + cause.getMessage()), cause);
	}

	static String xml(Object value) {
		// Null becomes an empty string. The ampersand is replaced first so that the entities added
		// by the later replacements are not escaped a second time.
		return value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}
}
