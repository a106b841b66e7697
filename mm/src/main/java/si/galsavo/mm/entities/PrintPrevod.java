/*
 * JPA entity for a PRINTPREVOD row. It ties a module id to jezik and poljejezik strings, a crFile,
 * an email template, a location and a filters string, plus a Y/N active flag. A filter type chosen
 * on the form lives only in the transient filterType field, while filters is the persisted text,
 * so any link between the two must be made by calling code. The nested FilterType enum supplies
 * combo choices and converts codes back to constants.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PRINTPREVOD")
public class PrintPrevod implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPrintprevod;

	/**
	 * moduleId has no FormProperties, so the generated form does not show it and callers must fill
	 * it in.
	 */
	private String moduleId;

	private String jezik;

	private String poljejezik;

	private String crFile;

	private Long idEmailTemplate;

	private Long nnlocationId;

	private String filters;

	/**
	 * Transient, so it is null after every load from the database and its value is not saved with
	 * the row.
	 */
	@Transient
	private String filterType;

	/**
	 * Stored as text; the form's checkbox writes "Y" or "N".
	 */
	private String active;

	public enum FilterType {
		FOOD_AND_BEVERAGE("FOOD_AND_BEVERAGE", "PRINT_PREVOD_FILTER_TYPE_FOOD_AND_BEVERAGE"),
		ALL("ALL", "PRINT_PREVOD_FILTER_TYPE_ALL");

		private final String code;
		private final String key;

		FilterType(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Returns null for any code other than the two listed, and for a null code.
		 */
		public static FilterType fromCode(String code) {
			for (FilterType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (FilterType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Gives key and code pairs without translating the key, for example
		 * PRINT_PREVOD_FILTER_TYPE_ALL and ALL.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (FilterType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * True while the database has not yet assigned the IDENTITY id.
	 */
	public boolean isNewEntry() {
		return getIdPrintprevod() == null;
	}

	public Long getIdPrintprevod() {
		return idPrintprevod;
	}

	public void setIdPrintprevod(Long idPrintprevod) {
		this.idPrintprevod = idPrintprevod;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	@FormProperties(captionKey = "JEZIK_NS")
	public String getJezik() {
		return jezik;
	}

	public void setJezik(String jezik) {
		this.jezik = jezik;
	}

	@FormProperties(captionKey = "POLJEJEZIK_NS")
	public String getPoljejezik() {
		return poljejezik;
	}

	public void setPoljejezik(String poljejezik) {
		this.poljejezik = poljejezik;
	}

	@FormProperties(captionKey = "CR_FILE_NS")
	public String getCrFile() {
		return crFile;
	}

	public void setCrFile(String crFile) {
		this.crFile = crFile;
	}

	@FormProperties(captionKey = "EMAIL_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = EmailTemplateData.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "FILTERS_NS")
	public String getFilters() {
		return filters;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}

	/**
	 * The combo stores the chosen NameValueData's value. When its items come from
	 * FilterType.getAvailableTypes, filterType ends up holding a code such as ALL.
	 */
	@FormProperties(captionKey = "FILTER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFilterType() {
		return filterType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
