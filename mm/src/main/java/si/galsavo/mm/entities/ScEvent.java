/*
 * Persists a scheduled event (SCEVENT) with dates, a location id, its template, prices,
 * participant limits, an email template id and a visibility type. Status is stored as a code
 * string, and the EventStatus enum is derived from it on each read and written back as a code.
 * Participant count, availability and the location-may-be-empty flag are transient and exist only
 * for display and form logic. The nested enum supplies the status codes and translation keys, and
 * builds lists of label/code pairs for pickers.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SCEVENT")
public class ScEvent implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Only the raw location id is stored; there is no mapped association, so no location entity is
	 * loaded with the event.
	 */
	private Long nnlocationId;

	/**
	 * Transient and reachable through both isLocationCanBeEmpty and getLocationCanBeEmpty, which
	 * return the same field.
	 */
	@Transient
	private boolean locationCanBeEmpty;

	/** Counted for the lists and timelines (STCEventEJB, the timeline presenters), not stored. */
	@Transient
	private Integer numParticipants;

	/**
	 * A nullable Boolean, so null means not yet computed, distinct from false.
	 */
	@Transient
	private Boolean available;

	/**
	 * The persisted form of the status; getEventStatus and setEventStatus convert to and from it,
	 * so the two can never disagree.
	 */
	private String eventStatusCode;

	/**
	 * Stored apart from the generated id; nothing in this class relates the two.
	 */
	private Long eventId;

	@ManyToOne
	@JoinColumn(name = "PAYER_ID")
	private ScKupci payer;

	/**
	 * Start and end dates are set independently; no check here keeps dateEnd on or after
	 * dateStart.
	 */
	private LocalDate dateStart;

	private LocalDate dateEnd;

	@ManyToOne
	@JoinColumn(name = "SCEVSUB_ID")
	private ScEvSub scEvSub;

	private String showMyEvents;

	@Column(name = "X_NAME")
	private String name;

	/**
	 * Same 19/6 precision as the other prices, shown with two decimals in the table.
	 */
	@Column(name = "PRICEPORTALUSER", precision = 19, scale = 6)
	private BigDecimal pricePortalUser;

	/**
	 * Mapped as a large object, so the text is not held to an ordinary string column length.
	 */
	@Lob
	private String description;

	/**
	 * Only the template id is stored; the form resolves it against VEmailTemplate beans by their
	 * idEmailTemplate property.
	 */
	private Long idEmailTemplate;

	private Integer minParticipants;

	private Integer maxParticipants;

	@Column(name = "PRICE", precision = 19, scale = 6)
	private BigDecimal price;

	@Column(name = "PRICEMEMBER", precision = 19, scale = 6)
	private BigDecimal priceMember;

	private String payerName;

	@ManyToOne
	@JoinColumn(name = "SERVICE_ID")
	private MNnstomar service;

	@ManyToOne
	@JoinColumn(name = "SCAPPFORM_ID")
	private ScAppForm scAppForm;

	@ManyToOne
	@JoinColumn(name = "SCVISIBILITYTYPE_ID")
	private ScVisibilityType scVisibilityType;

	/**
	 * Each constant pairs the code stored in eventStatusCode with a translation key.
	 */
	public enum EventStatus implements ValueNameRetrievable {
		New("NEW", "SC_EVENT_EVENT_STATUS_NEW"),
		Published("PUBLISHED", "SC_EVENT_EVENT_STATUS_PUBLISHED"),
		Completed("COMPLETED", "SC_EVENT_EVENT_STATUS_COMPLETED"),
		Cancelled("CANCELLED", "SC_EVENT_EVENT_STATUS_CANCELLED");

		private final String code;
		private final String key;

		EventStatus(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the constant name, e.g. "Published", not the stored code "PUBLISHED".
		 */
		public String getName() {
			return name();
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * A linear scan with a case-sensitive match on code: "PUBLISHED" gives Published, while
		 * "Published", an unknown code or null gives null instead of throwing as valueOf would.
		 */
		public static EventStatus fromCode(String code) {
			for (EventStatus v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds one label/code pair per constant in declaration order, with labels translated for
		 * the given locale.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (EventStatus v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale, so the proxy must not be null.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: each label is the raw translation key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (EventStatus v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * The code is the item value, so a picker selection maps straight to what is stored.
		 */
		public Object getValue() {
			return code;
		}

		public String getInternalDesc() {
			return name();
		}
	}

	@TableProperties(captionKey = "STATUS_NS", position = 50)
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = EventStatus.class, useBeanItemContainer = true)
	public EventStatus getEventStatus() {
		// Derived on every call; a null or unrecognised stored code yields null.
		return EventStatus.fromCode(eventStatusCode);
	}

	public void setEventStatus(EventStatus eventStatus) {
		// Passing null clears the stored code rather than failing.
		this.eventStatusCode = eventStatus == null ? null : eventStatus.getCode();
	}

	public boolean isNew() {
		return getId() == null;
	}

	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "LOCATION_NS", position = 20)
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "NUM_PARTICIPANTS_NS", position = 30)
	public Integer getNumParticipants() {
		return numParticipants;
	}

	public void setNumParticipants(Integer numParticipants) {
		this.numParticipants = numParticipants;
	}

	@TableProperties(captionKey = "AVAILABLE_NS", position = 40)
	public Boolean getAvailable() {
		return available;
	}

	public void setAvailable(Boolean available) {
		this.available = available;
	}

	/**
	 * The raw code column is hidden and shares position 50 with the derived status column.
	 */
	@TableProperties(captionKey = "EVENT_STATUS_CODE_NS", position = 50, visible = false)
	public String getEventStatusCode() {
		return eventStatusCode;
	}

	public void setEventStatusCode(String eventStatusCode) {
		this.eventStatusCode = eventStatusCode;
	}

	@TableProperties(captionKey = "EVENT_ID_NS", position = 60, visible = false)
	public Long getEventId() {
		return eventId;
	}

	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	public ScKupci getPayer() {
		return payer;
	}

	public void setPayer(ScKupci payer) {
		this.payer = payer;
	}

	@TableProperties(captionKey = "DATE_START_NS", position = 70)
	@FormProperties(captionKey = "DATE_START_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateStart() {
		return dateStart;
	}

	public void setDateStart(LocalDate dateStart) {
		this.dateStart = dateStart;
	}

	@TableProperties(captionKey = "DATE_END_NS", position = 80)
	@FormProperties(captionKey = "DATE_END_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(LocalDate dateEnd) {
		this.dateEnd = dateEnd;
	}

	@FormProperties(captionKey = "SC_EV_SUB_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScEvSub.class, useBeanItemContainer = true)
	public ScEvSub getScEvSub() {
		return scEvSub;
	}

	public void setScEvSub(ScEvSub scEvSub) {
		this.scEvSub = scEvSub;
	}

	@TableProperties(captionKey = "SHOW_MY_EVENTS_NS", position = 90)
	@FormProperties(captionKey = "SHOW_MY_EVENTS_NS")
	public String getShowMyEvents() {
		return showMyEvents;
	}

	public void setShowMyEvents(String showMyEvents) {
		this.showMyEvents = showMyEvents;
	}

	@TableProperties(captionKey = "NAME_NS", position = 100)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "PRICE_PORTAL_USER_NS", position = 110, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_PORTAL_USER_NS", inputType = InputType.NUMBER)
	public BigDecimal getPricePortalUser() {
		return pricePortalUser;
	}

	public void setPricePortalUser(BigDecimal pricePortalUser) {
		this.pricePortalUser = pricePortalUser;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 120)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The combo box lists VEmailTemplate beans but stores only the chosen bean's id as a Long.
	 */
	@TableProperties(captionKey = "EMAIL_TEMPLATE_NS", position = 130)
	@FormProperties(captionKey = "EMAIL_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VEmailTemplate.class, beanIdClass = Long.class, beanPropertyId = "idEmailTemplate")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@TableProperties(captionKey = "MIN_PARTICIPANTS_NS", position = 140)
	@FormProperties(captionKey = "MIN_PARTICIPANTS_NS", inputType = InputType.NUMBER)
	public Integer getMinParticipants() {
		return minParticipants;
	}

	public void setMinParticipants(Integer minParticipants) {
		this.minParticipants = minParticipants;
	}

	@TableProperties(captionKey = "MAX_PARTICIPANTS_NS", position = 150)
	@FormProperties(captionKey = "MAX_PARTICIPANTS_NS", inputType = InputType.NUMBER)
	public Integer getMaxParticipants() {
		return maxParticipants;
	}

	public void setMaxParticipants(Integer maxParticipants) {
		this.maxParticipants = maxParticipants;
	}

	@TableProperties(captionKey = "PRICE_NS", position = 160, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@TableProperties(captionKey = "PRICE_MEMBER_NS", position = 170, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_MEMBER_NS", inputType = InputType.NUMBER)
	public BigDecimal getPriceMember() {
		return priceMember;
	}

	public void setPriceMember(BigDecimal priceMember) {
		this.priceMember = priceMember;
	}

	@TableProperties(captionKey = "PAYER_NAME_NS", position = 180)
	@FormProperties(captionKey = "PAYER_NAME_NS")
	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, useBeanItemContainer = true)
	public MNnstomar getService() {
		return service;
	}

	public void setService(MNnstomar service) {
		this.service = service;
	}

	@FormProperties(captionKey = "SC_APP_FORM_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScAppForm.class, useBeanItemContainer = true)
	public ScAppForm getScAppForm() {
		return scAppForm;
	}

	public void setScAppForm(ScAppForm scAppForm) {
		this.scAppForm = scAppForm;
	}

	@FormProperties(captionKey = "SC_VISIBILITY_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScVisibilityType.class, useBeanItemContainer = true)
	public ScVisibilityType getScVisibilityType() {
		return scVisibilityType;
	}

	public void setScVisibilityType(ScVisibilityType scVisibilityType) {
		this.scVisibilityType = scVisibilityType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScEvent)) {
			return false;
		}
		// Equal only for the same non-null id.
		return id != null && id.equals(((ScEvent) o).id);
	}

	@Override
	public int hashCode() {
		// A class-wide constant hash keeps instances findable in hash sets across the id being
		// assigned on insert.
		return getClass().hashCode();
	}
}
