/*
 * JPA entity holding a stored document as a lazily fetched LOB, together with its file name, a
 * reference string, a module number and the id of a PrintPrevod row. The fileData field lives only
 * in memory and is never persisted, so it is independent of dokument unless a caller copies one
 * into the other.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.data.FileByteData;

@Entity
@Table(name = "PRINTDOK")
public class PrintDok implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Transient
	private FileByteData fileData;

	private Long idPrintPrevod;

	private Long modul;

	private String referenca;

	private String imeDatoteke;

	/**
	 * Lazy fetch is only a hint to the JPA provider, so the bytes may still load with the row. The
	 * getter returns the very array it holds, so changing that array changes the entity.
	 */
	@Lob
	@Basic(fetch = FetchType.LAZY)
	private byte[] dokument;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public FileByteData getFileData() {
		return fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	public Long getIdPrintPrevod() {
		return idPrintPrevod;
	}

	public void setIdPrintPrevod(Long idPrintPrevod) {
		this.idPrintPrevod = idPrintPrevod;
	}

	public Long getModul() {
		return modul;
	}

	public void setModul(Long modul) {
		this.modul = modul;
	}

	public String getReferenca() {
		return referenca;
	}

	public void setReferenca(String referenca) {
		this.referenca = referenca;
	}

	public String getImeDatoteke() {
		return imeDatoteke;
	}

	public void setImeDatoteke(String imeDatoteke) {
		this.imeDatoteke = imeDatoteke;
	}

	public byte[] getDokument() {
		return dokument;
	}

	public void setDokument(byte[] dokument) {
		this.dokument = dokument;
	}
}
