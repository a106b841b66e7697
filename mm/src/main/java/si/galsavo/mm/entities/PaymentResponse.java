/*
 * Maps the PAYMENTRESPONSE table to a database-keyed record of an internal status and a message of
 * up to 4000 characters. The nested InternalStatusType enum lists the statuses with translation
 * keys. It maps codes back to constants and builds lists of names paired with codes, translated or
 * untranslated.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PAYMENTRESPONSE")
public class PaymentResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * EnumType.STRING writes the constant's name() to INTERNALSTATUSTYPE. For every constant here
	 * that equals its code, so column text and fromCode input agree; renaming a constant changes
	 * what is written.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "INTERNALSTATUSTYPE")
	private InternalStatusType internalStatusType;

	@Column(name = "MESSAGE", length = 4000)
	private String message;

	public enum InternalStatusType {
		SUCCESS("SUCCESS", "PAYMENT_RESPONSE_INTERNAL_STATUS_TYPE_SUCCESS"),
		PENDING("PENDING", "PAYMENT_RESPONSE_INTERNAL_STATUS_TYPE_PENDING"),
		DECLINED("DECLINED", "PAYMENT_RESPONSE_INTERNAL_STATUS_TYPE_DECLINED"),
		ERROR("ERROR", "PAYMENT_RESPONSE_INTERNAL_STATUS_TYPE_ERROR");

		private final String code;
		private final String key;

		InternalStatusType(String code, String key) {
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
		 * Returns the translation key, not the constant name: ERROR gives
		 * "PAYMENT_RESPONSE_INTERNAL_STATUS_TYPE_ERROR".
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Exact, case-sensitive match; a null or unknown code returns null.
		 */
		public static InternalStatusType fromCode(String code) {
			for (InternalStatusType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (InternalStatusType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Names in this list are untranslated keys; the Locale overload puts translated text in
		 * their place.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (InternalStatusType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Identity comparison suffices because each enum constant is a single instance.
		 */
		public boolean isSuccess() {
			return this == SUCCESS;
		}

		public boolean isPending() {
			return this == PENDING;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public InternalStatusType getInternalStatusType() {
		return internalStatusType;
	}

	public void setInternalStatusType(InternalStatusType internalStatusType) {
		this.internalStatusType = internalStatusType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
