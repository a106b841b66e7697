/*
 * JPA entity for the DATAIMPORTCATEGORY table linking a data import id to a data category id. The
 * primary key is the import id itself and is not generated, so it must be set before persisting,
 * and each import id can have at most one category row.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "DATAIMPORTCATEGORY")
public class DataImportCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A manually assigned key, with no GeneratedValue unlike the other entities here.
	 */
	@Id
	private String idDataImport;
	private Long idDataCategory;

	/**
	 * The combo box stores the selected NndataImport's id, which is also this row's primary key.
	 */
	@FormProperties(captionKey = "ID_DATA_IMPORT", fieldType = FieldType.COMBO_BOX, beanClass = NndataImport.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getIdDataImport() {
		return idDataImport;
	}

	public void setIdDataImport(String idDataImport) {
		this.idDataImport = idDataImport;
	}

	public Long getIdDataCategory() {
		return idDataCategory;
	}

	public void setIdDataCategory(Long idDataCategory) {
		this.idDataCategory = idDataCategory;
	}

}
