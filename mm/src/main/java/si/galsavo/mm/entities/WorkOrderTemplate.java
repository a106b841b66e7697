/*
 * Persists a work order template in WORKORDERTEMPLATE. It holds a name, a comment, a date range, a
 * location, an object code, material, ids for a service group template, timer data, an asset and
 * an asset type, a status code and a filter code. It also keeps a transient list of
 * WorkOrderTemplateBoat. The Filter and Status enums follow the code/key pattern, and
 * getFilterType turns the stored filter string into a Filter. TableProperties positions put the
 * list columns in this order: name (10), comment (20), dateFrom (30), dateTo (40).
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "WORKORDERTEMPLATE")
public class WorkOrderTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column fills this on insert. getValue exposes it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Transient
	private List<WorkOrderTemplateBoat> workOrderTemplateBoats;

	private String specific;

	private Long idAsset;

	/**
	 * Mapped to the column X_NAME.
	 */
	@Column(name = "X_NAME")
	private String name;

	private String attachmentRequired;

	private Long idServiceGroupTemplate;

	/**
	 * dateFrom and dateTo are java.util.Date values stored as TIMESTAMP, so they keep the time of
	 * day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateFrom;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateTo;

	private String material;

	private Long nnlocationId;

	/**
	 * Holds the sifra of a Nnobjekt as a String.
	 */
	private String object;

	/**
	 * Holds a Filter code such as "CHARTER", up to 4000 characters.
	 */
	@Column(name = "FILTER", length = 4000)
	private String filter;

	private Long idTimerData;

	/**
	 * Mapped to the column X_COMMENT, up to 4000 characters.
	 */
	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	/**
	 * Holds a Status code. The only one defined is "ACTIVE".
	 */
	private String status;

	private Long idAssetType;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getIdAssetType() {
		return idAssetType;
	}

	public void setIdAssetType(Long idAssetType) {
		this.idAssetType = idAssetType;
	}

	/**
	 * Each constant pairs its stored code, which equals the constant name, with a translation key.
	 */
	public enum Filter {
		CHARTER("CHARTER", "WORK_ORDER_TEMPLATE_FILTER_CHARTER"),
		RESERVATION("RESERVATION", "WORK_ORDER_TEMPLATE_FILTER_RESERVATION"),
		RESERVATION_HOURLY("RESERVATION_HOURLY", "WORK_ORDER_TEMPLATE_FILTER_RESERVATION_HOURLY");

		private final String code;
		private final String key;

		Filter(String code, String key) {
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
		 * Returns null for null or unknown codes instead of throwing.
		 */
		public static Filter fromCode(String code) {
			for (Filter v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds three options in declaration order, CHARTER, RESERVATION, RESERVATION_HOURLY,
		 * with translated labels and their codes as values.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Filter v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Uses the raw key as the label when no locale is given.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Filter v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * True only for CHARTER. RESERVATION and RESERVATION_HOURLY both return false.
		 */
		public boolean isCharter() {
			return this == CHARTER;
		}
	}

	/**
	 * This enum has a single constant, so every option list built from it has one entry.
	 */
	public enum Status {
		ACTIVE("ACTIVE", "WORK_ORDER_TEMPLATE_STATUS_ACTIVE");

		private final String code;
		private final String key;

		Status(String code, String key) {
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
		 * Same lookup as Filter.fromCode: "ACTIVE" gives ACTIVE, and anything else gives null.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Converts the stored filter code, so "RESERVATION" gives RESERVATION. A null or unknown
	 * filter gives null, so callers must check for null before calling isCharter.
	 */
	public Filter getFilterType() {
		return Filter.fromCode(filter);
	}

	/**
	 * The id is the value, and getInternalDesc returns the name.
	 */
	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<WorkOrderTemplateBoat> getWorkOrderTemplateBoats() {
		return workOrderTemplateBoats;
	}

	public void setWorkOrderTemplateBoats(List<WorkOrderTemplateBoat> workOrderTemplateBoats) {
		this.workOrderTemplateBoats = workOrderTemplateBoats;
	}

	public String getSpecific() {
		return specific;
	}

	public void setSpecific(String specific) {
		this.specific = specific;
	}

	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	@TableProperties(captionKey = "NAME_NS", position = 10)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "ATTACHMENT_REQUIRED_NS")
	public String getAttachmentRequired() {
		return attachmentRequired;
	}

	public void setAttachmentRequired(String attachmentRequired) {
		this.attachmentRequired = attachmentRequired;
	}

	/**
	 * Holds the id property of a VServiceGroupTemplate.
	 */
	@FormProperties(captionKey = "SERVICE_GROUP_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VServiceGroupTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	@TableProperties(captionKey = "DATE_FROM", position = 30)
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO", position = 40)
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "MATERIAL_NS")
	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "OBJECT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	/**
	 * The combo box is matched on the value property of NameValueData, which for Filter options is
	 * the code.
	 */
	@FormProperties(captionKey = "FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 * Holds the idTimerData of a TimerData row.
	 */
	@FormProperties(captionKey = "TIMER_DATA_NS", fieldType = FieldType.COMBO_BOX, beanClass = TimerData.class, beanIdClass = Long.class, beanPropertyId = "idTimerData")
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	/**
	 * Position 20 places the comment column between the name and the dates.
	 */
	@TableProperties(captionKey = "COMMENT_NS", position = 20)
	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
