/*
 * Maps each row of V_IMPORTLINKS to a JPA entity keyed by idImportLinks, with plain getters and
 * setters for a date window, status, direction, table name, an integer id and two descriptions.
 * Because @Id sits on a field, JPA reads and writes the fields directly. The TableProperties and
 * FormProperties annotations on the getters carry caption keys and field types for other code and
 * play no part in the mapping.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_IMPORTLINKS")
public class VImportLinks implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The only key, with no generator annotation, so a row inserted through this entity needs its
	 * id set before it is persisted.
	 */
	@Id
	private Long idImportLinks;
	private LocalDate dateFrom;
	private String status;
	private String direction;
	private String tableName;
	private Long intId;
	private String tableDescription;
	private LocalDate dateTo;
	private String description;

	public Long getIdImportLinks() {
		return idImportLinks;
	}

	public void setIdImportLinks(Long idImportLinks) {
		this.idImportLinks = idImportLinks;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	/**
	 * Status, direction and table name are all combo boxes over NameValueData keyed by its String
	 * property value, so each stored string is the value that FormProperties ties to that
	 * property.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "DIRECTION_NS")
	@FormProperties(captionKey = "DIRECTION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	@TableProperties(captionKey = "TABLE_NAME")
	@FormProperties(captionKey = "TABLE_NAME", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	@TableProperties(captionKey = "INT_ID_NS")
	@FormProperties(captionKey = "INT_ID_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getIntId() {
		return intId;
	}

	public void setIntId(Long intId) {
		this.intId = intId;
	}

	/**
	 * tableDescription has only a TableProperties caption and no FormProperties, unlike the fields
	 * around it.
	 */
	@TableProperties(captionKey = "TABLE_DESCRIPTION")
	public String getTableDescription() {
		return tableDescription;
	}

	public void setTableDescription(String tableDescription) {
		this.tableDescription = tableDescription;
	}

	/**
	 * dateFrom and dateTo are independent LocalDate fields, and nothing here checks that dateTo is
	 * not before dateFrom or that either one is set.
	 */
	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
