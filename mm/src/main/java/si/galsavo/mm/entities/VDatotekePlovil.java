/*
 * Maps rows of V_DATOTEKEPLOVIL to a serializable JPA entity for one stored file, keyed by
 * idDatotekePlovil and carrying a separate non-key field named id. Stored attributes such as
 * documenttype, grupa, datoteka and plovilaIme sit beside a transient FileByteData and a transient
 * locationCanBeEmpty flag, neither of which is loaded or saved. It implements ValueNameRetrievable
 * with its key as value, datoteka as name and komentar as internal description. isBoatKnown
 * reports whether id is set.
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
@Table(name = "V_DATOTEKEPLOVIL")
public class VDatotekePlovil implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDatotekePlovil;
	/**
	 * Transient, so it is null on entities read from the database and ignored when one is saved.
	 */
	@Transient
	private FileByteData fileData;
	private String valid;
	private Integer status;
	/**
	 * This is not the primary key. id is an ordinary column while the key is idDatotekePlovil, so
	 * getId and getValue read different fields.
	 */
	private Long id;
	private Long nnlocationId;
	/**
	 * A wrapper Boolean that is never loaded, so it is null rather than false until a caller sets
	 * it.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String documenttype;
	private String nntipprilogeType;
	private String komentar;
	private String tip;
	private Long grupa;
	private String latestByDocumenttype;
	private String datoteka;
	private String plovilaIme;

	/**
	 * Needed because the one-argument constructor removes the implicit default constructor that
	 * JPA uses to create entities.
	 */
	public VDatotekePlovil() {
	}

	/**
	 * Sets only the non-key id. idDatotekePlovil stays null, so getValue returns null until the
	 * key is assigned.
	 */
	public VDatotekePlovil(Long id) {
		this.id = id;
	}

	public Long getIdDatotekePlovil() {
		return idDatotekePlovil;
	}

	public void setIdDatotekePlovil(Long idDatotekePlovil) {
		this.idDatotekePlovil = idDatotekePlovil;
	}

	public FileByteData getFileData() {
		return fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	@TableProperties(captionKey = "VALID")
	@FormProperties(captionKey = "VALID", fieldType = FieldType.TEXT_FIELD)
	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	@TableProperties(captionKey = "STATUS_NS", visible = false)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@TableProperties(captionKey = "ID_NS", visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "NNLOCATION_ID", visible = false)
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "DOCUMENTTYPE")
	@FormProperties(captionKey = "DOCUMENTTYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nntippriloge.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDocumenttype() {
		return documenttype;
	}

	public void setDocumenttype(String documenttype) {
		this.documenttype = documenttype;
	}

	@TableProperties(captionKey = "NNTIPPRILOGE_TYPE_NS")
	public String getNntipprilogeType() {
		return nntipprilogeType;
	}

	public void setNntipprilogeType(String nntipprilogeType) {
		this.nntipprilogeType = nntipprilogeType;
	}

	@TableProperties(captionKey = "KOMENTAR")
	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@TableProperties(captionKey = "TIP")
	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@TableProperties(captionKey = "GRUPA")
	@FormProperties(captionKey = "GRUPA", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getGrupa() {
		return grupa;
	}

	public void setGrupa(Long grupa) {
		this.grupa = grupa;
	}

	@TableProperties(captionKey = "LATEST_BY_DOCUMENTTYPE_NS")
	public String getLatestByDocumenttype() {
		return latestByDocumenttype;
	}

	public void setLatestByDocumenttype(String latestByDocumenttype) {
		this.latestByDocumenttype = latestByDocumenttype;
	}

	@TableProperties(captionKey = "DATOTEKA")
	@FormProperties(captionKey = "DATOTEKA", fieldType = FieldType.TEXT_FIELD)
	public String getDatoteka() {
		return datoteka;
	}

	public void setDatoteka(String datoteka) {
		this.datoteka = datoteka;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	/**
	 * Checks id, not the primary key: a row can have idDatotekePlovil set and still report false
	 * when id is null.
	 */
	public boolean isBoatKnown() {
		return id != null;
	}

	// the files' check box column keeps a ticked row ticked after the list reloads by comparing this id
	@Override
	public Object getValue() {
		return idDatotekePlovil;
	}

	/**
	 * Unlike VDatotekeKupcev and VDatotekePrivezov, which return imeDatoteke, this class takes the
	 * name from datoteka, and that value may be null.
	 */
	@Override
	public String getName() {
		return datoteka;
	}

	@Override
	public String getInternalDesc() {
		return komentar;
	}
}
