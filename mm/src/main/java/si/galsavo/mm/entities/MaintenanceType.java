package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.PostLoad;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * Persistent maintenance type. Equality is by database id, and new entries are tracked the same
 * way as in MaintenanceStatus.
 */
@Entity
@Table(name = "MAINTENANCETYPE")
public class MaintenanceType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMaintenanceType;
	private String active;
	/**
	 * The column name is set explicitly; renaming the field does not change it.
	 */
	@Column(name = "X_TYPE")
	private String type;
	/**
	 * Starts true and is cleared by loaded() after a load. Being transient, it is never stored.
	 */
	@Transient
	private boolean newEntry = true;
	private String description;
	private String timeUnit;
	private LocalDate workTimeFrom;
	private LocalDate workTimeTo;

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Holds the selected NameValueData value as a String. No conversion to MainType happens in
	 * this class.
	 */
	@TableProperties(captionKey = "TYPE")
	@FormProperties(captionKey = "TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getIdMaintenanceType() {
		return idMaintenanceType;
	}

	public void setIdMaintenanceType(Long idMaintenanceType) {
		this.idMaintenanceType = idMaintenanceType;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The combo binds with beanIdClass Object, but the selected value is stored in a String field.
	 */
	@TableProperties(captionKey = "TIME_UNIT")
	@FormProperties(captionKey = "TIME_UNIT", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(String timeUnit) {
		this.timeUnit = timeUnit;
	}

	@TableProperties(captionKey = "WORK_TIME_FROM")
	@FormProperties(captionKey = "WORK_TIME_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getWorkTimeFrom() {
		return workTimeFrom;
	}

	public void setWorkTimeFrom(LocalDate workTimeFrom) {
		this.workTimeFrom = workTimeFrom;
	}

	@TableProperties(captionKey = "WORK_TIME_TO")
	@FormProperties(captionKey = "WORK_TIME_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getWorkTimeTo() {
		return workTimeTo;
	}

	public void setWorkTimeTo(LocalDate workTimeTo) {
		this.workTimeTo = workTimeTo;
	}

	public Object getValue() {
		return idMaintenanceType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MaintenanceType)) {
			return false;
		}
		// A null id makes this false, so an unsaved type equals only itself.
		return idMaintenanceType != null && idMaintenanceType.equals(((MaintenanceType) o).idMaintenanceType);
	}

	@Override
	public int hashCode() {
		// Constant per class, so the hash survives id assignment on persist.
		return getClass().hashCode();
	}

	public enum MainType {
		ASSET("ASSET"), CHECKLIST("CHECKLIST");

		private final String code;

		MainType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Returns null for a null or unknown code, since the constant's code is the receiver of
		 * equals.
		 */
		public static MainType fromCode(String code) {
			for (MainType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * The label is the proxy's translation of the constant name and the value is the code. A
		 * null proxy throws NullPointerException here.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (MainType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}

		public boolean isAsset() {
			return this == ASSET;
		}

		public boolean isChecklist() {
			return this == CHECKLIST;
		}
	}
}
