/*
 * Drives the invoice-creation form for a list of billable rows (services, store items, fees),
 * working on one shared PaymentData that is filled with defaults, shown in the view and changed by
 * the event-bus handlers below. The constructor runs a fixed setup sequence, then the handlers
 * react to field changes, table selections and sub-views by updating PaymentData and redrawing the
 * rows table and total labels. On confirm, a register receipt or income transfer is passed to a
 * payment form, while an invoice by post is written at once. In both cases the record is then sent
 * for fiscalization when that is enabled, and the form closes and either prints directly, opens a
 * print dialog or hands printing to the mobile interface.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileResponseStatus;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.CopyUtils;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.Proforma;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SaldkontEdit;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.KupciVrstaType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.SKljuciCounter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MobileEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.js.mobile.MobileInterfaceCheckResponse;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselReceivePresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InvoiceServicePresenter extends BasePresenter {

	/**
	 * Sender id put on the retry question dialog, so that the DialogButtonClickedEvent handler
	 * reacts only to answers from that dialog and ignores other dialogs on the same bus.
	 */
	private static final String RETRY_FISCALIZATION_SENDER_ID = "RETRY_FISCALIZATION_SENDER_ID";
	
	private InvoiceServiceView view;
	private OwnerManagerPresenter ownerManagerPresenter;
	private PrepaymentSelectionPresenter prepaymentSelectionPresenter;
	private PaymentFormPresenter paymentFormPresenter;
	/**
	 * Stays false until the constructor's setup is done, so that field-change events fired while
	 * the view is being filled are not treated as user edits.
	 */
	private boolean viewInitialized;
	
	private Class<?> callerClass;
	private PaymentData paymentData;
	/**
	 * Row last picked in the rows table; an edited service replaces this exact row in the list, so
	 * it must be set before a non-insert service save arrives.
	 */
	private PaymentData selectedInvoiceDataDetail;
	private List<SDavek> taxRates;
	private ListDataSource<NsaldkontSubtype> saldkontSubtypes;
	private ListDataSource<ServiceFee> serviceFees;
	
	/**
	 * The following flags are set by the caller through the public setters after construction and
	 * are read only once the invoice exists (printing) or on confirm (payment form).
	 */
	private boolean directPrintInsteadOfPrintDialog;
	private boolean showPrintDialogAfterInvoiceCreation;
	private Integer printDialogShowDelayMillis;
	private boolean paymentFormShouldActAsProxy;
	private boolean manualWholeAmountForPayment;
	
	/**
	 * Setup order matters: PaymentData lists and the owner id are normalized first, then init()
	 * builds the data sources and view, and only after that is viewInitialized raised, so
	 * field-change events fired during view.init are ignored by the FormFieldValueChangedEvent
	 * handler.
	 */
	public InvoiceServicePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InvoiceServiceView view,
			Class<?> callerClass, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		// Defaults: the print dialog is shown right after creation with no delay unless the caller
		// changes these through the setters.
		showPrintDialogAfterInvoiceCreation = true;
		printDialogShowDelayMillis = null;
		this.view = view;
		this.callerClass = callerClass;
		this.paymentData = paymentData;
		initPaymentData();
		init();
		viewInitialized = true;
	}

	/**
	 * Ensures the rows list is never null, because later code streams over it and adds to it, and
	 * copies the header owner id onto every row so that all rows agree with the header.
	 */
	private void initPaymentData() {
		if (Objects.isNull(paymentData.getToBeInvoicedDataDetails())) {
			paymentData.setToBeInvoicedDataDetails(new ArrayList<>());
		}
		paymentData.setIdLastnikaToPaymentDataAndToBeInvoicedDataDetails(paymentData.getIdLastnika());
	}

	/**
	 * The data sources must be built before setDefaultValues, because the default subtype is
	 * looked up in saldkontSubtypes, and before addOrRemoveComponents, which checks taxRates and
	 * serviceFees to decide which fields exist. Computed values are set before view.init so the
	 * form opens with them, while field states and visibility are applied only after the
	 * components exist.
	 */
	private void init() {
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		view.init(paymentData, dataSourceMap);
		addOrRemoveComponents();
		setCalculatedValuesAfterViewInit();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		checkServiceFeeForSelectedToBeInvoicedPaymentData();
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
	}

	/**
	 * The base caption depends on the invoice kind; when an existing record is being edited it is
	 * extended as "<caption> : <EDIT_INVOICE text> <invoice number>".
	 */
	private String getViewCaption() {
		String caption = getCaptionByInvoiceType();
		if (Objects.nonNull(paymentData.getIdSaldkontEdit())) {
			SaldkontEdit edit = getEjbProxy().getUtils().findEntity(SaldkontEdit.class, paymentData.getIdSaldkontEdit());
			caption = new StringBuilder(String.valueOf(caption)).append(" : ").append(getProxy().getTranslation("EDIT_INVOICE")).append(" ").append(edit.getNRacuna()).toString();
		}
		return caption;
	}
	
	/**
	 * Checks the kinds in a fixed order (register receipt, by post, income transfer) and returns
	 * an empty caption for any other kind.
	 */
	private String getCaptionByInvoiceType() {
		if (paymentData.isRegisterInvoice()) {
			return getProxy().getTranslation("REGISTER_RECEIPT");
		} else if(paymentData.isInvoiceByPost()) {
			return getProxy().getTranslation("INVOICE_BY_POST");
		} else if(paymentData.isIncomeTransfer()) {
			return getProxy().getTranslation("INCOME_TRANSFER_NS");
		} else {
			return "";
		}
	}
	
	/**
	 * Each map key is the property id of the form field that takes the list. The subtype list is
	 * loaded and stored only when subtypes are selectable, so saldkontSubtypes stays null
	 * otherwise; company bank accounts are loaded only for invoices by post and are an empty list
	 * for the rest.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		if (isInvoiceSubtypeSelectable()) {
			saldkontSubtypes = new ListDataSource<>(getSaldkontSubtypes(), NsaldkontSubtype.class);
			dataSourceMap.put("subtypeCode", saldkontSubtypes);
		}
		serviceFees = new ListDataSource<>(getServiceFees(), ServiceFee.class);
		dataSourceMap.put("idServiceFee", serviceFees);
		taxRates = getEjbProxy().getTax().getAllActiveTaxesForInvoiceTaxChange();
		dataSourceMap.put("idDavek", new ListDataSource<>(taxRates, SDavek.class));
		List<RacuniKupcev> companyAccounts = paymentData.isInvoiceByPost() ?
				getEjbProxy().getOwnerAccount().getCompanyBankAccounts(getMarinaProxy()) : Collections.emptyList();
		dataSourceMap.put("idRacuna", new ListDataSource<>(companyAccounts, RacuniKupcev.class));
		return dataSourceMap;
	}
	
	private boolean isInvoiceSubtypeSelectable() {
		return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_SUBTYPE, false);
	}
	
	/**
	 * A fee counts as enabled only once the fee list has been loaded and holds at least one entry;
	 * before getDataSourceMap runs this is false.
	 */
	private boolean isServiceFeeEnabled() {
		return Objects.nonNull(serviceFees) && serviceFees.getDataList().size() > 0;
	}
	
	private List<NsaldkontSubtype> getSaldkontSubtypes() {
		return getEjbProxy().getSaldkontSubtype().getNsaldkontSubtypeFilterResultList(
				getMarinaProxy(), -1, -1, getSaldkontSubtypeFilterData(), null);
	}

	private List<ServiceFee> getServiceFees() {
		return getEjbProxy().getServiceFee().getAllServiceFees();
	}
	
	/**
	 * Asks the service layer to add a fee row for the current selection without showing it as an
	 * extra insert; returns false when fees are off, true when a row came back, and true together
	 * with a warning when the service layer rejects the request.
	 */
	private boolean checkServiceFeeForSelectedToBeInvoicedPaymentData() {
		if (!isServiceFeeEnabled()) {
			return false;
		}
		try {
			return Objects.nonNull(getEjbProxy().getInvoiceData().createServiceFeeServiceAndAddItToToBeInvoicedPaymentData(
					getMarinaProxy(), paymentData, false, true));
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
			return true;
		}
	}

	/**
	 * Filter for the subtype list: subtypes for this record type (or with no record type),
	 * matching the food-and-beverage flag, and active only.
	 */
	private NsaldkontSubtype getSaldkontSubtypeFilterData() {
		NsaldkontSubtype saldkontSubtypeFilterData = new NsaldkontSubtype();
		saldkontSubtypeFilterData.setSaldkont(paymentData.getRecordType());
		saldkontSubtypeFilterData.setSaldkontCanBeEmpty(true);
		saldkontSubtypeFilterData.setFoodAndBeverage(StringUtils.getStringFromBoolean(paymentData.isFoodAndBeverage()));
		saldkontSubtypeFilterData.setActive(YesNoKey.YES.engVal());
		return saldkontSubtypeFilterData;
	}

	/**
	 * Fills in only what the caller left empty: subtype, government input amount, currency and
	 * both rates, and clauses by invoice kind. When an existing record is being edited, its stored
	 * date, maturity date and subtype then override whatever PaymentData held.
	 */
	private void setDefaultValues() {
		if (StringUtils.isBlank(paymentData.getSubtypeCode()) && isInvoiceSubtypeSelectable()) {
			setDefaultSubtypeCode();
		}
		if (Objects.isNull(paymentData.getGovermentInputInvoiceAmount()) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GEN_GOVERNMENT_INPUT_INVOICE, false)) {
			paymentData.setGovermentInputInvoiceAmount(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_AMOUNT, false));
		}
		// Currency data is read for the owner and invoice date; each of the three values is taken
		// from it only when still unset, so values passed in by the caller win.
		CurrencyRateData currencyRateData = getEjbProxy().getKupci().getOwnerCurrencyRateData(paymentData.getIdLastnika(), DateUtils.convertDateToLocalDate(paymentData.getDate()));
		if (StringUtils.isBlank(paymentData.getInvoiceCurrency())) {
			paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
		}
		if (Objects.isNull(paymentData.getCurrencyRate())) {
			paymentData.setCurrencyRate(currencyRateData.getRate());
		}
		if (Objects.isNull(paymentData.getRecalculationRate())) {
			paymentData.setRecalculationRate(currencyRateData.getForeignCurrencyRate());
		}
		if (Objects.isNull(paymentData.getClauses())) {
			if(paymentData.isInvoiceByPost()) {
				paymentData.setClauses(getEjbProxy().getSaldkont().getDefaultClausesForInvoiceByPost());	
			} else if (paymentData.isRegisterInvoice()) {
				paymentData.setClauses(getEjbProxy().getSaldkont().getDefaultClausesForRegisterInvoice());
			}
		}
		if (Objects.nonNull(paymentData.getIdSaldkontEdit())) {
			SaldkontEdit edit = getEjbProxy().getUtils().findEntity(SaldkontEdit.class, paymentData.getIdSaldkontEdit());
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, edit.getIdSaldkont());
			paymentData.setDate(saldkont.getDatum());
			paymentData.setMaturityDate(saldkont.getDatumValutacije());
			if (Objects.nonNull(saldkont.getSubtype())) {
				paymentData.setSubtypeCode(saldkont.getSubtype());
				if (Objects.nonNull(saldkontSubtypes)) {
					setPaymentDataValuesFromSaldkontSubtype(saldkont.getSubtype());
				}
			}
			BigDecimal invoiceAmount = null;
			// For a not-payable-tax subtype being edited, the government input amount is reloaded
			// from the stored record and kept only when the lookup returns a value.
			if (Objects.nonNull(edit) && paymentData.getSaldkontSubtype().isNotPayableTax()) {
				invoiceAmount = getEjbProxy().getSaldkont().getInputInvoiceAmountForGovernmentTaxesFromInvoice(getMarinaProxy(), edit.getIdSaldkont());
				if (Objects.nonNull(invoiceAmount)) {
					paymentData.setGovermentInputInvoiceAmount(invoiceAmount);
				}
			}
		}
	}

	/**
	 * A government-company owner on an invoice by post is forced onto the not-payable-tax subtype;
	 * otherwise the first subtype marked as default is used, and when neither applies the subtype
	 * stays empty. Callers run this only when subtypes are selectable, which ensures
	 * saldkontSubtypes is loaded.
	 */
	private void setDefaultSubtypeCode() {
		String subtypeCode = null;
		if (getEjbProxy().getOwnerType().isOwnerOfSubtype(paymentData.getIdLastnika(),
				KupciVrstaType.GOVERNMENT_COMPANY) && paymentData.isInvoiceByPost()) {
			subtypeCode = NsaldkontSubtype.Subtype.NOT_PAYABLE_TAX.getCode();
		}
		if (StringUtils.isBlank(subtypeCode)) {
			NsaldkontSubtype defaultSubtype = saldkontSubtypes.getDataList().stream()
					.filter(ns -> StringUtils.getBoolFromEngStr(ns.getDefaultSubtype())).findFirst().orElse(null);
			subtypeCode = Objects.nonNull(defaultSubtype) ? defaultSubtype.getCode() : null;
		}
		if (StringUtils.isNotBlank(subtypeCode)) {
			setPaymentDataValuesFromSaldkontSubtype(subtypeCode);
		}
	}

	/**
	 * Copies the code, counter and options of the matching subtype (trimmed compare) into
	 * PaymentData and all rows, and recomputes the rows' net reductions; an unknown code clears
	 * all three to null.
	 */
	private void setPaymentDataValuesFromSaldkontSubtype(String subtypeCode) {
		NsaldkontSubtype subtype = saldkontSubtypes.getDataList().stream()
				.filter(ns -> StringUtils.areTrimmedStrEql(ns.getCode(), subtypeCode))
				.findFirst().orElse(null);
		paymentData.setSubtypeCodeToPaymentDataAndToBeInvoicedDataDetails(Objects.nonNull(subtype) ? subtype.getCode() : null);
		paymentData.setCounterId(Objects.nonNull(subtype) ? subtype.getCounter() : null);
		paymentData.setOptions(Objects.nonNull(subtype) ? subtype.getOptions() : null);
		paymentData.recalculateNetReductionAmountsOnToBeInvoicedDataDetails();
	}

	/**
	 * Computed values come from the service layer, and every row then starts selected so that the
	 * first total covers all rows.
	 */
	private void setCalculatedValues() {
		getEjbProxy().getSaldkont().setCalculatedValuesToPaymentData(paymentData);
		selectOrDeselectToBeInvoicedDataDetails(paymentData.getToBeInvoicedDataDetails(), true);
	}
	
	private void selectOrDeselectToBeInvoicedDataDetails(List<PaymentData> invoiceDataDetails, boolean select) {
		for (PaymentData invoiceDataDetail : invoiceDataDetails) {
			invoiceDataDetail.setSelected(select);
		}
	}

	/**
	 * Runs after view.init because these write directly into fields that must already exist.
	 */
	private void setCalculatedValuesAfterViewInit() {
		setCounterFormattedValue();
		setBoatName();
		setOwnerName();
	}

	/**
	 * When editing, the record's existing invoice number is shown; for a new invoice the next
	 * number is previewed from the counter for this record type, date and subtype counter, so this
	 * is rerun after a date or subtype change.
	 */
	private void setCounterFormattedValue() {
		if (Objects.nonNull(paymentData.getIdSaldkontEdit())) {
			SaldkontEdit edit = getEjbProxy().getUtils().findEntity(SaldkontEdit.class, paymentData.getIdSaldkontEdit());
			view.setCounterFormattedValueFieldValue(edit.getNRacuna());
		} else {
			SKljuciCounter counter = getEjbProxy().getSaldkont().getInvoiceCounterByType(getMarinaProxy(),
					paymentData.getRecordType(), paymentData.getDate(), paymentData.getCounterId(), false);
			view.setCounterFormattedValueFieldValue(Objects.nonNull(counter) ? counter.getCounterFormattedValue() : null);
		}
	}
	
	private void setBoatName() {
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, paymentData.getIdPlovila());
		view.setBoatFieldValue(Objects.nonNull(boat) ? boat.getName() : null);
	}
	
	private void setOwnerName() {
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, paymentData.getIdLastnika());
		setOwnerFieldValueFromOwner(owner);
	}

	/**
	 * Shows the owner name and a one-line summary of address, city and tax number; a null owner
	 * gives an empty name and an empty summary.
	 */
	private void setOwnerFieldValueFromOwner(Kupci owner) {
		view.setOwnerFieldValue(Objects.nonNull(owner) ? owner.getName() : null);
		view.updateOwner(StringUtils.emptyIfNull(getOwnerAdditionalData(owner)));
	}

	/**
	 * Blank parts are dropped before joining, e.g. address "Pier 3", blank city and tax number
	 * "12345678" give "Pier 3, 12345678".
	 */
	private String getOwnerAdditionalData(Kupci owner) {
		if (Objects.isNull(owner)) {
			return null;
		}
		List<String> additionalData = Arrays.asList(owner.getNaslov(), owner.getMesto(), owner.getDavcnaStevilka());
		return additionalData.stream().filter(d -> StringUtils.isNotBlank(d)).collect(Collectors.joining(", "));
	}
	
	/**
	 * The prepayment selector is added before the rows table because the table's row count depends
	 * on whether that selector has any available payments. The service fee label is cleared right
	 * after it is added.
	 */
	private void addOrRemoveComponents() {
		addFormFields();
		if (getProxy().isPcVersion() && paymentData.isInvoiceByPost()) {
			prepaymentSelectionPresenter = view.addPrepaymentSelectionView(
					getProxy(), getPaymentParamDataForPrepaymentSelection());
		}
		view.addToBeInvoicedDataDetailsTable(getProxy(), getNumberOfRowsForToBeInvoicedDataDetailsTable());
		view.addTotalPriceLabel();
		view.addServiceFeeLabel();
		view.updateServiceFee("");
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GEN_GOVERNMENT_INPUT_INVOICE, false)) {
			view.addGovermentInputInvoiceAmountField();
		}
		view.addNavigationButtons();
	}

	/**
	 * Fields are optional: subtype only when selectable, change-tax button only when tax rates
	 * exist, fee field and button only when fees exist, and the no-fiscalization switch only when
	 * fiscalization is on and this record type takes part in it.
	 */
	private void addFormFields() {
		view.addCounterFormattedValueField();
		if (isInvoiceSubtypeSelectable()) {
			view.addSubtypeCodeField();	
		}
		if (Utils.isNotNullOrEmpty(taxRates)) {
			view.addChangeTaxButton();
		}
		if (isServiceFeeEnabled()) {
			view.addServiceFeeField();
			view.addAddServiceFeeButton();
		}
		if (getEjbProxy().getFiscalization().isFiscalizationEnabled() && 
				getEjbProxy().getFiscalization().isRecordTypeApplicableForFiscalization(paymentData.getRecordType())) {
			view.addNoFiscalizationField();
		}
	}
	
	/**
	 * Builds a separate PaymentData for the prepayment selector with the selected-rows total as
	 * both amounts and a deep copy of the prepayments, so the selector works on its own copies
	 * rather than on the invoice's list.
	 */
	private PaymentData getPaymentParamDataForPrepaymentSelection() {
		PaymentData paymentParamData = new PaymentData();
		paymentParamData.setIdLastnika(paymentData.getIdLastnika());
		paymentParamData.setIdPlovila(paymentData.getIdPlovila());
		paymentParamData.setWholeAmount(getTotalAmount());
		paymentParamData.setWholeAmountDomestic(getTotalAmount());
		paymentParamData.setPrepayments(CopyUtils.deepCopyList(paymentData.getPrepayments(), PaymentData.class));
		return paymentParamData;
	}

	/**
	 * PC layout uses 10 rows when the prepayment selector is shown beside the table and the
	 * configured default otherwise; any other layout uses 5.
	 */
	private int getNumberOfRowsForToBeInvoicedDataDetailsTable() {
		if (getProxy().isPcVersion()) {
			return shouldPrepaymentPresenterBeVisible() ?
					10 : 
					Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
		return 5;
	}

	/**
	 * True only when the selector was created and has at least one available payment.
	 */
	private boolean shouldPrepaymentPresenterBeVisible() {
		if (Objects.nonNull(prepaymentSelectionPresenter) && Utils.isNotNullOrEmpty(prepaymentSelectionPresenter.getAvailablePayments())) {
			return true;
		}
		return false;
	}

	/**
	 * Owner and date are always required; a maturity date is required only for invoices by post.
	 */
	private void setRequiredFields() {
		view.setOwnerFieldRequired();
		view.setDateFieldRequired();
		if (paymentData.isInvoiceByPost()) {
			view.setMaturityDateFieldRequired();
		}
	}
	
	/**
	 * The date can be changed only with the date-change right, and then only for invoices by post
	 * or when the cash-invoice date change setting is on. Boat and owner are never typed in; the
	 * owner can only be replaced through the search button, which needs the owner right. The
	 * subtype is locked when an existing record is edited.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean datumChangeRight = getProxy().doesUserHaveRight(RightsPravica.SPRDATRAC);
		boolean datumFieldEnabled = datumChangeRight && (paymentData.isInvoiceByPost() || getEjbProxy().getSettings().isEnableCashInvoiceDateChange(false));
		boolean ownerRight = getProxy().doesUserHaveRight(RightsPravica.KUPCI);
		
		view.setBoatFieldEnabled(false);
		view.setOwnerFieldEnabled(false);
		view.setOwnerSearchButtonEnabled(ownerRight);
		view.setDateFieldEnabled(datumFieldEnabled);
		
		if (isInvoiceSubtypeSelectable()) {
			view.setSubtypeCodeFieldEnabled(Objects.isNull(paymentData.getIdSaldkontEdit()));
		}
	}

	/**
	 * Reapplied after a subtype change, because the government input amount field depends on the
	 * subtype. Maturity date, bank account and comment appear only for invoices by post, and the
	 * prepayment selector is hidden again when it has nothing to offer.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("maturityDate", paymentData.isInvoiceByPost());
		view.setFieldVisibleById("idRacuna", paymentData.isInvoiceByPost());
		view.setFieldVisibleById("comment", paymentData.isInvoiceByPost());
		boolean storeModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false);
		setInvoiceDataDetailsTableColumnsVisibility();
		if (Objects.nonNull(prepaymentSelectionPresenter) && !shouldPrepaymentPresenterBeVisible()) {
			prepaymentSelectionPresenter.getView().setViewVisible(false);
		}
		view.setGovermentInputInvoiceAmountFieldVisible(paymentData.getSaldkontSubtype().isNotPayableTax());
		view.setInsertClausesButtonVisible(true);
		// Store items can be added only when the store module is on, the user has the store right
		// and the invoice is not a food-and-beverage one.
		view.setInsertStoreItemsButtonVisible(storeModule && getProxy().doesUserHaveRight(RightsPravica.STORE) && !paymentData.isFoodAndBeverage());
		view.setInsertServiceButtonVisible(true);
		view.setCreateProformaVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PROFORMA_BUTTON_VISIBLE));
		// isAssignableFrom is true when the caller is the vessel-receive presenter or one of its
		// supertypes; then confirming depends on the auto-invoice-on-receive setting.
		if (Objects.nonNull(callerClass) && callerClass.isAssignableFrom(VesselReceivePresenter.class)) {
			view.setConfirmButtonVisible(getEjbProxy().getSettings().isAutoInvoiceOnReceive(false));
		} else {
			view.setConfirmButtonVisible(true);
		}
	}

	private void setInvoiceDataDetailsTableColumnsVisibility() {
		view.setInvoiceDataDetailTableColumnVisible("wholeAmountForeign", isInvoiceForForeignCurrency());
	}
	
	/**
	 * Foreign means a non-blank invoice currency that differs from the home currency, compared
	 * trimmed and case-insensitive; a blank currency counts as home currency.
	 */
	private boolean isInvoiceForForeignCurrency() {
		if (StringUtils.isNotBlank(paymentData.getInvoiceCurrency()) && 
				!StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Always redraws the table before the totals so both show the same row selection.
	 */
	private void updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices() {
		view.updateToBeInvoicedDataDetailsTable(paymentData.getToBeInvoicedDataDetails());
		refreshTotalPrices();
	}
	
	/**
	 * Recomputes the total, service fee and government amount from the rows currently selected.
	 */
	private void refreshTotalPrices() {
		view.updateTotalPrice(getTotalPricesInString());
		view.updateServiceFee(getServiceFeeInString());
		refreshGovermentInputInvoiceAmount();
	}
	
	/**
	 * Rounding by the configured rule is applied only to invoices by post and only when the
	 * rounding setting exists; any other total is returned unchanged.
	 */
	private BigDecimal roundInvoiceTotal(BigDecimal totalAmount) {
		BigDecimal amount = totalAmount;
		String invoiceRoundType = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.INVOICE_ROUNDING, false);
		if (Objects.nonNull(invoiceRoundType) && paymentData.isInvoiceByPost()) {
			RoundType roundType = RoundType.fromCode(invoiceRoundType);
			amount = NumberUtils.roundByRoundType(roundType, amount);
		}
		return amount;
	}
	
	/**
	 * Builds "<TOTAL_NS text>: <rounded total> <home currency>" and, in a two-currency system,
	 * appends " ::: <amount> <foreign currency>". Outside the PC version the text is wrapped in an
	 * h2 heading for the larger display.
	 */
	private String getTotalPricesInString() {
		BigDecimal totalAmount = roundInvoiceTotal(getTotalAmount());
		StringBuilder totalPriceBuilder = new StringBuilder();
		totalPriceBuilder.append(getProxy().getTranslation("TOTAL_NS")).append(": ");
		totalPriceBuilder.append(FormatUtils.formatNumberByLocale(
				getEjbProxy().getCurrency().roundAmountForHomeCurrency(
						totalAmount), getProxy().getLocale())).append(" ");
		totalPriceBuilder.append(getEjbProxy().getSettings().getHomeCurrency(false));
		
		if (getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			BigDecimal toBePaidAmount = getToBePaidAmountFromTotalAmount(
					totalAmount, getEjbProxy().getSettings().isTwoCurrencySystem(false));
			totalPriceBuilder.append(" ::: ");
			totalPriceBuilder.append(FormatUtils.formatNumberByLocale(toBePaidAmount, getProxy().getLocale())).append(" ");
			totalPriceBuilder.append(getEjbProxy().getSettings().getForeignCurrency(false));
		}
		
		String totalPrices = totalPriceBuilder.toString();
		return getProxy().isPcVersion() ? totalPrices : new StringBuilder("<h2>")
				.append(totalPrices).append("</h2>").toString();
	}
	
	/**
	 * Same layout as the total line but for the fee amount; a null or zero fee gives an empty
	 * string so the label shows nothing.
	 */
	private String getServiceFeeInString() {
		BigDecimal totalAmount = roundInvoiceTotal(getServiceFeeAmount());
		if (NumberUtils.isEmptyOrZero(totalAmount)) {
			return "";
		}
		StringBuilder totalPriceBuilder = new StringBuilder();
		totalPriceBuilder.append(getProxy().getTranslation("SERVICE_FEE")).append(": ");
		totalPriceBuilder.append(FormatUtils.formatNumberByLocale(
				getEjbProxy().getCurrency().roundAmountForHomeCurrency(
						totalAmount), getProxy().getLocale()));
		
		if (getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			BigDecimal toBePaidAmount = getToBePaidAmountFromTotalAmount(
					totalAmount, getEjbProxy().getSettings().isTwoCurrencySystem(false));
			totalPriceBuilder.append(" ::: ");
			totalPriceBuilder.append(FormatUtils.formatNumberByLocale(toBePaidAmount, getProxy().getLocale())).append(" ");
			totalPriceBuilder.append(getEjbProxy().getSettings().getForeignCurrency(false));
		}
		
		String totalPrices = totalPriceBuilder.toString();
		return getProxy().isPcVersion() ? totalPrices : new StringBuilder("<h2>")
				.append(totalPrices).append("</h2>").toString();
	}

	/**
	 * Outside a two-currency system the total is returned as it is. Otherwise the foreign rate for
	 * the invoice date is read and, when converting is asked for or the invoice is in a foreign
	 * currency, the total is divided by that rate and rounded for the foreign currency, e.g. 100
	 * at a rate of 2 becomes 50.
	 */
	private BigDecimal getToBePaidAmountFromTotalAmount(BigDecimal totalAmount, boolean inCurrency) {
		if (!getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			return totalAmount;
		}
		LocalDate date = DateUtils.convertDateToLocalDate(paymentData.getDate());
		BigDecimal currencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
				date, getEjbProxy().getSettings().getForeignCurrency(false));
		return (inCurrency || isInvoiceForForeignCurrency()) ? getEjbProxy().getCurrency().roundAmountForCurrency(
				getEjbProxy().getSettings().getForeignCurrency(false),
				CommonUtils.divide(totalAmount, currencyRate)) : totalAmount;
	}
	
	/**
	 * Applies only when government input invoices are generated and the subtype is
	 * not-payable-tax. A selected total below the configured minimum sets the field to zero; a
	 * total at or above it leaves the field as it is.
	 */
	private void refreshGovermentInputInvoiceAmount() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GEN_GOVERNMENT_INPUT_INVOICE, false) &&
				paymentData.getSaldkontSubtype().isNotPayableTax()) {
			BigDecimal minimumAmount = getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.GOVERNMENT_INPUT_INVOICE_MINIMUM_AMOUNT, false);
			if (Objects.nonNull(minimumAmount) && NumberUtils.isSmallerThan(getTotalAmount(), minimumAmount)) {
				view.setGovermentInputInvoiceAmountFieldValue(BigDecimal.ZERO);
			}
		}
	}
	
	/**
	 * Adds a fee row on request (the last flag false here, unlike the automatic check) and
	 * redraws; a rejection is shown as an error and the rows are left unchanged.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.AddServiceFeeEvent event) {
		try {
			getEjbProxy().getInvoiceData().createServiceFeeServiceAndAddItToToBeInvoicedPaymentData(
					getMarinaProxy(), paymentData, false, false);
			updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Swaps the button for the tax selector; the actual recalculation happens when the idDavek
	 * field changes.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ChangeTaxEvent event) {
		view.replaceChangeTaxButtonWithIdDavekField();
	}

	/**
	 * Takes the prepayments the selector marked as used; the selector exists only in the PC
	 * version for invoices by post, which is where this event originates.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.UsedPrepaymentsChangedEvent event) {
		paymentData.setPrepayments(prepaymentSelectionPresenter.getUsedPrepayments());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Keeps the owner manager presenter so that a later owner pick can close its view.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), null, false);
	}

	/**
	 * The event's target class decides the meaning: a picked invoice row may open its service,
	 * while a picked owner replaces the invoice owner. Events without a selected bean are ignored.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(PaymentData.class)) {
			doActionOnInvoiceDataDetailSelection((PaymentData) event.getSelectedBean());
		}
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		}
	}
	
	/**
	 * Remembers the row so that a later service save can replace it; rows without a service are
	 * only remembered.
	 */
	private void doActionOnInvoiceDataDetailSelection(PaymentData invoiceDataDetail) {
		selectedInvoiceDataDetail = invoiceDataDetail;
		if (invoiceDataDetail.doesContainService()) {
			MStoritve service = getEjbProxy().getUtils().findEntity(MStoritve.class, invoiceDataDetail.getIdStoritve());
			view.showServiceFormView(service);
		}
	}
	
	/**
	 * Runs only after ShowOwnerViewEvent created ownerManagerPresenter. The new owner id is
	 * written to the header and every row, currencies are reread, and totals are refreshed; the
	 * insert-service button is then hidden.
	 */
	private void doActionOnOwnerSelection(Kupci owner) {
		if (ownerManagerPresenter.getView().isViewVisible()) {
			ownerManagerPresenter.getView().closeView();
		}
		paymentData.setIdLastnikaToPaymentDataAndToBeInvoicedDataDetails(owner.getId());
		setOwnerFieldValueFromOwner(owner);
		setCurrenciesAndRatesAfterOwnerChange();
		refreshTotalPrices();
		view.setInsertServiceButtonVisible(false);
	}
	
	/**
	 * Only a two-currency system ties currency and rates to the owner, so elsewhere the values
	 * stay as they are.
	 */
	private void setCurrenciesAndRatesAfterOwnerChange() {
		if (getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			CurrencyRateData currencyRateData = getEjbProxy().getKupci().getOwnerCurrencyRateData(
					paymentData.getIdLastnika(), DateUtils.convertDateToLocalDate(paymentData.getDate()));
			paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
			paymentData.setCurrencyRate(currencyRateData.getRate());
			paymentData.setRecalculationRate(currencyRateData.getForeignCurrencyRate());
		}
	}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if (event.getTargetClass().isAssignableFrom(PaymentData.class)) {
			view.showTableColumnOptionsView((String) event.getPropertyId());
		}
	}
	
	/**
	 * Selecting or clearing all rows changes what the totals include, so both handlers redraw the
	 * table and totals.
	 */
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectToBeInvoicedDataDetails(paymentData.getToBeInvoicedDataDetails(), true);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectToBeInvoicedDataDetails(paymentData.getToBeInvoicedDataDetails(), false);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
	}
	
	/**
	 * Dispatches by the changed field's property id; other properties are ignored.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "subtypeCode")) {
			doActionOnSubtypeCodeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnSelectedFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "noFiscalization")) {
			doActionOnNoFiscalizationFieldValueChange();
		}
	}

	/**
	 * The subtype change first copies the subtype's counter and options, since the number preview
	 * and the visible fields depend on them.
	 */
	private void doActionOnSubtypeCodeFieldValueChange() {
		setPaymentDataValuesFromSaldkontSubtype(paymentData.getSubtypeCode());
		setCounterFormattedValue();
		refreshTotalPrices();
		setFieldsVisibility();
	}

	/**
	 * Looks up the chosen rate by id among the loaded rates; an id not in the list gives null.
	 */
	private void doActionOnIdDavekFieldValueChange() {
		SDavek tax = taxRates.stream().filter(t ->
			NumberUtils.isEqualTo(t.getIdDavek(), paymentData.getIdDavek())
		).findFirst().orElse(null);
		recalculateValuesOnTaxChange(tax);
	}
	
	/**
	 * Marks the invoice as tax-free only when a rate was found and it equals zero; a null rate
	 * leaves noTax false. The rows' amounts are then recalculated for the new rate.
	 */
	private void recalculateValuesOnTaxChange(SDavek tax) {
		paymentData.setNoTax(Objects.nonNull(tax) && NumberUtils.isEqualTo(tax.getStopnja(), BigDecimal.ZERO));
		getEjbProxy().getInvoiceData().recalculateAmountsOnPaymentDataDetailsOnTaxChange(tax, paymentData.getToBeInvoicedDataDetails());
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
	}
	
	/**
	 * The invoice number preview depends on the date, so it is always refreshed. In a two-currency
	 * system the rate for the invoice currency is reread for the new date; for an invoice in home
	 * currency the recalculation rate also moves to the foreign currency's rate on that date, and
	 * then row amounts are recalculated.
	 */
	private void doActionOnDateFieldValueChange() {
		setCounterFormattedValue();
		if (getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			LocalDate date = DateUtils.convertDateToLocalDate(paymentData.getDate());			
			BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
					date, paymentData.getInvoiceCurrency());
			paymentData.setCurrencyRate(newCurrencyRate);
			if (StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
				paymentData.setRecalculationRate(getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
						date, getEjbProxy().getSettings().getForeignCurrency(false)));
			}
			getEjbProxy().getInvoiceData().recalculateAmountsOnPaymentDataDetailsOnDateChange(
					date, paymentData.getToBeInvoicedDataDetails());
			updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
		}
	}
	
	/**
	 * Changing a row's selection may add a fee row for the new selection before the totals are
	 * redrawn.
	 */
	private void doActionOnSelectedFieldValueChange() {
		checkServiceFeeForSelectedToBeInvoicedPaymentData();
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
	}
	
	/**
	 * Keeps the options string in step with the switch; a null switch counts as off and removes
	 * the option.
	 */
	private void doActionOnNoFiscalizationFieldValueChange() {
		if (Objects.nonNull(paymentData.getNoFiscalization()) && paymentData.getNoFiscalization()) {
			paymentData.addOptions(Saldkont.SaldkontOptionsType.NO_FISCALIZATION);
		} else {
			paymentData.removeOptions(Saldkont.SaldkontOptionsType.NO_FISCALIZATION);
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowClauseSelectionViewEvent event) {
		view.showClauseSelectionView(paymentData.getClauses());
	}

	/**
	 * Stores the chosen clauses; they are written with the invoice on confirm.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ClauseSelectionSuccessEvent event) {
		paymentData.setClauses(event.getClauses());
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowStoreViewEvent event) {
		showStoreView();
	}

	/**
	 * On mobile the store opens directly on its quick material-group chooser.
	 */
	public void showStoreView() {
		StoreMainPresenter storePresenter = view.showStoreMainView(paymentData);
		if(getProxy().isMobileVersion()) {
			storePresenter.showWarehouseMaterialGroupQuickSelectionView();
		}
	}
	
	/**
	 * When the store closes with no rows at all there is nothing to invoice, so the invoice form
	 * closes too.
	 */
	@Subscribe
	public void handleEvent(WarehouseEvents.StoreViewCloseEvent event) {
		if(Utils.isNullOrEmpty(paymentData.getToBeInvoicedDataDetails())) {
			view.closeView();
		}
	}
	
	/**
	 * Store rows were added to PaymentData, so computed values are redone. Unless the POS
	 * invoice-details setting is on, the invoice is confirmed at once without the user reviewing
	 * the rows.
	 */
	@Subscribe
	public void handleEvent(WarehouseEvents.StoreFinishEvent event) {
		getEjbProxy().getSaldkont().setCalculatedValuesToPaymentData(paymentData);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
		if(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.POS_INVOICE_DETAILS, false)) {
			doActionOnConfirm();
		}
	}

	@Subscribe
	public void handleEvent(ServiceEvents.AddNewServiceEvent event) {
		showServiceFormViewForService(getServiceFromPaymentData());
	}

	/**
	 * The price field is focused only for a new, non-automatic service that already has a code,
	 * such as the tip service preset for food and beverage.
	 */
	public void showServiceFormViewForService(MStoritve service) {
		ServiceFormPresenter serviceFormPresenter = view.showServiceFormView(service);
  		if(service.isNewEntry() && StringUtils.isNotBlank(service.getStoritev()) && !StringUtils.getBoolFromSloStr(service.getAuto())) {
  			serviceFormPresenter.focusTextFieldAndSelectAllTextAfterDelay("brutoCena");
  		}
	}
	
	/**
	 * New service prefilled with the invoice's owner, boat, work order and card; for food and
	 * beverage a configured tip service code is preset and marked not automatic, so the form
	 * focuses its price.
	 */
	private MStoritve getServiceFromPaymentData() {
		MStoritve service = new MStoritve();
		service.setIdLastnika(paymentData.getIdLastnika());
		service.setIdPlovila(paymentData.getIdPlovila());
		service.setIdDn(paymentData.getIdDn());
		service.setNcard(paymentData.getNcard());
		if(paymentData.isFoodAndBeverage()) {
			String tipServiceCode = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.FB_TIP_SERVICE);
			if(StringUtils.isNotBlank(tipServiceCode)) {
				service.setStoritev(tipServiceCode);
				service.setAuto(YesNoKey.NO.sloVal());
			}
		}
		return service;
	}
	
	/**
	 * A service saved with invoice number "STORNO" drops its row from the list (the last row
	 * matching the service id wins). The event is then passed on to the global bus so that other
	 * views see the save too.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		MStoritve service = event.getEntity();
		if (Objects.nonNull(service.getNRacuna()) && service.getNRacuna().equals("STORNO")) {
			PaymentData servicePaymentData = null;
			for (PaymentData pd : paymentData.getToBeInvoicedDataDetails()) {
				if (Objects.equals(pd.getIdStoritve(), service.getIdStoritve())) {
					servicePaymentData = pd;
				}
			}
			if (Objects.nonNull(servicePaymentData)) {
				paymentData.getToBeInvoicedDataDetails().remove(servicePaymentData);
			}
			updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
		} else {
			// For any other saved service, the rows built from it are added or replace the
			// selected row.
			getInvoiceDataDetailFromServiceAndRefreshTableAndTotalPrice(event.getEntity(), event.isInsert());
		}
		getGlobalEventBus().post(event);
	}
	
	/**
	 * The service layer turns the saved service into rows; each gets the current maximum row id
	 * plus one, read before the rows are added, where a null maximum counts as zero, e.g. max 7
	 * gives id 8. An edit replaces the remembered row at its index with the first new row, keeping
	 * that row's selection flag; an insert appends all rows and selects them after recalculation.
	 */
	private void getInvoiceDataDetailFromServiceAndRefreshTableAndTotalPrice(MStoritve service, boolean insert) {
		List<PaymentData> invoiceDataDetails = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromServiceList(
				paymentData, Arrays.asList(service));
		for (PaymentData invoiceDataDetail : invoiceDataDetails) {
			invoiceDataDetail.setId(NumberUtils.zeroIfNull(paymentData.getMaxIdFromToBeInvoicedDataDetails()) + 1);
		}
		if (insert) {
			paymentData.getToBeInvoicedDataDetails().addAll(invoiceDataDetails);
		} else {
			int indexOfSelectedDetail = paymentData.getToBeInvoicedDataDetails().indexOf(selectedInvoiceDataDetail);
			PaymentData serviceDataDetail = invoiceDataDetails.get(0);
			serviceDataDetail.setSelected(selectedInvoiceDataDetail.getSelected());
			paymentData.getToBeInvoicedDataDetails().set(indexOfSelectedDetail, serviceDataDetail);
		}
		getEjbProxy().getSaldkont().setCalculatedValuesToPaymentData(paymentData);
		if (insert) {
			selectOrDeselectToBeInvoicedDataDetails(invoiceDataDetails, true);
		}
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrices();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}
	
	/**
	 * The whole amount is captured before the totals are recomputed from the selected rows,
	 * because a caller that preset a manual amount needs the earlier value for the payment form.
	 * Register receipts and income transfers go through payment first; all other kinds are written
	 * directly.
	 */
	private void doActionOnConfirm() {
		if(!checkInputBeforeInvoice()){
			return;
		}
		BigDecimal wholeAmountForPayment = paymentData.getWholeAmount();
		setCalculatedValuesToPaymentData();
		if (paymentData.isRegisterInvoiceOrIncomeTransfer()) {
			showPaymentFormForRegisterInvoiceOrTransferIncome(wholeAmountForPayment);
		} else {
			invoiceServicesByPost();
		}
	}
	
	/**
	 * Both checks must pass: at least one selected row, and the credit limit for an income
	 * transfer.
	 */
	private boolean checkInputBeforeInvoice() {
		if (checkSelectedInvoiceDataDetails() && checkCreditLimits()) {
			return true;
		}
		return false;
	}

	private boolean checkSelectedInvoiceDataDetails() {
		if(!isAnyToBeInvoicedDataSelected()) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return false;
		}
		return true;
	}
	
	private boolean isAnyToBeInvoicedDataSelected() {
		return paymentData.getToBeInvoicedDataDetails().stream()
				.anyMatch(p -> Utils.getPrimitiveFromBoolean(p.getSelected()));
	}
	
	/**
	 * Only income transfers are checked against the owner's transfer-income limit for the selected
	 * total on the invoice date; a limit failure is shown as a warning and stops confirming.
	 */
	private boolean checkCreditLimits() {
		if (paymentData.isIncomeTransfer()) {
			try {
				getEjbProxy().getCreditLimit().checkCreditLimitsForOwnerByAmount(getMarinaProxy(), CreditLimitType.Type.TRANSFER_INCOME, 
						paymentData.getIdLastnika(), DateUtils.convertDateToLocalDate(paymentData.getDate()),	getTotalAmount());
			} catch (CheckException e) {
				view.showWarning(e.getMessage());
				return false;
			}
		}
		return true;
	}

	/**
	 * Totals must be set before the rows are copied, and both only include selected rows.
	 */
	private void setCalculatedValuesToPaymentData() {
		setPaymentDataTotalAmounts();
		setActualInvoiceDataDetailsFromSelectedToBeInvoicedDataDetails();
	}

	private void setPaymentDataTotalAmounts() {
		getEjbProxy().getInvoiceData().setTotalAmountsForPaymentDataFromItsToBeInvoicedDataDetails(
				paymentData, p -> Utils.getPrimitiveFromBoolean(p.getSelected()));
	}
	
	private BigDecimal getTotalAmount() {
		return getEjbProxy().getInvoiceData().getTotalAmountFromInvoiceDataDetailsByPredicate(
				paymentData, p -> Utils.getPrimitiveFromBoolean(p.getSelected()));
	}
	
	private BigDecimal getServiceFeeAmount() {
		try {
			return BigDecimal.ZERO;
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Copies each selected row into a new PaymentData so that the invoice's detail list does not
	 * share row objects with the editable table list.
	 */
	private void setActualInvoiceDataDetailsFromSelectedToBeInvoicedDataDetails() {
		List<PaymentData> invoiceDataDetails = paymentData.getToBeInvoicedDataDetails().stream()
				.filter(p -> Utils.getPrimitiveFromBoolean(p.getSelected()))
				.map(tidd -> new PaymentData(tidd)).collect(Collectors.toList());
		paymentData.setInvoiceDataDetails(invoiceDataDetails);
	}

	/**
	 * Works on a copy of PaymentData so that changes made in the payment form do not reach this
	 * presenter's data until PaymentSuccessEvent.
	 */
	private void showPaymentFormForRegisterInvoiceOrTransferIncome(BigDecimal wholeAmountForPayment) {
		PaymentData paymentDataForPayment = new PaymentData(paymentData);
		// A manual amount is the one the caller set before confirming, not the invoice total.
		if (manualWholeAmountForPayment) {
			paymentDataForPayment.setWholeAmount(wholeAmountForPayment);
		}
		paymentFormPresenter = view.showPaymentFormView(paymentDataForPayment, paymentFormShouldActAsProxy);
	}
	
	public PaymentFormPresenter getPaymentFormPresenter() {
		return paymentFormPresenter;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
		setValuesOnPaymentSuccess(event.getPaymentData());
		doActionOnPaymentSuccess();
	}

	/**
	 * The parameter is the payment form's data; the presenter's own data is reached through this.
	 * When the payment turned a register receipt or transfer into another record, the record to
	 * close is used and the type becomes invoice by post; otherwise the created record and its
	 * original type are taken.
	 */
	private void setValuesOnPaymentSuccess(PaymentData paymentData) {
		if (paymentData.wasRegisterInvoiceOrIncomeTransferButChangedToAnotherRecord()) {
			this.paymentData.setIdSaldkont(paymentData.getIdSaldkontToClose());
			this.paymentData.setRecordType(Nknjizba.NknjizbaType.BY_POST.getCode());
		} else {
			this.paymentData.setIdSaldkont(paymentData.getIdSaldkont());
			this.paymentData.setRecordType(paymentData.getRecordTypeOrg());
		}
	}

	private void doActionOnPaymentSuccess() {
		callFiscalizationServerAndDoActionAfterInvoiceCreation();
	}

	/**
	 * Fiscalization runs only when enabled and the no-fiscalization switch is null or off. A
	 * failure skips the after-creation steps and instead asks to retry or shows the message; the
	 * retry dialog's answer resumes here.
	 */
	private void callFiscalizationServerAndDoActionAfterInvoiceCreation() {
		try {
			if (getEjbProxy().getFiscalization().isFiscalizationEnabled() &&
					(Objects.isNull(paymentData.getNoFiscalization()) || !paymentData.getNoFiscalization())) {
				callFiscalizationServer();
			}
			doActionAfterInvoiceCreation();
		} catch (CheckException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		} catch (IrmException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		}
	}
	
	/**
	 * Stores the id returned by the fiscalization call for the created record.
	 */
	private void callFiscalizationServer() throws IrmException {
		paymentData.setIdSaldkontFisc(getEjbProxy().getSaldkont().sendInvoiceAndClosingsToFiscalization(
				getMarinaProxy(), paymentData.getIdSaldkont()));
	}
	
	/**
	 * CheckException is a subtype of IrmException, so it is tested first to pick severity: warning
	 * for check failures and error otherwise. When the configured fiscalization type allows a
	 * retry, a yes/no dialog is shown instead of a plain message.
	 */
	private void showRetryQuestionOrWarningOrErrorFromException(IrmException exception) {
		if (FiscalizationType.fromString(getEjbProxy().getSettings().getFiscalizationType(false)).isRetryPossible()) {
			showRetryDialog(exception instanceof CheckException ? Severity.WARNING : Severity.ERROR,
					exception.getMessage());
		} else if (exception instanceof CheckException) {
			view.showWarning(exception.getMessage());
		} else if (exception instanceof IrmException){
			view.showError(exception.getMessage());
		}
	}

	/**
	 * The message and the retry question are joined with an HTML line break.
	 */
	private void showRetryDialog(Severity severity, String message) {
		String question = new StringBuilder(String.valueOf(message)).append("<br />")
				.append(getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETRY_THIS_OPERATION")).toString();
		view.showDialog(RETRY_FISCALIZATION_SENDER_ID, DialogType.YES_NO, severity, question, false);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), RETRY_FISCALIZATION_SENDER_ID)) {
			doActionOnRetryFiscalizationResponse(event.getDialogButtonType().isYes());
		}
	}

	/**
	 * Yes repeats fiscalization and the after-creation steps; no skips fiscalization and goes on
	 * to close and print.
	 */
	private void doActionOnRetryFiscalizationResponse(boolean retry) {
		if (retry) {
			callFiscalizationServerAndDoActionAfterInvoiceCreation();
		} else {
			doActionAfterInvoiceCreation();
		}
	}

	/**
	 * Check failures are warnings and other service failures are errors. For any other exception
	 * the record id is cleared so that the next confirm creates the record again; an
	 * optimistic-lock failure gets a "data was changed" warning instead of the raw message.
	 */
	private void invoiceServicesByPost() {
		try {
			tryToInvoiceServicesByPost();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		} catch(Exception e) {
			if(CommonUtils.isOptimisticLockException(e)) {
				paymentData.setIdSaldkont(null);
				view.showWarning(new StringBuilder(String.valueOf(getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING")))
						.append(", ").append(getMarinaProxy().getTranslation("PLEASE_RETRY_OPERATION")).toString());
			} else {
				e.printStackTrace();
				paymentData.setIdSaldkont(null);
				view.showError(e.getMessage());
			}
		}
	}
	
	/**
	 * The record is created only when no id is present yet, so confirming again after a
	 * fiscalization failure reuses the record already written instead of creating a second one.
	 */
	private void tryToInvoiceServicesByPost() throws IrmException {
		if (Objects.isNull(paymentData.getIdSaldkont())) {
			Saldkont saldkontNew = getEjbProxy().getSaldkont().checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(getMarinaProxy(), paymentData);
			paymentData.setIdSaldkont(saldkontNew.getIdSaldkont());
		}
		callFiscalizationServerAndDoActionAfterInvoiceCreation();
	}
	
	/**
	 * On mobile, unless the print dialog is wanted there, the native interface is checked first
	 * and the MobileInterfaceCheckResponse handler prints and closes. Otherwise the form closes
	 * and the success event is posted, then a direct print that succeeds ends the flow; else the
	 * print dialog opens at once or after the set delay through ShowBatchPrintFormViewEvent.
	 */
	private void doActionAfterInvoiceCreation() {
		if(getProxy().isMobileVersion() && !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_PRINT_DIALOG_INSTEAD_OF_PRINTING_ON_MOBILE, false)) {
			view.checkMobileInterface();
		} else {
			doActionOnOperationSuccess();
			if (directPrintInsteadOfPrintDialog) {
				Long idPrintDevice = getIdPrintDeviceForDirectPrint();
				if (Objects.nonNull(idPrintDevice) && performDirectPrintAndReturnIfOk(idPrintDevice)) {
					return;
				}
			}
			if (showPrintDialogAfterInvoiceCreation) {
				if (Objects.nonNull(printDialogShowDelayMillis)) {
					view.sendEventWithDelay(new InvoiceEvents.ShowBatchPrintFormViewEvent(), printDialogShowDelayMillis);
				} else {
					showBatchPrintFormView();
				}
			}
		}
	}

	/**
	 * After the print dialog, fiscalization XML is generated and offered for download when that
	 * setting is on.
	 */
	private void showBatchPrintFormView() {
		view.showBatchPrintFormView(getBatchPrintForInvoice());
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_XML_GENERATION, false)) {
			tryToGenerateAndSaveXmlForSaldkontAndShowIt();
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ShowBatchPrintFormViewEvent event) {
		showBatchPrintFormView();
	}
	
	/**
	 * Closes the view before the success event is posted with the created record id.
	 */
	private void doActionOnOperationSuccess() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.InvoiceServicesSuccessEvent(paymentData.getIdSaldkont()));
	}
	
	/**
	 * The print module comes from the record type's entity or, when none exists, from the default
	 * for the record type. The report filter selects this record, e.g. id 42 gives
	 * "{SALDKONT.ID_SALDKONT}=42". A transaction status is shown only when the first payment used
	 * a credit card that goes through the payment system.
	 */
	private BatchPrint getBatchPrintForInvoice() {
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, paymentData.getRecordType());
		Nncard payment = getEjbProxy().getUtils().findEntity(Nncard.class, Objects.nonNull(paymentData.getFirstPaymentDataDetail()) ? paymentData.getFirstPaymentDataDetail().getIdCards() : null);
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(Objects.nonNull(printModuleByRecordType) ? printModuleByRecordType.getModuleId() : PrintModuli.PrintModuleId.fromRecordType(paymentData.getNknjizbaType()).getCode());
		batchPrint.setReportFilter(new StringBuilder().append("{SALDKONT.ID_SALDKONT}=").append(paymentData.getIdSaldkont()).toString());
		batchPrint.setVrsta(BatchPrint.BatchPrintType.fromRecordType(paymentData.getNknjizbaType()).getCode());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(paymentData.getIdSaldkont());
		batchPrint.setIdKupca(paymentData.getIdLastnika());
		batchPrint.setReportDate(DateUtils.convertDateToLocalDate(paymentData.getDate()));
		batchPrint.setShowTransactionStatus(Objects.nonNull(payment) && payment.isCreditCard() && payment.shouldUsePaymentSystem());
		batchPrint.setPrintOnPrintDevice(true);
		Nknjizba.NknjizbaType type = Nknjizba.NknjizbaType.fromCode(paymentData.getRecordType());
		// Copy counts come from settings: invoice copies for by-post, credit-card and
		// food-and-beverage invoices, and receipt copies for register invoices.
		if (type.isInvoiceByPost() || type.isInvoiceCreditCards() || type.isInvoiceFb()) {
			batchPrint.setPrintCopies(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.RACUN_KOPIJ));
		}
		if (type.isRegisterInvoice()) {
			batchPrint.setPrintCopies(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.RACUN_B_KOPIJ));
			if (Objects.nonNull(printModuleByRecordType)) {
				batchPrint.setSecondCopyReport(printModuleByRecordType.getCrFile());
			}
		}
		if(Objects.nonNull(printModuleByRecordType)) {
			batchPrint.setSecondCopyReport(printModuleByRecordType.getCrFile());
		}
		return batchPrint;
	}
	
	private void tryToGenerateAndSaveXmlForSaldkontAndShowIt() {
		try {
			generateAndSaveXmlForSaldkontAndShowIt();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * An empty result is turned into a NO_RESULTS check failure so that it is shown as a warning.
	 */
	private void generateAndSaveXmlForSaldkontAndShowIt() throws IrmException {
		FileByteData xmlData = getEjbProxy().getFiscalization().
				generateAndSaveXmlForSaldkont(getMarinaProxy(), paymentData.getIdSaldkont());
		if (Objects.isNull(xmlData)) {
			throw new CheckException(getProxy().getTranslation("NO_RESULTS"));
		}
		view.showFileDownloadView(xmlData);
	}
	
	/**
	 * Printing problems are shown but do not stop the success steps, which always run after the
	 * print attempt.
	 */
	@Subscribe
	public void handleEvent(MobileInterfaceCheckResponse event) {
		tryToPrintInvoice(event.getNativeInterface().isKnown());
		doActionOnOperationSuccess();
	}
	
	private void tryToPrintInvoice(boolean knownNativeInterface) {
		try {
			printInvoice(knownNativeInterface);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * A configured invoice printer is tried first; when it is missing or printing fails and the
	 * native interface is known, the print request goes to the mobile app, otherwise nothing is
	 * printed.
	 */
	private void printInvoice(boolean knownNativeInterface) throws IrmException {
		Long idPrintDevice = getIdPrintDeviceForDirectPrint();
		if (Objects.nonNull(idPrintDevice) && performDirectPrintAndReturnIfOk(idPrintDevice)) {
			return;
		}
		if(knownNativeInterface) {
			MobileRequestData requestData = getEjbProxy().getSaldkont().createMobileRequestDataForInvoicePrint(getMarinaProxy(), paymentData.getIdSaldkont());
			view.sendMobileRequestData(requestData);
		}
	}

	/**
	 * Only food-and-beverage invoices have a direct printer, taken from the current location's
	 * invoice print device; every other invoice returns null.
	 */
	private Long getIdPrintDeviceForDirectPrint() {
		if (paymentData.isFoodAndBeverage()) {
			FbLocation fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, getMarinaProxy().getFbLocationId());
			if (Objects.nonNull(fbLocation) && Objects.nonNull(fbLocation.getIdPrintDeviceInvoice())) {
				return fbLocation.getIdPrintDeviceInvoice();
			}
		}
		return null;
	}

	/**
	 * Builds and saves the report for the created record with its print module and filter, then
	 * sends it to the device. Returns true even when no report data came back; false only after a
	 * check or service failure, whose message is shown.
	 */
	public boolean performDirectPrintAndReturnIfOk(Long idPrintDevice) {
		try {
			FileByteData reportData = getEjbProxy().getSaldkontReport().createAndSaveReportForSaldkont(getMarinaProxy(),	paymentData.getIdSaldkont(),
					PrintModuli.PrintModuleId.fromRecordType(paymentData.getNknjizbaType()), getPrintPrevodFilterType());
			if (Objects.nonNull(reportData)) {
				getEjbProxy().getPrintDevice().printFileOnPrintDevice(getMarinaProxy(), idPrintDevice, reportData);
			}
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		return false;
	}
	
	/**
	 * Food and beverage invoices use their own print translations; null selects none.
	 */
	private PrintPrevod.FilterType getPrintPrevodFilterType() {
		if (paymentData.isFoodAndBeverage()) {
			return PrintPrevod.FilterType.FOOD_AND_BEVERAGE;
		}
		return null;
	}
	
	/**
	 * Any non-OK mobile reply shows as an error the translation of the value of the reply's second
	 * parameter.
	 */
	@Subscribe
	public void handleEvent(MobileEvents.MobileResponseEvent event) {
		if(event.getMobileResponseData() != null && event.getMobileResponseData().getStatus() != MobileResponseStatus.OK) {
			view.showError(getProxy().getTranslation(event.getMobileResponseData().getParameters().get(1).getValue().toString()));
		}
	}
	
	public void setDirectPrintInsteadOfPrintDialog(boolean directPrintInsteadOfPrintDialog) {
		this.directPrintInsteadOfPrintDialog = directPrintInsteadOfPrintDialog;
	}
	
	public void setShowPrintDialogAfterInvoiceCreation(boolean showPrintDialogAfterInvoiceCreation) {
		this.showPrintDialogAfterInvoiceCreation = showPrintDialogAfterInvoiceCreation;
	}
	
	public void setPrintDialogShowDelayMillis(Integer printDialogShowDelayMillis) {
		this.printDialogShowDelayMillis = printDialogShowDelayMillis;
	}
	
	public void setPaymentFormShouldActAsProxy(boolean paymentFormShouldActAsProxy) {
		this.paymentFormShouldActAsProxy = paymentFormShouldActAsProxy;
	}
	
	public void setManualWholeAmountForPayment(boolean manualWholeAmountForPayment) {
		this.manualWholeAmountForPayment = manualWholeAmountForPayment;
	}

	/**
	 * Earlier proforma rows for this owner and boat are deleted first; a failed delete is shown as
	 * an error but rows are still added, one per selected invoice row, before the proforma print
	 * dialog opens.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowProformaReportEvent event) {
		try {
			getEjbProxy().getSaldkontReport().deleteProformaInvoiceDataForOwnerAndBoat(
					getMarinaProxy(), paymentData.getIdLastnika(), paymentData.getIdPlovila());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		for (PaymentData pd : paymentData.getToBeInvoicedDataDetails()) {
			if (Utils.getPrimitiveFromBoolean(pd.getSelected())) {
				Proforma proforma = new Proforma(
						paymentData.getIdLastnika(), 
						paymentData.getIdPlovila(), 
						pd.getIdStoritve(), pd.getIdObracun(), pd.getIdDn());
				getEjbProxy().getSaldkontReport().addProformaInvoiceDataForOwnerAndBoat(getMarinaProxy(), proforma);
			}
		}
		view.showBatchPrintFormView(getBatchPrintForProforma());
	}
	
	/**
	 * The filter always selects the owner and also the boat when one is set, e.g. owner 5 alone
	 * gives "{PROFORMA.ID_LASTNIKA}=5", and with boat 9 it gives "{PROFORMA.ID_LASTNIKA}=5 AND
	 * {PROFORMA.ID_PLOVILA}= 9". The owner id is also used as the print job id.
	 */
	private BatchPrint getBatchPrintForProforma() {
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, PrintModuli.PrintModuleId.PROFORMA.getCode());
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(Objects.nonNull(printModuleByRecordType) ? printModuleByRecordType.getModuleId() : PrintModuli.PrintModuleId.PROFORMA.getCode());
		String filter = Objects.isNull(paymentData.getIdPlovila()) ? 
				new StringBuilder().append("{PROFORMA.ID_LASTNIKA}=").append(paymentData.getIdLastnika()).toString() :
				new StringBuilder().append("{PROFORMA.ID_LASTNIKA}=").append(paymentData.getIdLastnika())
						.append(" AND {PROFORMA.ID_PLOVILA}= ").append(paymentData.getIdPlovila()).toString();
		batchPrint.setReportFilter(filter);
		batchPrint.setVrsta(BatchPrint.BatchPrintType.OTHER.getCode());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(paymentData.getIdLastnika());
		batchPrint.setIdKupca(paymentData.getIdLastnika());
		batchPrint.setReportDate(DateUtils.convertDateToLocalDate(paymentData.getDate()));
		return batchPrint;
	}
	
}
