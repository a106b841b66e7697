/*
 * Persists a template line under a database-generated id. The line holds a worker code, a number
 * of hours, a user comment, a date instruction kept as text and a service template id. Getters
 * give table positions 1 to 5 and form fields, with the worker code chosen from Nndelavc rows by
 * their sifra. ValueNameRetrievable uses the id for name, value and internal description alike.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNDELAVCTEMPLATE")
public class NndelavcTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the key on insert, so it is null on a new instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDelavcTemplate;
	/**
	 * Held and edited as free text; nothing in this class parses it as a date.
	 */
	private String dateInstr;
	private String workerCode;
	/**
	 * Up to 13 integer and 6 fractional digits, so 2.25 hours is kept exactly as 2.250000.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal nrOfHours;
	private String userComment;
	private Long idServiceTemplate;

	@TableProperties(captionKey = "WORKER_TEMPLATE_NS", position = 1)
	public Long getIdDelavcTemplate() {
		return idDelavcTemplate;
	}

	public void setIdDelavcTemplate(Long idDelavcTemplate) {
		this.idDelavcTemplate = idDelavcTemplate;
	}

	@TableProperties(captionKey = "DATE_INSTR_NS", position = 2)
	@FormProperties(captionKey = "DATE_INSTR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDateInstr() {
		return dateInstr;
	}

	public void setDateInstr(String dateInstr) {
		this.dateInstr = dateInstr;
	}

	/**
	 * Stores the sifra of the chosen Nndelavc row, the same key that Nndelavc.getValue returns.
	 */
	@TableProperties(captionKey = "WORKER_CODE_NS", position = 3)
	@FormProperties(captionKey = "WORKER_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndelavc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getWorkerCode() {
		return workerCode;
	}

	public void setWorkerCode(String workerCode) {
		this.workerCode = workerCode;
	}

	@TableProperties(captionKey = "NR_OF_HOURS_NS", position = 4, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "NR_OF_HOURS_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getNrOfHours() {
		return nrOfHours;
	}

	public void setNrOfHours(BigDecimal nrOfHours) {
		this.nrOfHours = nrOfHours;
	}

	@TableProperties(captionKey = "USER_COMMENT_NS", position = 5)
	@FormProperties(captionKey = "USER_COMMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	/**
	 * Carries no table or form annotation, so it gets neither a column nor a form field.
	 */
	public Long getIdServiceTemplate() {
		return idServiceTemplate;
	}

	public void setIdServiceTemplate(Long idServiceTemplate) {
		this.idServiceTemplate = idServiceTemplate;
	}

	/**
	 * String.valueOf on a null Long yields the text "null", so an unsaved template is named
	 * "null"; after insert with id 42, name and internal description both read "42".
	 */
	public String getName() {
		return String.valueOf(idDelavcTemplate);
	}

	public Object getValue() {
		return idDelavcTemplate;
	}

	public String getInternalDesc() {
		return String.valueOf(idDelavcTemplate);
	}
}
