/*
 * Maps rows of V_NNDELAVCTEMPLATE onto a serializable JPA entity holding a key and one
 * service-template id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_NNDELAVCTEMPLATE")
public class VNndelavcTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDelavcTemplate;
	/**
	 * idServiceTemplate is a plain Long column, not a JPA association, so no related row is loaded
	 * with it.
	 */
	private Long idServiceTemplate;

	public Long getIdDelavcTemplate() {
		return idDelavcTemplate;
	}

	public void setIdDelavcTemplate(Long idDelavcTemplate) {
		this.idDelavcTemplate = idDelavcTemplate;
	}

	@TableProperties(captionKey = "ID_SERVICE_TEMPLATE_NS")
	public Long getIdServiceTemplate() {
		return idServiceTemplate;
	}

	public void setIdServiceTemplate(Long idServiceTemplate) {
		this.idServiceTemplate = idServiceTemplate;
	}
}
