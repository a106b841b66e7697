/*
 * JPA entity for table DATOTEKEPRIVEZOV. Each row stores a file as a large-object byte array, with
 * its name, a comment, a numeric validity value and a nullable idPrivez reference. The File field
 * is JPA-transient and exists only in memory, so a loaded row always has it null. Unlike the other
 * file entities, this one has no FileByteData holder, creation time or extension.
 */
package si.galsavo.mm.entities;

import java.io.File;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "DATOTEKEPRIVEZOV")
public class DatotekePrivezov implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The identity column generates this key on insert, so it is null on unsaved instances.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDatotekePrivezov;
	private Long idPrivez;
	/**
	 * This field is not stored in the table. Because it is not Java-transient, it is still written
	 * when the entity is serialized.
	 */
	@Transient
	private File datotekaFile;
	private String komentar;
	private String imeDatoteke;
	/**
	 * The stored file content. The accessors return and keep the same array reference without
	 * copying it.
	 */
	@Lob
	private byte[] datoteka;
	private Long valid;

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdDatotekePrivezov() {
		return idDatotekePrivezov;
	}

	public void setIdDatotekePrivezov(Long idDatotekePrivezov) {
		this.idDatotekePrivezov = idDatotekePrivezov;
	}

	public File getDatotekaFile() {
		return datotekaFile;
	}

	public void setDatotekaFile(File datotekaFile) {
		this.datotekaFile = datotekaFile;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "IME_DATOTEKE")
	public String getImeDatoteke() {
		return imeDatoteke;
	}

	public void setImeDatoteke(String imeDatoteke) {
		this.imeDatoteke = imeDatoteke;
	}

	public byte[] getDatoteka() {
		return datoteka;
	}

	public void setDatoteka(byte[] datoteka) {
		this.datoteka = datoteka;
	}

	@FormProperties(captionKey = "VALID", inputType = InputType.NUMBER)
	public Long getValid() {
		return valid;
	}

	public void setValid(Long valid) {
		this.valid = valid;
	}

}
