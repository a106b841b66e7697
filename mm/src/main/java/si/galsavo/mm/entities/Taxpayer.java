/*
 * Persists a taxpayer record in TAXPAYER linked to an idLastnika, with a status code, a type code,
 * a validity range and a long comment. The nested Status enum maps stored status codes to
 * translation keys and builds NameValueData lists for choosers; ACTIVE is its only constant. Form
 * annotations make type a combo of Nntaxpayer beans matched on sifra and render both dates as date
 * fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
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
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "TAXPAYER")
public class Taxpayer implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idLastnika;

	/**
	 * Holds a Status code. Status.fromCode("ACTIVE") gives ACTIVE, and any other stored text, or
	 * null, gives null.
	 */
	private String status;

	/**
	 * Mapped to the X_TYPE column rather than to a column named after the field.
	 */
	@Column(name = "X_TYPE")
	private String type;

	/**
	 * dateFrom is a LocalDate while dateTo is a java.util.Date stored as a timestamp, so code that
	 * compares the two bounds must convert one of them first.
	 */
	private LocalDate dateFrom;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dateTo;

	/**
	 * The column is declared with a length of 4000 characters.
	 */
	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	public enum Status {
		ACTIVE("ACTIVE", "TAXPAYER_STATUS_ACTIVE");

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
		 * Returns the first constant whose code exactly equals the argument, or null when none
		 * does.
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

		/**
		 * Uses the proxy's locale, so it needs a non-null proxy.
		 */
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

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The combo's options are Nntaxpayer beans, and the stored value is each bean's sifra
	 * property, typed String to match this field.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntaxpayer.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
