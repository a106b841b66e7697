/*
 * JPA entity for table QUERYDB storing a named SQL text with a Y/N active flag and a return
 * parameter name. The getters carry TableProperties positions in steps of 10, with the id column
 * hidden, plus FormProperties for the editable fields. isNewEntry separates unsaved rows by their
 * null key.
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "QUERYDB")
public class QueryDB implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idQuery;

	@Column(name = "X_NAME")
	private String name;

	/**
	 * The SQL text is mapped as a large object, so its length is not limited by a column size.
	 */
	@Lob
	private String sql;

	private String act;

	private String returnParameter;

	/**
	 * Returns true until the database has assigned idQuery when the row is saved.
	 */
	public boolean isNewEntry() {
		return getIdQuery() == null;
	}

	/**
	 * Hidden in the table, while the visible columns start at position 20.
	 */
	@TableProperties(captionKey = "QUERY_NS", position = 10, visible = false)
	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}

	@TableProperties(captionKey = "NAME_NS", position = 20)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A text area is used because the SQL text can span many lines.
	 */
	@TableProperties(captionKey = "SQL_NS", position = 30)
	@FormProperties(captionKey = "SQL_NS", fieldType = FieldType.TEXT_AREA)
	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * The checkbox stores "Y" when checked and "N" when unchecked.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 40)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "RETURN_PARAMETER_NS", position = 50)
	@FormProperties(captionKey = "RETURN_PARAMETER_NS")
	public String getReturnParameter() {
		return returnParameter;
	}

	public void setReturnParameter(String returnParameter) {
		this.returnParameter = returnParameter;
	}
}
