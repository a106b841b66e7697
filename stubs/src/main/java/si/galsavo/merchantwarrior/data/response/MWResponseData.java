// Stand-in for the Merchant Warrior gateway's si.galsavo.merchantwarrior.data.response.MWResponseData (no registry serves it): never approved.
package si.galsavo.merchantwarrior.data.response;

import java.io.Serializable;

public class MWResponseData implements Serializable {

	public enum MWResponseCode {
		DECLINED;

		public static MWResponseCode fromCode(Integer code) {
			return DECLINED;
		}
	}

	private MWResponseCode responseCode = MWResponseCode.DECLINED;
	private String status;
	private String responseMessage;
	private String message;
	private String reference;
	private String cardID;
	private String cardType;
	private String paymentCardNumber;
	private String paymentAccountName;
	private String paymentAccountNumber;
	private String paymentAccountBSB;
	private String custom1;
	private String custom2;

	public boolean isApproved() {
		return false;
	}

	public MWResponseCode getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(MWResponseCode responseCode) {
		this.responseCode = responseCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getPaymentCardNumber() {
		return paymentCardNumber;
	}

	public void setPaymentCardNumber(String paymentCardNumber) {
		this.paymentCardNumber = paymentCardNumber;
	}

	public String getPaymentAccountName() {
		return paymentAccountName;
	}

	public void setPaymentAccountName(String paymentAccountName) {
		this.paymentAccountName = paymentAccountName;
	}

	public String getPaymentAccountNumber() {
		return paymentAccountNumber;
	}

	public void setPaymentAccountNumber(String paymentAccountNumber) {
		this.paymentAccountNumber = paymentAccountNumber;
	}

	public String getPaymentAccountBSB() {
		return paymentAccountBSB;
	}

	public void setPaymentAccountBSB(String paymentAccountBSB) {
		this.paymentAccountBSB = paymentAccountBSB;
	}

	public String getCustom1() {
		return custom1;
	}

	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	public String getCustom2() {
		return custom2;
	}

	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}
}
