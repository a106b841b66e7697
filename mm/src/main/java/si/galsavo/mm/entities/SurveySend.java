/*
 * Maps SURVEYSEND rows that tie a surveyDaysId to a surveyType code and a sendOnDay string, with a
 * generated id and a separate surveySendId. The nested SurveyType enum knows two codes, EMAIL and
 * SMS, decodes stored codes and builds NameValueData lists from each code and its key or
 * translation. The surveyType form combo is keyed by the String value of NameValueData items,
 * while surveyDaysId is also a NameValueData combo but keyed as Long.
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
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SURVEYSEND")
public class SurveySend implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long surveySendId;

	private Long surveyDaysId;

	private String surveyType;

	private String sendOnDay;

	/**
	 * Codes match the constant names; keys add the SURVEY_SEND_SURVEY_TYPE_ prefix.
	 */
	public enum SurveyType {
		EMAIL("EMAIL", "SURVEY_SEND_SURVEY_TYPE_EMAIL"),
		SMS("SMS", "SURVEY_SEND_SURVEY_TYPE_SMS");

		private final String code;
		private final String key;

		SurveyType(String code, String key) {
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
		 * fromCode("SMS") returns SMS, while "Sms", any other code and null return null, because
		 * the comparison is a case-sensitive equals on the constant's code.
		 */
		public static SurveyType fromCode(String code) {
			for (SurveyType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Two entries, EMAIL then SMS, in declaration order, each with the key translated for the
		 * given locale.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (SurveyType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Only reads the proxy's locale, so a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (SurveyType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "SURVEY_SEND_ID_NS", position = 20)
	public Long getSurveySendId() {
		return surveySendId;
	}

	public void setSurveySendId(Long surveySendId) {
		this.surveySendId = surveySendId;
	}

	@TableProperties(captionKey = "SURVEY_DAYS_ID_NS", position = 30)
	@FormProperties(captionKey = "SURVEY_DAYS_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getSurveyDaysId() {
		return surveyDaysId;
	}

	public void setSurveyDaysId(Long surveyDaysId) {
		this.surveyDaysId = surveyDaysId;
	}

	@TableProperties(captionKey = "SURVEY_TYPE_NS", position = 40)
	@FormProperties(captionKey = "SURVEY_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSurveyType() {
		return surveyType;
	}

	/**
	 * Stores the code string with no check against SurveyType, so fromCode(getSurveyType()) can be
	 * null.
	 */
	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	@TableProperties(captionKey = "SEND_ON_DAY_NS", position = 50)
	@FormProperties(captionKey = "SEND_ON_DAY_NS")
	public String getSendOnDay() {
		return sendOnDay;
	}

	public void setSendOnDay(String sendOnDay) {
		this.sendOnDay = sendOnDay;
	}
}
