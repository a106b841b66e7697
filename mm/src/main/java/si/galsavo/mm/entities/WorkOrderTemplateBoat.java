/*
 * JPA entity whose row links a work order template id to an idPlovila id. The primary key is
 * generated by the database.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WORKORDERTEMPLATEBOAT")
public class WorkOrderTemplateBoat implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign the key on insert, so id stays null for objects built by
	 * either constructor until they are persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idPlovila;

	private Long idWorkOrderTemplate;

	public WorkOrderTemplateBoat() {
	}

	/**
	 * The argument order is template id first, then idPlovila, which is the reverse of the field
	 * declaration order.
	 */
	public WorkOrderTemplateBoat(Long idWorkOrderTemplate, Long idPlovila) {
		this.idWorkOrderTemplate = idWorkOrderTemplate;
		this.idPlovila = idPlovila;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdWorkOrderTemplate() {
		return idWorkOrderTemplate;
	}

	public void setIdWorkOrderTemplate(Long idWorkOrderTemplate) {
		this.idWorkOrderTemplate = idWorkOrderTemplate;
	}
}
