/*
 * Maps rows of QUESTIONNAIRETYPE, each with a string id, a description in opis and an act flag.
 * The class also holds the Type enum of known questionnaire types. Both getName and
 * getInternalDesc return opis, while getValue returns the id. Type turns codes into constants,
 * lists them for selection, and groups them through boolean predicates.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "QUESTIONNAIRETYPE")
public class QuestionnaireType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// a row per Type, its id the type's code (first data)
	@Id
	private String id;

	private String opis;

	private String act;

	/**
	 * Twelve constants, each with a code equal to its own name; getAvailableTypes lists them in
	 * this declaration order.
	 */
	public enum Type {
		REGULAR("REGULAR", "QUESTIONNAIRE_TYPE_TYPE_REGULAR"),
		BOAT("BOAT", "QUESTIONNAIRE_TYPE_TYPE_BOAT"),
		CHARTER_AGREEMENT("CHARTER_AGREEMENT", "QUESTIONNAIRE_TYPE_TYPE_CHARTER_AGREEMENT"),
		CHARTER_CHECKLIST("CHARTER_CHECKLIST", "QUESTIONNAIRE_TYPE_TYPE_CHARTER_CHECKLIST"),
		CHECKLIST("CHECKLIST", "QUESTIONNAIRE_TYPE_TYPE_CHECKLIST"),
		CONTACT_US("CONTACT_US", "QUESTIONNAIRE_TYPE_TYPE_CONTACT_US"),
		CRANE_PLANNING("CRANE_PLANNING", "QUESTIONNAIRE_TYPE_TYPE_CRANE_PLANNING"),
		ONLINE_INDUCTION("ONLINE_INDUCTION", "QUESTIONNAIRE_TYPE_TYPE_ONLINE_INDUCTION"),
		RESERVATION("RESERVATION", "QUESTIONNAIRE_TYPE_TYPE_RESERVATION"),
		RESERVATION_AGREEMENT("RESERVATION_AGREEMENT", "QUESTIONNAIRE_TYPE_TYPE_RESERVATION_AGREEMENT"),
		WORK_ORDER("WORK_ORDER", "QUESTIONNAIRE_TYPE_TYPE_WORK_ORDER"),
		MEMBERS_DRAW("MEMBERS_DRAW", "QUESTIONNAIRE_TYPE_TYPE_MEMBERS_DRAW");

		private final String code;
		private final String key;

		Type(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Matches by linear, case-sensitive scan, so "regular" or null returns null.
		 */
		public static Type fromCode(String code) {
			for (Type v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Uses explicit identity checks, so a new constant is excluded until it is added here.
		 * RESERVATION and ONLINE_INDUCTION return true both here and in isBoatDuplicate.
		 */
		public boolean isOwnerDuplicate() {
			return this == CONTACT_US || this == ONLINE_INDUCTION || this == RESERVATION;
		}

		public boolean isBoatDuplicate() {
			return this == BOAT || this == RESERVATION || this == ONLINE_INDUCTION;
		}

		/**
		 * Returns true for exactly four constants: CHECKLIST, CHARTER_CHECKLIST, WORK_ORDER and
		 * CRANE_PLANNING.
		 */
		public boolean isUserLog() {
			return this == CHECKLIST || this == CHARTER_CHECKLIST || this == WORK_ORDER || this == CRANE_PLANNING;
		}

		public boolean isMembersDraw() {
			return this == MEMBERS_DRAW;
		}

		public boolean isReservationAgreement() {
			return this == RESERVATION_AGREEMENT;
		}
	}

	public Object getValue() {
		return getId();
	}

	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return opis;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
