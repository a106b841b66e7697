/*
 * Stores one entry of a multiple answer as a JPA entity mapped to QUESTIONNAIREANSWERMULTIPLE,
 * holding a text value and a Long idQuestionnaireAnswer link.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "QUESTIONNAIREANSWERMULTIPLE")
public class QuestionnaireAnswerMultiple implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Despite its name, this is a String column of up to 4000 characters, so its values are stored
	 * as text.
	 */
	@Column(name = "NUMBERANSWER", length = 4000)
	private String numberAnswer;

	/**
	 * A plain Long column with no mapped relation; nothing stops several rows from sharing one
	 * value.
	 */
	private Long idQuestionnaireAnswer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumberAnswer() {
		return numberAnswer;
	}

	public void setNumberAnswer(String numberAnswer) {
		this.numberAnswer = numberAnswer;
	}

	public Long getIdQuestionnaireAnswer() {
		return idQuestionnaireAnswer;
	}

	public void setIdQuestionnaireAnswer(Long idQuestionnaireAnswer) {
		this.idQuestionnaireAnswer = idQuestionnaireAnswer;
	}
}
