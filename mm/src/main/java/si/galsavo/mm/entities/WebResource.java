/*
 * Persists a web resource in WEBRESOURCE. It holds a portal, a sort order, a name, a type code, a
 * URL, a Y/N act flag and a numeric id field. That id field is separate from the generated primary
 * key idWebResource. FormProperties on most getters declare their edit fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "WEBRESOURCE")
public class WebResource implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is the primary key, filled by the identity column. It is not the id field further down.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idWebResource;

	private String portal;

	/**
	 * An Integer sort order, entered through a NUMBER input.
	 */
	private Integer sort;

	@Column(name = "X_NAME")
	private String name;

	/**
	 * Mapped to X_TYPE. It holds the sifra of an NnwebresourceType row as a String.
	 */
	@Column(name = "X_TYPE")
	private String type;

	@Column(name = "URL", length = 4000)
	private String url;

	/**
	 * Holds "Y" or "N" through the ACTIVE_NS checkbox on getAct.
	 */
	private String act;

	/**
	 * An ordinary column entered through a number input, not the key, so it can repeat or be null.
	 */
	private Long id;

	public Long getIdWebResource() {
		return idWebResource;
	}

	public void setIdWebResource(Long idWebResource) {
		this.idWebResource = idWebResource;
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnwebresourceType.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@FormProperties(captionKey = "URL_NS")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "ID_NS", inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
