/*
 * JPA entity for table DATOTEKEPLOVIL. Each row stores a document's bytes as a large object beside
 * a type, a String file name field, a comment, a document type code, an issuer, an issue date, a
 * numeric validity value and a location id. The primary key is the identity-generated
 * idDatotekePlovil. The separate id field is an ordinary persisted column. Three fields are
 * JPA-transient and never reach the table: two FileByteData holders and a File. FormProperties
 * annotations on the getters describe the editable fields, and three of them are combo boxes
 * backed by other beans.
 */
package si.galsavo.mm.entities;

import java.io.File;
import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "DATOTEKEPLOVIL")
public class DatotekePlovil implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is an ordinary persisted column, not the key. Nothing in this mapping makes it unique
	 * or generates it, so it stays null unless it is set explicitly.
	 */
	private Long id;
	/**
	 * This field and fileByteData below are both JPA-transient FileByteData holders. Neither is
	 * stored, and they are separate fields with no link between them in this class.
	 */
	@Transient
	private FileByteData fileData;
	private Long grupa;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDatotekePlovil;
	@Transient
	private File dokumentFile;
	private String tip;
	/**
	 * Here datoteka is a String with a text caption, while the file bytes live in dokument. This
	 * differs from DatotekeKupcev, where datoteka is the byte array.
	 */
	private String datoteka;
	@Transient
	private FileByteData fileByteData;
	/**
	 * The document content is mapped as a large object. The accessors hand out and store the same
	 * array reference without copying it.
	 */
	@Lob
	private byte[] dokument;
	private String komentar;
	private String documenttype;
	private String issuer;
	private LocalDate dateissue;
	private Long valid;
	private Long nnlocationId;

	public FileByteData getFileData() {
		return fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * grupa is stored as the Long id of the chosen Nnstofilter bean, according to the annotation's
	 * beanIdClass and beanPropertyId.
	 */
	@FormProperties(captionKey = "GRUPA", fieldType = FieldType.COMBO_BOX, beanClass = Nnstofilter.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getGrupa() {
		return grupa;
	}

	public void setGrupa(Long grupa) {
		this.grupa = grupa;
	}

	public Long getIdDatotekePlovil() {
		return idDatotekePlovil;
	}

	public void setIdDatotekePlovil(Long idDatotekePlovil) {
		this.idDatotekePlovil = idDatotekePlovil;
	}

	public File getDokumentFile() {
		return dokumentFile;
	}

	public void setDokumentFile(File dokumentFile) {
		this.dokumentFile = dokumentFile;
	}

	@FormProperties(captionKey = "TIP")
	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@FormProperties(captionKey = "DATOTEKA")
	public String getDatoteka() {
		return datoteka;
	}

	public void setDatoteka(String datoteka) {
		this.datoteka = datoteka;
	}

	public FileByteData getFileByteData() {
		return fileByteData;
	}

	public void setFileByteData(FileByteData fileByteData) {
		this.fileByteData = fileByteData;
	}

	public byte[] getDokument() {
		return dokument;
	}

	public void setDokument(byte[] dokument) {
		this.dokument = dokument;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	/**
	 * documenttype holds the String sifra of an Nntippriloge bean, so its values must match that
	 * bean's codes.
	 */
	@FormProperties(captionKey = "DOCUMENTTYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nntippriloge.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getDocumenttype() {
		return documenttype;
	}

	public void setDocumenttype(String documenttype) {
		this.documenttype = documenttype;
	}

	@FormProperties(captionKey = "ISSUER")
	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	/**
	 * The issue date is a date without a time, edited with a date field.
	 */
	@FormProperties(captionKey = "DATEISSUE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateissue() {
		return dateissue;
	}

	public void setDateissue(LocalDate dateissue) {
		this.dateissue = dateissue;
	}

	@FormProperties(captionKey = "VALID", inputType = InputType.NUMBER)
	public Long getValid() {
		return valid;
	}

	public void setValid(Long valid) {
		this.valid = valid;
	}

	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

}
