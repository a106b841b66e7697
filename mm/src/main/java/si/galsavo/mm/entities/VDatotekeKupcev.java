/*
 * Maps rows of V_DATOTEKEKUPCEV to a serializable JPA entity for one stored file, keyed by
 * idDatotekeKupcev and linked through idKupca, idPogodbe, idDn and idStoritve. File bytes travel
 * in a transient FileByteData that is never persisted with the row, next to a transient
 * locationCanBeEmpty flag. Through ValueNameRetrievable the row returns its key as value,
 * imeDatoteke as name and komentar as internal description. isOwnerKnown reports whether idKupca
 * is set.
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
@Table(name = "V_DATOTEKEKUPCEV")
public class VDatotekeKupcev implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDatotekeKupcev;
	/**
	 * This field is not mapped to a column. It is null on any entity loaded from the database and
	 * is ignored when the entity is saved.
	 */
	@Transient
	private FileByteData fileData;
	private String valid;
	private Integer status;
	private Long idStoritve;
	private Long idKupca;
	private Long nnlocationId;
	/**
	 * Transient and wrapper-typed, so it is null rather than false until a caller sets it, and
	 * each caller must decide what null means.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String komentar;
	private String koncnica;
	private String vrsta;
	private Long idPogodbe;
	private Long idDn;
	private String imeDatoteke;
	private String owner;

	/**
	 * Declared explicitly because the one-argument constructor removes Java's implicit default
	 * constructor. JPA needs a no-argument constructor to create entities when it reads rows.
	 */
	public VDatotekeKupcev() {
	}

	/**
	 * Presets only idKupca. The key idDatotekeKupcev stays null, so getValue returns null until
	 * the key is assigned.
	 */
	public VDatotekeKupcev(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Long getIdDatotekeKupcev() {
		return idDatotekeKupcev;
	}

	public void setIdDatotekeKupcev(Long idDatotekeKupcev) {
		this.idDatotekeKupcev = idDatotekeKupcev;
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

	@TableProperties(captionKey = "ID_STORITVE", visible = false)
	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	@TableProperties(captionKey = "ID_KUPCA", visible = false)
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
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

	@TableProperties(captionKey = "VRSTA")
	@FormProperties(captionKey = "VRSTA", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	@TableProperties(captionKey = "ID_POGODBE_NS", visible = false)
	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@TableProperties(captionKey = "ID_DN", visible = false)
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	@TableProperties(captionKey = "IME_DATOTEKE")
	@FormProperties(captionKey = "IME_DATOTEKE", fieldType = FieldType.TEXT_FIELD)
	public String getImeDatoteke() {
		return imeDatoteke;
	}

	public void setImeDatoteke(String imeDatoteke) {
		this.imeDatoteke = imeDatoteke;
	}

	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * True whenever idKupca is non-null, as after the one-argument constructor with a non-null
	 * argument. The no-argument constructor leaves it false until setIdKupca is called.
	 */
	public boolean isOwnerKnown() {
		return idKupca != null;
	}

	// the files' check box column keeps a ticked row ticked after the list reloads by comparing this id
	@Override
	public Object getValue() {
		return idDatotekeKupcev;
	}

	/**
	 * getName and getInternalDesc return imeDatoteke and komentar unchanged, so either can be
	 * null.
	 */
	@Override
	public String getName() {
		return imeDatoteke;
	}

	@Override
	public String getInternalDesc() {
		return komentar;
	}
}
