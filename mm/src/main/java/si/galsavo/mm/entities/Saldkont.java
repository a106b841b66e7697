/*
 * A JPA entity mapped to the SALDKONT table, holding one ledger record: identifiers of related
 * rows as plain Long values, money amounts as BigDecimal columns with six decimal places, and
 * dates stored as timestamps. The record's kind is kept as a raw code string, and is turned into a
 * Nknjizba.NknjizbaType on every read. The isInvoice, isPayment and related predicates group those
 * types into families. Processing flags live in the comma-separated options string, and
 * doesContainOption tests it against constants of the nested SaldkontOptionsType enum.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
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
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * The default form set refers to the property as NListine, so it binds to getNListine/setNListine
 * rather than the lower-case variant; it uses the same caption key as both getters.
 */
@FormPropertiesSet(id = "default", formProperties = @FormProperties(propertyId = "NListine", captionKey = "DOCUMENT_NUMBER_NS"))
@Entity
@Table(name = "SALDKONT")
public class Saldkont implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY means the database assigns the key on insert, so idSaldkont stays null on a new
	 * instance until it is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idSaldkont;

	private String nListine;

	private String subtype;

	private String valutaRn;

	private Long ncard;

	private String vrstaRacuna;

	private Long idKupca;

	private Long idPlovila;

	private Long idExchange;

	/**
	 * A primitive boolean, like reversed and received, so a freshly constructed record starts as
	 * false rather than null.
	 */
	private boolean creditNote;

	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point; for example 1234.5 is
	 * held as 1234.500000. The other annotated amount and exchange-rate columns follow the same
	 * rule.
	 */
	@Column(name = "ZAPLACILO", precision = 19, scale = 6)
	private BigDecimal zaPlacilo;

	private boolean reversed;

	@Column(name = "PORABLJENO", precision = 19, scale = 6)
	private BigDecimal porabljeno;

	@Column(name = "TECAJVALUTE", precision = 19, scale = 6)
	private BigDecimal tecajValute;

	@Column(name = "TECAJPRERACUN", precision = 19, scale = 6)
	private BigDecimal tecajPreracun;

	private String nRacuna;

	@Column(name = "OUTSTANDINGAMOUNT", precision = 19, scale = 6)
	private BigDecimal outstandingAmount;

	private boolean received;

	private String disableReport;

	private String send;

	private Long idDn;

	private String sdkRnTip;

	private String sdkRnPl;

	private String idHash;

	private String sklic;

	private String paymentTax;

	/**
	 * Capped at 4000 characters by the column length; getKomentar is shown as a text area on
	 * forms.
	 */
	@Column(name = "KOMENTAR", length = 4000)
	private String komentar;

	/**
	 * A Boolean wrapper, unlike the primitive flags, so null ("not set") is distinct from false;
	 * the form renders it as a check box.
	 */
	private Boolean reinvoice;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datum;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumValutacije;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumOrg;

	private String purchaseOrderNumber;

	private String paragonSt;

	/**
	 * Comma-separated list of SaldkontOptionsType constant names, read only through
	 * doesContainOption; there is no separator padding, so entries must not carry spaces.
	 */
	private String options;

	private Long nnlocationId;

	private Long idFbOrder;

	private Long idBatch;

	private String lastnikObvescen;

	private String fiscalId;

	private BigDecimal govermentInputInvoiceAmount;

	private Long idPaymentTransaction;

	private String exported;

	public enum SaldkontOptionsType {
		/**
		 * The code string equals the constant's name(), which matters because fromCode matches on
		 * code while doesContainOption matches on name(); changing one without the other would
		 * split the two lookups.
		 */
		NO_FISCALIZATION("NO_FISCALIZATION", "SALDKONT_OPTIONS_TYPE_NO_FISCALIZATION");

		private final String code;
		private final String key;

		SaldkontOptionsType(String code, String key) {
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
		 * Returns the translation key, not the enum constant's name(); a caller that needs the
		 * token stored in options must use getCode or name().
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear scan over values(); a null or unknown code matches nothing and yields null, so
		 * callers must null-check.
		 */
		public static SaldkontOptionsType fromCode(String code) {
			for (SaldkontOptionsType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One entry per constant in declaration order, with the label translated for the locale
		 * and the code as the value, ready for a selection list.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (SaldkontOptionsType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list but untranslated: the raw key is used as the label.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (SaldkontOptionsType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Splits on a bare comma and compares whole tokens, so "A,NO_FISCALIZATION" matches but "A,
	 * NO_FISCALIZATION" does not because of the leading space. A null option or null options gives
	 * false, and an empty string splits to [""], which matches nothing.
	 */
	public boolean doesContainOption(SaldkontOptionsType option) {
		return option != null && options != null && Arrays.asList(options.split(",")).contains(option.name());
	}

	/**
	 * Raw code of the record kind; getRecordType and the is* predicates convert it through
	 * NknjizbaType.fromCode on each call, so nothing is cached and direct writes via
	 * setRecordTypeCode take effect immediately.
	 */
	private String recordType;

	public Nknjizba.NknjizbaType getRecordType() {
		return Nknjizba.NknjizbaType.fromCode(recordType);
	}

	/**
	 * A null type clears the stored code instead of throwing.
	 */
	public void setRecordType(Nknjizba.NknjizbaType type) {
		this.recordType = type == null ? null : type.getCode();
	}

	public String getRecordTypeCode() {
		return recordType;
	}

	/**
	 * Stores the string unchecked; a code that NknjizbaType.fromCode does not recognise makes
	 * every type predicate below compare against whatever that lookup returns.
	 */
	public void setRecordTypeCode(String recordType) {
		this.recordType = recordType;
	}

	private Nknjizba.NknjizbaType recordTypeEnum() {
		return getRecordType();
	}

	/**
	 * True for six kinds (INVOICE, SUBLEASE, REGISTER, BY_POST, INVOICE_CREDIT_CARDS, INVOICE_FB);
	 * a null type compares unequal to all of them and gives false.
	 */
	public boolean isInvoice() {
		Nknjizba.NknjizbaType t = recordTypeEnum();
		return t == Nknjizba.NknjizbaType.INVOICE || t == Nknjizba.NknjizbaType.SUBLEASE || t == Nknjizba.NknjizbaType.REGISTER
				|| t == Nknjizba.NknjizbaType.BY_POST || t == Nknjizba.NknjizbaType.INVOICE_CREDIT_CARDS || t == Nknjizba.NknjizbaType.INVOICE_FB;
	}

	/**
	 * True for nine payment-like kinds, including supplier payments and prepayment returns; as
	 * with isInvoice, a null type gives false.
	 */
	public boolean isPayment() {
		Nknjizba.NknjizbaType t = recordTypeEnum();
		return t == Nknjizba.NknjizbaType.PAYMENT || t == Nknjizba.NknjizbaType.ADVANCE_PAYMENT || t == Nknjizba.NknjizbaType.ADVANCE_TRANSFER
				|| t == Nknjizba.NknjizbaType.DIRECT_DEBIT || t == Nknjizba.NknjizbaType.TRANSFER || t == Nknjizba.NknjizbaType.TRANSFER_INCOME
				|| t == Nknjizba.NknjizbaType.REPAYMENT || t == Nknjizba.NknjizbaType.PREPAYMENT_RETURN || t == Nknjizba.NknjizbaType.SUPPLIER_PAYMENT;
	}

	public boolean isRegisterInvoiceTransaction() {
		return recordTypeEnum() == Nknjizba.NknjizbaType.REGISTER;
	}

	/**
	 * Combines the BY_POST check with isRegisterInvoiceTransaction, so it is true for exactly
	 * those two kinds.
	 */
	public boolean isInvoiceByPostOrRegisterInvoiceTransaction() {
		return recordTypeEnum() == Nknjizba.NknjizbaType.BY_POST || isRegisterInvoiceTransaction();
	}

	public boolean isPaymentTransaction() {
		return recordTypeEnum() == Nknjizba.NknjizbaType.PAYMENT;
	}

	public boolean isAdvancePaymentTransaction() {
		return recordTypeEnum() == Nknjizba.NknjizbaType.ADVANCE_PAYMENT;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	/**
	 * Two getter spellings (getNListine and getnListine) and two matching setters expose the same
	 * field, so either property name resolves; both getters carry the same caption key.
	 */
	@FormProperties(captionKey = "DOCUMENT_NUMBER_NS")
	public String getNListine() {
		return nListine;
	}

	@FormProperties(captionKey = "DOCUMENT_NUMBER_NS")
	public String getnListine() {
		return nListine;
	}

	public void setnListine(String nListine) {
		this.nListine = nListine;
	}

	public void setNListine(String nListine) {
		this.nListine = nListine;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getValutaRn() {
		return valutaRn;
	}

	public void setValutaRn(String valutaRn) {
		this.valutaRn = valutaRn;
	}

	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	public String getVrstaRacuna() {
		return vrstaRacuna;
	}

	public void setVrstaRacuna(String vrstaRacuna) {
		this.vrstaRacuna = vrstaRacuna;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdExchange() {
		return idExchange;
	}

	public void setIdExchange(Long idExchange) {
		this.idExchange = idExchange;
	}

	public boolean isCreditNote() {
		return creditNote;
	}

	/**
	 * Duplicates isCreditNote with a get-prefix so both accessor styles find the same flag.
	 */
	public boolean getCreditNote() {
		return creditNote;
	}

	public void setCreditNote(boolean creditNote) {
		this.creditNote = creditNote;
	}

	public BigDecimal getZaPlacilo() {
		return zaPlacilo;
	}

	public void setZaPlacilo(BigDecimal zaPlacilo) {
		this.zaPlacilo = zaPlacilo;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}

	public BigDecimal getPorabljeno() {
		return porabljeno;
	}

	public void setPorabljeno(BigDecimal porabljeno) {
		this.porabljeno = porabljeno;
	}

	public BigDecimal getTecajValute() {
		return tecajValute;
	}

	public void setTecajValute(BigDecimal tecajValute) {
		this.tecajValute = tecajValute;
	}

	public BigDecimal getTecajPreracun() {
		return tecajPreracun;
	}

	public void setTecajPreracun(BigDecimal tecajPreracun) {
		this.tecajPreracun = tecajPreracun;
	}

	public String getNRacuna() {
		return nRacuna;
	}

	public void setNRacuna(String nRacuna) {
		this.nRacuna = nRacuna;
	}

	public BigDecimal getOutstandingAmount() {
		return outstandingAmount;
	}

	public void setOutstandingAmount(BigDecimal outstandingAmount) {
		this.outstandingAmount = outstandingAmount;
	}

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean received) {
		this.received = received;
	}

	public String getDisableReport() {
		return disableReport;
	}

	public void setDisableReport(String disableReport) {
		this.disableReport = disableReport;
	}

	public String getSend() {
		return send;
	}

	public void setSend(String send) {
		this.send = send;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public String getSdkRnTip() {
		return sdkRnTip;
	}

	public void setSdkRnTip(String sdkRnTip) {
		this.sdkRnTip = sdkRnTip;
	}

	public String getSdkRnPl() {
		return sdkRnPl;
	}

	public void setSdkRnPl(String sdkRnPl) {
		this.sdkRnPl = sdkRnPl;
	}

	public String getIdHash() {
		return idHash;
	}

	public void setIdHash(String idHash) {
		this.idHash = idHash;
	}

	public String getSklic() {
		return sklic;
	}

	public void setSklic(String sklic) {
		this.sklic = sklic;
	}

	public String getPaymentTax() {
		return paymentTax;
	}

	public void setPaymentTax(String paymentTax) {
		this.paymentTax = paymentTax;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "REINVOICE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getReinvoice() {
		return reinvoice;
	}

	public void setReinvoice(Boolean reinvoice) {
		this.reinvoice = reinvoice;
	}

	/**
	 * Rendered as a date field on forms, although the column keeps the time part as well.
	 */
	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	@FormProperties(captionKey = "DATE_DUE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumValutacije() {
		return datumValutacije;
	}

	public void setDatumValutacije(Date datumValutacije) {
		this.datumValutacije = datumValutacije;
	}

	@FormProperties(captionKey = "DATE_ORG_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumOrg() {
		return datumOrg;
	}

	public void setDatumOrg(Date datumOrg) {
		this.datumOrg = datumOrg;
	}

	@FormProperties(captionKey = "PURCHASE_ORDER_NUMBER_NS")
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	@FormProperties(captionKey = "PARAGON_NUMBER_NS")
	public String getParagonSt() {
		return paragonSt;
	}

	public void setParagonSt(String paragonSt) {
		this.paragonSt = paragonSt;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdFbOrder() {
		return idFbOrder;
	}

	public void setIdFbOrder(Long idFbOrder) {
		this.idFbOrder = idFbOrder;
	}

	public Long getIdBatch() {
		return idBatch;
	}

	public void setIdBatch(Long idBatch) {
		this.idBatch = idBatch;
	}

	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}

	public String getFiscalId() {
		return fiscalId;
	}

	public void setFiscalId(String fiscalId) {
		this.fiscalId = fiscalId;
	}

	public BigDecimal getGovermentInputInvoiceAmount() {
		return govermentInputInvoiceAmount;
	}

	public void setGovermentInputInvoiceAmount(BigDecimal govermentInputInvoiceAmount) {
		this.govermentInputInvoiceAmount = govermentInputInvoiceAmount;
	}

	public Long getIdPaymentTransaction() {
		return idPaymentTransaction;
	}

	public void setIdPaymentTransaction(Long idPaymentTransaction) {
		this.idPaymentTransaction = idPaymentTransaction;
	}

	public String getExported() {
		return exported;
	}

	public void setExported(String exported) {
		this.exported = exported;
	}
}
