/*
 * Response counterpart of MobileRequestData: it holds a request kind, a status from
 * MobileResponseStatus and its own named parameter list. Only the no-argument constructor exists,
 * so request and status are null until set, while the parameter list starts empty.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.enums.MobileResponseStatus;

public class MobileResponseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private MobileRequest request;
	private MobileResponseStatus status;
	private List<MobileParamData> parameters = new ArrayList<>();

	public MobileRequest getRequest() {
		return request;
	}

	public void setRequest(MobileRequest request) {
		this.request = request;
	}

	public MobileResponseStatus getStatus() {
		return status;
	}

	public void setStatus(MobileResponseStatus status) {
		this.status = status;
	}

	public List<MobileParamData> getParameters() {
		return parameters;
	}

	public void setParameters(List<MobileParamData> parameters) {
		this.parameters = parameters;
	}
}
