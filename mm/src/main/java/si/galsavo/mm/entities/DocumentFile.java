/*
 * Maps one row of the DOCUMENTFILE table. Each row holds a file's bytes and filename, plus its
 * tablename, idMaster, id and stringId values and its status, type and comment strings. The bytes
 * live in a @Lob column. The two FileByteData fields are @Transient and never stored; when unset,
 * their getters fall back to wrapping the stored bytes and filename. Annotated getters supply
 * captions and editors for list and form views. Equality follows the generated key, and three
 * nested enums carry string codes.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "DOCUMENTFILE")
public class DocumentFile implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this key on insert (IDENTITY), so it stays null until the row is
	 * persisted, and equals depends on it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDocFiles;
	private String status;
	private String userComment;
	private String extension;
	@Lob
	private byte[] filedata;
	@Transient
	private FileByteData fileDataUnzipped;
	private String tablename;
	private Long idMaster;
	@Transient
	private FileByteData fileData;
	private String filename;
	private String id;
	@Column(name = "X_TYPE")
	private String type;
	private String stringId;

	public Long getIdDocFiles() {
		return idDocFiles;
	}

	public void setIdDocFiles(Long idDocFiles) {
		this.idDocFiles = idDocFiles;
	}

	@TableProperties(captionKey = "STATUS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "USER_COMMENT")
	@FormProperties(captionKey = "USER_COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	@TableProperties(captionKey = "EXTENSION")
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public byte[] getFiledata() {
		return filedata;
	}

	public void setFiledata(byte[] filedata) {
		this.filedata = filedata;
	}

	// the list shows the file's data as its size in bytes, not as the bytes themselves
	@TableProperties(captionKey = "FILEDATA", alignment = Alignment.RIGHT)
	public Integer getFiledataSize() {
		return filedata == null ? null : filedata.length;
	}

	// stored files are kept as they are (not zipped): a loaded file's data is its stored bytes under its filename
	public FileByteData getFileDataUnzipped() {
		// Returns the set wrapper if there is one. With no wrapper and no stored bytes it returns
		// null. Otherwise it builds a new FileByteData from filename and filedata on every call,
		// so two calls never return the same object.
		return fileDataUnzipped != null || filedata == null ? fileDataUnzipped : new FileByteData(filename, filedata);
	}

	public void setFileDataUnzipped(FileByteData fileDataUnzipped) {
		this.fileDataUnzipped = fileDataUnzipped;
	}

	@TableProperties(captionKey = "TABLENAME")
	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	@TableProperties(captionKey = "ID_MASTER")
	public Long getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(Long idMaster) {
		this.idMaster = idMaster;
	}

	public FileByteData getFileData() {
		// Uses the same fallback as getFileDataUnzipped, but over its own transient field. For
		// example, a row loaded with 10 stored bytes and no wrapper yields a fresh wrapper of
		// those bytes. Setting one of the two wrappers leaves the other's fallback unchanged.
		return fileData != null || filedata == null ? fileData : new FileByteData(filename, filedata);
	}

	public void setFileData(FileByteData fileData) {
		this.fileData = fileData;
	}

	@TableProperties(captionKey = "FILENAME")
	@FormProperties(captionKey = "FILENAME")
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@TableProperties(captionKey = "ID")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@TableProperties(captionKey = "TYPE")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "STRING_ID")
	public String getStringId() {
		return stringId;
	}

	public void setStringId(String stringId) {
		this.stringId = stringId;
	}

	public DocumentFile() {
	}

	/**
	 * Fills bytes, name and wrapper at once and takes the extension from the text after the name's
	 * last dot. For example, "scan.report.pdf" gives "pdf", and a name with no dot gives an empty
	 * string.
	 */
	public DocumentFile(byte[] filedata, String filename) {
		this.filedata = filedata;
		this.filename = filename;
		this.extension = FilenameUtils.getExtension(filename);
		this.fileData = new FileByteData(filename, filedata);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DocumentFile)) {
			return false;
		}
		// Two unsaved instances (null key) are equal only when they are the same object.
		return idDocFiles != null && idDocFiles.equals(((DocumentFile) o).idDocFiles);
	}

	@Override
	public int hashCode() {
		// The hash is constant per class, so it stays the same when the key is assigned on
		// persist. Objects with equal keys of the same class therefore always share it.
		return getClass().hashCode();
	}

	/**
	 * Each constant carries a code string; for Status and Type the code matches the constant name.
	 */
	public enum Status {
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	public enum Type {
		REGULAR("REGULAR"), REPORT("REPORT");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * Codes here are digits rather than the constant names, so lookups by string must use
	 * getCode() and not name().
	 */
	public enum IdType {
		METER_STATE("1"), OWNER_COVID_CERT("2");

		private final String code;

		IdType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
