/*
 * Form data for an import: a type code picked from ServiceImportType rows, a second type picked
 * from NameValueData entries, and the path of the file to import. The enum view of the first code
 * is derived on every call and never stored.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.nio.file.Path;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.ServiceImportType;

public class ServiceImportData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String importTypeCode;
	private String twebImportType;
	/**
	 * Has no form annotation, so the form does not fill it; code must call setImportFilePath.
	 */
	private Path importFilePath;

	/**
	 * The combo box names ServiceImportType with String id property "code", so this field holds
	 * that code, not the row.
	 */
	@FormProperties(captionKey = "IMPORT_TYPE_CODE", fieldType = FieldType.COMBO_BOX, beanClass = ServiceImportType.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getImportTypeCode() {
		return importTypeCode;
	}

	public void setImportTypeCode(String importTypeCode) {
		this.importTypeCode = importTypeCode;
	}

	/**
	 * Bound to NameValueData through its String "value" property. It is independent of
	 * importTypeCode; setting one leaves the other as it was.
	 */
	@FormProperties(captionKey = "TWEB_IMPORT_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTwebImportType() {
		return twebImportType;
	}

	public void setTwebImportType(String twebImportType) {
		this.twebImportType = twebImportType;
	}

	public Path getImportFilePath() {
		return importFilePath;
	}

	public void setImportFilePath(Path importFilePath) {
		this.importFilePath = importFilePath;
	}

	/**
	 * Passes importTypeCode through ServiceImportType.Type.fromCode each time, so the result
	 * follows any later setImportTypeCode call. What it returns for null or an unknown code
	 * depends on fromCode.
	 */
	public ServiceImportType.Type getImportType() {
		return ServiceImportType.Type.fromCode(importTypeCode);
	}
}
