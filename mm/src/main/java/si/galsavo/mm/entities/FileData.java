/*
 * Persists a stored file: its name, extension, description, Y/N act flag, location, type id, file
 * id and raw bytes in a LOB column. Transient fields carry data that is never saved: an unzipped
 * byte holder, a location-may-be-empty flag and the chosen set of transfer tables. The nested
 * FileTransferTable enum supplies the options for that set as translated name and code pairs.
 * Equality follows the generated id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "FILEDATA")
public class FileData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFileData;
	/**
	 * Not persisted; the only bytes saved to the database are those in data.
	 */
	@Transient
	private FileByteData dataUnzipped;
	private String description;
	private String act;
	private Long nnlocationId;
	/**
	 * Boxed and transient, so it is null unless a caller sets it.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	/**
	 * Column X_TYPE holds the id of a FileDataType, since the form annotation on getType binds it
	 * by idFileDataType.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	/**
	 * LinkedHashSet keeps selection order and drops duplicates; the field is null until set and is
	 * never stored.
	 */
	@Transient
	private LinkedHashSet<String> fileTransferTables;
	@Column(name = "X_NAME")
	private String name;
	private String extension;
	/**
	 * The Lob mapping stores the whole byte array in one large column. The getter returns the
	 * array itself, so changes to the returned array alter the entity.
	 */
	@Column(name = "X_DATA")
	@Lob
	private byte[] data;
	private String fileId;

	public FileByteData getDataUnzipped() {
		return dataUnzipped;
	}

	public void setDataUnzipped(FileByteData dataUnzipped) {
		this.dataUnzipped = dataUnzipped;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "LOCATION_CAN_BE_EMPTY")
	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public Long getIdFileData() {
		return idFileData;
	}

	public void setIdFileData(Long idFileData) {
		this.idFileData = idFileData;
	}

	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = FileDataType.class, beanIdClass = Long.class, beanPropertyId = "idFileDataType")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	@FormProperties(captionKey = "FILE_TRANSFER_TABLES", fieldType = FieldType.OPTION_GROUP, multiselectable = true, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public LinkedHashSet<String> getFileTransferTables() {
		return fileTransferTables;
	}

	public void setFileTransferTables(LinkedHashSet<String> fileTransferTables) {
		this.fileTransferTables = fileTransferTables;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "EXTENSION")
	@FormProperties(captionKey = "EXTENSION")
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	@TableProperties(captionKey = "DATA", visible = false)
	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@TableProperties(captionKey = "FILE_ID")
	@FormProperties(captionKey = "FILE_ID")
	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FileData)) {
			return false;
		}
		// With a null id, the file is equal only to itself.
		return idFileData != null && idFileData.equals(((FileData) o).idFileData);
	}

	@Override
	public int hashCode() {
		// Constant per class, so the hash does not change once the id is assigned.
		return getClass().hashCode();
	}

	public enum FileTransferTable {
		/**
		 * Each constant carries a database table name as its code, and getCode and getTableName
		 * both return it.
		 */
		BERTH_FILES("DATOTEKEPRIVEZOV"), BOAT_FILES("DATOTEKEPLOVIL"), EMAILS("EMAILSATTACH"), EMAIL_ATTACHMENTS("EMAIL_ATTACHMENTS"), OWNER_FILES("DATOTEKEKUPCEV");

		private final String code;

		FileTransferTable(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new list in declaration order, one entry per constant, pairing the locale
		 * translation of the constant name with its code. For BERTH_FILES the entry is
		 * Translations.get(locale, "BERTH_FILES") with value "DATOTEKEPRIVEZOV". These code values
		 * match the value property that the fileTransferTables form field binds to.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (FileTransferTable t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}

		public String getTableName() {
			return code;
		}
	}
}
