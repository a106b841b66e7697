/*
 * Carries one bookkeeping record and also serves as its own line item: five lists hold further
 * PaymentData rows for to-be-invoiced items, invoice rows, payment rows, prepayments and
 * bookkeeping rows. It parses recordType, recordTypeOrg and subtypeCode into enum types and keeps
 * a comma-joined option list in options. It sums amounts over the detail lists and derives net,
 * tax and unit amounts from wholeAmount, quantity, discount and taxRate. No setter recomputes
 * dependent fields, so after changing wholeAmount a caller must run a recalculation method.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nnklavzula;
import si.galsavo.mm.entities.Nnstoak;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.Ntipitrans;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.entities.TipiTrans;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.PaymentSystemOperation;

public class PaymentData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * id is the key that maxId scans in the detail lists; rows whose id is null are skipped there.
	 */
	private Long id;
	private Long idSaldkont;
	private Long idSaldkontEdit;
	private Long idSaldkontOrg;
	private Long idSaldkontToClose;
	private Long idSaldkontFisc;
	private Long idMoneyOrg;
	private Long idRdStorno;
	private Long idGeneratedFrom;
	private Long idLastnika;
	private Long idPlovila;
	private Long idPogodbe;
	private Long idDn;
	private Long idFbOrder;
	private Long idStoritve;
	private Long idArtikel;
	private Long idObracun;
	private Long idVoucher;
	private Long idVoucherType;
	private String idWorker;
	private Long idWorkstation;
	private Long idQuestionnaireAnswerMaster;
	private Long paymentResponseId;
	/**
	 * kupci is an entity reference, and the copy constructor shares it rather than cloning it.
	 */
	private Kupci kupci;
	private String owner;
	private String boat;
	private String worker;
	/**
	 * recordType and recordTypeOrg hold codes parsed by Nknjizba.NknjizbaType.fromCode. The first
	 * drives the current-type predicates and the second the "was" predicates, so changing
	 * recordType alone makes a record read as changed from its original type.
	 */
	private String recordType;
	private String recordTypeOrg;
	private String recordDescription;
	private Long nknjizba;
	private String counterId;
	private String counterFormattedValue;
	/**
	 * options holds option codes joined with commas and is maintained by addOptions and
	 * removeOptions. Once the last code is removed it is null rather than empty.
	 */
	private String options;
	/**
	 * subtypeCode is only interpreted through getSaldkontSubtype. The parent's code decides
	 * whether tax is zeroed on its to-be-invoiced details.
	 */
	private String subtypeCode;
	private String documentNumber;
	private String referenceNumber;
	private String sklic;
	private String paragonSt;
	private String purchaseOrderNumber;
	private String comment;
	private String description;
	private String register;
	private Long ncard;
	private String idCards;
	private String creditCardIssuer;
	private String cardNumber;
	private Long idKupciCc;
	private Long idRacuna;
	private Long idTransdet;
	private Long purposeId;
	private Long idDavek;
	private Long idServiceFee;
	private String distributedType;
	private String transactionKind;
	private TipiTrans.TipiTransType transactionType;
	private PaymentSystemOperation paymentSystemOperation;
	private String urlAction;
	private String paymentTypeDescription;
	/**
	 * serviceCode counts as present only when it has non-whitespace text; see doesContainService.
	 */
	private String serviceCode;
	private String rounding;
	private String invoiceCurrency;
	private String paymentCurrency;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private Date date;
	private Date originalDate;
	private Date maturityDate;
	private Date paymentDate;
	private BigDecimal currencyRate;
	private BigDecimal recalculationRate;
	private BigDecimal paymentRate;
	private BigDecimal quantity;
	private BigDecimal unitAmount;
	private BigDecimal unitAmountDiscount;
	private BigDecimal unitDiscount;
	private BigDecimal unitNetAmount;
	private BigDecimal unitNetAmountExact;
	private BigDecimal discount;
	/**
	 * taxRate and discount are percentages: a taxRate of 22 becomes a factor of 1.22, and a
	 * discount of 10 becomes a factor of 0.90.
	 */
	private BigDecimal taxRate;
	private BigDecimal taxAmount;
	private BigDecimal taxAmountDomestic;
	private BigDecimal serviceTaxAmount;
	private BigDecimal materialTaxAmount;
	private BigDecimal netAmount;
	private BigDecimal netPrice;
	private BigDecimal amount;
	private BigDecimal amountInCurrency;
	/**
	 * wholeAmount is the input of every calculate method. The derived fields are filled only when
	 * a recalculation method runs.
	 */
	private BigDecimal wholeAmount;
	private BigDecimal cos;
	private BigDecimal wholeAmountDomestic;
	private BigDecimal wholeAmountForeign;
	private BigDecimal totalAmount;
	private BigDecimal totalAmountInCurrency;
	private BigDecimal totalPrice;
	private BigDecimal originalAmount;
	private BigDecimal availableAmount;
	private BigDecimal outstandingAmount;
	private BigDecimal commissionAmount;
	private BigDecimal commissionAmountDomestic;
	private BigDecimal commissionAmountInCurrency;
	private BigDecimal commissionPercentage;
	private BigDecimal roundingValue;
	private BigDecimal govermentInputInvoiceAmount;
	private BigDecimal creditNoteAmount;
	private BigDecimal creditNoteAmountForeign;
	private BigDecimal creditNoteQuantity;
	/**
	 * These Boolean wrappers have three states, and null is distinct from false; isDeletable, for
	 * one, treats a null canBeDeleted as not deletable.
	 */
	private Boolean selected;
	private Boolean closed;
	private Boolean createService;
	private Boolean canBeDeleted;
	private Boolean noFiscalization;
	private Boolean paymentTax;
	private Boolean saveCreditCard;
	private Boolean noTax;
	private Boolean materialReturn;
	private Boolean temporaryCreditCard;
	private Boolean paymentCancellation;
	private Boolean usePaymentSystem;
	private Boolean useFixedDocumentNumberInsteadOfCounter;
	private Boolean addServiceToBeInvoicedDataDetails;
	/**
	 * These primitive flags start as false on a new object and are copied by value.
	 */
	private boolean canBeEdited;
	private boolean canChangePrice;
	private boolean negateAmount;
	private boolean partialCreditNote;
	private boolean taxExemptSplit;
	private boolean touchMode;
	private boolean showPaymentSelectionView;
	private boolean assignDefaultPayment;
	private boolean applicableForServiceCreation;
	private List<Nnklavzula> clauses;
	/**
	 * The detail lists start as empty ArrayLists, so rows can be added to a new object without a
	 * null check. Setters can still store null, which the helpers below tolerate.
	 */
	private List<PaymentData> toBeInvoicedDataDetails = new ArrayList<>();
	private List<PaymentData> invoiceDataDetails = new ArrayList<>();
	private List<PaymentData> paymentDataDetails = new ArrayList<>();
	private List<PaymentData> prepayments = new ArrayList<>();
	private List<PaymentData> bookkeepingDetails = new ArrayList<>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public Long getIdSaldkontEdit() {
		return idSaldkontEdit;
	}

	public void setIdSaldkontEdit(Long idSaldkontEdit) {
		this.idSaldkontEdit = idSaldkontEdit;
	}

	public Long getIdSaldkontOrg() {
		return idSaldkontOrg;
	}

	public void setIdSaldkontOrg(Long idSaldkontOrg) {
		this.idSaldkontOrg = idSaldkontOrg;
	}

	public Long getIdSaldkontToClose() {
		return idSaldkontToClose;
	}

	public void setIdSaldkontToClose(Long idSaldkontToClose) {
		this.idSaldkontToClose = idSaldkontToClose;
	}

	public Long getIdSaldkontFisc() {
		return idSaldkontFisc;
	}

	public void setIdSaldkontFisc(Long idSaldkontFisc) {
		this.idSaldkontFisc = idSaldkontFisc;
	}

	public Long getIdMoneyOrg() {
		return idMoneyOrg;
	}

	public void setIdMoneyOrg(Long idMoneyOrg) {
		this.idMoneyOrg = idMoneyOrg;
	}

	public Long getIdRdStorno() {
		return idRdStorno;
	}

	public void setIdRdStorno(Long idRdStorno) {
		this.idRdStorno = idRdStorno;
	}

	public Long getIdGeneratedFrom() {
		return idGeneratedFrom;
	}

	public void setIdGeneratedFrom(Long idGeneratedFrom) {
		this.idGeneratedFrom = idGeneratedFrom;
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

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getIdFbOrder() {
		return idFbOrder;
	}

	public void setIdFbOrder(Long idFbOrder) {
		this.idFbOrder = idFbOrder;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	public Long getIdObracun() {
		return idObracun;
	}

	public void setIdObracun(Long idObracun) {
		this.idObracun = idObracun;
	}

	public Long getIdVoucher() {
		return idVoucher;
	}

	public void setIdVoucher(Long idVoucher) {
		this.idVoucher = idVoucher;
	}

	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	public String getIdWorker() {
		return idWorker;
	}

	public void setIdWorker(String idWorker) {
		this.idWorker = idWorker;
	}

	public Long getIdWorkstation() {
		return idWorkstation;
	}

	public void setIdWorkstation(Long idWorkstation) {
		this.idWorkstation = idWorkstation;
	}

	public Long getIdQuestionnaireAnswerMaster() {
		return idQuestionnaireAnswerMaster;
	}

	public void setIdQuestionnaireAnswerMaster(Long idQuestionnaireAnswerMaster) {
		this.idQuestionnaireAnswerMaster = idQuestionnaireAnswerMaster;
	}

	public Long getPaymentResponseId() {
		return paymentResponseId;
	}

	public void setPaymentResponseId(Long paymentResponseId) {
		this.paymentResponseId = paymentResponseId;
	}

	public Kupci getKupci() {
		return kupci;
	}

	public void setKupci(Kupci kupci) {
		this.kupci = kupci;
	}

	@FormProperties(captionKey = "OWNER_NS")
	@TableProperties(propertySetIds = { "invoiceGeneratorGroupTablePropertySetId" }, captionKey = "OWNER_NS")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@FormProperties(captionKey = "BOAT")
	@TableProperties(propertySetIds = { "invoiceGeneratorGroupTablePropertySetId", "storeTablePropertySetId" }, captionKey = "VESSEL_NS")
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	@FormProperties(captionKey = "WORKER_NS")
	public String getWorker() {
		return worker;
	}

	public void setWorker(String worker) {
		this.worker = worker;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordTypeOrg() {
		return recordTypeOrg;
	}

	public void setRecordTypeOrg(String recordTypeOrg) {
		this.recordTypeOrg = recordTypeOrg;
	}

	@TableProperties(propertySetIds = { "prepaymentTablePropertySetId" }, captionKey = "DESCRIPTION_NS")
	public String getRecordDescription() {
		return recordDescription;
	}

	public void setRecordDescription(String recordDescription) {
		this.recordDescription = recordDescription;
	}

	/**
	 * nknjizba is picked from Nknjizba beans by their nknjizba property. It is a Long held
	 * separately from recordType, and nothing here keeps the two in step.
	 */
	@FormProperties(captionKey = "NKNJIZBA", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getNknjizba() {
		return nknjizba;
	}

	public void setNknjizba(Long nknjizba) {
		this.nknjizba = nknjizba;
	}

	public String getCounterId() {
		return counterId;
	}

	public void setCounterId(String counterId) {
		this.counterId = counterId;
	}

	@FormProperties(captionKey = "COUNTER_FORMATTED_VALUE")
	public String getCounterFormattedValue() {
		return counterFormattedValue;
	}

	public void setCounterFormattedValue(String counterFormattedValue) {
		this.counterFormattedValue = counterFormattedValue;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	/**
	 * The form picks subtypeCode from NsaldkontSubtype beans keyed by code. Setting it this way
	 * changes only this record; setSubtypeCodeToPaymentDataAndToBeInvoicedDataDetails also updates
	 * the details.
	 */
	@FormProperties(captionKey = "SUBTYPE_CODE", fieldType = FieldType.COMBO_BOX, beanClass = NsaldkontSubtype.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getSubtypeCode() {
		return subtypeCode;
	}

	public void setSubtypeCode(String subtypeCode) {
		this.subtypeCode = subtypeCode;
	}

	@FormProperties(captionKey = "DOCUMENT_NUMBER")
	@TableProperties(propertySetIds = { "prepaymentTablePropertySetId" }, captionKey = "DOCUMENT_NUMBER")
	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	@FormProperties(captionKey = "REFERENCE_NUMBER")
	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	@FormProperties(captionKey = "SKLIC")
	public String getSklic() {
		return sklic;
	}

	public void setSklic(String sklic) {
		this.sklic = sklic;
	}

	@FormProperties(captionKey = "PARAGON_ST")
	public String getParagonSt() {
		return paragonSt;
	}

	public void setParagonSt(String paragonSt) {
		this.paragonSt = paragonSt;
	}

	@FormProperties(captionKey = "PURCHASE_ORDER_NUMBER")
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * description is listed in seven table property sets but has no form annotation.
	 */
	@TableProperties(propertySetIds = { "storeTablePropertySetId", "invoiceTablePropertySetId", "invoiceDataEditTablePropertySetId", "transactionBookkeepingDataEditTablePropertySetId", "invoiceGeneratorDetailsTablePropertySetId", "creditNoteTablePropertySetId", "fbInvoiceTablePropertySetId" }, captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "REGISTER_NS")
	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	@FormProperties(captionKey = "ID_CARDS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	public String getCreditCardIssuer() {
		return creditCardIssuer;
	}

	public void setCreditCardIssuer(String creditCardIssuer) {
		this.creditCardIssuer = creditCardIssuer;
	}

	@FormProperties(captionKey = "CARD_NUMBER")
	@TableProperties(propertySetIds = { "paymentTablePropertySetId" }, captionKey = "CARD_NUMBER")
	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@FormProperties(captionKey = "ID_KUPCI_CC", fieldType = FieldType.COMBO_BOX, beanClass = KupciCreditCard.class, beanIdClass = Long.class, beanPropertyId = "idKupciCc")
	public Long getIdKupciCc() {
		return idKupciCc;
	}

	public void setIdKupciCc(Long idKupciCc) {
		this.idKupciCc = idKupciCc;
	}

	@FormProperties(captionKey = "ID_RACUNA", fieldType = FieldType.COMBO_BOX, beanClass = RacuniKupcev.class, beanIdClass = Long.class, beanPropertyId = "idRacuna")
	public Long getIdRacuna() {
		return idRacuna;
	}

	public void setIdRacuna(Long idRacuna) {
		this.idRacuna = idRacuna;
	}

	@FormProperties(captionKey = "ID_TRANSDET", fieldType = FieldType.COMBO_BOX, beanClass = Ntipitrans.class, beanIdClass = Long.class, beanPropertyId = "idtransdet")
	public Long getIdTransdet() {
		return idTransdet;
	}

	public void setIdTransdet(Long idTransdet) {
		this.idTransdet = idTransdet;
	}

	@FormProperties(captionKey = "PURPOSE_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnstoak.class, beanIdClass = Long.class, beanPropertyId = "sifra")
	public Long getPurposeId() {
		return purposeId;
	}

	public void setPurposeId(Long purposeId) {
		this.purposeId = purposeId;
	}

	/**
	 * idDavek is chosen from SDavek beans by id, both on the form and in the invoiceDataEdit
	 * table. Changing it does not update taxRate here, and the calculations read only taxRate.
	 */
	@FormProperties(captionKey = "ID_DAVEK", fieldType = FieldType.COMBO_BOX, beanClass = SDavek.class, beanIdClass = Long.class, beanPropertyId = "id")
	@TableProperties(propertySetIds = { "invoiceDataEditTablePropertySetId" }, captionKey = "TAX_NS", readOnly = false, formFieldType = FieldType.COMBO_BOX, formFieldBeanClass = SDavek.class, formFieldBeanIdClass = Long.class, formFieldBeanPropertyId = "id")
	public Long getIdDavek() {
		return idDavek;
	}

	public void setIdDavek(Long idDavek) {
		this.idDavek = idDavek;
	}

	@FormProperties(captionKey = "ID_SERVICE_FEE", fieldType = FieldType.COMBO_BOX, beanClass = ServiceFee.class, beanIdClass = Long.class, beanPropertyId = "idServiceFee")
	public Long getIdServiceFee() {
		return idServiceFee;
	}

	public void setIdServiceFee(Long idServiceFee) {
		this.idServiceFee = idServiceFee;
	}

	@FormProperties(captionKey = "DISTRIBUTED_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDistributedType() {
		return distributedType;
	}

	public void setDistributedType(String distributedType) {
		this.distributedType = distributedType;
	}

	@FormProperties(captionKey = "TRANSACTION_KIND", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTransactionKind() {
		return transactionKind;
	}

	public void setTransactionKind(String transactionKind) {
		this.transactionKind = transactionKind;
	}

	public TipiTrans.TipiTransType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TipiTrans.TipiTransType transactionType) {
		this.transactionType = transactionType;
	}

	public PaymentSystemOperation getPaymentSystemOperation() {
		return paymentSystemOperation;
	}

	public void setPaymentSystemOperation(PaymentSystemOperation paymentSystemOperation) {
		this.paymentSystemOperation = paymentSystemOperation;
	}

	public String getUrlAction() {
		return urlAction;
	}

	public void setUrlAction(String urlAction) {
		this.urlAction = urlAction;
	}

	@TableProperties(propertySetIds = { "paymentTablePropertySetId" }, captionKey = "PAYMENT_TYPE")
	public String getPaymentTypeDescription() {
		return paymentTypeDescription;
	}

	public void setPaymentTypeDescription(String paymentTypeDescription) {
		this.paymentTypeDescription = paymentTypeDescription;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getRounding() {
		return rounding;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}

	public String getInvoiceCurrency() {
		return invoiceCurrency;
	}

	public void setInvoiceCurrency(String invoiceCurrency) {
		this.invoiceCurrency = invoiceCurrency;
	}

	/**
	 * Only paymentCurrency carries form and table annotations; nothing here converts between it
	 * and invoiceCurrency.
	 */
	@FormProperties(captionKey = "PAYMENT_CURRENCY", fieldType = FieldType.COMBO_BOX, beanClass = Nnvalute.class, beanIdClass = String.class, beanPropertyId = "sifra")
	@TableProperties(propertySetIds = { "paymentTablePropertySetId" }, captionKey = "CURRENCY_NS")
	public String getPaymentCurrency() {
		return paymentCurrency;
	}

	public void setPaymentCurrency(String paymentCurrency) {
		this.paymentCurrency = paymentCurrency;
	}

	/**
	 * dateFrom and dateTo are LocalDate, while date, originalDate, maturityDate and paymentDate
	 * are java.util.Date. The copy constructor shares those mutable Date instances.
	 */
	@TableProperties(propertySetIds = { "invoiceDataEditTablePropertySetId" }, captionKey = "DATE_FROM", readOnly = false, formFieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(propertySetIds = { "invoiceDataEditTablePropertySetId" }, captionKey = "DATE_TO", readOnly = false, formFieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	@TableProperties(propertySetIds = { "prepaymentTablePropertySetId", "invoiceGeneratorGroupTablePropertySetId" }, captionKey = "DATE_NS")
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	@FormProperties(captionKey = "ORIGINAL_DATE", fieldType = FieldType.DATE_FIELD)
	public Date getOriginalDate() {
		return originalDate;
	}

	public void setOriginalDate(Date originalDate) {
		this.originalDate = originalDate;
	}

	@FormProperties(captionKey = "MATURITY_DATE", fieldType = FieldType.DATE_FIELD)
	@TableProperties(propertySetIds = { "invoiceGeneratorGroupTablePropertySetId" }, captionKey = "MATURITY_DATE")
	public Date getMaturityDate() {
		return maturityDate;
	}

	public void setMaturityDate(Date maturityDate) {
		this.maturityDate = maturityDate;
	}

	@FormProperties(captionKey = "PAYMENT_DATE", fieldType = FieldType.DATE_FIELD)
	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public BigDecimal getCurrencyRate() {
		return currencyRate;
	}

	public void setCurrencyRate(BigDecimal currencyRate) {
		this.currencyRate = currencyRate;
	}

	public BigDecimal getRecalculationRate() {
		return recalculationRate;
	}

	public void setRecalculationRate(BigDecimal recalculationRate) {
		this.recalculationRate = recalculationRate;
	}

	@FormProperties(captionKey = "PAYMENT_RATE", inputType = InputType.NUMBER)
	public BigDecimal getPaymentRate() {
		return paymentRate;
	}

	public void setPaymentRate(BigDecimal paymentRate) {
		this.paymentRate = paymentRate;
	}

	/**
	 * quantity is editable in six table property sets and is a divisor in the unit and net price
	 * calculations.
	 */
	@TableProperties(propertySetIds = { "storeTablePropertySetId", "invoiceTablePropertySetId", "invoiceDataEditTablePropertySetId", "invoiceGeneratorDetailsTablePropertySetId", "creditNoteTablePropertySetId", "fbInvoiceTablePropertySetId" }, captionKey = "QUANTITY_NS", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@TableProperties(propertySetIds = { "storeTablePropertySetId", "invoiceTablePropertySetId", "invoiceDataEditTablePropertySetId", "invoiceGeneratorDetailsTablePropertySetId", "fbInvoiceTablePropertySetId" }, captionKey = "UNIT_PRICE", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(BigDecimal unitAmount) {
		this.unitAmount = unitAmount;
	}

	@TableProperties(propertySetIds = { "storeTablePropertySetId" }, captionKey = "UNIT_DISCOUNT", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getUnitAmountDiscount() {
		return unitAmountDiscount;
	}

	public void setUnitAmountDiscount(BigDecimal unitAmountDiscount) {
		this.unitAmountDiscount = unitAmountDiscount;
	}

	public BigDecimal getUnitDiscount() {
		return unitDiscount;
	}

	public void setUnitDiscount(BigDecimal unitDiscount) {
		this.unitDiscount = unitDiscount;
	}

	public BigDecimal getUnitNetAmount() {
		return unitNetAmount;
	}

	public void setUnitNetAmount(BigDecimal unitNetAmount) {
		this.unitNetAmount = unitNetAmount;
	}

	public BigDecimal getUnitNetAmountExact() {
		return unitNetAmountExact;
	}

	public void setUnitNetAmountExact(BigDecimal unitNetAmountExact) {
		this.unitNetAmountExact = unitNetAmountExact;
	}

	@TableProperties(propertySetIds = { "storeTablePropertySetId", "invoiceTablePropertySetId", "invoiceGeneratorDetailsTablePropertySetId" }, captionKey = "DISCOUNT_NS", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@TableProperties(propertySetIds = { "invoiceTablePropertySetId", "transactionBookkeepingDataEditTablePropertySetId" }, captionKey = "TAX_RATE")
	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	@TableProperties(propertySetIds = { "invoiceDataEditTablePropertySetId", "transactionBookkeepingDataEditTablePropertySetId" }, captionKey = "TAX_AMOUNT")
	public BigDecimal getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	@FormProperties(captionKey = "TAX_AMOUNT_DOMESTIC", inputType = InputType.NUMBER)
	public BigDecimal getTaxAmountDomestic() {
		return taxAmountDomestic;
	}

	public void setTaxAmountDomestic(BigDecimal taxAmountDomestic) {
		this.taxAmountDomestic = taxAmountDomestic;
	}

	public BigDecimal getServiceTaxAmount() {
		return serviceTaxAmount;
	}

	public void setServiceTaxAmount(BigDecimal serviceTaxAmount) {
		this.serviceTaxAmount = serviceTaxAmount;
	}

	public BigDecimal getMaterialTaxAmount() {
		return materialTaxAmount;
	}

	public void setMaterialTaxAmount(BigDecimal materialTaxAmount) {
		this.materialTaxAmount = materialTaxAmount;
	}

	@TableProperties(propertySetIds = { "invoiceDataEditTablePropertySetId", "transactionBookkeepingDataEditTablePropertySetId" }, captionKey = "NET_AMOUNT", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getNetAmount() {
		return netAmount;
	}

	public void setNetAmount(BigDecimal netAmount) {
		this.netAmount = netAmount;
	}

	public BigDecimal getNetPrice() {
		return netPrice;
	}

	public void setNetPrice(BigDecimal netPrice) {
		this.netPrice = netPrice;
	}

	@TableProperties(propertySetIds = { "paymentTablePropertySetId" }, captionKey = "AMOUNT_NS")
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@FormProperties(captionKey = "AMOUNT_IN_CURRENCY", inputType = InputType.NUMBER)
	@TableProperties(propertySetIds = { "paymentTablePropertySetId" }, captionKey = "AMOUNT_IN_CURRENCY")
	public BigDecimal getAmountInCurrency() {
		return amountInCurrency;
	}

	public void setAmountInCurrency(BigDecimal amountInCurrency) {
		this.amountInCurrency = amountInCurrency;
	}

	/**
	 * wholeAmount appears in nine table property sets, all captioned AMOUNT_NS and editable with
	 * number input. Editing it there leaves the derived amounts stale until a recalculation method
	 * runs.
	 */
	@FormProperties(captionKey = "WHOLE_AMOUNT", inputType = InputType.NUMBER)
	@TableProperties(propertySetIds = { "storeTablePropertySetId", "prepaymentTablePropertySetId", "invoiceTablePropertySetId", "invoiceDataEditTablePropertySetId", "transactionBookkeepingDataEditTablePropertySetId", "invoiceGeneratorGroupTablePropertySetId", "invoiceGeneratorDetailsTablePropertySetId", "creditNoteTablePropertySetId", "fbInvoiceTablePropertySetId" }, captionKey = "AMOUNT_NS", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getWholeAmount() {
		return wholeAmount;
	}

	public void setWholeAmount(BigDecimal wholeAmount) {
		this.wholeAmount = wholeAmount;
	}

	@TableProperties(propertySetIds = { "storeTablePropertySetId" }, captionKey = "COST_NS", alignment = Alignment.RIGHT)
	public BigDecimal getCos() {
		return cos;
	}

	public void setCos(BigDecimal cos) {
		this.cos = cos;
	}

	@FormProperties(captionKey = "WHOLE_AMOUNT_DOMESTIC", inputType = InputType.NUMBER)
	public BigDecimal getWholeAmountDomestic() {
		return wholeAmountDomestic;
	}

	public void setWholeAmountDomestic(BigDecimal wholeAmountDomestic) {
		this.wholeAmountDomestic = wholeAmountDomestic;
	}

	public BigDecimal getWholeAmountForeign() {
		return wholeAmountForeign;
	}

	public void setWholeAmountForeign(BigDecimal wholeAmountForeign) {
		this.wholeAmountForeign = wholeAmountForeign;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	@FormProperties(captionKey = "TOTAL_AMOUNT_IN_CURRENCY", inputType = InputType.NUMBER)
	public BigDecimal getTotalAmountInCurrency() {
		return totalAmountInCurrency;
	}

	public void setTotalAmountInCurrency(BigDecimal totalAmountInCurrency) {
		this.totalAmountInCurrency = totalAmountInCurrency;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	public BigDecimal getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(BigDecimal originalAmount) {
		this.originalAmount = originalAmount;
	}

	public BigDecimal getAvailableAmount() {
		return availableAmount;
	}

	public void setAvailableAmount(BigDecimal availableAmount) {
		this.availableAmount = availableAmount;
	}

	public BigDecimal getOutstandingAmount() {
		return outstandingAmount;
	}

	public void setOutstandingAmount(BigDecimal outstandingAmount) {
		this.outstandingAmount = outstandingAmount;
	}

	@TableProperties(propertySetIds = { "paymentTablePropertySetId" }, captionKey = "COMMISSION_NS")
	public BigDecimal getCommissionAmount() {
		return commissionAmount;
	}

	public void setCommissionAmount(BigDecimal commissionAmount) {
		this.commissionAmount = commissionAmount;
	}

	public BigDecimal getCommissionAmountDomestic() {
		return commissionAmountDomestic;
	}

	public void setCommissionAmountDomestic(BigDecimal commissionAmountDomestic) {
		this.commissionAmountDomestic = commissionAmountDomestic;
	}

	@FormProperties(captionKey = "COMMISSION_AMOUNT_IN_CURRENCY", inputType = InputType.NUMBER)
	public BigDecimal getCommissionAmountInCurrency() {
		return commissionAmountInCurrency;
	}

	public void setCommissionAmountInCurrency(BigDecimal commissionAmountInCurrency) {
		this.commissionAmountInCurrency = commissionAmountInCurrency;
	}

	@FormProperties(captionKey = "COMMISSION_PERCENTAGE", inputType = InputType.NUMBER)
	public BigDecimal getCommissionPercentage() {
		return commissionPercentage;
	}

	public void setCommissionPercentage(BigDecimal commissionPercentage) {
		this.commissionPercentage = commissionPercentage;
	}

	public BigDecimal getRoundingValue() {
		return roundingValue;
	}

	public void setRoundingValue(BigDecimal roundingValue) {
		this.roundingValue = roundingValue;
	}

	@FormProperties(captionKey = "GOVERMENT_INPUT_INVOICE_AMOUNT")
	public BigDecimal getGovermentInputInvoiceAmount() {
		return govermentInputInvoiceAmount;
	}

	public void setGovermentInputInvoiceAmount(BigDecimal govermentInputInvoiceAmount) {
		this.govermentInputInvoiceAmount = govermentInputInvoiceAmount;
	}

	@TableProperties(propertySetIds = { "creditNoteTablePropertySetId" }, captionKey = "CREDIT_NOTE_AMOUNT", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getCreditNoteAmount() {
		return creditNoteAmount;
	}

	public void setCreditNoteAmount(BigDecimal creditNoteAmount) {
		this.creditNoteAmount = creditNoteAmount;
	}

	@TableProperties(propertySetIds = { "creditNoteTablePropertySetId" }, captionKey = "CREDIT_NOTE_AMOUNT_FOREIGN", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getCreditNoteAmountForeign() {
		return creditNoteAmountForeign;
	}

	public void setCreditNoteAmountForeign(BigDecimal creditNoteAmountForeign) {
		this.creditNoteAmountForeign = creditNoteAmountForeign;
	}

	@TableProperties(propertySetIds = { "creditNoteTablePropertySetId" }, captionKey = "CREDIT_NOTE_QUANTITY", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getCreditNoteQuantity() {
		return creditNoteQuantity;
	}

	public void setCreditNoteQuantity(BigDecimal creditNoteQuantity) {
		this.creditNoteQuantity = creditNoteQuantity;
	}

	/**
	 * selected is a Boolean, so a row whose selection was never set holds null rather than false.
	 */
	@TableProperties(propertySetIds = { "invoiceTablePropertySetId", "creditNoteTablePropertySetId", "fbInvoiceTablePropertySetId" }, captionKey = "SELECTED_NS", readOnly = false, formFieldType = FieldType.CHECK_BOX)
	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public Boolean getClosed() {
		return closed;
	}

	public void setClosed(Boolean closed) {
		this.closed = closed;
	}

	public Boolean getCreateService() {
		return createService;
	}

	public void setCreateService(Boolean createService) {
		this.createService = createService;
	}

	public Boolean getCanBeDeleted() {
		return canBeDeleted;
	}

	public void setCanBeDeleted(Boolean canBeDeleted) {
		this.canBeDeleted = canBeDeleted;
	}

	@FormProperties(captionKey = "NO_FISCALIZATION", fieldType = FieldType.CHECK_BOX)
	public Boolean getNoFiscalization() {
		return noFiscalization;
	}

	public void setNoFiscalization(Boolean noFiscalization) {
		this.noFiscalization = noFiscalization;
	}

	@FormProperties(captionKey = "PAYMENT_TAX", fieldType = FieldType.CHECK_BOX)
	public Boolean getPaymentTax() {
		return paymentTax;
	}

	public void setPaymentTax(Boolean paymentTax) {
		this.paymentTax = paymentTax;
	}

	@FormProperties(captionKey = "SAVE_CREDIT_CARD", fieldType = FieldType.CHECK_BOX)
	public Boolean getSaveCreditCard() {
		return saveCreditCard;
	}

	public void setSaveCreditCard(Boolean saveCreditCard) {
		this.saveCreditCard = saveCreditCard;
	}

	public Boolean getNoTax() {
		return noTax;
	}

	public void setNoTax(Boolean noTax) {
		this.noTax = noTax;
	}

	public Boolean getMaterialReturn() {
		return materialReturn;
	}

	public void setMaterialReturn(Boolean materialReturn) {
		this.materialReturn = materialReturn;
	}

	public Boolean getTemporaryCreditCard() {
		return temporaryCreditCard;
	}

	public void setTemporaryCreditCard(Boolean temporaryCreditCard) {
		this.temporaryCreditCard = temporaryCreditCard;
	}

	public Boolean getPaymentCancellation() {
		return paymentCancellation;
	}

	public void setPaymentCancellation(Boolean paymentCancellation) {
		this.paymentCancellation = paymentCancellation;
	}

	public Boolean getUsePaymentSystem() {
		return usePaymentSystem;
	}

	public void setUsePaymentSystem(Boolean usePaymentSystem) {
		this.usePaymentSystem = usePaymentSystem;
	}

	public Boolean getUseFixedDocumentNumberInsteadOfCounter() {
		return useFixedDocumentNumberInsteadOfCounter;
	}

	public void setUseFixedDocumentNumberInsteadOfCounter(Boolean useFixedDocumentNumberInsteadOfCounter) {
		this.useFixedDocumentNumberInsteadOfCounter = useFixedDocumentNumberInsteadOfCounter;
	}

	public Boolean getAddServiceToBeInvoicedDataDetails() {
		return addServiceToBeInvoicedDataDetails;
	}

	public void setAddServiceToBeInvoicedDataDetails(Boolean addServiceToBeInvoicedDataDetails) {
		this.addServiceToBeInvoicedDataDetails = addServiceToBeInvoicedDataDetails;
	}

	public boolean isCanBeEdited() {
		return canBeEdited;
	}

	public void setCanBeEdited(boolean canBeEdited) {
		this.canBeEdited = canBeEdited;
	}

	// one flag under both names: the forms set canBeDeleted, the store's Delete reads isDeletable
	public boolean isDeletable() {
		// A null canBeDeleted reads as false here, while getCanBeDeleted returns the null itself.
		return Boolean.TRUE.equals(canBeDeleted);
	}

	/**
	 * Autoboxing stores TRUE or FALSE, so after this call getCanBeDeleted no longer returns null.
	 */
	public void setDeletable(boolean deletable) {
		this.canBeDeleted = deletable;
	}

	public boolean isCanChangePrice() {
		return canChangePrice;
	}

	public void setCanChangePrice(boolean canChangePrice) {
		this.canChangePrice = canChangePrice;
	}

	public boolean isNegateAmount() {
		return negateAmount;
	}

	public void setNegateAmount(boolean negateAmount) {
		this.negateAmount = negateAmount;
	}

	public boolean isPartialCreditNote() {
		return partialCreditNote;
	}

	public void setPartialCreditNote(boolean partialCreditNote) {
		this.partialCreditNote = partialCreditNote;
	}

	public boolean isTaxExemptSplit() {
		return taxExemptSplit;
	}

	public void setTaxExemptSplit(boolean taxExemptSplit) {
		this.taxExemptSplit = taxExemptSplit;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	public boolean isShowPaymentSelectionView() {
		return showPaymentSelectionView;
	}

	public void setShowPaymentSelectionView(boolean showPaymentSelectionView) {
		this.showPaymentSelectionView = showPaymentSelectionView;
	}

	public boolean isAssignDefaultPayment() {
		return assignDefaultPayment;
	}

	public void setAssignDefaultPayment(boolean assignDefaultPayment) {
		this.assignDefaultPayment = assignDefaultPayment;
	}

	public boolean isApplicableForServiceCreation() {
		return applicableForServiceCreation;
	}

	public void setApplicableForServiceCreation(boolean applicableForServiceCreation) {
		this.applicableForServiceCreation = applicableForServiceCreation;
	}

	public List<Nnklavzula> getClauses() {
		return clauses;
	}

	public void setClauses(List<Nnklavzula> clauses) {
		this.clauses = clauses;
	}

	public List<PaymentData> getToBeInvoicedDataDetails() {
		return toBeInvoicedDataDetails;
	}

	public void setToBeInvoicedDataDetails(List<PaymentData> toBeInvoicedDataDetails) {
		this.toBeInvoicedDataDetails = toBeInvoicedDataDetails;
	}

	public List<PaymentData> getInvoiceDataDetails() {
		return invoiceDataDetails;
	}

	public void setInvoiceDataDetails(List<PaymentData> invoiceDataDetails) {
		this.invoiceDataDetails = invoiceDataDetails;
	}

	public List<PaymentData> getPaymentDataDetails() {
		return paymentDataDetails;
	}

	public void setPaymentDataDetails(List<PaymentData> paymentDataDetails) {
		this.paymentDataDetails = paymentDataDetails;
	}

	public List<PaymentData> getPrepayments() {
		return prepayments;
	}

	public void setPrepayments(List<PaymentData> prepayments) {
		this.prepayments = prepayments;
	}

	public List<PaymentData> getBookkeepingDetails() {
		return bookkeepingDetails;
	}

	public void setBookkeepingDetails(List<PaymentData> bookkeepingDetails) {
		this.bookkeepingDetails = bookkeepingDetails;
	}

	/**
	 * HUNDRED turns the taxRate and discount percentages, and the discount ratio, into factors and
	 * back.
	 */
	private static final BigDecimal HUNDRED = new BigDecimal(100);

	/**
	 * Leaves every field null or false, except the five detail lists, which start empty.
	 */
	public PaymentData() {
	}

	/**
	 * Copies every field of other. Scalars and references such as kupci, clauses and the Date
	 * fields are shared, not cloned. Each detail list becomes a new ArrayList holding the same
	 * PaymentData elements, so adding or removing rows on the copy leaves other's lists intact,
	 * but editing a row changes it in both. A null list stays null. A field added to the class
	 * must also be added here, or copies will lose it.
	 */
	public PaymentData(PaymentData other) {
		this.id = other.id;
		this.idSaldkont = other.idSaldkont;
		this.idSaldkontEdit = other.idSaldkontEdit;
		this.idSaldkontOrg = other.idSaldkontOrg;
		this.idSaldkontToClose = other.idSaldkontToClose;
		this.idSaldkontFisc = other.idSaldkontFisc;
		this.idMoneyOrg = other.idMoneyOrg;
		this.idRdStorno = other.idRdStorno;
		this.idGeneratedFrom = other.idGeneratedFrom;
		this.idLastnika = other.idLastnika;
		this.idPlovila = other.idPlovila;
		this.idPogodbe = other.idPogodbe;
		this.idDn = other.idDn;
		this.idFbOrder = other.idFbOrder;
		this.idStoritve = other.idStoritve;
		this.idArtikel = other.idArtikel;
		this.idObracun = other.idObracun;
		this.idVoucher = other.idVoucher;
		this.idVoucherType = other.idVoucherType;
		this.idWorker = other.idWorker;
		this.idWorkstation = other.idWorkstation;
		this.idQuestionnaireAnswerMaster = other.idQuestionnaireAnswerMaster;
		this.paymentResponseId = other.paymentResponseId;
		this.kupci = other.kupci;
		this.owner = other.owner;
		this.boat = other.boat;
		this.worker = other.worker;
		this.recordType = other.recordType;
		this.recordTypeOrg = other.recordTypeOrg;
		this.recordDescription = other.recordDescription;
		this.nknjizba = other.nknjizba;
		this.counterId = other.counterId;
		this.counterFormattedValue = other.counterFormattedValue;
		this.options = other.options;
		this.subtypeCode = other.subtypeCode;
		this.documentNumber = other.documentNumber;
		this.referenceNumber = other.referenceNumber;
		this.sklic = other.sklic;
		this.paragonSt = other.paragonSt;
		this.purchaseOrderNumber = other.purchaseOrderNumber;
		this.comment = other.comment;
		this.description = other.description;
		this.register = other.register;
		this.ncard = other.ncard;
		this.idCards = other.idCards;
		this.creditCardIssuer = other.creditCardIssuer;
		this.cardNumber = other.cardNumber;
		this.idKupciCc = other.idKupciCc;
		this.idRacuna = other.idRacuna;
		this.idTransdet = other.idTransdet;
		this.purposeId = other.purposeId;
		this.idDavek = other.idDavek;
		this.idServiceFee = other.idServiceFee;
		this.distributedType = other.distributedType;
		this.transactionKind = other.transactionKind;
		this.transactionType = other.transactionType;
		this.paymentSystemOperation = other.paymentSystemOperation;
		this.urlAction = other.urlAction;
		this.paymentTypeDescription = other.paymentTypeDescription;
		this.serviceCode = other.serviceCode;
		this.rounding = other.rounding;
		this.invoiceCurrency = other.invoiceCurrency;
		this.paymentCurrency = other.paymentCurrency;
		this.dateFrom = other.dateFrom;
		this.dateTo = other.dateTo;
		this.date = other.date;
		this.originalDate = other.originalDate;
		this.maturityDate = other.maturityDate;
		this.paymentDate = other.paymentDate;
		this.currencyRate = other.currencyRate;
		this.recalculationRate = other.recalculationRate;
		this.paymentRate = other.paymentRate;
		this.quantity = other.quantity;
		this.unitAmount = other.unitAmount;
		this.unitAmountDiscount = other.unitAmountDiscount;
		this.unitDiscount = other.unitDiscount;
		this.unitNetAmount = other.unitNetAmount;
		this.unitNetAmountExact = other.unitNetAmountExact;
		this.discount = other.discount;
		this.taxRate = other.taxRate;
		this.taxAmount = other.taxAmount;
		this.taxAmountDomestic = other.taxAmountDomestic;
		this.serviceTaxAmount = other.serviceTaxAmount;
		this.materialTaxAmount = other.materialTaxAmount;
		this.netAmount = other.netAmount;
		this.netPrice = other.netPrice;
		this.amount = other.amount;
		this.amountInCurrency = other.amountInCurrency;
		this.wholeAmount = other.wholeAmount;
		this.cos = other.cos;
		this.wholeAmountDomestic = other.wholeAmountDomestic;
		this.wholeAmountForeign = other.wholeAmountForeign;
		this.totalAmount = other.totalAmount;
		this.totalAmountInCurrency = other.totalAmountInCurrency;
		this.totalPrice = other.totalPrice;
		this.originalAmount = other.originalAmount;
		this.availableAmount = other.availableAmount;
		this.outstandingAmount = other.outstandingAmount;
		this.commissionAmount = other.commissionAmount;
		this.commissionAmountDomestic = other.commissionAmountDomestic;
		this.commissionAmountInCurrency = other.commissionAmountInCurrency;
		this.commissionPercentage = other.commissionPercentage;
		this.roundingValue = other.roundingValue;
		this.govermentInputInvoiceAmount = other.govermentInputInvoiceAmount;
		this.creditNoteAmount = other.creditNoteAmount;
		this.creditNoteAmountForeign = other.creditNoteAmountForeign;
		this.creditNoteQuantity = other.creditNoteQuantity;
		this.selected = other.selected;
		this.closed = other.closed;
		this.createService = other.createService;
		this.canBeDeleted = other.canBeDeleted;
		this.noFiscalization = other.noFiscalization;
		this.paymentTax = other.paymentTax;
		this.saveCreditCard = other.saveCreditCard;
		this.noTax = other.noTax;
		this.materialReturn = other.materialReturn;
		this.temporaryCreditCard = other.temporaryCreditCard;
		this.paymentCancellation = other.paymentCancellation;
		this.usePaymentSystem = other.usePaymentSystem;
		this.useFixedDocumentNumberInsteadOfCounter = other.useFixedDocumentNumberInsteadOfCounter;
		this.addServiceToBeInvoicedDataDetails = other.addServiceToBeInvoicedDataDetails;
		this.canBeEdited = other.canBeEdited;
		this.canChangePrice = other.canChangePrice;
		this.negateAmount = other.negateAmount;
		this.partialCreditNote = other.partialCreditNote;
		this.taxExemptSplit = other.taxExemptSplit;
		this.touchMode = other.touchMode;
		this.showPaymentSelectionView = other.showPaymentSelectionView;
		this.assignDefaultPayment = other.assignDefaultPayment;
		this.applicableForServiceCreation = other.applicableForServiceCreation;
		// The clauses list itself is shared, unlike the detail lists below, so adding a clause to
		// the copy also adds it to other.
		this.clauses = other.clauses;
		this.toBeInvoicedDataDetails = other.toBeInvoicedDataDetails == null ? null : new ArrayList<>(other.toBeInvoicedDataDetails);
		this.invoiceDataDetails = other.invoiceDataDetails == null ? null : new ArrayList<>(other.invoiceDataDetails);
		this.paymentDataDetails = other.paymentDataDetails == null ? null : new ArrayList<>(other.paymentDataDetails);
		this.prepayments = other.prepayments == null ? null : new ArrayList<>(other.prepayments);
		this.bookkeepingDetails = other.bookkeepingDetails == null ? null : new ArrayList<>(other.bookkeepingDetails);
	}

	/**
	 * Builds a summary row from a VSaldkont, which must not be null. The same
	 * getSaldkontProtivrednost value fills wholeAmount, wholeAmountDomestic and totalPrice, while
	 * wholeAmountForeign takes getSaldkontZaPlacilo. quantity, discount and taxRate stay null and
	 * the detail lists stay empty, so the calculate methods have no usable inputs until those are
	 * set.
	 */
	public PaymentData(VSaldkont saldkont) {
		this.idSaldkont = saldkont.getSaldkontIdSaldkont();
		this.idLastnika = saldkont.getSaldkontIdKupca();
		this.idPlovila = saldkont.getSaldkontIdPlovila();
		this.recordType = saldkont.getSaldkontVrstaRacuna();
		this.documentNumber = saldkont.getSaldkontNRacuna();
		this.wholeAmount = saldkont.getSaldkontProtivrednost();
		this.wholeAmountDomestic = saldkont.getSaldkontProtivrednost();
		this.wholeAmountForeign = saldkont.getSaldkontZaPlacilo();
		this.totalPrice = saldkont.getSaldkontProtivrednost();
	}

	/**
	 * Wraps the subtype that NsaldkontSubtype.Subtype.fromCode gives for a code and answers three
	 * yes-or-no questions about it. Each question compares by identity with one constant, so at
	 * most one of them is true. A code that maps to none of the three answers false to all of
	 * them.
	 */
	public static class SaldkontSubtypeInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		private final NsaldkontSubtype.Subtype subtype;

		/**
		 * The code is not checked here; how fromCode treats a null or unknown code decides what
		 * the three questions return.
		 */
		public SaldkontSubtypeInfo(String code) {
			this.subtype = NsaldkontSubtype.Subtype.fromCode(code);
		}

		public boolean isNotPayableTax() {
			return subtype == NsaldkontSubtype.Subtype.NOT_PAYABLE_TAX;
		}

		public boolean isSailingCentre() {
			return subtype == NsaldkontSubtype.Subtype.SAILING_CENTRE;
		}

		public boolean isSublease() {
			return subtype == NsaldkontSubtype.Subtype.SUBLEASE;
		}
	}

	/**
	 * Builds a fresh wrapper from the current subtypeCode on each call. A wrapper kept by the
	 * caller does not follow later setSubtypeCode calls.
	 */
	public SaldkontSubtypeInfo getSaldkontSubtype() {
		return new SaldkontSubtypeInfo(subtypeCode);
	}

	/**
	 * Replaces a null lookup result with UNKNOWN, so callers and isType never receive null.
	 */
	public Nknjizba.NknjizbaType getNknjizbaType() {
		Nknjizba.NknjizbaType type = Nknjizba.NknjizbaType.fromCode(recordType);
		return type == null ? Nknjizba.NknjizbaType.UNKNOWN : type;
	}

	/**
	 * Applies the same mapping to recordTypeOrg, again returning UNKNOWN instead of null.
	 */
	public Nknjizba.NknjizbaType getOriginalNknjizbaType() {
		Nknjizba.NknjizbaType type = Nknjizba.NknjizbaType.fromCode(recordTypeOrg);
		return type == null ? Nknjizba.NknjizbaType.UNKNOWN : type;
	}

	/**
	 * True when the current type equals any of the given constants. For example, with REGISTER and
	 * TRANSFER_INCOME passed, a TRANSFER_INCOME record matches and an UNKNOWN one matches neither.
	 */
	private boolean isType(Nknjizba.NknjizbaType... types) {
		return Arrays.asList(types).contains(getNknjizbaType());
	}

	public boolean isRegisterInvoice() {
		return isType(Nknjizba.NknjizbaType.REGISTER);
	}

	public boolean isIncomeTransfer() {
		return isType(Nknjizba.NknjizbaType.TRANSFER_INCOME);
	}

	public boolean isRegisterInvoiceOrIncomeTransfer() {
		return isType(Nknjizba.NknjizbaType.REGISTER, Nknjizba.NknjizbaType.TRANSFER_INCOME);
	}

	public boolean isInvoiceByPost() {
		return isType(Nknjizba.NknjizbaType.BY_POST);
	}

	public boolean isFoodAndBeverage() {
		return isType(Nknjizba.NknjizbaType.INVOICE_FB);
	}

	public boolean isPayment() {
		return isType(Nknjizba.NknjizbaType.PAYMENT);
	}

	public boolean isDirectDebit() {
		return isType(Nknjizba.NknjizbaType.DIRECT_DEBIT);
	}

	public boolean isAdvancePayment() {
		return isType(Nknjizba.NknjizbaType.ADVANCE_PAYMENT);
	}

	/**
	 * Also accepts ADVANCE_TRANSFER, which isAdvancePayment alone rejects.
	 */
	public boolean isAdvancePaymentOrTransfer() {
		return isType(Nknjizba.NknjizbaType.ADVANCE_PAYMENT, Nknjizba.NknjizbaType.ADVANCE_TRANSFER);
	}

	public boolean isPaymentOrRegisterInvoice() {
		return isType(Nknjizba.NknjizbaType.PAYMENT, Nknjizba.NknjizbaType.REGISTER);
	}

	/**
	 * Accepts five invoice kinds. PAYMENT, DIRECT_DEBIT and the advance and transfer types are
	 * excluded, so a payment record answers false here.
	 */
	public boolean isInvoiceTransaction() {
		return isType(Nknjizba.NknjizbaType.INVOICE, Nknjizba.NknjizbaType.REGISTER, Nknjizba.NknjizbaType.BY_POST,
				Nknjizba.NknjizbaType.INVOICE_CREDIT_CARDS, Nknjizba.NknjizbaType.INVOICE_FB);
	}

	/**
	 * Checks both codes. A recordTypeOrg of REGISTER with a recordType of PAYMENT is true here and
	 * true for the next method; REGISTER in both fields is true here but false next.
	 */
	public boolean wasOrIsRegisterInvoiceOrIncomeTransfer() {
		return isRegisterInvoiceOrIncomeTransfer() || isOriginalRegisterInvoiceOrIncomeTransfer();
	}

	/**
	 * True only when the original type was REGISTER or TRANSFER_INCOME and the current one is
	 * neither. A move between those two, such as REGISTER to TRANSFER_INCOME, does not count.
	 */
	public boolean wasRegisterInvoiceOrIncomeTransferButChangedToAnotherRecord() {
		return isOriginalRegisterInvoiceOrIncomeTransfer() && !isRegisterInvoiceOrIncomeTransfer();
	}

	/**
	 * Compares directly rather than through isType, because isType reads recordType, not
	 * recordTypeOrg.
	 */
	private boolean isOriginalRegisterInvoiceOrIncomeTransfer() {
		Nknjizba.NknjizbaType original = getOriginalNknjizbaType();
		return original == Nknjizba.NknjizbaType.REGISTER || original == Nknjizba.NknjizbaType.TRANSFER_INCOME;
	}

	/**
	 * Only checks that idLastnika is set, not that it refers to an existing record.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}

	public boolean doesContainService() {
		// Whitespace-only codes count as absent: a serviceCode of "  " gives false.
		return serviceCode != null && !serviceCode.trim().isEmpty();
	}

	public boolean doesContainStoreArticle() {
		return idArtikel != null;
	}

	public boolean doesContainMaterialSaleOrStoreArticle() {
		// A row with neither an article nor a service code also counts. Only a row that names a
		// service without an article answers false.
		return doesContainStoreArticle() || !doesContainService();
	}

	public boolean isAnyStoreArticlePresentOnToBeInvoicedDataDetails() {
		// False for a null or empty list. Only direct details are examined, not their own lists.
		return toBeInvoicedDataDetails != null && toBeInvoicedDataDetails.stream().anyMatch(PaymentData::doesContainStoreArticle);
	}

	/**
	 * Parses options, adds the code and writes the set back joined with commas. A code already
	 * present is not duplicated, and earlier codes keep their order: "A, B" plus C becomes
	 * "A,B,C". The rewrite also drops spaces and empty entries. option must not be null.
	 */
	public void addOptions(Saldkont.SaldkontOptionsType option) {
		Set<String> codes = getOptionCodes();
		codes.add(option.getCode());
		options = String.join(",", codes);
	}

	/**
	 * Removes the code if present. When nothing remains, options becomes null rather than an empty
	 * string: "A" minus A gives null, and "A,B" minus A gives "B".
	 */
	public void removeOptions(Saldkont.SaldkontOptionsType option) {
		Set<String> codes = getOptionCodes();
		codes.remove(option.getCode());
		options = codes.isEmpty() ? null : String.join(",", codes);
	}

	/**
	 * Matches whole trimmed codes, so with options "AB" the code "A" is not found.
	 */
	public boolean hasOption(Saldkont.SaldkontOptionsType option) {
		return getOptionCodes().contains(option.getCode());
	}

	/**
	 * Splits options on commas, trims each piece and skips blank ones. The LinkedHashSet drops
	 * duplicates but keeps first-seen order, so "A,,A, B" yields A then B. A new set is built on
	 * each call, so changing it affects options only when the result is joined and written back.
	 */
	private Set<String> getOptionCodes() {
		Set<String> codes = new LinkedHashSet<>();
		if (options != null) {
			for (String code : options.split(",")) {
				if (!code.trim().isEmpty()) {
					codes.add(code.trim());
				}
			}
		}
		return codes;
	}

	/**
	 * Sets idLastnika here and on each direct to-be-invoiced detail; the details' own lists are
	 * not touched. Because the copy constructor shares row objects, the change also reaches the
	 * original's rows.
	 */
	public void setIdLastnikaToPaymentDataAndToBeInvoicedDataDetails(Long idLastnika) {
		this.idLastnika = idLastnika;
		if (toBeInvoicedDataDetails != null) {
			toBeInvoicedDataDetails.forEach(detail -> detail.setIdLastnika(idLastnika));
		}
	}

	/**
	 * Propagates subtypeCode in the same way. The net-reduction recalculation reads only the
	 * parent's code, so this keeps the details' own codes consistent with the code that governs
	 * them.
	 */
	public void setSubtypeCodeToPaymentDataAndToBeInvoicedDataDetails(String subtypeCode) {
		this.subtypeCode = subtypeCode;
		if (toBeInvoicedDataDetails != null) {
			toBeInvoicedDataDetails.forEach(detail -> detail.setSubtypeCode(subtypeCode));
		}
	}

	/**
	 * Starts at zero and adds each row's selected value after passing it through
	 * NumberUtils.zeroIfNull. A null or empty list gives BigDecimal.ZERO.
	 */
	private static BigDecimal sum(List<PaymentData> list, Function<PaymentData, BigDecimal> value) {
		BigDecimal sum = BigDecimal.ZERO;
		if (list != null) {
			for (PaymentData data : list) {
				sum = sum.add(NumberUtils.zeroIfNull(value.apply(data)));
			}
		}
		return sum;
	}

	/**
	 * Ignores rows whose id is null and returns 0 when the list is null, empty or carries no ids.
	 * For example, ids 3, null and 7 give 7.
	 */
	private static Long maxId(List<PaymentData> list) {
		return list == null ? 0L : list.stream().map(PaymentData::getId).filter(Objects::nonNull).max(Long::compare).orElse(0L);
	}

	public Long getMaxIdFromToBeInvoicedDataDetails() {
		return maxId(toBeInvoicedDataDetails);
	}

	public Long getMaxIdFromPaymentDataDetails() {
		return maxId(paymentDataDetails);
	}

	/**
	 * Returns null both for a null list and for an empty one, so callers must check before use.
	 */
	public PaymentData getFirstPaymentDataDetail() {
		return paymentDataDetails == null || paymentDataDetails.isEmpty() ? null : paymentDataDetails.get(0);
	}

	public BigDecimal getAmountSumForInvoiceDataDetails() {
		return sum(invoiceDataDetails, PaymentData::getWholeAmount);
	}

	public BigDecimal getNetAmountSumForInvoiceDataDetails() {
		return sum(invoiceDataDetails, PaymentData::getNetAmount);
	}

	public BigDecimal getTaxAmountSumForInvoiceDataDetails() {
		return sum(invoiceDataDetails, PaymentData::getTaxAmount);
	}

	/**
	 * Sums bookkeepingDetails, not invoiceDataDetails as the three sums above do.
	 */
	public BigDecimal getNetAmountSumForBookkeepingDetails() {
		return sum(bookkeepingDetails, PaymentData::getNetAmount);
	}

	// the payment form fills a row's whole amount; a row's amount is only what it copied from the main data
	public BigDecimal getAmountSumForPaymentDataDetails() {
		return sum(paymentDataDetails, p -> p.getWholeAmount() != null ? p.getWholeAmount() : p.getAmount());
	}

	/**
	 * Unlike the previous sum, a row without wholeAmountDomestic has no fallback to another field.
	 */
	public BigDecimal getAmountDomesticSumForPaymentDataDetails() {
		return sum(paymentDataDetails, PaymentData::getWholeAmountDomestic);
	}

	/**
	 * Prepayments are summed on amount, not on wholeAmount.
	 */
	public BigDecimal getAmountSumForPrepayments() {
		return sum(prepayments, PaymentData::getAmount);
	}

	/**
	 * For each row, takes wholeAmount, or amount when that is null, then subtracts the commission
	 * and the rounding value. A row of 100 with commission 2 and rounding 0.01 contributes 97.99.
	 */
	public BigDecimal getAmountSumWithoutCommisionAndRoundingFromPaymentDataDetails() {
		return sum(paymentDataDetails, p -> NumberUtils.subtract(NumberUtils.subtract(p.getWholeAmount() != null ? p.getWholeAmount() : p.getAmount(),
				p.getCommissionAmount()), p.getRoundingValue()));
	}

	/**
	 * Adds the prepayments to the payment-row sum before taking the absolute value, so opposite
	 * signs offset each other: rows totalling -60 with prepayments of 10 give 50, not 70.
	 */
	public BigDecimal getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments() {
		return getAmountSumWithoutCommisionAndRoundingFromPaymentDataDetails().add(getAmountSumForPrepayments()).abs();
	}

	/**
	 * Keeps null as null rather than turning it into zero.
	 */
	public BigDecimal getTotalPriceAbsoluteAmount() {
		return totalPrice == null ? null : totalPrice.abs();
	}

	/**
	 * Returns 1 plus taxRate over 100, so a taxRate of 22 gives 1.22. taxRate goes through
	 * zeroIfNull before the division.
	 */
	private BigDecimal taxFactor() {
		return BigDecimal.ONE.add(NumberUtils.divide(NumberUtils.zeroIfNull(taxRate), HUNDRED));
	}

	/**
	 * Returns 1 minus discount over 100, so a discount of 10 gives 0.90. A discount of 100 gives
	 * 0, which then sits in the divisors of the unit and net price calculations.
	 */
	private BigDecimal discountFactor() {
		return BigDecimal.ONE.subtract(NumberUtils.divide(NumberUtils.zeroIfNull(discount), HUNDRED));
	}

	/**
	 * Removes tax from wholeAmount and rounds to cents. At 22 percent, 122 gives 100.00 and 100
	 * gives 81.97.
	 */
	public BigDecimal calculateNetAmountFromWholeAmount() {
		return round(NumberUtils.divide(wholeAmount, taxFactor()));
	}

	/**
	 * Tax is the remainder after the rounded net, so at 22 percent a wholeAmount of 100 splits
	 * into 81.97 net and 18.03 tax, adding back to 100.
	 */
	public BigDecimal calculateTaxAmount() {
		return NumberUtils.subtract(wholeAmount, calculateNetAmountFromWholeAmount());
	}

	/**
	 * Divides the rounded net by quantity times the discount factor, without rounding. A net of
	 * 81.97 with quantity 2 and no discount gives 40.985.
	 */
	public BigDecimal calculateNetPriceFromNetAmount() {
		return NumberUtils.divide(calculateNetAmountFromWholeAmount(), NumberUtils.multiply(quantity, discountFactor()));
	}

	/**
	 * Gives the gross price per unit before discount. A wholeAmount of 90 with quantity 2 and
	 * discount 10 gives 90 / 1.8 = 50.
	 */
	public BigDecimal calculateUnitAmountFromWholeAmount() {
		return NumberUtils.divide(wholeAmount, NumberUtils.multiply(quantity, discountFactor()));
	}

	/**
	 * Ignores discount, unlike netPrice, and rounds twice: once for the net and once per unit.
	 * 81.97 over 2 is 40.985, which becomes 40.99.
	 */
	public BigDecimal calculateUnitNetAmountFromWholeAmountAndQuantity() {
		return round(NumberUtils.divide(calculateNetAmountFromWholeAmount(), quantity));
	}

	/**
	 * Reads the unitAmount field, not wholeAmount, and leaves the result unrounded: 50 at 22
	 * percent gives about 40.9836.
	 */
	public BigDecimal calculateUnitNetAmountFromUnitAmount() {
		return NumberUtils.divide(unitAmount, taxFactor());
	}

	/**
	 * Gives the discount percentage implied by a per-unit discount: a unitAmountDiscount of 5 on a
	 * unitAmount of 50 gives 10.00.
	 */
	public BigDecimal calculateDiscountFromUnitAmountAndUnitAmountDiscount() {
		return round(NumberUtils.multiply(NumberUtils.divide(unitAmountDiscount, unitAmount), HUNDRED));
	}

	/**
	 * Overwrites six derived fields from wholeAmount, quantity, discount and taxRate, leaving
	 * those inputs unchanged. unitAmount must be set first, because the next step reads that
	 * field; the other steps compute from wholeAmount themselves. For example, wholeAmount 90,
	 * quantity 2, discount 10 and taxRate 0 give unitAmount 50, unitNetAmountExact 50, netAmount
	 * 90.00, netPrice 50, unitNetAmount 45.00 and taxAmount 0.00.
	 */
	public void recalculateAllAmountsFromWholeAmount() {
		unitAmount = calculateUnitAmountFromWholeAmount();
		unitNetAmountExact = calculateUnitNetAmountFromUnitAmount();
		netAmount = calculateNetAmountFromWholeAmount();
		netPrice = calculateNetPriceFromNetAmount();
		unitNetAmount = calculateUnitNetAmountFromWholeAmountAndQuantity();
		taxAmount = calculateTaxAmount();
	}

	public void recalculateNetReductionAmountsOnToBeInvoicedDataDetails() {
		// The subtype comes from this record's subtypeCode, not from each detail's, so every
		// detail follows the parent even where its own code differs.
		boolean notPayableTax = getSaldkontSubtype().isNotPayableTax();
		// With a null detail list the method changes nothing.
		if (toBeInvoicedDataDetails == null) {
			return;
		}
		for (PaymentData detail : toBeInvoicedDataDetails) {
			detail.recalculateAllAmountsFromWholeAmount();
			// For a not-payable-tax subtype, net is forced to the whole amount and tax to zero
			// after the full recalculation. netPrice, unitNetAmount and unitNetAmountExact keep
			// the values computed with the detail's taxRate.
			if (notPayableTax) {
				detail.setNetAmount(detail.getWholeAmount());
				detail.setTaxAmount(BigDecimal.ZERO);
			}
		}
	}

	/**
	 * Flips the sign of the eleven money fields below. quantity, discount, taxRate,
	 * taxAmountDomestic, totalAmount, the in-currency, commission, rounding and credit-note
	 * amounts keep their sign, and detail rows are not negated.
	 */
	public void negateAllAmounts() {
		wholeAmount = NumberUtils.negate(wholeAmount);
		wholeAmountDomestic = NumberUtils.negate(wholeAmountDomestic);
		wholeAmountForeign = NumberUtils.negate(wholeAmountForeign);
		amount = NumberUtils.negate(amount);
		netAmount = NumberUtils.negate(netAmount);
		taxAmount = NumberUtils.negate(taxAmount);
		unitAmount = NumberUtils.negate(unitAmount);
		unitNetAmount = NumberUtils.negate(unitNetAmount);
		unitNetAmountExact = NumberUtils.negate(unitNetAmountExact);
		netPrice = NumberUtils.negate(netPrice);
		totalPrice = NumberUtils.negate(totalPrice);
	}

	/**
	 * Rounds to two decimal places with HALF_UP, which rounds ties away from zero: 40.985 becomes
	 * 40.99 and -40.985 becomes -40.99. A null value passes through as null.
	 */
	private static BigDecimal round(BigDecimal value) {
		return value == null ? null : value.setScale(2, RoundingMode.HALF_UP);
	}
}
