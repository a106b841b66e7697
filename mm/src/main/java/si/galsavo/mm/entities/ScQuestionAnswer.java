/*
 * Maps one answer in table SCQUESTIONANSWER, a text of up to 4000 characters attached to an
 * ScQuestion through SCQUESTION_ID. Only the id and the answer carry table and form annotations,
 * so the question link is set in code, and isNew reports whether the database has assigned the key
 * yet.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "SCQUESTIONANSWER")
public class ScQuestionAnswer implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Many answers may point at one question; ScQuestion holds no collection back to them.
	 */
	@ManyToOne
	@JoinColumn(name = "SCQUESTION_ID")
	private ScQuestion scQuestion;

	@Column(name = "ANSWER", length = 4000)
	private String answer;

	public boolean isNew() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScQuestion getScQuestion() {
		return scQuestion;
	}

	public void setScQuestion(ScQuestion scQuestion) {
		this.scQuestion = scQuestion;
	}

	@TableProperties(captionKey = "ANSWER_NS", position = 20)
	@FormProperties(captionKey = "ANSWER_NS")
	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
