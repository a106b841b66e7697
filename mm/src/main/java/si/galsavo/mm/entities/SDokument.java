/*
 * JPA entity mapped to table SDOKUMENT whose key is generated by the database on insert. The type
 * and the status are kept as plain strings holding the codes of the nested Tip and Status enums.
 * The predicates isIssue, isReceipt, isTransfer and isOpen compare those strings with the enum
 * codes, so an unknown or null code never throws. Each enum also builds NameValueData option
 * lists, translated or raw, for combo boxes. @FormProperties on the getters give form captions and
 * field kinds, and the copy constructor copies every persisted field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SDOKUMENT")
public class SDokument implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until the row is inserted, which is what isNewEntry tests.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idDokument;

	private Long delNalog;

	private Long dobavitelj;

	private Long refDok;

	private boolean reversed;

	private Long idIzdajnice;

	// the receipt whose store sale this issue document is
	private Long idSaldkont;

	/**
	 * Unlike the string status field, this is stored as the enum constant's name, so renaming a
	 * Status constant makes existing UPDATESTATUS values unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "UPDATESTATUS")
	private Status updateStatus;

	private Long idLokacijaTo;

	/**
	 * Expected to hold a Tip code such as "ISSUE"; any other value makes isIssue and isReceipt
	 * false.
	 */
	private String tip;

	/**
	 * A value of 1 marks the document as a transfer even when tip holds another code.
	 */
	private Integer prenos;

	private Long idLastnika;

	private LocalDate datum;

	private String stevilka;

	private String workOrderNumber;

	/**
	 * Expected to hold a Status code; null is treated as open by isOpen.
	 */
	private String status;

	private String idLokacija;

	private String boat;

	private String supplierName;

	private String prejemnik;

	private String ngrupa;

	/**
	 * Column widened to 4000 characters.
	 */
	@Column(name = "OPOMBA", length = 4000)
	private String opomba;

	private String barcode;

	/**
	 * Each constant pairs the code stored in SDokument.status with a translation key; the code,
	 * not the key, is what gets persisted.
	 */
	public enum Status {
		OPEN("OPEN", "SDOKUMENT_STATUS_OPEN"),
		CLOSED("CLOSED", "SDOKUMENT_STATUS_CLOSED"),
		CANCELLED("CANCELLED", "SDOKUMENT_STATUS_CANCELLED");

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
		 * Returns the translation key, the same value as getKey, not the code.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear scan over the constants; "CLOSED" gives CLOSED, while null or an unknown code
		 * returns null because the comparison is made on the constant's own code.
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
		 * One entry per constant in declaration order, labelled with the translated key and valued
		 * with the code, which matches the status combo's beanPropertyId "value".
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
		 * Untranslated variant: the raw translation key is used as the label.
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
	 * Same code/key pattern as Status; these codes are the values stored in SDokument.tip.
	 */
	public enum Tip {
		ISSUE("ISSUE", "SDOKUMENT_TIP_ISSUE"),
		RECEIPT("RECEIPT", "SDOKUMENT_TIP_RECEIPT"),
		TRANSFER("TRANSFER", "SDOKUMENT_TIP_TRANSFER");

		private final String code;
		private final String key;

		Tip(String code, String key) {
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
		 * Enum identity check; the entity's own isIssue works on the raw string instead.
		 */
		public boolean isIssue() {
			return this == ISSUE;
		}

		public static Tip fromCode(String code) {
			for (Tip v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Tip v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Tip v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Calling equals on the constant's code makes a null tip simply return false.
	 */
	public boolean isIssue() {
		return Tip.ISSUE.getCode().equals(tip);
	}

	public boolean isReceipt() {
		return Tip.RECEIPT.getCode().equals(tip);
	}

	public boolean isTransfer() {
		// Two independent signals: tip "ISSUE" with prenos 1 makes both isIssue and isTransfer
		// true, while prenos 0 or null leaves the result to tip alone.
		return Tip.TRANSFER.getCode().equals(tip) || Integer.valueOf(1).equals(prenos);
	}

	public boolean isOpen() {
		// null or "OPEN" gives true; "CLOSED", "CANCELLED" or any unknown string gives false.
		return status == null || Status.OPEN.getCode().equals(status);
	}

	public SDokument() {
	}

	/**
	 * Field-by-field copy including id, so a copy of a saved document is not a new entry. Every
	 * field holds an immutable type, and a field added to the class must be added here too.
	 */
	public SDokument(SDokument other) {
		this.id = other.id;
		this.idDokument = other.idDokument;
		this.delNalog = other.delNalog;
		this.dobavitelj = other.dobavitelj;
		this.refDok = other.refDok;
		this.reversed = other.reversed;
		this.idIzdajnice = other.idIzdajnice;
		this.idSaldkont = other.idSaldkont;
		this.updateStatus = other.updateStatus;
		this.idLokacijaTo = other.idLokacijaTo;
		this.tip = other.tip;
		this.prenos = other.prenos;
		this.idLastnika = other.idLastnika;
		this.datum = other.datum;
		this.stevilka = other.stevilka;
		this.workOrderNumber = other.workOrderNumber;
		this.status = other.status;
		this.idLokacija = other.idLokacija;
		this.boat = other.boat;
		this.supplierName = other.supplierName;
		this.prejemnik = other.prejemnik;
		this.ngrupa = other.ngrupa;
		this.opomba = other.opomba;
		this.barcode = other.barcode;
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

	public Long getIdDokument() {
		return idDokument;
	}

	public void setIdDokument(Long idDokument) {
		this.idDokument = idDokument;
	}

	public Long getDelNalog() {
		return delNalog;
	}

	public void setDelNalog(Long delNalog) {
		this.delNalog = delNalog;
	}

	public Long getDobavitelj() {
		return dobavitelj;
	}

	public void setDobavitelj(Long dobavitelj) {
		this.dobavitelj = dobavitelj;
	}

	public Long getRefDok() {
		return refDok;
	}

	public void setRefDok(Long refDok) {
		this.refDok = refDok;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	public Long getIdIzdajnice() {
		return idIzdajnice;
	}

	public void setIdIzdajnice(Long idIzdajnice) {
		this.idIzdajnice = idIzdajnice;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public Status getUpdateStatus() {
		return updateStatus;
	}

	public void setUpdateStatus(Status updateStatus) {
		this.updateStatus = updateStatus;
	}

	public Long getIdLokacijaTo() {
		return idLokacijaTo;
	}

	public void setIdLokacijaTo(Long idLokacijaTo) {
		this.idLokacijaTo = idLokacijaTo;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public Integer getPrenos() {
		return prenos;
	}

	public void setPrenos(Integer prenos) {
		this.prenos = prenos;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	@FormProperties(captionKey = "NUMBER_NS")
	public String getStevilka() {
		return stevilka;
	}

	public void setStevilka(String stevilka) {
		this.stevilka = stevilka;
	}

	@FormProperties(captionKey = "WORK_ORDER_NUMBER_NS")
	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	/**
	 * Combo bound to NameValueData by its value property, so the stored string is the code carried
	 * in the option lists.
	 */
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Combo bound to SLokacije, storing that entity's idLokacija string.
	 */
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = String.class, beanPropertyId = "idLokacija")
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}

	@FormProperties(captionKey = "BOAT_NS")
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	@FormProperties(captionKey = "SUPPLIER_NAME_NS")
	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	@FormProperties(captionKey = "PREJEMNIK_NS")
	public String getPrejemnik() {
		return prejemnik;
	}

	public void setPrejemnik(String prejemnik) {
		this.prejemnik = prejemnik;
	}

	@FormProperties(captionKey = "NGRUPA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto.class, beanIdClass = String.class, beanPropertyId = "ngrupa")
	public String getNgrupa() {
		return ngrupa;
	}

	public void setNgrupa(String ngrupa) {
		this.ngrupa = ngrupa;
	}

	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getOpomba() {
		return opomba;
	}

	public void setOpomba(String opomba) {
		this.opomba = opomba;
	}

	@FormProperties(captionKey = "BARCODE_NS")
	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
}
