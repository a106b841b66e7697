/*
 * Maps V_WEBRESOURCE rows to an entity keyed by idWebResource that describes a named resource with
 * a URL, a type, a portal and an act code. It also holds a transient confirmSelection flag that
 * JPA never persists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_WEBRESOURCE")
public class VWebResource implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The primary key is idWebResource; the separate id field below is an ordinary mapped column,
	 * shown and edited as a text field, not the entity identity.
	 */
	@Id
	private Long idWebResource;
	private String act;
	/**
	 * Mapped to column X_TYPE explicitly; here the type is a String, unlike the Long type mapped
	 * to the same column name in VWebPageTemplate.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private Long id;
	private String name;
	private String url;
	/**
	 * A primitive boolean, so it is false on each new instance until a caller sets it.
	 */
	@Transient
	private boolean confirmSelection;
	private String portal;

	public Long getIdWebResource() {
		return idWebResource;
	}

	public void setIdWebResource(Long idWebResource) {
		this.idWebResource = idWebResource;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "TYPE_NS")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "ID_NS")
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "URL_NS")
	@FormProperties(captionKey = "URL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isConfirmSelection() {
		return confirmSelection;
	}

	public void setConfirmSelection(boolean confirmSelection) {
		this.confirmSelection = confirmSelection;
	}

	@TableProperties(captionKey = "PORTAL_NS")
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}
}
