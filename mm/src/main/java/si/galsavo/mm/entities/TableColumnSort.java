/*
 * Persists one sort rule per TABLECOLUMNSORT row: a table name, a column name and a descending
 * flag kept as a string. The table name is picked from a combo of NameValueData beans by their
 * value property, and the id has no table annotation.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "TABLECOLUMNSORT")
public class TableColumnSort implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String columnName;

	/**
	 * Kept as free text rather than a boolean, and the class places no limit on its values.
	 */
	private String descending;

	private String tableName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "COLUMN_NAME_NS", position = 20)
	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	@TableProperties(captionKey = "DESCENDING_NS", position = 30)
	public String getDescending() {
		return descending;
	}

	public void setDescending(String descending) {
		this.descending = descending;
	}

	/**
	 * Position 10 is the lowest in this class, ahead of columnName at 20 and descending at 30,
	 * although this getter is declared last.
	 */
	@TableProperties(captionKey = "TABLE_NAME_NS", position = 10)
	@FormProperties(captionKey = "TABLE_NAME_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
