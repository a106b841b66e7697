/*
 * Maps rows of V_DATOTEKEPRIVEZOV to a serializable JPA entity for one stored file, keyed by
 * idDatotekePrivezov and linked to idPrivez. It carries file bytes in a transient FileByteData and
 * implements ValueNameRetrievable by returning its key, imeDatoteke and komentar. Unlike the other
 * two file entities it declares no constructor, so JPA and callers use the implicit no-argument
 * one. It has no location fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_DATOTEKEPRIVEZOV")
public class VDatotekePrivezov implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDatotekePrivezov;
	private String valid;
	private Integer status;
	private Long idPrivez;
	private String komentar;
	private String koncnica;
	/**
	 * Transient, so loading leaves it null and saving ignores it; an entity read from the database
	 * never carries file bytes.
	 */
	@Transient
	private FileByteData fileData;
	private String imeDatoteke;

	public Long getIdDatotekePrivezov() {
		return idDatotekePrivezov;
	}

	public void setIdDatotekePrivezov(Long idDatotekePrivezov) {
		this.idDatotekePrivezov = idDatotekePrivezov;
	}

	@TableProperties(captionKey = "VALID")
	@FormProperties(captionKey = "VALID", fieldType = FieldType.TEXT_FIELD)
	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	/**
	 * Unlike the other two file entities, this status getter does not set visible to false.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "KOMENTAR")
	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@TableProperties(captionKey = "KONCNICA_NS")
	public String getKoncnica() {
		return koncnica;
	}

	public void setKoncnica(String koncnica) {
		this.koncnica = koncnica;
	}

	public FileByteData getFileData() {
		return fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	@TableProperties(captionKey = "IME_DATOTEKE")
	@FormProperties(captionKey = "IME_DATOTEKE", fieldType = FieldType.TEXT_FIELD)
	public String getImeDatoteke() {
		return imeDatoteke;
	}

	public void setImeDatoteke(String imeDatoteke) {
		this.imeDatoteke = imeDatoteke;
	}

	// the files' check box column keeps a ticked row ticked after the list reloads by comparing this id
	@Override
	public Object getValue() {
		// Null on a newly created instance, because nothing in this class assigns
		// idDatotekePrivezov before the key is set.
		return idDatotekePrivezov;
	}

	@Override
	public String getName() {
		return imeDatoteke;
	}

	@Override
	public String getInternalDesc() {
		return komentar;
	}
}
