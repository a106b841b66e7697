/*
 * JPA entity mapped to V_SALDKONT and keyed by saldkontIdSaldkont. Its persistent fields carry a
 * row's amounts, Boolean flags and string codes. The fields marked @Transient hold in-memory
 * values such as filter options, date bounds, a selection flag, close amounts and lists of other
 * VSaldkont rows. Getters carry TableProperties and FormProperties annotations that give caption
 * keys, property set ids and field types. The derived predicates near the end read Boolean flags
 * with null as false and BigDecimal amounts with null as zero, through the private signum helper.
 * StatusType turns the stored status string into an enum on every read.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.SdkRnTipType;

@Entity
@Table(name = "V_SALDKONT")
public class VSaldkont implements Serializable {
	/**
	 * Fixed at 1L rather than computed from the class shape, so adding or removing fields leaves
	 * the id unchanged and Java serialization does not reject an older serialized form for that
	 * reason alone.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key of the entity; the separate id field further down is an ordinary mapped column,
	 * so lookups by primary key use this value and not that one.
	 */
	@Id
	private Long saldkontIdSaldkont;
	@Transient
	private Boolean showOpenDocuments;
	/**
	 * Primitive boolean, so it starts false and can never be null, unlike the Boolean flags beside
	 * it, which keep a third, unset state.
	 */
	@Transient
	private boolean showDefaultDatumDo;
	/**
	 * filterDeposits is primitive and excludeDeposits is Boolean, so only the latter can be left
	 * null; isDeposit near the end reads the persistent deposit flag, not either of these.
	 */
	@Transient
	private boolean filterDeposits;
	@Transient
	private Boolean excludeDeposits;
	@Transient
	private LocalDate saldkontDatumOd;
	@Transient
	private LocalDate saldkontDatumDo;
	private Long saldkontIdPlovila;
	private Long saldkontIdKupca;
	@Transient
	private Boolean filterInvoices;
	private Long saldkontNnfirmaId;
	private String saldkontVrstaRacuna;
	private String nknjizbaOpis;
	private String saldkontNRacuna;
	private BigDecimal outstanding;
	@Transient
	private String tablePropertySetId;
	@Transient
	private boolean excludeReversedTransactions;
	@Transient
	private boolean showOnlyFbDocuments;
	@Transient
	private Integer numberOfRows;
	/**
	 * Declared as LinkedHashMap rather than Map, so the order in which property ids are put into
	 * it is kept when it is iterated.
	 */
	@Transient
	private LinkedHashMap<String,Boolean> propertiesSortStates;
	/**
	 * This and several other persistent Boolean flags can be null; each of them has a getX that
	 * returns the raw value and an isX that reads null as false.
	 */
	private Boolean fiscalized;
	private BigDecimal ownerRegularBalance;
	private Long idSaldkontEdit;
	private String saldkontLastnikObvescen;
	/**
	 * Kept as a plain String column; its accessors expose StatusType, so the raw string is never
	 * handed out directly.
	 */
	private String statusType;
	private Boolean closedByPendingTransaction;
	/**
	 * None of the derived predicates below reads this String; isOpen works from outstandingAmount,
	 * not from this field.
	 */
	private String saldkontZaprto;
	@Transient
	private boolean filterPdfGenerated;
	private Long saldkontIdFbOrder;
	private String recordType;
	@Transient
	private boolean doNotFilterByVesselId;
	private Long saldkontIdBatch;
	/**
	 * Has both a raw getter and a null-safe isPrintedDocumentPresent, like the other persistent
	 * Boolean flags.
	 */
	private Boolean printedDocumentPresent;
	private BigDecimal saldkontProtivrednost;
	private BigDecimal saldkontZaPlacilo;
	@Transient
	private Boolean sublease;
	/**
	 * Starts as Boolean.FALSE, so a new instance shows an unticked selection; setSelected(null)
	 * can still make it null.
	 */
	@Transient
	private Boolean selected = Boolean.FALSE;
	private BigDecimal saldkontPorabljeno;
	@Transient
	private Boolean sumByOwner;
	private Long mStoritveIdPrivez;
	/**
	 * Transient lists of other VSaldkont instances, held only in memory; this mapping never loads
	 * them from the database.
	 */
	@Transient
	private List<VSaldkont> invoices;
	@Transient
	private List<VSaldkont> payments;
	@Transient
	private boolean invoiceForClosing;
	/**
	 * The transient id lists here and below are held only in memory, and each getter returns the
	 * same reference its setter received.
	 */
	@Transient
	private List<Long> saldkontIdsExclude;
	private Long saldkontNnlocationId;
	private String owner;
	private String saldkontSklic;
	private Boolean invoice;
	/**
	 * User-entered amount that isCloseAmountInsertedAndWithinProperRange checks against
	 * outstandingAmount, not against outstanding.
	 */
	@Transient
	private BigDecimal closeAmount;
	private BigDecimal outstandingAmount;
	private String saldkontValutaRn;
	private Boolean payment;
	/**
	 * Stored as a String code; getSdkRnType exposes the same value as SdkRnTipType.
	 */
	private String saldkontSdkRnTip;
	private String saldkontSdkRnPl;
	@Transient
	private Boolean filterZaPlaciloAmountAsString;
	@Transient
	private Boolean showPaymentLinks;
	@Transient
	private List<Long> saldkontIds;
	@Transient
	private List<Long> saldkontZapIdPlSaldkontList;
	@Transient
	private Class<?> callerClass;
	@Transient
	private Boolean showDefaultDatumOd;
	@Transient
	private boolean showEditInvoices;
	private Long saldkontIdDn;
	private Long saldkontNcard;
	private String saldkontIdCards;
	/**
	 * An ordinary mapped column despite its name; the identifier is saldkontIdSaldkont.
	 */
	private Long id;
	@Transient
	private boolean paymentForClosing;
	/**
	 * Checked by isCloseAmountPercentageInsertedAndWithinProperRange against Const.ONE_HUNDRED.
	 */
	@Transient
	private BigDecimal closeAmountPercentage;
	private Long saldkontIdExchange;
	/**
	 * The transaction-type flags from here to preauthorizationTransaction are separate Boolean
	 * columns; isInvoiceByPostTransaction and the predicates near it combine them, each reading
	 * null as false.
	 */
	private Boolean registerInvoiceTransaction;
	private Boolean incomeTransferTransaction;
	private Boolean paymentTransaction;
	private Boolean paymentSystemResponseKnown;
	private Boolean invoiceByPostOrRegisterInvoiceTransaction;
	private Boolean directDebitTransaction;
	private Boolean preauthorizationTransaction;
	private LocalDate saldkontDatum;
	private String paymentResponseMessage;
	private Boolean deposit;
	/**
	 * No predicate here reads this amount; the type-and-amount predicates use saldkontZaPlacilo.
	 */
	private BigDecimal saldkontZnesek;
	private String saldkontIdHash;
	/**
	 * Its accessors are named isIsOrSaldkontZapIdPlSaldkontList and
	 * setIsOrSaldkontZapIdPlSaldkontList, which carry the field's own is prefix into the method
	 * names.
	 */
	@Transient
	private boolean isOrSaldkontZapIdPlSaldkontList;
	private LocalDate paymentDate;
	@Transient
	private List<String> vrsteRacuna;
	/**
	 * A mapped column separate from saldkontIdKupca; isOwnerKnown and isOwnerUnknown look only at
	 * saldkontIdKupca, never at this field.
	 */
	private Long idKupca;
	private Long moneyIdVoucher;
	private BigDecimal balance;
	@Transient
	private Boolean filterCcAndDdProcess;
	@Transient
	private Boolean filterOnlyPrintable;
	@Transient
	private Long idPlovilaFilter;
	private String kupciIntCode;
	private String kupciNKk;
	private String kupciSendEmails;
	private String kupciVrsta;
	private String plovilaIme;
	private String recInvHasClosedIssuedInv;
	private String saldkontKomentar;
	private String saldkontNlistine;
	@Transient
	private Boolean showClosedDocuments;
	@Transient
	private Boolean showPostInvoices;
	@Transient
	private Boolean showRegisterInvoices;
	private Boolean advancePaymentTransaction;
	private Boolean creditNote;
	private Boolean reversed;
	private Boolean received;

	public Long getSaldkontIdSaldkont() {
		return saldkontIdSaldkont;
	}

	public void setSaldkontIdSaldkont(Long saldkontIdSaldkont) {
		this.saldkontIdSaldkont = saldkontIdSaldkont;
	}

	/**
	 * A check box bound to a Boolean that starts null, so until it is set this getter returns
	 * neither true nor false.
	 */
	@FormProperties(captionKey = "SHOW_OPEN_DOCUMENTS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowOpenDocuments() {
		return showOpenDocuments;
	}

	public void setShowOpenDocuments(Boolean showOpenDocuments) {
		this.showOpenDocuments = showOpenDocuments;
	}

	/**
	 * Primitive, so unlike showDefaultDatumOd it has no null state and only an is-style getter.
	 */
	public boolean isShowDefaultDatumDo() {
		return showDefaultDatumDo;
	}

	public void setShowDefaultDatumDo(boolean showDefaultDatumDo) {
		this.showDefaultDatumDo = showDefaultDatumDo;
	}

	public boolean isFilterDeposits() {
		return filterDeposits;
	}

	public void setFilterDeposits(boolean filterDeposits) {
		this.filterDeposits = filterDeposits;
	}

	public Boolean getExcludeDeposits() {
		return excludeDeposits;
	}

	public void setExcludeDeposits(Boolean excludeDeposits) {
		this.excludeDeposits = excludeDeposits;
	}

	/**
	 * Both transient date bounds carry form captions, DATUM_OD and DATUM_DO, and are never read
	 * from V_SALDKONT.
	 */
	@FormProperties(captionKey = "DATUM_OD", fieldType = FieldType.DATE_FIELD)
	public LocalDate getSaldkontDatumOd() {
		return saldkontDatumOd;
	}

	public void setSaldkontDatumOd(LocalDate saldkontDatumOd) {
		this.saldkontDatumOd = saldkontDatumOd;
	}

	@FormProperties(captionKey = "DATUM_DO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getSaldkontDatumDo() {
		return saldkontDatumDo;
	}

	public void setSaldkontDatumDo(LocalDate saldkontDatumDo) {
		this.saldkontDatumDo = saldkontDatumDo;
	}

	/**
	 * Listed in six property sets but not in "default", unlike columns such as outstanding, whose
	 * set lists start with "default".
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "ID_PLOVILA")
	public Long getSaldkontIdPlovila() {
		return saldkontIdPlovila;
	}

	public void setSaldkontIdPlovila(Long saldkontIdPlovila) {
		this.saldkontIdPlovila = saldkontIdPlovila;
	}

	/**
	 * Carries both table and form annotations under the ID_KUPCA key, which getIdKupca also uses
	 * for its column; isOwnerKnown tests this value for null.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "ID_KUPCA")
	@FormProperties(captionKey = "ID_KUPCA", fieldType = FieldType.TEXT_FIELD)
	public Long getSaldkontIdKupca() {
		return saldkontIdKupca;
	}

	public void setSaldkontIdKupca(Long saldkontIdKupca) {
		this.saldkontIdKupca = saldkontIdKupca;
	}

	public Boolean getFilterInvoices() {
		return filterInvoices;
	}

	public void setFilterInvoices(Boolean filterInvoices) {
		this.filterInvoices = filterInvoices;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_NNFIRMA_ID_NS")
	public Long getSaldkontNnfirmaId() {
		return saldkontNnfirmaId;
	}

	public void setSaldkontNnfirmaId(Long saldkontNnfirmaId) {
		this.saldkontNnfirmaId = saldkontNnfirmaId;
	}

	@TableProperties(captionKey = "SALDKONT_VRSTA_RACUNA_NS")
	public String getSaldkontVrstaRacuna() {
		return saldkontVrstaRacuna;
	}

	public void setSaldkontVrstaRacuna(String saldkontVrstaRacuna) {
		this.saldkontVrstaRacuna = saldkontVrstaRacuna;
	}

	@TableProperties(captionKey = "NKNJIZBA_OPIS_NS")
	public String getNknjizbaOpis() {
		return nknjizbaOpis;
	}

	public void setNknjizbaOpis(String nknjizbaOpis) {
		this.nknjizbaOpis = nknjizbaOpis;
	}

	@TableProperties(captionKey = "INVOICE_INVOICE_NUMBER_NS")
	@FormProperties(captionKey = "INVOICE_INVOICE_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSaldkontNRacuna() {
		return saldkontNRacuna;
	}

	public void setSaldkontNRacuna(String saldkontNRacuna) {
		this.saldkontNRacuna = saldkontNRacuna;
	}

	/**
	 * Distinct from outstandingAmount; the sign-based predicates near the end of the class read
	 * outstandingAmount and never this field.
	 */
	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_SALDKONT_PORTAL" }, captionKey = "OUTSTANDING_NS")
	@FormProperties(captionKey = "OUTSTANDING_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getOutstanding() {
		return outstanding;
	}

	public void setOutstanding(BigDecimal outstanding) {
		this.outstanding = outstanding;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public boolean isExcludeReversedTransactions() {
		return excludeReversedTransactions;
	}

	public void setExcludeReversedTransactions(boolean excludeReversedTransactions) {
		this.excludeReversedTransactions = excludeReversedTransactions;
	}

	public boolean isShowOnlyFbDocuments() {
		return showOnlyFbDocuments;
	}

	public void setShowOnlyFbDocuments(boolean showOnlyFbDocuments) {
		this.showOnlyFbDocuments = showOnlyFbDocuments;
	}

	/**
	 * Integer rather than int, so null is a possible value distinct from zero.
	 */
	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/**
	 * Returns the stored map itself, not a copy, so changes made through the result are seen by
	 * this instance.
	 */
	public LinkedHashMap<String,Boolean> getPropertiesSortStates() {
		return propertiesSortStates;
	}

	public void setPropertiesSortStates(LinkedHashMap<String,Boolean> propertiesSortStates) {
		this.propertiesSortStates = propertiesSortStates;
	}

	public Boolean getFiscalized() {
		return fiscalized;
	}

	public void setFiscalized(Boolean fiscalized) {
		this.fiscalized = fiscalized;
	}

	/**
	 * Reads null as false: a row whose fiscalized column is null counts as not fiscalized here,
	 * while getFiscalized still returns null.
	 */
	public boolean isFiscalized() {
		return Boolean.TRUE.equals(fiscalized);
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "OWNER_REGULAR_BALANCE_NS")
	public BigDecimal getOwnerRegularBalance() {
		return ownerRegularBalance;
	}

	public void setOwnerRegularBalance(BigDecimal ownerRegularBalance) {
		this.ownerRegularBalance = ownerRegularBalance;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "ID_SALDKONT_EDIT_NS")
	public Long getIdSaldkontEdit() {
		return idSaldkontEdit;
	}

	public void setIdSaldkontEdit(Long idSaldkontEdit) {
		this.idSaldkontEdit = idSaldkontEdit;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "SALDKONT_LASTNIK_OBVESCEN_NS")
	public String getSaldkontLastnikObvescen() {
		return saldkontLastnikObvescen;
	}

	public void setSaldkontLastnikObvescen(String saldkontLastnikObvescen) {
		this.saldkontLastnikObvescen = saldkontLastnikObvescen;
	}

	/**
	 * Converts on every call through StatusType.fromCode, so any stored code other than FAILED,
	 * null included, reads back as NORMAL.
	 */
	@TableProperties(captionKey = "STATUS_TYPE")
	public StatusType getStatusType() {
		return StatusType.fromCode(statusType);
	}

	/**
	 * Stores the enum name, or null for a null argument; because fromCode maps null to NORMAL,
	 * setStatusType(null) followed by getStatusType() yields NORMAL, not null.
	 */
	public void setStatusType(StatusType statusType) {
		this.statusType = statusType == null ? null : statusType.name();
	}

	/**
	 * Two states only; the String column is the persistent form and this enum is what callers get.
	 */
	public enum StatusType {
		NORMAL, FAILED;

		/**
		 * A case-sensitive equals with FAILED.name() as the receiver, so a null code raises no
		 * exception; "failed" or any other text falls through to NORMAL.
		 */
		public static StatusType fromCode(String code) {
			return FAILED.name().equals(code) ? FAILED : NORMAL;
		}

		public boolean isFailed() {
			return this == FAILED;
		}
	}

	public Boolean getClosedByPendingTransaction() {
		return closedByPendingTransaction;
	}

	public void setClosedByPendingTransaction(Boolean closedByPendingTransaction) {
		this.closedByPendingTransaction = closedByPendingTransaction;
	}

	/**
	 * Only Boolean.TRUE gives true; a null or false closedByPendingTransaction both give false.
	 */
	public boolean isClosedByPendingTransaction() {
		return Boolean.TRUE.equals(closedByPendingTransaction);
	}

	@TableProperties(captionKey = "SALDKONT_ZAPRTO_NS")
	public String getSaldkontZaprto() {
		return saldkontZaprto;
	}

	public void setSaldkontZaprto(String saldkontZaprto) {
		this.saldkontZaprto = saldkontZaprto;
	}

	/**
	 * A form check box backed by a primitive, so it always reports true or false.
	 */
	@FormProperties(captionKey = "FILTER_PDF_GENERATED_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isFilterPdfGenerated() {
		return filterPdfGenerated;
	}

	public void setFilterPdfGenerated(boolean filterPdfGenerated) {
		this.filterPdfGenerated = filterPdfGenerated;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_ID_FB_ORDER_NS")
	public Long getSaldkontIdFbOrder() {
		return saldkontIdFbOrder;
	}

	public void setSaldkontIdFbOrder(Long saldkontIdFbOrder) {
		this.saldkontIdFbOrder = saldkontIdFbOrder;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "RECORD_TYPE_NS")
	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public boolean isDoNotFilterByVesselId() {
		return doNotFilterByVesselId;
	}

	public void setDoNotFilterByVesselId(boolean doNotFilterByVesselId) {
		this.doNotFilterByVesselId = doNotFilterByVesselId;
	}

	/**
	 * The combo box lists Batch beans, with their idBatch property as the Long id, which matches
	 * this getter's Long type; Batch resolves from this package because it is not imported.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_ID_BATCH_NS")
	@FormProperties(captionKey = "SALDKONT_ID_BATCH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Batch.class, beanIdClass = Long.class, beanPropertyId = "idBatch")
	public Long getSaldkontIdBatch() {
		return saldkontIdBatch;
	}

	public void setSaldkontIdBatch(Long saldkontIdBatch) {
		this.saldkontIdBatch = saldkontIdBatch;
	}

	public Boolean getPrintedDocumentPresent() {
		return printedDocumentPresent;
	}

	public void setPrintedDocumentPresent(Boolean printedDocumentPresent) {
		this.printedDocumentPresent = printedDocumentPresent;
	}

	public boolean isPrintedDocumentPresent() {
		return Boolean.TRUE.equals(printedDocumentPresent);
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_PROTIVREDNOST_NS")
	public BigDecimal getSaldkontProtivrednost() {
		return saldkontProtivrednost;
	}

	public void setSaldkontProtivrednost(BigDecimal saldkontProtivrednost) {
		this.saldkontProtivrednost = saldkontProtivrednost;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_SALDKONT_PORTAL" }, captionKey = "SALDKONT_ZA_PLACILO_NS")
	@FormProperties(captionKey = "SALDKONT_ZA_PLACILO_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getSaldkontZaPlacilo() {
		return saldkontZaPlacilo;
	}

	public void setSaldkontZaPlacilo(BigDecimal saldkontZaPlacilo) {
		this.saldkontZaPlacilo = saldkontZaPlacilo;
	}

	public Boolean getSublease() {
		return sublease;
	}

	public void setSublease(Boolean sublease) {
		this.sublease = sublease;
	}

	/**
	 * This column is listed only in the invoice-payment and bank-feed property sets, at position
	 * -3, and is editable there as a check box.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SELECTED_NS", position = -3, readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_PORABLJENO_NS")
	public BigDecimal getSaldkontPorabljeno() {
		return saldkontPorabljeno;
	}

	public void setSaldkontPorabljeno(BigDecimal saldkontPorabljeno) {
		this.saldkontPorabljeno = saldkontPorabljeno;
	}

	@FormProperties(captionKey = "SUM_BY_OWNER_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSumByOwner() {
		return sumByOwner;
	}

	public void setSumByOwner(Boolean sumByOwner) {
		this.sumByOwner = sumByOwner;
	}

	/**
	 * The getter and setter use a lowercase m after get and set, matching the field name
	 * mStoritveIdPrivez.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "M_STORITVE_ID_PRIVEZ_NS")
	public Long getmStoritveIdPrivez() {
		return mStoritveIdPrivez;
	}

	public void setmStoritveIdPrivez(Long mStoritveIdPrivez) {
		this.mStoritveIdPrivez = mStoritveIdPrivez;
	}

	/**
	 * Returns the stored list reference, so a caller that adds to it changes this instance's list.
	 */
	public List<VSaldkont> getInvoices() {
		return invoices;
	}

	public void setInvoices(List<VSaldkont> invoices) {
		this.invoices = invoices;
	}

	public List<VSaldkont> getPayments() {
		return payments;
	}

	public void setPayments(List<VSaldkont> payments) {
		this.payments = payments;
	}

	public boolean isInvoiceForClosing() {
		return invoiceForClosing;
	}

	public void setInvoiceForClosing(boolean invoiceForClosing) {
		this.invoiceForClosing = invoiceForClosing;
	}

	public List<Long> getSaldkontIdsExclude() {
		return saldkontIdsExclude;
	}

	public void setSaldkontIdsExclude(List<Long> saldkontIdsExclude) {
		this.saldkontIdsExclude = saldkontIdsExclude;
	}

	/**
	 * The combo box is keyed by the Long id property of Nnlocation, which, like Batch and Plovila,
	 * is used without an import.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSaldkontNnlocationId() {
		return saldkontNnlocationId;
	}

	public void setSaldkontNnlocationId(Long saldkontNnlocationId) {
		this.saldkontNnlocationId = saldkontNnlocationId;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "SALDKONT_SKLIC_NS")
	@FormProperties(captionKey = "SALDKONT_SKLIC_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSaldkontSklic() {
		return saldkontSklic;
	}

	public void setSaldkontSklic(String saldkontSklic) {
		this.saldkontSklic = saldkontSklic;
	}

	public Boolean getInvoice() {
		return invoice;
	}

	public void setInvoice(Boolean invoice) {
		this.invoice = invoice;
	}

	/**
	 * Null-safe: a null or false invoice flag both give false, and the issued, received and
	 * type-and-amount predicates below rely on that.
	 */
	public boolean isInvoice() {
		return Boolean.TRUE.equals(invoice);
	}

	/**
	 * No rounding or range check happens here; the range rule lives in
	 * isCloseAmountInsertedAndWithinProperRange.
	 */
	public BigDecimal getCloseAmount() {
		return closeAmount;
	}

	public void setCloseAmount(BigDecimal closeAmount) {
		this.closeAmount = closeAmount;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_SALDKONT_PORTAL" }, captionKey = "OUTSTANDING_AMOUNT_NS")
	public BigDecimal getOutstandingAmount() {
		return outstandingAmount;
	}

	public void setOutstandingAmount(BigDecimal outstandingAmount) {
		this.outstandingAmount = outstandingAmount;
	}

	@TableProperties(captionKey = "SALDKONT_VALUTA_RN_NS")
	public String getSaldkontValutaRn() {
		return saldkontValutaRn;
	}

	public void setSaldkontValutaRn(String saldkontValutaRn) {
		this.saldkontValutaRn = saldkontValutaRn;
	}

	public Boolean getPayment() {
		return payment;
	}

	public void setPayment(Boolean payment) {
		this.payment = payment;
	}

	public boolean isPayment() {
		return Boolean.TRUE.equals(payment);
	}

	/**
	 * Combo values are NameValueData beans whose String value property is stored here;
	 * getSdkRnType turns the same string into SdkRnTipType.
	 */
	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "SALDKONT_SDK_RN_TIP_NS")
	@FormProperties(captionKey = "SALDKONT_SDK_RN_TIP_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSaldkontSdkRnTip() {
		return saldkontSdkRnTip;
	}

	public void setSaldkontSdkRnTip(String saldkontSdkRnTip) {
		this.saldkontSdkRnTip = saldkontSdkRnTip;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "SALDKONT_SDK_RN_PL_NS")
	@FormProperties(captionKey = "SALDKONT_SDK_RN_PL_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getSaldkontSdkRnPl() {
		return saldkontSdkRnPl;
	}

	public void setSaldkontSdkRnPl(String saldkontSdkRnPl) {
		this.saldkontSdkRnPl = saldkontSdkRnPl;
	}

	public Boolean getFilterZaPlaciloAmountAsString() {
		return filterZaPlaciloAmountAsString;
	}

	public void setFilterZaPlaciloAmountAsString(Boolean filterZaPlaciloAmountAsString) {
		this.filterZaPlaciloAmountAsString = filterZaPlaciloAmountAsString;
	}

	@FormProperties(captionKey = "SHOW_PAYMENT_LINKS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowPaymentLinks() {
		return showPaymentLinks;
	}

	public void setShowPaymentLinks(Boolean showPaymentLinks) {
		this.showPaymentLinks = showPaymentLinks;
	}

	public List<Long> getSaldkontIds() {
		return saldkontIds;
	}

	public void setSaldkontIds(List<Long> saldkontIds) {
		this.saldkontIds = saldkontIds;
	}

	public List<Long> getSaldkontZapIdPlSaldkontList() {
		return saldkontZapIdPlSaldkontList;
	}

	public void setSaldkontZapIdPlSaldkontList(List<Long> saldkontZapIdPlSaldkontList) {
		this.saldkontZapIdPlSaldkontList = saldkontZapIdPlSaldkontList;
	}

	public Class<?> getCallerClass() {
		return callerClass;
	}

	public void setCallerClass(Class<?> callerClass) {
		this.callerClass = callerClass;
	}

	public Boolean getShowDefaultDatumOd() {
		return showDefaultDatumOd;
	}

	public void setShowDefaultDatumOd(Boolean showDefaultDatumOd) {
		this.showDefaultDatumOd = showDefaultDatumOd;
	}

	/**
	 * Boolean.TRUE.equals gives false when showDefaultDatumOd was never set, instead of unboxing a
	 * null.
	 */
	public boolean isShowDefaultDatumOd() {
		return Boolean.TRUE.equals(showDefaultDatumOd);
	}

	public boolean isShowEditInvoices() {
		return showEditInvoices;
	}

	public void setShowEditInvoices(boolean showEditInvoices) {
		this.showEditInvoices = showEditInvoices;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "ID_DN")
	public Long getSaldkontIdDn() {
		return saldkontIdDn;
	}

	public void setSaldkontIdDn(Long saldkontIdDn) {
		this.saldkontIdDn = saldkontIdDn;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "NCARD")
	public Long getSaldkontNcard() {
		return saldkontNcard;
	}

	public void setSaldkontNcard(Long saldkontNcard) {
		this.saldkontNcard = saldkontNcard;
	}

	/**
	 * Captioned ID_NS in the same six property sets as the other id columns, but this is not the
	 * entity key.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "ID_NS")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isPaymentForClosing() {
		return paymentForClosing;
	}

	public void setPaymentForClosing(boolean paymentForClosing) {
		this.paymentForClosing = paymentForClosing;
	}

	public BigDecimal getCloseAmountPercentage() {
		return closeAmountPercentage;
	}

	public void setCloseAmountPercentage(BigDecimal closeAmountPercentage) {
		this.closeAmountPercentage = closeAmountPercentage;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_ID_EXCHANGE_NS")
	public Long getSaldkontIdExchange() {
		return saldkontIdExchange;
	}

	public void setSaldkontIdExchange(Long saldkontIdExchange) {
		this.saldkontIdExchange = saldkontIdExchange;
	}

	public Boolean getRegisterInvoiceTransaction() {
		return registerInvoiceTransaction;
	}

	public void setRegisterInvoiceTransaction(Boolean registerInvoiceTransaction) {
		this.registerInvoiceTransaction = registerInvoiceTransaction;
	}

	public boolean isRegisterInvoiceTransaction() {
		return Boolean.TRUE.equals(registerInvoiceTransaction);
	}

	public Boolean getIncomeTransferTransaction() {
		return incomeTransferTransaction;
	}

	public void setIncomeTransferTransaction(Boolean incomeTransferTransaction) {
		this.incomeTransferTransaction = incomeTransferTransaction;
	}

	public boolean isIncomeTransferTransaction() {
		return Boolean.TRUE.equals(incomeTransferTransaction);
	}

	public Boolean getPaymentTransaction() {
		return paymentTransaction;
	}

	public void setPaymentTransaction(Boolean paymentTransaction) {
		this.paymentTransaction = paymentTransaction;
	}

	public boolean isPaymentTransaction() {
		return Boolean.TRUE.equals(paymentTransaction);
	}

	public Boolean getPaymentSystemResponseKnown() {
		return paymentSystemResponseKnown;
	}

	public void setPaymentSystemResponseKnown(Boolean paymentSystemResponseKnown) {
		this.paymentSystemResponseKnown = paymentSystemResponseKnown;
	}

	public boolean isPaymentSystemResponseKnown() {
		return Boolean.TRUE.equals(paymentSystemResponseKnown);
	}

	public Boolean getInvoiceByPostOrRegisterInvoiceTransaction() {
		return invoiceByPostOrRegisterInvoiceTransaction;
	}

	public void setInvoiceByPostOrRegisterInvoiceTransaction(Boolean invoiceByPostOrRegisterInvoiceTransaction) {
		this.invoiceByPostOrRegisterInvoiceTransaction = invoiceByPostOrRegisterInvoiceTransaction;
	}

	public boolean isInvoiceByPostOrRegisterInvoiceTransaction() {
		return Boolean.TRUE.equals(invoiceByPostOrRegisterInvoiceTransaction);
	}

	public Boolean getDirectDebitTransaction() {
		return directDebitTransaction;
	}

	public void setDirectDebitTransaction(Boolean directDebitTransaction) {
		this.directDebitTransaction = directDebitTransaction;
	}

	public boolean isDirectDebitTransaction() {
		return Boolean.TRUE.equals(directDebitTransaction);
	}

	public Boolean getPreauthorizationTransaction() {
		return preauthorizationTransaction;
	}

	public void setPreauthorizationTransaction(Boolean preauthorizationTransaction) {
		this.preauthorizationTransaction = preauthorizationTransaction;
	}

	public boolean isPreauthorizationTransaction() {
		return Boolean.TRUE.equals(preauthorizationTransaction);
	}

	@TableProperties(captionKey = "DATE_NS")
	public LocalDate getSaldkontDatum() {
		return saldkontDatum;
	}

	public void setSaldkontDatum(LocalDate saldkontDatum) {
		this.saldkontDatum = saldkontDatum;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "PAYMENT_RESPONSE_MESSAGE_NS")
	public String getPaymentResponseMessage() {
		return paymentResponseMessage;
	}

	public void setPaymentResponseMessage(String paymentResponseMessage) {
		this.paymentResponseMessage = paymentResponseMessage;
	}

	public Boolean getDeposit() {
		return deposit;
	}

	public void setDeposit(Boolean deposit) {
		this.deposit = deposit;
	}

	public boolean isDeposit() {
		return Boolean.TRUE.equals(deposit);
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_SALDKONT_PORTAL" }, captionKey = "AMOUNT_NS")
	public BigDecimal getSaldkontZnesek() {
		return saldkontZnesek;
	}

	public void setSaldkontZnesek(BigDecimal saldkontZnesek) {
		this.saldkontZnesek = saldkontZnesek;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "SALDKONT_ID_HASH_NS")
	public String getSaldkontIdHash() {
		return saldkontIdHash;
	}

	public void setSaldkontIdHash(String saldkontIdHash) {
		this.saldkontIdHash = saldkontIdHash;
	}

	public boolean isIsOrSaldkontZapIdPlSaldkontList() {
		return isOrSaldkontZapIdPlSaldkontList;
	}

	public void setIsOrSaldkontZapIdPlSaldkontList(boolean isOrSaldkontZapIdPlSaldkontList) {
		this.isOrSaldkontZapIdPlSaldkontList = isOrSaldkontZapIdPlSaldkontList;
	}

	/**
	 * Unlike most columns, this one is editable (readOnly false), only in the invoice-payment
	 * property set, with a date field as its editor.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_INVOICE_PAYMENT" }, captionKey = "PAYMENT_DATE_NS", readOnly = false, formFieldType = FieldType.DATE_FIELD)
	public LocalDate getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(LocalDate paymentDate) {
		this.paymentDate = paymentDate;
	}

	public List<String> getVrsteRacuna() {
		return vrsteRacuna;
	}

	public void setVrsteRacuna(List<String> vrsteRacuna) {
		this.vrsteRacuna = vrsteRacuna;
	}

	/**
	 * Shares the ID_KUPCA caption and property sets with getSaldkontIdKupca, so both columns carry
	 * the same heading key.
	 */
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "MONEY_ID_VOUCHER_NS")
	public Long getMoneyIdVoucher() {
		return moneyIdVoucher;
	}

	public void setMoneyIdVoucher(Long moneyIdVoucher) {
		this.moneyIdVoucher = moneyIdVoucher;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED" }, captionKey = "BALANCE_NS")
	@FormProperties(captionKey = "BALANCE_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	@FormProperties(captionKey = "FILTER_CC_AND_DD_PROCESS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterCcAndDdProcess() {
		return filterCcAndDdProcess;
	}

	public void setFilterCcAndDdProcess(Boolean filterCcAndDdProcess) {
		this.filterCcAndDdProcess = filterCcAndDdProcess;
	}

	@FormProperties(captionKey = "FILTER_ONLY_PRINTABLE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOnlyPrintable() {
		return filterOnlyPrintable;
	}

	public void setFilterOnlyPrintable(Boolean filterOnlyPrintable) {
		this.filterOnlyPrintable = filterOnlyPrintable;
	}

	/**
	 * A transient filter value, separate from the mapped saldkontIdPlovila; its combo box lists
	 * Plovila beans keyed by id.
	 */
	@FormProperties(captionKey = "ID_PLOVILA_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Plovila.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdPlovilaFilter() {
		return idPlovilaFilter;
	}

	public void setIdPlovilaFilter(Long idPlovilaFilter) {
		this.idPlovilaFilter = idPlovilaFilter;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "KUPCI_INT_CODE_NS")
	@FormProperties(captionKey = "KUPCI_INT_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIntCode() {
		return kupciIntCode;
	}

	public void setKupciIntCode(String kupciIntCode) {
		this.kupciIntCode = kupciIntCode;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "KUPCI_NKK_NS")
	@FormProperties(captionKey = "KUPCI_NKK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciNKk() {
		return kupciNKk;
	}

	public void setKupciNKk(String kupciNKk) {
		this.kupciNKk = kupciNKk;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "KUPCI_SEND_EMAILS_NS")
	@FormProperties(captionKey = "KUPCI_SEND_EMAILS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciSendEmails() {
		return kupciSendEmails;
	}

	public void setKupciSendEmails(String kupciSendEmails) {
		this.kupciSendEmails = kupciSendEmails;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@TableProperties(propertySetIds = { "default", "PROPERTY_SET_ID_SALDKONT", "PROPERTY_SET_ID_CLOSE", "PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER", "PROPERTY_SET_APPLY_PAYMENT", "PROPERTY_SET_ID_INVOICE_PAYMENT", "PROPERTY_SET_ID_BANK_FEED", "PROPERTY_SET_ID_NON_FINANCIAL" }, captionKey = "REC_INV_HAS_CLOSED_ISSUED_INV_NS")
	@FormProperties(captionKey = "REC_INV_HAS_CLOSED_ISSUED_INV_NS", fieldType = FieldType.TEXT_FIELD)
	public String getRecInvHasClosedIssuedInv() {
		return recInvHasClosedIssuedInv;
	}

	public void setRecInvHasClosedIssuedInv(String recInvHasClosedIssuedInv) {
		this.recInvHasClosedIssuedInv = recInvHasClosedIssuedInv;
	}

	@TableProperties(captionKey = "COMMENT_NS")
	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSaldkontKomentar() {
		return saldkontKomentar;
	}

	public void setSaldkontKomentar(String saldkontKomentar) {
		this.saldkontKomentar = saldkontKomentar;
	}

	@TableProperties(captionKey = "DOCUMENT_NUMBER_NS")
	@FormProperties(captionKey = "DOCUMENT_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSaldkontNlistine() {
		return saldkontNlistine;
	}

	public void setSaldkontNlistine(String saldkontNlistine) {
		this.saldkontNlistine = saldkontNlistine;
	}

	@FormProperties(captionKey = "SHOW_CLOSED_DOCUMENTS_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowClosedDocuments() {
		return showClosedDocuments;
	}

	public void setShowClosedDocuments(Boolean showClosedDocuments) {
		this.showClosedDocuments = showClosedDocuments;
	}

	@FormProperties(captionKey = "SHOW_POST_INVOICES_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowPostInvoices() {
		return showPostInvoices;
	}

	public void setShowPostInvoices(Boolean showPostInvoices) {
		this.showPostInvoices = showPostInvoices;
	}

	@FormProperties(captionKey = "SHOW_REGISTER_INVOICES_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowRegisterInvoices() {
		return showRegisterInvoices;
	}

	public void setShowRegisterInvoices(Boolean showRegisterInvoices) {
		this.showRegisterInvoices = showRegisterInvoices;
	}

	public Boolean getAdvancePaymentTransaction() {
		return advancePaymentTransaction;
	}

	public void setAdvancePaymentTransaction(Boolean advancePaymentTransaction) {
		this.advancePaymentTransaction = advancePaymentTransaction;
	}

	public boolean isAdvancePaymentTransaction() {
		return Boolean.TRUE.equals(advancePaymentTransaction);
	}

	public Boolean getCreditNote() {
		return creditNote;
	}

	public void setCreditNote(Boolean creditNote) {
		this.creditNote = creditNote;
	}

	public boolean isCreditNote() {
		return Boolean.TRUE.equals(creditNote);
	}

	public Boolean getReversed() {
		return reversed;
	}

	public void setReversed(Boolean reversed) {
		this.reversed = reversed;
	}

	public boolean isReversed() {
		return Boolean.TRUE.equals(reversed);
	}

	public Boolean getReceived() {
		return received;
	}

	public void setReceived(Boolean received) {
		this.received = received;
	}

	public boolean isReceived() {
		return Boolean.TRUE.equals(received);
	}

	/**
	 * Open when outstandingAmount is non-zero in either direction. A null amount counts as zero,
	 * so a row with no outstanding amount is not open. Example: -12.50 is open, 0.00 is not.
	 */
	public boolean isOpen() {
		return signum(outstandingAmount) != 0;
	}

	/**
	 * Null reads as zero, so a null amount gives false here and true in
	 * isPositiveOrZeroOutstandingAmount; the two methods always return opposite results.
	 */
	public boolean isNegativeOutstandingAmount() {
		return signum(outstandingAmount) < 0;
	}

	public boolean isPositiveOrZeroOutstandingAmount() {
		return signum(outstandingAmount) >= 0;
	}

	/**
	 * The sign that counts as debit flips with the invoice flag: for an invoice a positive
	 * outstandingAmount is debit, for anything else a negative one. Example: an invoice with 40
	 * gives true, a non-invoice with 40 gives false, and a non-invoice with -40 gives true. A null
	 * amount gives false in both branches.
	 */
	public boolean isDebitBasedOnOutstandingAmount() {
		return (isInvoice() ? signum(outstandingAmount) > 0 : signum(outstandingAmount) < 0);
	}

	/**
	 * Tests saldkontIdKupca only; isOwnerUnknown is its exact negation.
	 */
	public boolean isOwnerKnown() {
		return saldkontIdKupca != null;
	}

	public boolean isOwnerUnknown() {
		return saldkontIdKupca == null;
	}

	/**
	 * These four methods split rows by two flags, invoice or payment and received. A null received
	 * flag counts as not received, so such an invoice is treated as issued.
	 */
	public boolean isIssuedInvoice() {
		return isInvoice() && !isReceived();
	}

	public boolean isReceivedInvoice() {
		return isInvoice() && isReceived();
	}

	public boolean isIssuedPayment() {
		return isPayment() && !isReceived();
	}

	public boolean isReceivedPayment() {
		return isPayment() && isReceived();
	}

	/**
	 * The sign of saldkontZaPlacilo can move a row to the other side: an invoice with a negative
	 * amount counts as a payment, and a payment with a negative amount counts as an invoice. Null
	 * and zero amounts count as non-negative. Example: a payment with -30 gives true here and
	 * false in isPaymentBasedOnTypeAndAmount; a row with neither flag set gives false in both.
	 */
	public boolean isInvoiceBasedOnTypeAndAmount() {
		return (isInvoice() && signum(saldkontZaPlacilo) >= 0) || (isPayment() && signum(saldkontZaPlacilo) < 0);
	}

	/**
	 * Mirrors isInvoiceBasedOnTypeAndAmount with the two flags swapped. For a row with exactly one
	 * of the two flags set, exactly one of the two methods returns true.
	 */
	public boolean isPaymentBasedOnTypeAndAmount() {
		return (isPayment() && signum(saldkontZaPlacilo) >= 0) || (isInvoice() && signum(saldkontZaPlacilo) < 0);
	}

	/**
	 * A null saldkontZaPlacilo counts as zero, so a reversed row with no amount matches too.
	 */
	public boolean isDocumentReversalWithZeroAmount() {
		return isReversed() && signum(saldkontZaPlacilo) == 0;
	}

	/**
	 * The short-circuit order matters: signum(closeAmount) > 0 fails for null before
	 * closeAmount.compareTo is reached, and the null check on outstandingAmount comes before
	 * abs(). The bound ignores the sign of the outstanding amount. Example: with outstanding -80,
	 * a close amount of 50 or 80 passes, while 80.01 or 0 fails; a null outstanding always fails.
	 */
	public boolean isCloseAmountInsertedAndWithinProperRange() {
		return signum(closeAmount) > 0 && outstandingAmount != null && closeAmount.compareTo(outstandingAmount.abs()) <= 0;
	}

	/**
	 * Accepts values above zero up to and including Const.ONE_HUNDRED; a null percentage fails at
	 * the signum test before compareTo is called. compareTo ignores BigDecimal scale, so equal
	 * values with different scales compare equal.
	 */
	public boolean isCloseAmountPercentageInsertedAndWithinProperRange() {
		return signum(closeAmountPercentage) > 0 && closeAmountPercentage.compareTo(Const.ONE_HUNDRED) <= 0;
	}

	/**
	 * True when the combined post-or-register flag is set but the register flag is not; with both
	 * set, the row counts as register only. Both flags read null as false.
	 */
	public boolean isInvoiceByPostTransaction() {
		return isInvoiceByPostOrRegisterInvoiceTransaction() && !isRegisterInvoiceTransaction();
	}

	/**
	 * Either the combined flag or the credit note flag is enough; nulls count as false.
	 */
	public boolean isInvoiceByPostOrRegisterInvoiceOrCreditNoteTransaction() {
		return isInvoiceByPostOrRegisterInvoiceTransaction() || isCreditNote();
	}

	public boolean isNotReversed() {
		return !isReversed();
	}

	/**
	 * False as soon as either flag is TRUE; nulls in both give true.
	 */
	public boolean isNotReversedOrCredit() {
		return !isReversed() && !isCreditNote();
	}

	/**
	 * Either flag being TRUE is enough; nulls count as false.
	 */
	public boolean isAdvancePaymentOrTransferTransaction() {
		return isAdvancePaymentTransaction() || isIncomeTransferTransaction();
	}

	/**
	 * The central null rule for amounts: null maps to 0, the same as a zero amount, so every sign
	 * test above treats a missing amount as zero. BigDecimal.signum ignores scale, so 0.00 also
	 * gives 0.
	 */
	private static int signum(BigDecimal value) {
		return value == null ? 0 : value.signum();
	}

	/**
	 * Converts on each call; the string remains the stored, mapped value, and the enum result is
	 * not cached.
	 */
	public SdkRnTipType getSdkRnType() {
		return SdkRnTipType.fromCode(saldkontSdkRnTip);
	}

	// editable only in the debtor refund table, which holds the payment types' data source
	@TableProperties(propertySetIds = { "PROPERTY_SET_ID_INVOICE_PAYMENT" }, captionKey = "CARDS_NS", readOnly = false, formFieldType = FieldType.COMBO_BOX, formFieldBeanClass = Nncard.class, formFieldBeanIdClass = String.class, formFieldBeanPropertyId = "idCards")
	public String getSaldkontIdCards() {
		return saldkontIdCards;
	}

	public void setSaldkontIdCards(String saldkontIdCards) {
		this.saldkontIdCards = saldkontIdCards;
	}
}
