// Stand-in for the payment library's si.galsavo.payment.utils.StringUtils (no registry serves it).
package si.galsavo.payment.utils;

public final class StringUtils {

	private StringUtils() {
	}

	public static String emptyIfNull(String str) {
		return str == null ? "" : str;
	}

	public static boolean areTrimmedStrEql(String str1, String str2) {
		return emptyIfNull(str1).trim().equals(emptyIfNull(str2).trim());
	}
}
