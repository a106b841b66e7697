// Stand-in for the VistaMoney gateway's si.galsavo.vistamoney.data.VMResponseData (no registry serves it): never approved.
package si.galsavo.vistamoney.data;

import java.io.Serializable;

public class VMResponseData implements Serializable {

	private String trackId;
	private String result = "DECLINED";

	public boolean isApproved() {
		return false;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getResult() {
		return result;
	}
}
