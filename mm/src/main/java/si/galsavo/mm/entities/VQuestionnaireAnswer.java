/*
 * JPA entity for table V_QUESTIONNAIREANSWER, keyed by id, holding one answer in three typed
 * columns: stringAnswer, dateAnswer and numberAnswer. Beside them, firstNonNullAnswer is a String
 * column loaded from the table, not computed here. Each row carries an idQuestionnaireAnswerMaster
 * value. idQuestionnaireAnswerMasterList is @Transient, so a list of master ids can ride on the
 * instance with no column behind it.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_QUESTIONNAIREANSWER")
public class VQuestionnaireAnswer implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * questionType has no TableProperties caption, unlike most getters here.
	 */
	private Long questionType;
	private String questionName;
	/**
	 * Never persisted. The setter stores the list reference it is given, so later changes to that
	 * list show through the getter.
	 */
	@Transient
	private List<Long> idQuestionnaireAnswerMasterList;
	private Long idQuestionnaireAnswerMaster;
	private String stringAnswer;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateAnswer;
	private BigDecimal numberAnswer;
	private String questionSourceTableName;
	/**
	 * Filled from the table like the other columns. This class never derives it from the three
	 * typed answers, so it changes only when reloaded or set.
	 */
	private String firstNonNullAnswer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getQuestionType() {
		return questionType;
	}

	public void setQuestionType(Long questionType) {
		this.questionType = questionType;
	}

	@TableProperties(captionKey = "QUESTION_NAME_NS")
	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public List<Long> getIdQuestionnaireAnswerMasterList() {
		return idQuestionnaireAnswerMasterList;
	}

	public void setIdQuestionnaireAnswerMasterList(List<Long> idQuestionnaireAnswerMasterList) {
		this.idQuestionnaireAnswerMasterList = idQuestionnaireAnswerMasterList;
	}

	@TableProperties(captionKey = "ID_QUESTIONNAIRE_ANSWER_MASTER_NS")
	public Long getIdQuestionnaireAnswerMaster() {
		return idQuestionnaireAnswerMaster;
	}

	public void setIdQuestionnaireAnswerMaster(Long idQuestionnaireAnswerMaster) {
		this.idQuestionnaireAnswerMaster = idQuestionnaireAnswerMaster;
	}

	@TableProperties(captionKey = "STRING_ANSWER_NS")
	public String getStringAnswer() {
		return stringAnswer;
	}

	public void setStringAnswer(String stringAnswer) {
		this.stringAnswer = stringAnswer;
	}

	@TableProperties(captionKey = "DATE_ANSWER_NS")
	public Date getDateAnswer() {
		return dateAnswer;
	}

	public void setDateAnswer(Date dateAnswer) {
		this.dateAnswer = dateAnswer;
	}

	@TableProperties(captionKey = "NUMBER_ANSWER_NS")
	public BigDecimal getNumberAnswer() {
		return numberAnswer;
	}

	public void setNumberAnswer(BigDecimal numberAnswer) {
		this.numberAnswer = numberAnswer;
	}

	@TableProperties(captionKey = "QUESTION_SOURCE_TABLE_NAME_NS")
	public String getQuestionSourceTableName() {
		return questionSourceTableName;
	}

	public void setQuestionSourceTableName(String questionSourceTableName) {
		this.questionSourceTableName = questionSourceTableName;
	}

	@TableProperties(captionKey = "FIRST_NON_NULL_ANSWER_NS")
	public String getFirstNonNullAnswer() {
		return firstNonNullAnswer;
	}

	public void setFirstNonNullAnswer(String firstNonNullAnswer) {
		this.firstNonNullAnswer = firstNonNullAnswer;
	}
}
