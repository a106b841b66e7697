/*
 * Persists one waitlist entry in the WAITLIST table: a location, ids from other tables, a status
 * code, a type id, an area code, a berth id, length text, a creation timestamp, a date range, a
 * stay length, owner details and a comment. Status is stored as a plain String. The nested Status
 * enum supplies the allowed codes and their translation keys, builds NameValueData option lists,
 * and maps a stored code back to a constant with fromCode. FormProperties on the getters declare
 * how each property is edited. isNewEntry tells an unsaved row apart from a stored one, because
 * the database fills the identity id on insert.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "WAITLIST")
public class Waitlist implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns this on insert, so it stays null until the row is
	 * persisted; isNewEntry depends on that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idWaitlist;

	private Long nnlocationId;

	private Long idLastnika;

	private Long idPlovila;

	/**
	 * Holds a Status code such as "OPEN". The column does not restrict it to the enum, so
	 * Status.fromCode can return null for a stored value.
	 */
	private String status;

	private Long idType;

	private String area;

	private Long idPrivez;

	@Column(name = "BERTHLENGTHDESC", length = 4000)
	private String berthLengthDesc;

	/**
	 * TIMESTAMP keeps both date and time, while dateFrom and dateTo below are date-only LocalDate
	 * values.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateCreated;

	private LocalDate dateFrom;

	private LocalDate dateTo;

	/**
	 * Precision 19 with scale 6 allows 13 integer digits and 6 decimals, so a stay of 2.5 is
	 * stored as 2.500000.
	 */
	@Column(name = "LENGTHOFSTAY", precision = 19, scale = 6)
	private BigDecimal lengthOfStay;

	private String ownerType;

	@Column(name = "USERCOMMENT", length = 4000)
	private String userComment;

	private String owner;

	private String boatName;

	/**
	 * Each constant pairs the code that is stored in the status column with the key used to look
	 * up its translated label.
	 */
	public enum Status {
		OPEN("OPEN", "WAITLIST_STATUS_OPEN"),
		CANCELLED("CANCELLED", "WAITLIST_STATUS_CANCELLED"),
		DELETED("DELETED", "WAITLIST_STATUS_DELETED");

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

		/**
		 * Returns the translation key, the same as getKey, not the stored code.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		public boolean isCancelled() {
			return this == CANCELLED;
		}

		public boolean isDeleted() {
			return this == DELETED;
		}

		/**
		 * Linear scan over the constants. A null or unmatched code returns null rather than
		 * throwing, because code.equals(null) is false.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Adds one option per constant in declaration order, with the translated label as name and
		 * the code as value: OPEN, CANCELLED, DELETED gives three entries.
		 */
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

		/**
		 * Same list, but the raw translation key serves as the label, for callers that have no
		 * locale.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * True only while idWaitlist is null, that is, before the database has assigned an id.
	 */
	public boolean isNewEntry() {
		return getIdWaitlist() == null;
	}

	public Long getIdWaitlist() {
		return idWaitlist;
	}

	public void setIdWaitlist(Long idWaitlist) {
		this.idWaitlist = idWaitlist;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	/**
	 * The combo box is declared over NameValueData beans matched on their value property, which
	 * for Status options is the code string.
	 */
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Stores the idWaitlistType of a WaitlistType, not the type object itself.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = WaitlistType.class, beanIdClass = Long.class, beanPropertyId = "idWaitlistType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	/**
	 * Stores the sifra of a Nnobjekt, so this is a String key rather than a Long id.
	 */
	@FormProperties(captionKey = "AREA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@FormProperties(captionKey = "BERTH_LENGTH_DESC_NS")
	public String getBerthLengthDesc() {
		return berthLengthDesc;
	}

	public void setBerthLengthDesc(String berthLengthDesc) {
		this.berthLengthDesc = berthLengthDesc;
	}

	@FormProperties(captionKey = "DATE_CREATED_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "LENGTH_OF_STAY_NS", inputType = InputType.NUMBER)
	public BigDecimal getLengthOfStay() {
		return lengthOfStay;
	}

	public void setLengthOfStay(BigDecimal lengthOfStay) {
		this.lengthOfStay = lengthOfStay;
	}

	@FormProperties(captionKey = "OWNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	@FormProperties(captionKey = "USER_COMMENT_NS")
	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	@FormProperties(captionKey = "OWNER_NS")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@FormProperties(captionKey = "BOAT_NAME_NS")
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}
}
