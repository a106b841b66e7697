// Stand-in for the VistaMoney gateway's si.galsavo.vistamoney.main.VistaMoneyUtils (no registry serves it): every answer is declined.
package si.galsavo.vistamoney.main;

import java.util.Map;

import si.galsavo.vistamoney.data.VMResponseData;

public final class VistaMoneyUtils {

	private VistaMoneyUtils() {
	}

	public static VMResponseData tryToCreateResponseFromParameterValueMap(Map<String, String> parameters) {
		VMResponseData response = new VMResponseData();
		response.setTrackId(parameters == null ? null : parameters.get("trackid"));
		return response;
	}
}
