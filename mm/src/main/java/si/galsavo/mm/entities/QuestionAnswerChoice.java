/*
 * Stores one selectable answer for a question as a JPA entity mapped to QUESTIONANSWERCHOICE,
 * holding a text, a decimal value, a type code and a sort position. The getter annotations drive
 * generic table and form screens. Table columns appear in position order from 20 to 60, with the
 * id hidden. The answer type is edited through a combo box bound to the value property of
 * NameValueData items. The nested AnswerType enum supplies those items and turns stored codes back
 * into constants.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "QUESTIONANSWERCHOICE")
public class QuestionAnswerChoice implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Not persisted, and it starts as null rather than an empty list; it lets a caller carry
	 * several question ids next to the single stored idQuestion.
	 */
	@Transient
	private List<Long> idQuestionList;

	private Long idQuestion;

	@Column(name = "ANSWER", length = 4000)
	private String answer;

	/**
	 * The column keeps six decimals while the table pattern shows two, so a value such as 2.125
	 * keeps all its digits in the database even though the table displays it with two decimals.
	 */
	@Column(name = "ANSWERVALUE", precision = 19, scale = 6)
	private BigDecimal answerValue;

	/**
	 * Holds an AnswerType code, not the constant itself; AnswerType.fromCode turns it back into a
	 * constant.
	 */
	@Column(name = "ANSWERTYPE", length = 4000)
	private String answerType;

	private Integer sort;

	/**
	 * Each constant pairs the stored code with a translation key; STRING is the only constant.
	 */
	public enum AnswerType {
		STRING("STRING", "QUESTION_ANSWER_CHOICE_ANSWER_TYPE_STRING");

		private final String code;
		private final String key;

		AnswerType(String code, String key) {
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
		 * Scans the constants in declaration order and calls equals on each constant's own code,
		 * so a null or unknown code matches none and the method returns null.
		 */
		public static AnswerType fromCode(String code) {
			for (AnswerType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds combo items in declaration order, each pairing the key translated for the locale
		 * with the code that gets stored.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (AnswerType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Builds the same list as the locale variant, but each item carries the raw key instead of
		 * its translation.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (AnswerType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Object getValue() {
		return getId();
	}

	/**
	 * Because String.valueOf receives a Long object, a null id, as on a new unsaved choice, gives
	 * the four-letter text "null" rather than throwing.
	 */
	public String getName() {
		return String.valueOf(id);
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<Long> getIdQuestionList() {
		return idQuestionList;
	}

	public void setIdQuestionList(List<Long> idQuestionList) {
		this.idQuestionList = idQuestionList;
	}

	@TableProperties(captionKey = "QUESTION_NS", position = 20)
	public Long getIdQuestion() {
		return idQuestion;
	}

	public void setIdQuestion(Long idQuestion) {
		this.idQuestion = idQuestion;
	}

	@TableProperties(captionKey = "ANSWER_NS", position = 30)
	@FormProperties(captionKey = "ANSWER_NS")
	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	@TableProperties(captionKey = "ANSWER_VALUE_NS", position = 40, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "ANSWER_VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(BigDecimal answerValue) {
		this.answerValue = answerValue;
	}

	@TableProperties(captionKey = "ANSWER_TYPE_NS", position = 50)
	@FormProperties(captionKey = "ANSWER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAnswerType() {
		return answerType;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

	@TableProperties(captionKey = "SORT_ORDER_NS", position = 60)
	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
