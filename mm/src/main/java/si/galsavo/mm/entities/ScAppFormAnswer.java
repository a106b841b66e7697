/*
 * A JPA entity for one stored answer, linking event, question and scEventPar ids as plain Long
 * columns, with the answer text limited to 4000 characters.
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
@Table(name = "SCAPPFORMANSWER")
public class ScAppFormAnswer implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long scEventId;

	/**
	 * The text is capped at 4000 characters by the column length.
	 */
	@Column(name = "ANSWER", length = 4000)
	private String answer;

	private Long scAppFormQuestionId;

	/**
	 * A plain Long id, like the other links here, so no relation is loaded or enforced.
	 */
	private Long scEventParId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getScEventId() {
		return scEventId;
	}

	public void setScEventId(Long scEventId) {
		this.scEventId = scEventId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public Long getScAppFormQuestionId() {
		return scAppFormQuestionId;
	}

	public void setScAppFormQuestionId(Long scAppFormQuestionId) {
		this.scAppFormQuestionId = scAppFormQuestionId;
	}

	public Long getScEventParId() {
		return scEventParId;
	}

	public void setScEventParId(Long scEventParId) {
		this.scEventParId = scEventParId;
	}
}
