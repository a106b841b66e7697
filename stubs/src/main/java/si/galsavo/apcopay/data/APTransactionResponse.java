// Stand-in for the Apcopay gateway's si.galsavo.apcopay.data.APTransactionResponse (no registry serves it): never approved.
package si.galsavo.apcopay.data;

import java.io.Serializable;

public class APTransactionResponse implements Serializable {

	private String orderReference;
	private String result = "DECLINED";

	public boolean isApproved() {
		return false;
	}

	public String getOrderReference() {
		return orderReference;
	}

	public void setOrderReference(String orderReference) {
		this.orderReference = orderReference;
	}

	public String getResult() {
		return result;
	}
}
