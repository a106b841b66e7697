/*
 * Persists a data import definition keyed by a string id, with a description, an internal
 * description and a sheet name. It also carries a File that is never stored. The annotated getters
 * give table columns at positions 1 to 4 and form text fields. getName, getValue and
 * getInternalDesc expose the description, the id and the internal description. The nested
 * DataImportType enum maps short string codes to import kinds and builds translated name and value
 * lists.
 */
package si.galsavo.mm.entities;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNDATAIMPORT")
public class NndataImport implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String id;
	private String opis;
	private String interniOpis;
	@Transient
	private File file;
	private String sheet;

	/**
	 * The id has no generation strategy, so it must be set before saving; with no form annotation
	 * it appears only as the first table column.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	@TableProperties(captionKey = "SHEET_NS", position = 4)
	@FormProperties(captionKey = "SHEET_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSheet() {
		return sheet;
	}

	public void setSheet(String sheet) {
		this.sheet = sheet;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	public enum DataImportType {
		ATTACHMENT_READING("AR"),
		OWNERS("OW"),
		VESSELS("VE");

		private final String code;

		DataImportType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Matches by string form, so "OW" or any object whose String.valueOf is "OW" returns
		 * OWNERS; null or an unknown code returns null instead of throwing.
		 */
		public static DataImportType fromCode(Object code) {
			for (DataImportType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "DATA_IMPORT_TYPE_" + name();
		}

		/**
		 * Falls back to English captions.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a new list on each call in declaration order (AR, OW, VE), pairing each caption
		 * looked up under getTransKey, e.g. DATA_IMPORT_TYPE_VESSELS, with the raw code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (DataImportType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
