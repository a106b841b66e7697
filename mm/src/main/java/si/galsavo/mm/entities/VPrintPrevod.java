/*
 * JPA entity for table V_PRINTPREVOD, keyed by idPrintprevod. It links nnlocationId, moduleId,
 * crFile and idEmailTemplate, and keeps an active flag as a String. Four @Transient fields,
 * showAllResults, numberOfRows, tablePropertySetId and locationCanBeEmpty, are never persisted and
 * exist only for callers to set and read. Only nnlocationId and active carry FormProperties, and
 * the location is a COMBO_BOX over Nnlocation keyed by its Long id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PRINTPREVOD")
public class VPrintPrevod implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idPrintprevod;
	/**
	 * A primitive boolean, so it is false on a new instance. The other three transient fields are
	 * boxed and start as null.
	 */
	@Transient
	private boolean showAllResults;
	@Transient
	private Integer numberOfRows;
	@Transient
	private String tablePropertySetId;
	@Transient
	private Boolean locationCanBeEmpty;
	private Long nnlocationId;
	private String active;
	private String moduleId;
	private String crFile;
	private Long idEmailTemplate;

	public Long getIdPrintprevod() {
		return idPrintprevod;
	}

	public void setIdPrintprevod(Long idPrintprevod) {
		this.idPrintprevod = idPrintprevod;
	}

	public boolean isShowAllResults() {
		return showAllResults;
	}

	public void setShowAllResults(boolean showAllResults) {
		this.showAllResults = showAllResults;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	/**
	 * beanIdClass Long matches the type of nnlocationId, so the Nnlocation id property and this
	 * field must stay the same type.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * active is a free String edited as a text field, and nothing here restricts its values.
	 */
	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "MODULE_ID_NS")
	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	@TableProperties(captionKey = "CR_FILE_NS")
	public String getCrFile() {
		return crFile;
	}

	public void setCrFile(String crFile) {
		this.crFile = crFile;
	}

	@TableProperties(captionKey = "EMAIL_TEMPLATE_NS")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}
}
