/*
 * Maps a row of V_ISSUEDOCUMENTTEMPLATE to a JPA entity keyed by id, holding a status, a work
 * order template id and a name; only name carries FormProperties, as a text field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_ISSUEDOCUMENTTEMPLATE")
public class VIssueDocumentTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String status;
	private Long idWorkOrderTemplate;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Like the other ids in these entities, idWorkOrderTemplate is a plain Long column rather than
	 * a mapped relationship, so nothing here checks that it refers to an existing row.
	 */
	@TableProperties(captionKey = "ID_WORK_ORDER_TEMPLATE")
	public Long getIdWorkOrderTemplate() {
		return idWorkOrderTemplate;
	}

	public void setIdWorkOrderTemplate(Long idWorkOrderTemplate) {
		this.idWorkOrderTemplate = idWorkOrderTemplate;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
