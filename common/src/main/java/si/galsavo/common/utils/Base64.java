/*
 * Wrappers over java.util.Base64 that return null for null input.
 */
package si.galsavo.common.utils;

public final class Base64 {

	private Base64() {
	}

	/**
	 * The MIME decoder ignores line breaks and other characters outside the alphabet.
	 */
	public static byte[] decode(String data) {
		return data == null ? null : java.util.Base64.getMimeDecoder().decode(data);
	}

	/**
	 * With lineSeparated true, the output is broken into lines of 76 characters separated by CRLF.
	 */
	public static String encodeToString(byte[] data, boolean lineSeparated) {
		if (data == null) {
			return null;
		}
		return lineSeparated ? java.util.Base64.getMimeEncoder().encodeToString(data) : java.util.Base64.getEncoder().encodeToString(data);
	}
}
