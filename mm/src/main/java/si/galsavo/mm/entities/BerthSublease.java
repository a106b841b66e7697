/*
 * Maps a BERTHSUBLEASE row: a berth and a person reference, a card reference, a status string, a
 * date range and display names for berth and owner. The card field is edited through a combo box
 * whose items are Nncard beans and whose stored value is their idCards property. The dates and
 * names carry form captions only. Three nested enums each hold a single code, and
 * ReceivedInvoiceDate and AmountSplit can also build a translated name/value list in the same way
 * as BerthMaintenance.Status.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "BERTHSUBLEASE")
public class BerthSublease implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idPrivez;
	private Long idLastnika;
	/**
	 * String key of an Nncard entry, held as a plain string rather than as a relation.
	 */
	private String idCards;
	/**
	 * Status code string; the nested Status enum declares ACTIVE as its only code.
	 */
	private String status;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String berth;
	private String owner;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@FormProperties(captionKey = "ID_CARDS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	@FormProperties(captionKey = "BERTH")
	public String getBerth() {
		return berth;
	}

	public void setBerth(String berth) {
		this.berth = berth;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public enum ReceivedInvoiceDate {
		DEFAULT("DEFAULT");

		private final String code;

		ReceivedInvoiceDate(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			// Builds one entry per constant, with the label taken from Translations keyed by the
			// constant name and the value set to the code; with the single DEFAULT constant the
			// list has one element.
			List<NameValueData> list = new ArrayList<>();
			for (ReceivedInvoiceDate t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	public enum AmountSplit {
		DEFAULT("DEFAULT");

		private final String code;

		AmountSplit(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			// Built the same way as in ReceivedInvoiceDate, yielding a single DEFAULT entry.
			List<NameValueData> list = new ArrayList<>();
			for (AmountSplit t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	public enum Status {
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
