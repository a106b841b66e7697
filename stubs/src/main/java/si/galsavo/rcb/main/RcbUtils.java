// Stand-in for the RCB gateway's si.galsavo.rcb.main.RcbUtils (no registry serves it): every answer is declined.
package si.galsavo.rcb.main;

import si.galsavo.rcb.data.RcbPostResponseData;

public final class RcbUtils {

	private RcbUtils() {
	}

	public static RcbPostResponseData createRcbPostResponseDataFromXmlString(String xml) {
		return xml == null ? null : new RcbPostResponseData();
	}
}
