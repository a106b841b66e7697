/*
 * JPA entity for table QUERYPARAMETER holding a named, typed parameter that links to a query
 * through idQuery, plus a Y/N active flag. Only name, type and act have form annotations, so both
 * ids are set in code.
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

@Entity
@Table(name = "QUERYPARAMETER")
public class QueryParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idQueryParameter;

	private Long idQuery;

	/**
	 * Name and type are mapped to X_ prefixed columns rather than columns named after the fields.
	 */
	@Column(name = "X_NAME")
	private String name;

	@Column(name = "X_TYPE")
	private String type;

	private String act;

	public Long getIdQueryParameter() {
		return idQueryParameter;
	}

	public void setIdQueryParameter(Long idQueryParameter) {
		this.idQueryParameter = idQueryParameter;
	}

	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The type is chosen from Nndatatype rows and stored as their sifra string, the same binding
	 * that QueryColumn.getType uses.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndatatype.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The checkbox stores "Y" when checked and "N" when unchecked.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
