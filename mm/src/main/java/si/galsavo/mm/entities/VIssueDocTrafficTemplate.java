/*
 * Maps a row of V_ISSUEDOCTRAFFICTEMPLATE to a JPA entity with an id key, a template id and a
 * status, each held in a plain getter and setter pair.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_ISSUEDOCTRAFFICTEMPLATE")
public class VIssueDocTrafficTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idIssueDocumentTemplate;
	private String status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * idIssueDocumentTemplate is a bare Long with no JPA relationship, so loading this entity
	 * loads no template, and any template must be fetched separately by this id.
	 */
	@TableProperties(captionKey = "ID_ISSUE_DOCUMENT_TEMPLATE_NS")
	public Long getIdIssueDocumentTemplate() {
		return idIssueDocumentTemplate;
	}

	public void setIdIssueDocumentTemplate(Long idIssueDocumentTemplate) {
		this.idIssueDocumentTemplate = idIssueDocumentTemplate;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
