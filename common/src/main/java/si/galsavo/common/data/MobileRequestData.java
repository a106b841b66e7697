/*
 * Serializable request from a mobile client: one request kind from the MobileRequest enum and a
 * list of named parameters, which starts empty so parameters can be added at once;
 * MobileParamData.getMobileParamDataFromListByName looks them up by name.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.enums.MobileRequest;

public class MobileRequestData implements Serializable {

	private static final long serialVersionUID = 1L;

	private MobileRequest request;
	private List<MobileParamData> parameters = new ArrayList<>();

	public MobileRequestData() {
	}

	public MobileRequestData(MobileRequest request) {
		this.request = request;
	}

	public MobileRequest getRequest() {
		return request;
	}

	public void setRequest(MobileRequest request) {
		this.request = request;
	}

	public List<MobileParamData> getParameters() {
		return parameters;
	}

	public void setParameters(List<MobileParamData> parameters) {
		this.parameters = parameters;
	}
}
