/*
 * Reference row for an email status, plus two enums that hold the fixed email status and
 * status-group codes. The entity's fields are plain getters and setters whose annotations drive
 * table columns and form fields. getName, getValue and getInternalDesc expose the description, id
 * and internal description through ValueNameRetrievable. Each enum turns a stored code back into a
 * constant with fromCode, builds a translation key from its constant name, and lists every
 * constant as a translated label paired with its code for selection lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNEMAILSTATUS")
public class NnemailStatus implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the identity value on insert, so id stays null on a new instance until
	 * it is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * Holds "Y" or "N"; the check-box mapping below converts between those strings and the checked
	 * state.
	 */
	private String akt;
	private String opis;
	private String interniOpis;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * getName and getValue give selection lists the description as the label and the numeric id as
	 * the value.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	/**
	 * Codes are not consecutive: no constant uses 1, and UNKNOWN uses 0.
	 */
	public enum EmailStatus {
		UNKNOWN(0L),
		DRAFT(2L),
		NOT_SENT(3L),
		SENT_OK(4L),
		RECEIVED_OK(5L),
		ERROR(6L),
		DELETED(7L),
		PRINTED(8L);

		private final Long code;

		EmailStatus(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Compares text forms, so the Long 4, the Integer 4 and the string "4" all resolve to
		 * SENT_OK, whatever the numeric type of the input.
		 */
		public static EmailStatus fromCode(Object code) {
			for (EmailStatus type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			// A null code or one with no match, such as 1 or 9, falls back to UNKNOWN rather than
			// null, so callers can call the is... checks on the result without a null test.
			return UNKNOWN;
		}

		/**
		 * For example, SENT_OK gives the key "EMAIL_STATUS_SENT_OK".
		 */
		public String getTransKey() {
			return "EMAIL_STATUS_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a new list in declaration order, UNKNOWN first, each entry labelled by the
		 * translation for the locale and valued by the constant's code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (EmailStatus type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Takes the locale from the proxy, so the proxy must not be null.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public boolean isDeleted() {
			return this == DELETED;
		}

		public boolean isError() {
			return this == ERROR;
		}

		public boolean isNotSent() {
			return this == NOT_SENT;
		}

		public boolean isReceivedOk() {
			return this == RECEIVED_OK;
		}

		public boolean isReceivedOkOrSentOk() {
			return this == RECEIVED_OK || this == SENT_OK;
		}

		public boolean isUnknownOrNotSent() {
			return this == UNKNOWN || this == NOT_SENT;
		}

		/**
		 * True for the four statuses that have not reached a sent, received, deleted or printed
		 * state.
		 */
		public boolean isUknownOrNotSentOrDraftOrError() {
			return this == UNKNOWN || this == NOT_SENT || this == DRAFT || this == ERROR;
		}
	}

	/**
	 * Group codes run from 1 to 6 and are separate from the EmailStatus codes, so equal numbers in
	 * the two enums mean different things.
	 */
	public enum EmailStatusGroup {
		SENT(1L),
		RECEIVED(2L),
		DRAFT(3L),
		ERROR(4L),
		NOT_YET_SENT(5L),
		PRINTED(6L);

		private final Long code;

		EmailStatusGroup(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Matching works by text as in EmailStatus.fromCode, but a null or unmatched code returns
		 * null here, not a default constant.
		 */
		public static EmailStatusGroup fromCode(Object code) {
			for (EmailStatusGroup type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "EMAIL_STATUS_GROUP_" + name();
		}

		public boolean isError() {
			return this == ERROR;
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Each entry pairs the translated "EMAIL_STATUS_GROUP_" key with the group code, in
		 * declaration order.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (EmailStatusGroup type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public boolean isErrorOrNotYetSent() {
			return this == ERROR || this == NOT_YET_SENT;
		}

		public boolean isReceived() {
			return this == RECEIVED;
		}
	}

}
