/*
 * Maps rows of the NTIPREZERVAC table to a JPA entity keyed by the string code sifra. It holds Y/N
 * flags, terms given either as text stored as a large object or as a file reference, a terms
 * instruction tag, and descriptions. The annotated getters give fields a caption key, a table
 * position and a form field type. areTextTermsKnown, areFileTermsKnown and areTextOrFileTermsKnown
 * tell callers whether any terms exist. The nested Type enum lists four codes and converts between
 * codes, constants and translated name–value lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NTIPREZERVAC")
public class NtipRezervac implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	/**
	 * active, boatInsurance, alarm, email and sms hold "Y" or "N", the true and false values their
	 * check-box form annotations map to.
	 */
	private String active;
	private String boatInsurance;
	@Lob
	private String terms;
	/**
	 * termsIdFileData is what areFileTermsKnown tests; termsFileId below is a separate number
	 * edited through a numeric text field.
	 */
	private Long termsIdFileData;
	private String termsInstructionTag;
	private String opis;
	private String interniOpis;
	private String alarm;
	private String email;
	private String sms;
	private Long termsFileId;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "BOAT_INSURANCE_NS", position = 3)
	@FormProperties(captionKey = "BOAT_INSURANCE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getBoatInsurance() {
		return boatInsurance;
	}

	public void setBoatInsurance(String boatInsurance) {
		this.boatInsurance = boatInsurance;
	}

	@TableProperties(captionKey = "TERMS_NS", position = 4)
	@FormProperties(captionKey = "TERMS_NS", fieldType = FieldType.TEXT_AREA)
	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Long getTermsIdFileData() {
		return termsIdFileData;
	}

	public void setTermsIdFileData(Long termsIdFileData) {
		this.termsIdFileData = termsIdFileData;
	}

	/**
	 * The combo box is filled with NameValueData entries and stores the selected entry's value
	 * property here.
	 */
	@TableProperties(captionKey = "TERMS_INSTRUCTION_TAG_NS", position = 5)
	@FormProperties(captionKey = "TERMS_INSTRUCTION_TAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getTermsInstructionTag() {
		return termsInstructionTag;
	}

	public void setTermsInstructionTag(String termsInstructionTag) {
		this.termsInstructionTag = termsInstructionTag;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 6)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 7)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "ALARM_NS", position = 8)
	@FormProperties(captionKey = "ALARM_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	@TableProperties(captionKey = "EMAIL_NS", position = 9)
	@FormProperties(captionKey = "EMAIL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@TableProperties(captionKey = "SMS_NS", position = 10)
	@FormProperties(captionKey = "SMS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	/**
	 * This getter has a form binding but no table column, so the file id is editable without being
	 * listed.
	 */
	@FormProperties(captionKey = "TERMS_FILE_ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getTermsFileId() {
		return termsFileId;
	}

	public void setTermsFileId(Long termsFileId) {
		this.termsFileId = termsFileId;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * Trims before testing, so null, empty or whitespace-only text such as "  " counts as unknown.
	 */
	public boolean areTextTermsKnown() {
		return terms != null && !terms.trim().isEmpty();
	}

	/**
	 * Depends only on termsIdFileData being set, not on what it refers to.
	 */
	public boolean areFileTermsKnown() {
		return termsIdFileData != null;
	}

	/**
	 * True when either source of terms is present; text is tested first, and the file check is
	 * skipped when the text check succeeds.
	 */
	public boolean areTextOrFileTermsKnown() {
		return areTextTermsKnown() || areFileTermsKnown();
	}
	public enum Type {
		BERTH("B"),
		CRANE("C"),
		ROOM("R"),
		CHARTER("CH");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Matches the whole code string, so "C" gives CRANE and "CH" gives CHARTER with no prefix
		 * overlap. Unknown codes and null give null.
		 */
		public static Type fromCode(Object code) {
			for (Type type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Produces one entry per constant in declaration order (B, C, R, CH), each named by the
		 * translation of TYPE_ plus its constant name in the given locale. The no-argument
		 * overload uses English and the MarinaProxy overload uses the proxy's locale.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
