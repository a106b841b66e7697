/*
 * Persists one service line of a template: service and category codes, a quantity, date bounds, a
 * comment, a form text and a link to a ServiceTemplateBuild. All links are stored as plain ids or
 * codes rather than JPA relations. idServiceGroupTemplate ties the line to a ServiceGroupTemplate
 * row. The nested Status enum gives the allowed status codes with translation keys, lookup by code
 * and name/value lists for pickers. Getters with @FormProperties describe a generic form; the id,
 * group template id, filter and status carry none.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SERVICETEMPLATE")
public class ServiceTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * The Long id of the parent ServiceGroupTemplate, held without a JPA relation, so JPA neither
	 * loads nor cascades to the parent.
	 */
	private Long idServiceGroupTemplate;

	/**
	 * Transient: kept only in memory on this instance and never written to the table.
	 */
	@Transient
	private Long serviceFilter;

	/**
	 * Holds a Status code such as "ACTIVE"; Status.fromCode returns null for any other value.
	 */
	private String status;

	@Column(name = "X_NAME")
	private String name;

	private String service;

	private String category;

	private String timeCategory;

	/**
	 * Stored as text with no temporal mapping, unlike dateTo, so no date parsing or conversion
	 * happens here.
	 */
	private String dateFrom;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateTo;

	/**
	 * Precision 19 with scale 6: a quantity of 2.5 is stored as 2.500000, with at most 13 digits
	 * before the point.
	 */
	@Column(name = "QUANTITY", precision = 19, scale = 6)
	private BigDecimal quantity;

	private Long idServiceTemplateBuild;

	/**
	 * The column allows up to 4000 characters.
	 */
	@Column(name = "USERCOMMENT", length = 4000)
	private String userComment;

	private String serviceForm;

	public enum Status {
		/**
		 * There is only one constant, so each getAvailableTypes overload returns one entry.
		 */
		ACTIVE("ACTIVE", "SERVICE_TEMPLATE_STATUS_ACTIVE");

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
		 * Scans the constants one by one and returns null for an unknown code or a null input.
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	public Long getServiceFilter() {
		return serviceFilter;
	}

	public void setServiceFilter(Long serviceFilter) {
		this.serviceFilter = serviceFilter;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * category and timeCategory both list MNnkateg beans and store the String "sifra" of the
	 * chosen bean.
	 */
	@FormProperties(captionKey = "CATEGORY_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	@FormProperties(captionKey = "TIME_CATEGORY_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTimeCategory() {
		return timeCategory;
	}

	public void setTimeCategory(String timeCategory) {
		this.timeCategory = timeCategory;
	}

	@FormProperties(captionKey = "DATE_FROM")
	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "QUANTITY_NS", inputType = InputType.NUMBER)
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * The combo box lists ServiceTemplateBuild beans and stores their Long "id", the same value
	 * that class returns from getValue.
	 */
	@FormProperties(captionKey = "SERVICE_TEMPLATE_BUILD_NS", fieldType = FieldType.COMBO_BOX, beanClass = ServiceTemplateBuild.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceTemplateBuild() {
		return idServiceTemplateBuild;
	}

	public void setIdServiceTemplateBuild(Long idServiceTemplateBuild) {
		this.idServiceTemplateBuild = idServiceTemplateBuild;
	}

	@FormProperties(captionKey = "USER_COMMENT_NS")
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	@FormProperties(captionKey = "SERVICE_FORM_NS")
	public String getServiceForm() {
		return serviceForm;
	}

	public void setServiceForm(String serviceForm) {
		this.serviceForm = serviceForm;
	}
}
