/*
 * Maps an EMAILTEMPLATETIMER row that pairs an email template id with a timer data id, plus an act
 * string, with getters and setters only.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EMAILTEMPLATETIMER")
public class EmailTemplateTimer implements Serializable {
	private static final long serialVersionUID = 1L;

	// a template has several timers: the row of a pair has its own id
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	/**
	 * These are plain Long ids with no JPA relation, so neither referenced row is loaded or
	 * checked here.
	 */
	private Long idEmailTemplate;
	private Long idTimerData;
	private String act;

	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

}
