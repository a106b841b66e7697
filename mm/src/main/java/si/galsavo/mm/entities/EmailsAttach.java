/*
 * Maps an EMAILSATTACH row holding one attachment of an email: its idEmail, the bytes in a @Lob
 * column and a filename. A @Transient FileByteData wrapper is never stored; getFileData falls back
 * to wrapping the stored bytes, and getFiledataSize gives lists a byte count. Equality follows the
 * generated key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.Alignment;

@Entity
@Table(name = "EMAILSATTACH")
public class EmailsAttach implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idEmailAttach;
	private Long idEmail;
	@Lob
	private byte[] filedata;
	private String filename;
	@Transient
	private FileByteData fileData;

	public Long getIdEmailAttach() {
		return idEmailAttach;
	}

	public void setIdEmailAttach(Long idEmailAttach) {
		this.idEmailAttach = idEmailAttach;
	}

	@TableProperties(captionKey = "ID_EMAIL")
	public Long getIdEmail() {
		return idEmail;
	}

	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}

	public byte[] getFiledata() {
		return filedata;
	}

	// the list shows the file's data as its size in bytes, not as the bytes themselves
	@TableProperties(captionKey = "FILEDATA", alignment = Alignment.RIGHT)
	public Integer getFiledataSize() {
		return filedata == null ? null : filedata.length;
	}

	public void setFiledata(byte[] filedata) {
		this.filedata = filedata;
	}

	@TableProperties(captionKey = "FILENAME")
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	// an attachment uploaded or read from the database holds only its bytes and name
	public FileByteData getFileData() {
		// A wrapper that has been set is returned first. With neither a wrapper nor bytes the
		// result is null. Otherwise a fresh wrapper is built on each call; for example, 3 stored
		// bytes named "a.txt" give a new FileByteData of those bytes.
		return fileData == null && filedata != null ? new FileByteData(filename, filedata) : fileData;
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	public EmailsAttach() {
	}

	/**
	 * Sets key, bytes, name and wrapper together, so getFileData returns this wrapper instead of
	 * building a new one.
	 */
	public EmailsAttach(Long idEmailAttach, byte[] filedata, String filename) {
		this.idEmailAttach = idEmailAttach;
		this.filedata = filedata;
		this.filename = filename;
		this.fileData = new FileByteData(filename, filedata);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EmailsAttach)) {
			return false;
		}
		return idEmailAttach != null && idEmailAttach.equals(((EmailsAttach) o).idEmailAttach);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
