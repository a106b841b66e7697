/*
 * Maps one row of BERTHMAINTENANCE: a date range with a berth reference, a status code and a free
 * comment. Its getters carry annotations that give the shared table and form builders their
 * captions and editor types. Status is stored as a plain string, and the nested Status enum
 * supplies the codes, turns codes back into constants and builds the translated name/value list
 * the status combo box binds to. isActiveStatus compares the stored string with the ACTIVE code,
 * and equality rests on the generated id alone.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "BERTHMAINTENANCE")
public class BerthMaintenance implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Long idPrivez;
	/**
	 * Holds a Status code string, not the enum itself; a code that matches no constant is kept as
	 * it is and simply counts as not active.
	 */
	private String status;
	@Column(name = "X_COMMENT")
	private String comment;

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "ID_PRIVEZ")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STATUS")
	@FormProperties(captionKey = "STATUS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "COMMENT")
	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@Override
	public boolean isActiveStatus() {
		// The constant goes first, so a null status yields false instead of throwing.
		return Status.ACTIVE.getCode().equals(status);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BerthMaintenance)) {
			return false;
		}
		// Rows not yet saved have no id, so two distinct unsaved instances never compare equal.
		return id != null && id.equals(((BerthMaintenance) o).id);
	}

	@Override
	public int hashCode() {
		// Every instance of the class has the same hash, so it does not change when the identity
		// column fills id on save and it stays consistent with the id-based equals.
		return getClass().hashCode();
	}

	public enum Status {
		ACTIVE("ACTIVE"), DELETED("DELETED");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Returns null, not a default constant, for a null or unknown code.
		 */
		public static Status fromCode(String code) {
			for (Status t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status t : values()) {
				// The label is the translation keyed by the constant name and the value is the
				// stored code, in declaration order: ACTIVE first, then DELETED.
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}

		public boolean isActive() {
			return this == ACTIVE;
		}
	}
}
