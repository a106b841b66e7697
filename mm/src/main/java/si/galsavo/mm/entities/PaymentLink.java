/*
 * Maps the PAYMENTLINK table to a database-keyed record. It holds a link and callerUrlAction of up
 * to 4000 characters, a large pageContent, a requestType code, status, uniqueCode, transactionId,
 * capture, internal and the ids idPogodbe and idDn. The nested RequestType enum defines the known
 * requestType codes with translation keys. The is...Transaction checks compare the stored string
 * against those codes.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PAYMENTLINK")
public class PaymentLink implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Declared length 4000, wider than the JPA default of 255 used by the unannotated String
	 * fields.
	 */
	@Column(name = "LINK", length = 4000)
	private String link;

	@Lob
	private String pageContent;

	private String internal;

	@Column(name = "CALLERURLACTION", length = 4000)
	private String callerUrlAction;

	private Long idPogodbe;

	private String capture;

	/**
	 * Holds a RequestType code as a plain String, not an enum, so any text can be stored;
	 * RequestType.fromCode maps it back.
	 */
	private String requestType;

	private String uniqueCode;

	private String status;

	private String transactionId;

	private Long idDn;

	/**
	 * Each code equals the constant's name, and each key is the translation key used to display
	 * it.
	 */
	public enum RequestType {
		INVOICE("INVOICE", "PAYMENT_LINK_REQUEST_TYPE_INVOICE"),
		TOKEN("TOKEN", "PAYMENT_LINK_REQUEST_TYPE_TOKEN"),
		DIRECT_DEBIT_AUTH("DIRECT_DEBIT_AUTH", "PAYMENT_LINK_REQUEST_TYPE_DIRECT_DEBIT_AUTH"),
		WORK_ORDER("WORK_ORDER", "PAYMENT_LINK_REQUEST_TYPE_WORK_ORDER");

		private final String code;
		private final String key;

		RequestType(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the translation key, not name(): TOKEN gives "PAYMENT_LINK_REQUEST_TYPE_TOKEN".
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Matching is exact and case-sensitive, so "token" as well as a null or unknown code
		 * returns null, and callers must handle that.
		 */
		public static RequestType fromCode(String code) {
			for (RequestType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (RequestType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Unlike the Locale overload, this uses the raw key as the display name without
		 * translating it.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (RequestType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * The constant's code is the receiver of equals, so a null requestType gives false instead of
	 * throwing.
	 */
	public boolean isTokenTransaction() {
		return RequestType.TOKEN.getCode().equals(requestType);
	}

	public boolean isDirectDebitAuthTransaction() {
		return RequestType.DIRECT_DEBIT_AUTH.getCode().equals(requestType);
	}

	public boolean isWorkOrderTransaction() {
		return RequestType.WORK_ORDER.getCode().equals(requestType);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPageContent() {
		return pageContent;
	}

	public void setPageContent(String pageContent) {
		this.pageContent = pageContent;
	}

	public String getInternal() {
		return internal;
	}

	public void setInternal(String internal) {
		this.internal = internal;
	}

	public String getCallerUrlAction() {
		return callerUrlAction;
	}

	public void setCallerUrlAction(String callerUrlAction) {
		this.callerUrlAction = callerUrlAction;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public String getCapture() {
		return capture;
	}

	public void setCapture(String capture) {
		this.capture = capture;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getUniqueCode() {
		return uniqueCode;
	}

	public void setUniqueCode(String uniqueCode) {
		this.uniqueCode = uniqueCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}
}
