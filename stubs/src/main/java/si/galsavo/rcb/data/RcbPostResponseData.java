// Stand-in for the RCB gateway's si.galsavo.rcb.data.RcbPostResponseData (no registry serves it): never approved.
package si.galsavo.rcb.data;

import java.io.Serializable;

public class RcbPostResponseData implements Serializable {

	private String uniqueCode;
	private String result = "DECLINED";

	public boolean isApproved() {
		return false;
	}

	public String getUniqueCode() {
		return uniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}

	public String getResult() {
		return result;
	}
}
