/*
 * Records one filled-in questionnaire as a JPA entity mapped to QUESTIONNAIREANSWERMASTER. It
 * stores the questionnaire id, a caption of up to 4000 characters, a set of Long reference ids, a
 * status code and an active string. The nested Status enum provides the code kept in status and a
 * list, optionally translated, for choosing it. Two fields are transient and exist only in memory.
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
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "QUESTIONNAIREANSWERMASTER")
public class QuestionnaireAnswerMaster implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idQuestionnaire;

	@Column(name = "QUESTIONNAIRECAPTION", length = 4000)
	private String questionnaireCaption;

	/**
	 * Not persisted; it is false on every loaded row until a caller sets it.
	 */
	@Transient
	private boolean showWebPageTemplateAfterInsert;

	/**
	 * The reference ids below are plain Long columns with no mapped relation, so nothing here
	 * keeps them consistent with the rows they name, and any of them may be null.
	 */
	private Long idLastnika;

	private Long idMarinaEvent;

	private Long idDn;

	/**
	 * Also transient, so a loaded master has null here even when idQuestionnaire points to a typed
	 * questionnaire. A caller has to set it, for example from Questionnaire.getQuestionnaireType.
	 */
	@Transient
	private QuestionnaireType.Type questionnaireType;

	private Long idLastnikaParent;

	private Long idPlovila;

	private Long idRezervac;

	private Long idNajave;
	/**
	 * Holds a Status code such as "NEW", not the constant. Status.fromCode converts it and returns
	 * null for a code it does not recognise.
	 */
	private String status;
	/**
	 * A free string; this class declares no check box mapping and no allowed values for it.
	 */
	private String active;

	/**
	 * Each constant pairs the stored code with a translation key; NEW is the only one.
	 */
	public enum Status {
		NEW("NEW", "QUESTIONNAIRE_ANSWER_MASTER_STATUS_NEW");

		private final String code;
		private final String key;

		Status(String code, String key) {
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
		 * Scans the constants in order. A null or unknown code returns null, because equals is
		 * called on each constant's own code.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Yields items in declaration order, each holding the key's translation for the locale and
		 * the code to store.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates using the proxy's locale; a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	public String getQuestionnaireCaption() {
		return questionnaireCaption;
	}

	public void setQuestionnaireCaption(String questionnaireCaption) {
		this.questionnaireCaption = questionnaireCaption;
	}

	public boolean isShowWebPageTemplateAfterInsert() {
		return showWebPageTemplateAfterInsert;
	}

	public void setShowWebPageTemplateAfterInsert(boolean showWebPageTemplateAfterInsert) {
		this.showWebPageTemplateAfterInsert = showWebPageTemplateAfterInsert;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdMarinaEvent() {
		return idMarinaEvent;
	}

	public void setIdMarinaEvent(Long idMarinaEvent) {
		this.idMarinaEvent = idMarinaEvent;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public QuestionnaireType.Type getQuestionnaireType() {
		return questionnaireType;
	}

	public void setQuestionnaireType(QuestionnaireType.Type questionnaireType) {
		this.questionnaireType = questionnaireType;
	}

	public Long getIdLastnikaParent() {
		return idLastnikaParent;
	}

	public void setIdLastnikaParent(Long idLastnikaParent) {
		this.idLastnikaParent = idLastnikaParent;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public Long getIdNajave() {
		return idNajave;
	}

	public void setIdNajave(Long idNajave) {
		this.idNajave = idNajave;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
