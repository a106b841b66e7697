/*
 * JPA entity mapped to SINVENTURA holding an inventory's date, status code and location. The
 * status string is turned into the nested InventoryStatus enum by getInventoryStatus. The enum
 * also supplies translated or raw option lists for the status combo.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SINVENTURA")
public class SInventura implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idInventura;

	/**
	 * Kept as java.util.Date with TIMESTAMP, so the time of day is stored along with the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datum;

	private String status;
	private String idLokacija;

	/**
	 * Two states only; the code is what the entity's status string holds.
	 */
	public enum InventoryStatus {
		OPEN("OPEN", "SINVENTURA_INVENTORY_STATUS_OPEN"),
		CLOSED("CLOSED", "SINVENTURA_INVENTORY_STATUS_CLOSED");

		private final String code;
		private final String key;

		InventoryStatus(String code, String key) {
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
		 * Returns null for a null or unknown code rather than throwing.
		 */
		public static InventoryStatus fromCode(String code) {
			for (InventoryStatus v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (InventoryStatus v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (InventoryStatus v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Identity check on the constant.
		 */
		public boolean isOpen() {
			return this == OPEN;
		}
	}

	/**
	 * Returns null when status is null or holds an unknown code, so check for null before calling
	 * isOpen. This differs from SDokument.isOpen, where null counts as open.
	 */
	public InventoryStatus getInventoryStatus() {
		return InventoryStatus.fromCode(status);
	}

	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdInventura() {
		return idInventura;
	}

	public void setIdInventura(Long idInventura) {
		this.idInventura = idInventura;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	/**
	 * Combo bound to NameValueData by its value property, so it stores an InventoryStatus code.
	 */
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * No form annotation, so this property has no field on the generated form.
	 */
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}
}
