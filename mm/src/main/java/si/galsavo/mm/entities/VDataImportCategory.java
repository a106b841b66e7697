/*
 * Maps rows of V_DATAIMPORTCATEGORY to a serializable JPA entity keyed by id, pairing an
 * idDataImport with an idDataCategory, with no logic beyond getters and setters.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_DATAIMPORTCATEGORY")
public class VDataImportCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Unlike the Long category id, idDataImport is held as a String, so matching it against a
	 * numeric id needs an explicit conversion.
	 */
	private String idDataImport;
	private Long idDataCategory;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_DATA_IMPORT")
	public String getIdDataImport() {
		return idDataImport;
	}

	public void setIdDataImport(String idDataImport) {
		this.idDataImport = idDataImport;
	}

	@TableProperties(captionKey = "ID_DATA_CATEGORY_NS")
	public Long getIdDataCategory() {
		return idDataCategory;
	}

	public void setIdDataCategory(Long idDataCategory) {
		this.idDataCategory = idDataCategory;
	}
}
