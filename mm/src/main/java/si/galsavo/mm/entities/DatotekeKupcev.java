/*
 * JPA entity for table DATOTEKEKUPCEV. Each row stores a file's content as a large-object byte
 * array, together with its name, extension, creation time, comment, several nullable reference
 * ids, an issue date and a numeric validity value. The FileByteData and File fields are marked
 * JPA-transient, so they live only in memory and are never read from or written to the table.
 * Nothing in the class copies their content into the persisted byte array, so whoever fills them
 * must set that array before saving. FormProperties annotations on the getters give editable
 * fields a caption key and, for combo boxes, the bean class, id class and property that back the
 * choice.
 */
package si.galsavo.mm.entities;

import java.io.File;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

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
@Table(name = "DATOTEKEKUPCEV")
public class DatotekeKupcev implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key comes from the database identity column on insert, so it is null on a new instance
	 * until the row has been persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDatotekeKupcev;
	private Long idKupca;
	private Long idPrintPrevod;
	private Long idPogodbe;
	private String vrsta;
	private Long idDn;
	private Long idStoritve;
	private String imeDatoteke;
	/**
	 * The content is mapped as a large object column. The getter and setter pass this same array
	 * reference through without copying, so changing the array returned by the getter changes the
	 * entity.
	 */
	@Lob
	private byte[] datoteka;
	/**
	 * JPA Transient only keeps the field out of the table. The field is not marked with the Java
	 * transient keyword, so it is still included when the Serializable entity is serialized.
	 */
	@Transient
	private FileByteData fileData;
	/**
	 * This field keeps a time of day as well as a date, unlike issueDate, which is a LocalDate. It
	 * has no FormProperties annotation.
	 */
	private LocalDateTime datumKreiranja;
	private String koncnica;
	private String komentar;
	/**
	 * Like fileData, this field exists only in memory: a loaded entity always has it null until
	 * code sets it.
	 */
	@Transient
	private File datotekaFile;
	private Long nnlocationId;
	private LocalDate issueDate;
	private Long valid;

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Long getIdPrintPrevod() {
		return idPrintPrevod;
	}

	public void setIdPrintPrevod(Long idPrintPrevod) {
		this.idPrintPrevod = idPrintPrevod;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	/**
	 * The combo box names NndatotekeKupcevVrsta with a String id and the property sifra. That
	 * matches the String type of vrsta, so any change to the bean's id type must be made here too.
	 */
	@FormProperties(captionKey = "VRSTA", fieldType = FieldType.COMBO_BOX, beanClass = NndatotekeKupcevVrsta.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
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

	public FileByteData getFileData() {
		return fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	public LocalDateTime getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(LocalDateTime datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

	public String getKoncnica() {
		return koncnica;
	}

	public void setKoncnica(String koncnica) {
		this.koncnica = koncnica;
	}

	public Long getIdDatotekeKupcev() {
		return idDatotekeKupcev;
	}

	public void setIdDatotekeKupcev(Long idDatotekeKupcev) {
		this.idDatotekeKupcev = idDatotekeKupcev;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	public File getDatotekaFile() {
		return datotekaFile;
	}

	public void setDatotekaFile(File datotekaFile) {
		this.datotekaFile = datotekaFile;
	}

	/**
	 * The combo box is backed by Nnlocation through its Long id property, matching the Long type
	 * of nnlocationId.
	 */
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "ISSUE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(LocalDate issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * The value is a Long edited as a number input rather than a check box, so any integer can be
	 * entered, not only two states.
	 */
	@FormProperties(captionKey = "VALID", inputType = InputType.NUMBER)
	public Long getValid() {
		return valid;
	}

	public void setValid(Long valid) {
		this.valid = valid;
	}

}
