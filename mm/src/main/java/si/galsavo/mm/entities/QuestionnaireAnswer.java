/*
 * Stores one answer to a question as a JPA entity mapped to QUESTIONNAIREANSWER. It has separate
 * columns for text, decimal, timestamp and binary answers, plus a filename, the id of the master
 * it belongs to, and audit users and timestamps. Two transient fields carry multiple answers and
 * uploaded file data in memory only. getUserAndTimeOfChangeOrCreation builds a short audit caption
 * from the audit fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.data.FileByteData;

@Entity
@Table(name = "QUESTIONNAIREANSWER")
public class QuestionnaireAnswer implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idQuestion;

	@Column(name = "STRINGANSWER", length = 4000)
	private String stringAnswer;

	@Column(name = "NUMBERANSWER", precision = 19, scale = 6)
	private BigDecimal numberAnswer;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateAnswer;

	@Lob
	private byte[] blobAnswer;

	/**
	 * Not persisted. A LinkedHashSet keeps selections in the order they were added and drops
	 * duplicates, and its element type is left open.
	 */
	@Transient
	private LinkedHashSet<?> multipleAnswers;

	/**
	 * Not persisted either, unlike filename, which is a column. Within this entity, file content
	 * reaches the database only through blobAnswer.
	 */
	@Transient
	private FileByteData fileData;

	private String filename;

	private Long idQuestionnaireAnswerMaster;

	private String userChanged;

	private String userCreated;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateChanged;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateCreated;

	/**
	 * Picks the user and the time independently, each preferring the change value over the
	 * creation value. A row with userChanged set but dateChanged null therefore shows the changing
	 * user with the creation time. The time is formatted as a SHORT date and SHORT time in the
	 * given locale, or in the JVM default locale when locale is null. trim removes the joining
	 * space when either part is empty: user "admin" with no time gives "admin", and neither part
	 * gives an empty string.
	 */
	public String getUserAndTimeOfChangeOrCreation(Locale locale) {
		String user = userChanged != null ? userChanged : userCreated;
		Date time = dateChanged != null ? dateChanged : dateCreated;
		String timeStr = time == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale == null ? Locale.getDefault() : locale).format(time);
		return ((user == null ? "" : user) + " " + timeStr).trim();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdQuestion() {
		return idQuestion;
	}

	public void setIdQuestion(Long idQuestion) {
		this.idQuestion = idQuestion;
	}

	public String getStringAnswer() {
		return stringAnswer;
	}

	public void setStringAnswer(String stringAnswer) {
		this.stringAnswer = stringAnswer;
	}

	public BigDecimal getNumberAnswer() {
		return numberAnswer;
	}

	public void setNumberAnswer(BigDecimal numberAnswer) {
		this.numberAnswer = numberAnswer;
	}

	public Date getDateAnswer() {
		return dateAnswer;
	}

	public void setDateAnswer(Date dateAnswer) {
		this.dateAnswer = dateAnswer;
	}

	public byte[] getBlobAnswer() {
		return blobAnswer;
	}

	public void setBlobAnswer(byte[] blobAnswer) {
		this.blobAnswer = blobAnswer;
	}

	public LinkedHashSet<?> getMultipleAnswers() {
		return multipleAnswers;
	}

	public void setMultipleAnswers(LinkedHashSet<?> multipleAnswers) {
		this.multipleAnswers = multipleAnswers;
	}

	public FileByteData getFileData() {
		return fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public Long getIdQuestionnaireAnswerMaster() {
		return idQuestionnaireAnswerMaster;
	}

	public void setIdQuestionnaireAnswerMaster(Long idQuestionnaireAnswerMaster) {
		this.idQuestionnaireAnswerMaster = idQuestionnaireAnswerMaster;
	}

	public String getUserChanged() {
		return userChanged;
	}

	public void setUserChanged(String userChanged) {
		this.userChanged = userChanged;
	}

	public String getUserCreated() {
		return userCreated;
	}

	public void setUserCreated(String userCreated) {
		this.userCreated = userCreated;
	}

	public Date getDateChanged() {
		return dateChanged;
	}

	public void setDateChanged(Date dateChanged) {
		this.dateChanged = dateChanged;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
}
