/*
 * JPA entity for table QUERYCOLUMN describing one column entry linked by idQuery, the same name as
 * QueryDB's key. It records a name, a large-object description, a type given two ways, a position
 * and a Y/N active flag. Form annotations cover every property except the two ids. This class
 * neither orders nor validates anything, so position and act are plain values for callers to
 * interpret.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "QUERYCOLUMN")
public class QueryColumn implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idQueryColumn;

	private Long idQuery;

	/**
	 * Name, type and position are mapped to X_ prefixed columns, so the database column names
	 * differ from these field names.
	 */
	@Column(name = "X_NAME")
	private String name;

	/**
	 * Mapped as a large object, so the description has no column length limit.
	 */
	@Lob
	private String description;

	@Column(name = "X_TYPE")
	private String type;

	private Long idType;

	/**
	 * Uses the Integer wrapper, so the position may be null.
	 */
	@Column(name = "X_POSITION")
	private Integer position;

	private String act;

	public Long getIdQueryColumn() {
		return idQueryColumn;
	}

	public void setIdQueryColumn(Long idQueryColumn) {
		this.idQueryColumn = idQueryColumn;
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

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The type is stored as the sifra string of a chosen Nndatatype row.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndatatype.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Uses the same TYPE_NS caption as getType but stores the Long id of an Nnid row, so both
	 * fields carry the same caption key.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnid.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "POSITION_NS", inputType = InputType.NUMBER)
	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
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
