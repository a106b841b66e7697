/*
 * Drives a payment form in which a user builds one or more payment lines against an amount, then
 * books them through the Saldkont service and runs the follow-up steps. The constructor fills
 * defaults into the shared paymentData object and builds the list data sources the view binds to.
 * After that, bus events drive everything: field changes cascade through recalculation methods
 * that keep the in-currency, base, domestic, commission and total amounts in step. Adding a
 * payment copies the form into paymentData's detail list and resets the form to the amount still
 * open. Confirmation runs checks, may ask a question routed back by a sender id, creates the
 * record, then handles fiscalization, a fob key credit, printing and XML export, or defers these
 * until a POS response event arrives.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.CopyUtils;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Nnstoak;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.PaymentSystemEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentFormPresenter extends BasePresenter{

	/**
	 * Sender ids tag the dialogs opened here, so the DialogButtonClickedEvent handler can tell
	 * which question an answer belongs to by trimmed string equality.
	 */
	private static final String PAYMENT_CONFIRMATION_SENDER_ID = "PAYMENT_CONFIRMATION_SENDER_ID";
	/**
	 * Public, and the ColumnDeleteButtonClickedEvent handler removes a payment line only when the
	 * event id equals this value.
	 */
	public static final String PAYMENT_DELETE_ID = "PAYMENT_DELETE_ID";
	private static final String RETRY_FISCALIZATION_SENDER_ID = "RETRY_FISCALIZATION_SENDER_ID";
	private static final String VOUCHER_PAYMENT_RULE_SENDER_ID = "VOUCHER_PAYMENT_RULE_SENDER_ID";
	private static final String RETRY_FOB_KEY_SENDER_ID = "RETRY_FOB_KEY_SENDER_ID";
	
	private PaymentFormView view;
	/**
	 * The single object the view is initialised with and that every handler reads and changes; it
	 * also holds the list of added payment lines and is what getPaymentData returns.
	 */
	private PaymentData paymentData;
	/**
	 * Loaded once in the constructor from getIdSaldkontToClose and may be null; when present it
	 * enables boat-based card choice, the voucher payment rule check and, through its invoice
	 * currency, the default rates.
	 */
	private Saldkont saldkontToClose;
	/**
	 * Set only after the service has created the record, and reused when the user asks to retry
	 * writing the fob key credit.
	 */
	private Saldkont createdSaldkont;
	/**
	 * The Nknjizba currently applied; it changes whenever setNewRecordAndTypeFromRecordType finds
	 * a record, and the tax and commission rules are read from it rather than from paymentData.
	 */
	private Nknjizba currentRecord;
	/**
	 * Remembers yes answers by sender id for the life of this presenter; it is created only in the
	 * constructor, so an accepted voucher rule warning is not asked again on later confirmations
	 * from the same form.
	 */
	private UserDecisions userDecisions;
	
	/**
	 * Stays false while init runs, so the FormFieldValueChangedEvent handler ignores any field
	 * change raised while the form is being filled.
	 */
	private boolean viewInitialized = false;
	
	/**
	 * Built in getDataSourceMap during init and read by most lookups; getCurrentNncard and the
	 * helpers that use it must not run before getDataSourceMap, because these fields are null
	 * until then.
	 */
	private ListDataSource<Nncard> nncardListDataSource;
	private ListDataSource<Nnvalute> paymentCurrencyListDataSource;
	/**
	 * The only data source replaced after init, by refreshCreditCards, so card lookups always
	 * search the latest list.
	 */
	private ListDataSource<KupciCreditCard> kupciCreditCardListDataSource;
	private ListDataSource<RacuniKupcev> racuniKupcevListDataSource;
	private ListDataSource<Nnstoak> nnstoakListDataSource;
	private ListDataSource<SDavek> sDavekListDataSource;
	private OfferSearchPresenter offerSearchPresenter;
	private PrepaymentSelectionPresenter prepaymentSelectionPresenter;
	
	/**
	 * The Saldkont to close is looked up before init, because the default currency rates and the
	 * boat rule for cards read it; viewInitialized is raised only after init returns.
	 */
	public PaymentFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PaymentFormView view, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		userDecisions = new UserDecisions();
		saldkontToClose = getEjbProxy().getUtils().findEntity(Saldkont.class, paymentData.getIdSaldkontToClose());
		init();
		viewInitialized = true;
	}
	
	/**
	 * Order matters: defaults that need only paymentData come first, view.init then receives the
	 * data sources built by getDataSourceMap, and only after that can steps run that look up the
	 * current payment type, since they read nncardListDataSource. The delayed event at the end
	 * arrives about 100 ms later and may open the touch payment type selection.
	 */
	private void init() {
		setViewCaption();
		setDefaultValues();
		view.init(paymentData, getDataSourceMap());
		setDefaultValuesAfterViewInitAndKnownDatasource();
		addOrRemoveComponents();
		setFieldValuesFromDefaultValues();
		setFieldValuesAfterViewShow();
		setCalculatedValues();
		setRequiredFields();
		setFieldCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	private void setViewCaption() {
		// In refund mode the caption joins the payment and refund translations with " - ".
		if(paymentData.isNegateAmount()) {
			view.setViewCaption(getProxy().getTranslation("PAYMENT_NS") + " - " + getProxy().getTranslation("REFUND_NS"));
		}else {
			view.setViewCaption(getProxy().getTranslation("PAYMENT_NS"));	
		}
	}
	
	/**
	 * Fills only values that are still null or blank, so anything the caller already set on
	 * paymentData survives. Amount in currency and total fall back to the whole amount, the date
	 * to the current database date, and currencies and rates to the default CurrencyRateData.
	 */
	private void setDefaultValues() {
		if(Objects.isNull(paymentData.getPaymentDataDetails())) {
			paymentData.setPaymentDataDetails(new ArrayList<>());
		}
		if(Objects.isNull(paymentData.getAmountInCurrency())) {
			paymentData.setAmountInCurrency(paymentData.getWholeAmount());
		}
		if(Objects.isNull(paymentData.getTotalAmount())) {
			paymentData.setTotalAmount(paymentData.getWholeAmount());
		}
		if(Objects.isNull(paymentData.getDate())) {
			paymentData.setDate(getEjbProxy().getUtils().getCurrentDBDate());
		}
		// When no record type is given but an Nknjizba id is, the type is taken from that record;
		// if that lookup fails, the next step looks the record up by type instead.
		if(StringUtils.isBlank(paymentData.getRecordType()) && Objects.nonNull(paymentData.getNknjizba())) {
			currentRecord = getEjbProxy().getUtils().findEntity(Nknjizba.class, paymentData.getNknjizba());
			paymentData.setRecordType(Objects.nonNull(currentRecord) ? currentRecord.getSaldkont() : null);
		}
		if(Objects.isNull(currentRecord)) {
			currentRecord = getEjbProxy().getKnjizba().getNknjizbaBySaldkont(paymentData.getRecordType());
		}
		
		// recordTypeOrg keeps the starting type once; later payment type changes switch recordType
		// but fall back to this value when the chosen type does not dictate one.
		if(Objects.isNull(paymentData.getRecordTypeOrg())) {
			paymentData.setRecordTypeOrg(paymentData.getRecordType());
		}
		
		// For a direct debit without an account the first preferred account is chosen; otherwise a
		// preferred card is chosen when none is set. Example: a direct debit that already has an
		// account but no card still takes the card branch.
		if(Objects.nonNull(paymentData.getIdLastnika())) {
			if(Objects.isNull(paymentData.getIdRacuna()) && paymentData.isDirectDebit()){
				setFirstPrefferedAccountFromPossibleSelections();	
			}else if(Objects.isNull(paymentData.getIdKupciCc())){
				setFirstPreferredCreditCardFromPossibleSelections();
			}
		}
		
		// The first Money row of the original Saldkont supplies its id, which getNncardList then
		// uses to drop payment-system types when that money was not taken through a payment
		// system.
		if(Objects.isNull(paymentData.getIdMoneyOrg()) && Objects.nonNull(paymentData.getIdSaldkontOrg())) {
			Money firstMoneyForOriginalSaldkont = getEjbProxy().getSaldkont().getFirstMoneyByIdSaldkont(paymentData.getIdSaldkontOrg());
			paymentData.setIdMoneyOrg(Objects.nonNull(firstMoneyForOriginalSaldkont) ? firstMoneyForOriginalSaldkont.getIdMoney() : null);
		}
		
		// A default tax is set only when no tax is given and the record is an advance payment or
		// transfer that needs mandatory tax.
		if(Objects.isNull(paymentData.getIdDavek()) && isRecordApplicableForTax()) {
			setTaxValuesFromSDavek(getEjbProxy().getTax().getDefaultTax());
		}
		
		// The date passed to the rate lookup is paymentData's date, so it must be filled above
		// before this call. Invoice and payment currency get the same default, so with no other
		// input both start equal with the same rate.
		CurrencyRateData currencyRateData = getDefaultCurrencyRateData();
		if(StringUtils.isBlank(paymentData.getInvoiceCurrency())) {
			paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
		}
		if(StringUtils.isBlank(paymentData.getPaymentCurrency())) {
			paymentData.setPaymentCurrency(currencyRateData.getCurrency());
		}
		if(Objects.isNull(paymentData.getCurrencyRate())) {
			paymentData.setCurrencyRate(currencyRateData.getRate());
		}
		if(Objects.isNull(paymentData.getPaymentRate())) {
			paymentData.setPaymentRate(currencyRateData.getRate());
		}
		if(Objects.isNull(paymentData.getRecalculationRate())) {
			paymentData.setRecalculationRate(currencyRateData.getForeignCurrencyRate());
		}
	}
	
	/**
	 * Picks the first account marked preferred in the owner's authorised direct debit list; when
	 * none is marked, null is stored.
	 */
	private void setFirstPrefferedAccountFromPossibleSelections() {
		Optional<RacuniKupcev> firstPreferredAccount = getRacuniKupcevList().stream().filter(rk -> StringUtils.getBoolFromEngStr(rk.getPreferred())).findFirst();
		paymentData.setIdRacuna(firstPreferredAccount.isPresent() ? firstPreferredAccount.get().getIdRacuna() : null);
	}
	
	/**
	 * Narrows the owner's active tokenised cards to those marked preferred, then lets the boat and
	 * owner rule pick one; null is stored when no card is preferred.
	 */
	private void setFirstPreferredCreditCardFromPossibleSelections() {
		List<KupciCreditCard> preferredCreditCards = getKupciCreditCardList().stream().filter(cc -> StringUtils.getBoolFromEngStr(cc.getPreferred())).collect(Collectors.toList());
		KupciCreditCard preferredCreditCard = getFirstCreditCardByBoatOrOwnerFromList(preferredCreditCards);
		paymentData.setIdKupciCc(Objects.nonNull(preferredCreditCard) ? preferredCreditCard.getIdKupciCc() : null);
	}
	
	/**
	 * Priority: a card tied to the current boat, when the boat is known and
	 * MANAGE_CREDIT_CARDS_BY_BOAT is on; then a card with no boat (null or zero); then the first
	 * card of the list; null for an empty list. Example: cards for boats 7 and 9, no owner-level
	 * card, current boat 9 but the setting off, gives the boat 7 card if it is listed first.
	 */
	private KupciCreditCard getFirstCreditCardByBoatOrOwnerFromList(List<KupciCreditCard> creditCardList) {
		Long idPlovila = getIdPlovilaForCreditCards();
		if(Objects.nonNull(idPlovila) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANAGE_CREDIT_CARDS_BY_BOAT, false)) {
			KupciCreditCard boatCreditCard = creditCardList.stream()
					.filter(cc -> NumberUtils.isEqualTo(cc.getIdPlovila(), idPlovila)).findFirst().orElse(null);
			if(Objects.nonNull(boatCreditCard)) {
				return boatCreditCard;
			}
		}
		KupciCreditCard ownerCreditCard = creditCardList.stream().filter(cc -> NumberUtils.isEmptyOrZero(cc.getIdPlovila())).findFirst().orElse(null);
		if(Objects.nonNull(ownerCreditCard)) {
			return ownerCreditCard;
		}
		return Utils.isNotNullOrEmpty(creditCardList) ? creditCardList.get(0) : null;
	}
	
	/**
	 * The boat only counts for card choice when a Saldkont is being closed; otherwise cards are
	 * treated as owner-level and new cards get no boat.
	 */
	private Long getIdPlovilaForCreditCards() {
		return Objects.nonNull(saldkontToClose) ? paymentData.getIdPlovila() : null;
	}
	
	/**
	 * True only for advance payments or transfers when purposes exist; it gates the purpose,
	 * original date and offer controls and must run after the purpose data source is built.
	 */
	private boolean isAdvancePaymentOrTransferWithKnownPurposes() {
		if(paymentData.isAdvancePaymentOrTransfer() && Utils.isNotNullOrEmpty(nnstoakListDataSource.getDataList())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reads currentRecord, not paymentData, so the answer changes as soon as a payment type
	 * switches the record.
	 */
	private boolean isRecordApplicableForTax() {
		if(Objects.nonNull(currentRecord) && currentRecord.isAdvancePaymentOrTransfer() && currentRecord.isApplicableForMandatoryTax()) {
			return true;
		}
		return false;
	}
	
	private void setTaxValuesFromSDavek(SDavek tax) {
		paymentData.setIdDavek(Objects.nonNull(tax) ? tax.getIdDavek() : null);
		paymentData.setTaxRate(Objects.nonNull(tax) ? tax.getStopnja() : null);
	}
	
	private CurrencyRateData getDefaultCurrencyRateData() {
		// The Saldkont to close decides the currency when it has one; otherwise the owner's
		// currency is used for the payment date.
		if(Objects.nonNull(saldkontToClose) && StringUtils.isNotBlank(saldkontToClose.getValutaRn())) {
			return getEjbProxy().getTecaj().getForeignCurrencyRateDataWithoutException(DateUtils.convertDateToLocalDate(paymentData.getDate()), saldkontToClose.getValutaRn());
		}else {
			return getEjbProxy().getKupci().getOwnerCurrencyRateData(paymentData.getIdLastnika(), DateUtils.convertDateToLocalDate(paymentData.getDate()));
		}
	}
	
	/**
	 * Keys are the field ids the view binds each list to; everything is fetched once here, and
	 * only the owner card list is rebuilt later. The Nknjizba list is not kept in a field, and no
	 * method here reads it again.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nknjizba", new ListDataSource<Nknjizba>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nknjizba.class, "slo", true), Nknjizba.class));
		nncardListDataSource = new ListDataSource<>(getNncardList(), Nncard.class);
		dataSourceMap.put("idCards", nncardListDataSource);
		paymentCurrencyListDataSource = new ListDataSource<>(getPaymentCurrencyList(), Nnvalute.class);
		dataSourceMap.put("paymentCurrency", paymentCurrencyListDataSource);
		kupciCreditCardListDataSource = new ListDataSource<>(getKupciCreditCardList(), KupciCreditCard.class);
		dataSourceMap.put("idKupciCc", kupciCreditCardListDataSource);
		racuniKupcevListDataSource = new ListDataSource<>(getRacuniKupcevList(), RacuniKupcev.class);
		dataSourceMap.put("idRacuna", racuniKupcevListDataSource);
		nnstoakListDataSource = new ListDataSource<>(getNnstoakList(), Nnstoak.class);
		dataSourceMap.put("purposeId", nnstoakListDataSource);
		sDavekListDataSource = new ListDataSource<>(getEjbProxy().getTax().getAllActiveTaxes(), SDavek.class);
		dataSourceMap.put("idDavek", sDavekListDataSource);
		return dataSourceMap;
	}
	
	/**
	 * When isMarinaMaster is true the types come from the record type; otherwise only credit card
	 * types are offered. Two filters follow: when the original Money was not processed by a
	 * payment system only types with a blank usePaymentSystem value stay, and food and beverage
	 * forms keep only types flagged for it.
	 */
	private List<Nncard> getNncardList() {
		List<Nncard> nncards = null;
		if(getProxy().isMarinaMaster()) {
			nncards = getEjbProxy().getPaymentType().getNncardListByRecordType(Nknjizba.NknjizbaType.fromCode(paymentData.getRecordType()));
		}else {			
			nncards = getEjbProxy().getPaymentType().getNncardListByVrstaDenarja(PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode());
		}
		if(Objects.nonNull(paymentData.getIdMoneyOrg())) {
			Money originalMoney = getEjbProxy().getUtils().findEntity(Money.class, paymentData.getIdMoneyOrg());
			if(Objects.nonNull(originalMoney) && !originalMoney.wasPaymentOnPaymentSystemPeformed()) {
				nncards = nncards.stream()
						.filter(n -> StringUtils.isBlank(n.getUsePaymentSystem()))
						.collect(Collectors.toList());
			}
		}
		if(paymentData.isFoodAndBeverage()) {
			nncards = nncards.stream()
					.filter(n -> StringUtils.getBoolFromEngStr(n.getFoodAndBeverage()))
					.collect(Collectors.toList());
		}
		return nncards;
	}
	
	private List<Nnvalute> getPaymentCurrencyList() {
		return getEjbProxy().getCurrency().getAllActiveCurrencies();
	}
	
	private List<KupciCreditCard> getKupciCreditCardList() {
		return getEjbProxy().getOwnerCreditCard()
				.getActiveCreditCardsWithTokenForOwnerAndBoatByDefaultPaymentSystem(getMarinaProxy(), getProxy().getLocationId(), paymentData.getIdLastnika(), null);
	}
	
	private List<RacuniKupcev> getRacuniKupcevList() {
		return getEjbProxy().getOwnerAccount().getAuthorizedDirectDebitAccountsForOwner(paymentData.getIdLastnika());
	}
	
	private List<Nnstoak> getNnstoakList() {
		return getEjbProxy().getSifranti().getAllEntries(Nnstoak.class, "sort", true);
	}
	
	/**
	 * Payment type, record and amount are marked required regardless of the chosen type.
	 */
	private void setRequiredFields() {
		view.setNknjizbaFieldInputRequired();
		view.setIdCardsFieldInputRequired();
		view.setAmountInCurrencyFieldInputRequired();
	}
	
	/**
	 * The card number field is relabelled as cheque number only while a plain cheque type is
	 * selected; the table column also switches when any added line is a cheque.
	 */
	private void setFieldCaptions() {
		view.setFieldCaptionById("cardNumber", isCurrentPaymentTypeCheque() ? 
				getProxy().getTranslation("CHEQUE_NUMBER_NS") : getProxy().getTranslation("CARD_NUMBER"));
		setTableColumnCaptions();
	}
	
	private void setTableColumnCaptions() {
		view.setPaymentTableColumnCaptionById("cardNumber", isCurrentPaymentTypeCheque() || isAnyPaymentDetailCheque() ? 
				getProxy().getTranslation("CHEQUE_NUMBER_NS") : getProxy().getTranslation("CARD_NUMBER"));
	}
	
	/**
	 * The record field is always read-only, as the record follows the payment type. Date editing
	 * needs the backdating right and is refused for register invoices and income transfers.
	 * Computed amount fields are read-only, and the web token button needs a credit card type with
	 * a known issuer that uses the payment system.
	 */
	private void setFieldsEnabledOrDisabled() {
		Nncard currentNncard = getCurrentNncard();
		view.setFieldEnabledById("nknjizba", false);
		view.setFieldEnabledById("date", !paymentData.wasOrIsRegisterInvoiceOrIncomeTransfer() 
				&& getProxy().doesUserHaveRight(RightsPravica.PAYMENT_BACKDATING));
		view.setFieldEnabledById("amountInCurrency", true);
		view.setFieldEnabledById("idRacuna", true);
		view.setFieldEnabledById("commissionAmountInCurrency", false);
		view.setFieldEnabledById("wholeAmountDomestic", false);
		view.setFieldEnabledById("totalAmountInCurrency", false);
		view.setFieldEnabledById("taxAmountDomestic", false);
		view.setInsertCreditCardTokenOnWebButtonEnabled(Objects.nonNull(currentNncard) && currentNncard.isCreditCard() && currentNncard.isCardIssuerKnown()
				&& currentNncard.shouldUsePaymentSystem());
	}
	
	/**
	 * Rerun after each payment type change, so each field shows only for matching types: the
	 * account for direct debit account transfers, card choice for credit cards, currency and
	 * domestic amount for foreign cash, and tax fields when the record needs tax.
	 */
	private void setFieldsVisibility() {
		// The prepayment view is hidden when it has nothing to offer, and this method never makes
		// it visible again.
		if(Objects.nonNull(prepaymentSelectionPresenter) && !shouldPrepaymentPresenterBeVisible()) {
			prepaymentSelectionPresenter.getView().setViewVisible(false);
		}
		view.setFieldVisibleById("idRacuna", isPaymentDataApplicableForDirectDebit());
		view.setFieldVisibleById("idKupciCc", isCurrentPaymentTypeCreditCard());
		view.setOwnerCreditCardOptionsLayoutVisible(isCurrentPaymentTypeCreditCard());
		view.setFieldVisibleById("paymentCurrency", isCurrentPaymentTypeForeignCurrency());
		view.setFieldVisibleById("wholeAmountDomestic", isCurrentPaymentTypeForeignCurrency());
		
		boolean commissionFieldsVisible = isPaymentDataApplicableForCommissionServiceRecord();
		view.setFieldVisibleById("commissionPercentage", commissionFieldsVisible);
		view.setFieldVisibleById("commissionAmountInCurrency", commissionFieldsVisible);
		view.setFieldVisibleById("originalDate", isAdvancePaymentOrTransferWithKnownPurposes());
		view.setFieldVisibleById("purposeId", isAdvancePaymentOrTransferWithKnownPurposes());
		view.setSelectOfferButtonVisible(isAdvancePaymentOrTransferWithKnownPurposes());
		view.setFieldVisibleById("cardNumber", isPaymentDataApplicableForCardNumberInput());
		view.setCardNumberSearchButtonVisible(isCurrentPaymentTypeGiftCardOrVoucher());
		view.setFieldVisibleById("idDavek", isRecordApplicableForTax());
		view.setFieldVisibleById("taxAmountDomestic", isRecordApplicableForTax());
		// The prepayment area shows only in the PC version and only for payments or register
		// invoices.
		view.setPrepaymentSelectionLayoutVisible(getProxy().isPcVersion() 
				&& paymentData.isPaymentOrRegisterInvoice());
		view.setTotalPriceLabelVisible(Objects.nonNull(paymentData.getTotalPriceAbsoluteAmount()));
		view.setInsertCreditCardTokenOnWebButtonVisible(getProxy().isMarinaMaster());
		setTableColumnsVisibility();
	}
	
	private boolean shouldPrepaymentPresenterBeVisible() {
		if(Objects.nonNull(prepaymentSelectionPresenter) && Utils.isNotNullOrEmpty(prepaymentSelectionPresenter.getAvailablePayments())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Needs both a direct debit payment system and an account transfer type; getPaymentSystem is
	 * called on any non-null type.
	 */
	private boolean isPaymentDataApplicableForDirectDebit() {
		Nncard currentNncard = getCurrentNncard();
		if(Objects.nonNull(currentNncard) && currentNncard.getPaymentSystem().isDirectDebit() && currentNncard.isAccountTransfer()) {
			return true;
		}
		return false;
	}
	
	private boolean isPaymentDataApplicableForCardNumberInput() {
		return isPaymentTypeApplicableForCardNumberInput(getCurrentNncard());
	}
	
	/**
	 * Card number input applies to plain cheques, gift cards or vouchers, and credit cards; any
	 * other type, or null, gives false.
	 */
	private boolean isPaymentTypeApplicableForCardNumberInput(Nncard nncard) {
		if(!isPaymentTypeCheque(nncard) && !isPaymentTypeGiftCardOrVoucher(nncard) && !isPaymentTypeCreditCard(nncard)) {
			return false;
		}
		return true;
	}
	
	private boolean isCurrentPaymentTypeCheque() {
		Nncard currentNncard = getCurrentNncard();
		return isPaymentTypeCheque(currentNncard);
	}
	
	/**
	 * A cheque that has a voucher type counts as a gift card or voucher rather than a cheque, so
	 * it gets the voucher search and lookup instead of a plain cheque number.
	 */
	private boolean isPaymentTypeCheque(Nncard nncard) {
		if(Objects.nonNull(nncard) && nncard.isCheque() && Objects.isNull(nncard.getVoucherType())) {
			return true;
		}
		return false;
	}
	
	private boolean isCurrentPaymentTypeGiftCardOrVoucher() {
		Nncard currentNncard = getCurrentNncard();
		return isPaymentTypeGiftCardOrVoucher(currentNncard);
	}
	
	private boolean isPaymentTypeGiftCardOrVoucher(Nncard nncard) {
		if(Objects.nonNull(nncard) && Objects.nonNull(nncard.getVoucherType())) {
			return true;
		}
		return false;
	}
	
	private boolean isCurrentPaymentTypeCreditCard() {
		Nncard currentNncard = getCurrentNncard();
		return isPaymentTypeCreditCard(currentNncard);
	}
	
	private boolean isPaymentTypeCreditCard(Nncard nncard) {
		if(Objects.nonNull(nncard) && nncard.isCreditCard()) {
			return true;
		}
		return false;
	}
	
	private boolean isCurrentPaymentTypeForeignCurrency() {
		Nncard currentNncard = getCurrentNncard();
		if(Objects.nonNull(currentNncard) && currentNncard.isForeignCash()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Commission applies only to payment or register invoice records that are not
	 * preauthorisations, and only when the service accepts the current type; a null type is passed
	 * on to that service unchanged.
	 */
	private boolean isPaymentDataApplicableForCommissionServiceRecord() {
		if(Objects.nonNull(currentRecord) && currentRecord.isPaymentOrRegisterInvoiceAndNotPreauthorization() 
				&& getEjbProxy().getPaymentType().isPaymentTypeApplicableForCommissionServiceRecord(getCurrentNncard())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null while no type is chosen or the list is empty; otherwise the first list entry
	 * whose id matches after trimming, or null when the id is not in the list, for example a type
	 * removed by the filters of getNncardList.
	 */
	private Nncard getCurrentNncard() {
		if(!Utils.isNullOrEmpty(nncardListDataSource.getDataList()) && !StringUtils.isBlank(paymentData.getIdCards())) {
			return getNncardByIdCards(paymentData.getIdCards());			
		}
		return null;
	}
	
	private Nncard getNncardByIdCards(String idCards) {
		Optional<Nncard> nncard = nncardListDataSource.getDataList().stream()
				.filter(nc -> StringUtils.areTrimmedStrEql(nc.getIdCards(), idCards))
				.findFirst();
		return nncard.isPresent() ? nncard.get() : null;		
	}
	
	private void setTableColumnsVisibility() {
		view.setPaymentTableColumnVisibleById("cardNumber", isPaymentDataApplicableForCardNumberInput() || isAnyPaymentDetailApplicableForCardNumberInput());
	}
	
	private boolean isAnyPaymentDetailCheque() {
		// Added lines whose type is missing from the list are skipped, so they cannot relabel the
		// column.
		return paymentData.getPaymentDataDetails().stream()
				.filter(pd -> StringUtils.isNotBlank(pd.getIdCards()))
				.map(pd -> getNncardByIdCards(pd.getIdCards()))
				.filter(nc -> Objects.nonNull(nc))
				.anyMatch(nc -> nc.isCheque() && Objects.isNull(nc.getVoucherType()));
	}
	
	private boolean isAnyPaymentDetailApplicableForCardNumberInput() {	
		// Lines are checked with the same rule as the form, so the column stays visible while any
		// added line still needs a card number.
		return paymentData.getPaymentDataDetails().stream()
				.filter(pd -> StringUtils.isNotBlank(pd.getIdCards()))
				.map(pd -> getNncardByIdCards(pd.getIdCards()))
				.filter(nc -> Objects.nonNull(nc))
				.anyMatch(nc -> isPaymentTypeApplicableForCardNumberInput(nc));
	}
	
	private void addOrRemoveComponents() {
		// The prepayment selection is added only during init, for a payment that closes a Saldkont
		// or for a register invoice.
		if((paymentData.isPayment() && Objects.nonNull(paymentData.getIdSaldkontToClose())) || paymentData.isRegisterInvoice()) {
			prepaymentSelectionPresenter = view.addPrepaymentSelectionView(getProxy(), getPaymentParamDataForPrepaymentSelection());
		}
	}
	
	/**
	 * Hands the prepayment view its own PaymentData with a deep copy of the prepayments, so
	 * choices made there reach paymentData only through UsedPrepaymentsChangedEvent.
	 */
	private PaymentData getPaymentParamDataForPrepaymentSelection() {
		PaymentData paymentParamData = new PaymentData();
		paymentParamData.setIdLastnika(paymentData.getIdLastnika());
		paymentParamData.setIdPlovila(paymentData.getIdPlovila());
		paymentParamData.setWholeAmount(paymentData.getWholeAmount());
		paymentParamData.setWholeAmountDomestic(paymentData.getWholeAmountDomestic());
		paymentParamData.setPrepayments(CopyUtils.deepCopyList(paymentData.getPrepayments(), PaymentData.class));
		return paymentParamData;
	}
	
	private void setDefaultValuesAfterViewInitAndKnownDatasource() {
		// With exactly one type offered it is preselected; with none or several the user must
		// choose. The purpose defaults to the first entry of the list sorted by sort.
		if(StringUtils.isBlank(paymentData.getIdCards()) && Objects.nonNull(nncardListDataSource.getDataList()) && nncardListDataSource.getDataList().size() == 1) {
			paymentData.setIdCards((nncardListDataSource.getDataList().get(0)).getIdCards());
		}
		if(Objects.isNull(paymentData.getPurposeId()) && isAdvancePaymentOrTransferWithKnownPurposes()) {
			view.setPurposeIdFieldValue(nnstoakListDataSource.getDataList().get(0).getSifra());
		}
	}
	
	/**
	 * Replays the card or account handler for defaults set earlier, so the matching payment type
	 * is selected in the form.
	 */
	private void setFieldValuesFromDefaultValues() {
		if(Objects.nonNull(paymentData.getIdKupciCc())) {
			doActionOnIdKupciCcFieldChange();
		}
		if(Objects.nonNull(paymentData.getIdRacuna())) {
			doActionOnIdRacunaFieldChange();
		}
	}
	
	/**
	 * For a register invoice with default payment assignment and no prepayments to pick from,
	 * domestic cash is chosen and card and account cleared. A selected type then runs the full
	 * type change including the record type. When the selected card, or no card, has no matching
	 * type, the card field is set to null. With prepayments in use, the open amount is recomputed.
	 */
	private void setFieldValuesAfterViewShow() {
		setCaptions();
		if(StringUtils.isBlank(paymentData.getIdCards()) && paymentData.isAssignDefaultPayment() 
				&& paymentData.isRegisterInvoice() && Objects.nonNull(prepaymentSelectionPresenter) 
				&& Utils.isNullOrEmpty(prepaymentSelectionPresenter.getAvailablePayments())) {			
			view.setIdCardsFieldValue(PlatniInstrumenti.MoneyType.DOMESTIC_CASH.getCode());
			view.setIdKupciCcFieldValue(null);
			view.setIdRacunaFieldValue(null);
		}
		if(StringUtils.isNotBlank(paymentData.getIdCards())) {			
			doActionOnIdCardsFieldChange(true);			
		}
		if(Objects.isNull(getFirstPaymentTypeForCreditCard(getSelectedCreditCard()))){
			view.setIdKupciCcFieldValue(null);	
		}
		if(Objects.nonNull(paymentData.getTotalPriceAbsoluteAmount())) {
			String valueFormatted = getProxy().getTranslation("TOTAL_TO_BE_PAID") 
					+ ": " + getAmountWithCurrencyInString(paymentData.getTotalPriceAbsoluteAmount(), paymentData.getInvoiceCurrency());
			view.setTotalPriceLabelValue(valueFormatted);
		}
		if(Utils.isNotNullOrEmpty(paymentData.getPrepayments())) {
			refreshWholeAmountBasedOnPaymentsAmount();
		}
	}
	
	private void setCaptions(){
		view.setOriginalDateFieldCaption(isAdvancePaymentOrTransferWithKnownPurposes() ? getProxy().getTranslation("PLANNED_DATE") : getProxy().getTranslation("DATE_NS"));
	}
	
	private void setCalculatedValues() {
		setCalculatedValuesFromCurrentNcard();
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		doActionsAfterViewShow();
	}
	
	private void doActionsAfterViewShow() {
		if(shouldPaymentTypeSelectionViewBeShown()) {
			showPaymentTypeSelectionViewForTouch();
		}
	}
	
	/**
	 * Only in the PC version, when the caller asks for the selection view and no type is chosen
	 * yet.
	 */
	private boolean shouldPaymentTypeSelectionViewBeShown() {
		if(getProxy().isPcVersion() && paymentData.isShowPaymentSelectionView() && StringUtils.isBlank(paymentData.getIdCards())) {
			return true;
		}
		return false;
	}
	
	/**
	 * The filter asks for types with vblagajni yes, refund no, touch mode on and the form's food
	 * and beverage flag.
	 */
	private void showPaymentTypeSelectionViewForTouch() {
		VNncard paymentTypeFilterData = new VNncard();
		paymentTypeFilterData.setVblagajni(YesNoKey.YES.numVal());
		paymentTypeFilterData.setRefund(YesNoKey.NO.engVal());
		paymentTypeFilterData.setTouchMode(true);
		paymentTypeFilterData.setFoodAndBeverage(StringUtils.getStringFromBoolean(paymentData.isFoodAndBeverage()));
		view.showPaymentTypeSelectionView(paymentTypeFilterData);
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.PaymentTypeSelectionSuccessEvent event) {
		view.setIdCardsFieldValue(event.getEntity().getIdCards());
		doActionOnIdCardsFieldChange(true);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idCards")) {
			Boolean changeRecordType = Objects.nonNull(paymentData.getIdCards());
			doActionOnIdCardsFieldChange(changeRecordType);
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idKupciCc")) {
			doActionOnIdKupciCcFieldChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idRacuna")) {
			doActionOnIdRacunaFieldChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekFieldChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "amountInCurrency")) {
			doActionOnAmountInCurrencyFieldChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "commissionPercentage")) {
			doActionOnCommissionPercentageFieldChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "paymentCurrency")) {
			doActionOnPaymentCurrencyFieldChange();
		}
	}
	
	/**
	 * Runs only when the invoice currency is set and differs from the home currency; both rates
	 * are refetched for the new date and the amounts are rederived through the same path as a
	 * payment rate change.
	 */
	private void doActionOnDateFieldValueChange() {
		if(isTwoCurrencySystem()) {
			LocalDate date = DateUtils.convertDateToLocalDate(paymentData.getDate());
			BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(date, paymentData.getInvoiceCurrency());
			paymentData.setCurrencyRate(newCurrencyRate);
			BigDecimal newPaymentRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(date, paymentData.getPaymentCurrency());
			paymentData.setPaymentRate(newPaymentRate);
			doActionOnPaymentRateFieldValueChange();
			if(StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
				paymentData.setRecalculationRate(getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(date, getEjbProxy().getSettings().getForeignCurrency(false)));
			}
		}
	}
	
	/**
	 * Unlike the settings call with the same name, this looks only at the invoice currency of this
	 * payment against the home currency.
	 */
	private boolean isTwoCurrencySystem() {
		if(StringUtils.isNotBlank(paymentData.getInvoiceCurrency()) && !StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
			return true;
		}
		return false;
	}
	
	/**
	 * With setRecordType false, as used when the form is cleared after adding a line, record type
	 * and tax stay. Card and account are chosen before captions, enablement and visibility
	 * refresh, and amounts are recalculated before focus moves.
	 */
	private void doActionOnIdCardsFieldChange(boolean setRecordType) {
		if(setRecordType) {
			setRecordAndTypeBySelectedIdCardsIfNeeded();
			selectDefaultTaxRate();
		}
		selectFirstCreditCardBySelectedIdCards();
		selectAccountBySelectedIdCards();
		setFieldCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setCalculatedValuesFromCurrentNcard();
		focusAppropriateFieldsAfterSelectedIdCards();
	}
	
	private void setRecordAndTypeBySelectedIdCardsIfNeeded() {
		// Picks the record type for the chosen payment type: a record-generating type with its own
		// code uses that code, an income transfer uses TRANSFER_INCOME, an original prepayment
		// return keeps or turns into a return type, and anything else goes back to recordTypeOrg.
		Nncard currentNncard = getCurrentNncard();
		
		if(Objects.nonNull(currentNncard) && currentNncard.isApplicableForRecordGeneration() && StringUtils.isNotBlank(currentNncard.getSaldkont())) {
			String saldkont = currentNncard.getSaldkont();
			// Example: an original PREPAYMENT_RETURN or RECORD_RETURN with a type whose code is
			// TRANSFER or ADVANCE_TRANSFER books as PREPAYMENT_RETURN.
			if(Objects.nonNull(paymentData.getRecordTypeOrg()) && Objects.nonNull(saldkont) && (Nknjizba.NknjizbaType.fromCode(paymentData.getRecordTypeOrg()) == Nknjizba.NknjizbaType.PREPAYMENT_RETURN ||
					Nknjizba.NknjizbaType.fromCode(paymentData.getRecordTypeOrg()) == Nknjizba.NknjizbaType.RECORD_RETURN) && (Nknjizba.NknjizbaType.fromCode(saldkont) == Nknjizba.NknjizbaType.TRANSFER
					|| Nknjizba.NknjizbaType.fromCode(saldkont)== Nknjizba.NknjizbaType.ADVANCE_TRANSFER) ) {
				saldkont = Nknjizba.NknjizbaType.PREPAYMENT_RETURN.getCode();
			}
			// An account transfer for a supplier payment books as SUPPLIER_PAYMENT, overriding the
			// adjustment above.
			if(currentNncard.isAccountTransfer() && paymentData.getOriginalNknjizbaType().isSupplierPayment()) {
				saldkont = Nknjizba.NknjizbaType.SUPPLIER_PAYMENT.getCode();
			}
			// The record is reloaded only when the type actually changes.
			if(!StringUtils.areTrimmedStrEql(paymentData.getRecordType(), saldkont)) {
				setNewRecordAndTypeFromRecordType(saldkont);
			}
		}else if(Objects.nonNull(currentNncard) && currentNncard.isIncomeTransfer()) {
			setNewRecordAndTypeFromRecordType(Nknjizba.NknjizbaType.TRANSFER_INCOME.getCode());
		}else if(Objects.nonNull(paymentData.getRecordTypeOrg()) && Nknjizba.NknjizbaType.fromCode(paymentData.getRecordTypeOrg()) == Nknjizba.NknjizbaType.PREPAYMENT_RETURN && Objects.nonNull(currentNncard) && currentNncard.getVrstaDenarja().equals("VIR")) {
			setNewRecordAndTypeFromRecordType(Nknjizba.NknjizbaType.PREPAYMENT_RETURN.getCode());
		}else if(Objects.nonNull(paymentData.getRecordTypeOrg()) && Nknjizba.NknjizbaType.fromCode(paymentData.getRecordTypeOrg()) == Nknjizba.NknjizbaType.PREPAYMENT_RETURN) {
			setNewRecordAndTypeFromRecordType(Nknjizba.NknjizbaType.RECORD_RETURN.getCode());
		}else {
			setNewRecordAndTypeFromRecordType(paymentData.getRecordTypeOrg());
		}
	}
	
	/**
	 * An unknown code leaves currentRecord, the record field and recordType unchanged.
	 */
	private void setNewRecordAndTypeFromRecordType(String recordType) {
		Nknjizba record = getEjbProxy().getKnjizba().getNknjizbaBySaldkont(recordType);
		if(Objects.nonNull(record)) {
			currentRecord = record;
			view.setNknjizbaFieldValue(record.getNknjizba());
			paymentData.setRecordType(recordType);
		}
	}
	
	private void selectFirstCreditCardBySelectedIdCards() {
		// The first owner card whose payment type matches is selected, and the card field is
		// cleared when none matches.
		Optional<KupciCreditCard> firstCreditCardByIdCards = kupciCreditCardListDataSource.getDataList().stream()
				.filter(cc -> StringUtils.areTrimmedStrEql(cc.getIdCards(), paymentData.getIdCards()))
				.findFirst();
		view.setIdKupciCcFieldValue(firstCreditCardByIdCards.isPresent() ? firstCreditCardByIdCards.get().getIdKupciCc() : null);
	}
	
	private void selectAccountBySelectedIdCards() {
		// An account is chosen only when no card is set and the type is a direct debit account
		// transfer; otherwise the account is cleared, so this step never leaves both card and
		// account set.
		if(Objects.isNull(paymentData.getIdKupciCc()) && isPaymentDataApplicableForDirectDebit()) {
			selectFirstAccountBySelectedIdCards();
		}else {			
			view.setIdRacunaFieldValue(null);
		}
	}
	
	private void selectFirstAccountBySelectedIdCards() {
		Optional<RacuniKupcev> firstAccountByIdCards = racuniKupcevListDataSource.getDataList().stream()
				.filter(rk -> StringUtils.areTrimmedStrEql(rk.getIdCards(), paymentData.getIdCards()))
				.findFirst();
		view.setIdRacunaFieldValue(firstAccountByIdCards.isPresent() ? firstAccountByIdCards.get().getIdRacuna() : null);
	}
	
	/**
	 * Adds the default tax when the record needs tax and none is set, and removes tax when the new
	 * record does not need it; an existing tax on a record that needs tax is kept.
	 */
	private void selectDefaultTaxRate() {
		if(Objects.isNull(paymentData.getIdDavek())) {
			if(isRecordApplicableForTax()) {				
				setTaxValuesFromSDavek(getEjbProxy().getTax().getDefaultTax());
			}
		}else if(!isRecordApplicableForTax()) {
			setTaxValuesFromSDavek(null);
		}
	}
	
	/**
	 * In a two-currency setup the payment currency comes from the type's own currency, else the
	 * foreign currency for foreign cash, else the invoice currency; the rate is then refetched and
	 * the in-currency amount rederived from the whole amount.
	 */
	private void setCalculatedValuesFromCurrentNcard() {
		Nncard currentNcard = getCurrentNncard();
		paymentData.setPaymentTypeDescription(Objects.nonNull(currentNcard) ? currentNcard.getOpis() : null);
		setCommissionPercentageValueFromCurrentNcard();
		if(getEjbProxy().getSettings().isTwoCurrencySystem(false) && Objects.nonNull(currentNcard)) {
			String paymentCurrency = currentNcard.getValuta();
			if(StringUtils.isBlank(paymentCurrency)) {
				paymentCurrency = currentNcard.isForeignCash() ? getEjbProxy().getSettings().getForeignCurrency(false) : paymentData.getInvoiceCurrency();
			}
			recalculatePaymentRateAndAmountInCurrency(paymentCurrency);
		}
	}
	
	private void recalculatePaymentRateAndAmountInCurrency(String currency) {
		view.setPaymentCurrencyFieldValue(currency);
		BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(DateUtils.convertDateToLocalDate(paymentData.getDate()), currency);
		paymentData.setPaymentRate(newCurrencyRate);
		recalculateAmountInCurrencyFromBaseAmount(currency);
	}
	
	/**
	 * Converts the current whole amount, not the field value, and passes it through
	 * refreshAmountInCurrency so every dependent amount follows.
	 */
	private void recalculateAmountInCurrencyFromBaseAmount(String currency) {
		BigDecimal amountInCurrency = recalculateAmountInCurrencyFromBaseAmount(paymentData.getWholeAmount());
		refreshAmountInCurrency(amountInCurrency);
	}
	
	/**
	 * Writes both the field and paymentData before cascading, so the cascade reads the new amount.
	 */
	private void refreshAmountInCurrency(BigDecimal amountInCurrency) {
		view.setAmountInCurrencyFieldValue(amountInCurrency);
		paymentData.setAmountInCurrency(amountInCurrency);
		doActionOnAmountInCurrencyFieldChange();
	}
	
	/**
	 * Inverse of recalculateAmountInCurrencyToBaseCurrency. Equal currencies pass the amount
	 * unchanged. A home-currency invoice divides by the payment rate: whole 100 at payment rate
	 * 0.5 gives 200 in currency. A foreign invoice multiplies by the invoice rate. Null stays
	 * null.
	 */
	private BigDecimal recalculateAmountInCurrencyFromBaseAmount(BigDecimal amount) {
		if(Objects.isNull(amount)) {
			return null;
		}
		if(!StringUtils.areTrimmedStrEql(paymentData.getInvoiceCurrency(), paymentData.getPaymentCurrency())) {
			if(getEjbProxy().getCurrency().isHomeCurrency(paymentData.getInvoiceCurrency())) {
				return NumberUtils.divide(amount, paymentData.getPaymentRate());
			}else {
				return NumberUtils.multiply(amount, paymentData.getCurrencyRate());
			}
		}else {
			return amount;
		}
	}
	
	/**
	 * Gift cards and vouchers focus the card number; other types focus the amount and select its
	 * text when one is filled, so typing replaces it.
	 */
	private void focusAppropriateFieldsAfterSelectedIdCards() {
		if(StringUtils.isBlank(paymentData.getIdCards())) {
			return;
		}
		if(isCurrentPaymentTypeGiftCardOrVoucher()) {
			view.focusFieldById("cardNumber");
		}else {
			view.focusFieldById("amountInCurrency");
			if(Objects.nonNull(paymentData.getAmountInCurrency())) {
				view.selectAllTextInFieldById("amountInCurrency");			
			}
		}
	}
	
	/**
	 * The type's commission percentage is set only when commission applies, otherwise cleared;
	 * either way commission and total are recomputed.
	 */
	private void setCommissionPercentageValueFromCurrentNcard() {
		if(isPaymentDataApplicableForCommissionServiceRecord()) {
			Nncard currentNcard = getCurrentNncard();
			view.setCommissionPercentageFieldValue(currentNcard.getProvizija());	
		}else {
			view.setCommissionPercentageFieldValue(null);
		}
		doActionOnCommissionPercentageFieldChange();
	}
	
	/**
	 * A chosen card selects its payment type and clears the account; clearing the card changes
	 * nothing else here.
	 */
	private void doActionOnIdKupciCcFieldChange() {
		KupciCreditCard selectedCreditCard = getSelectedCreditCard();
		if(Objects.nonNull(selectedCreditCard)) {	
			selectFirstIdCardsBySelectedCreditCard(selectedCreditCard);
			view.setIdRacunaFieldValue(null);	
		}
	}
	
	/**
	 * Matches by id in the current card list, so a card missing after refreshCreditCards yields
	 * null.
	 */
	private KupciCreditCard getSelectedCreditCard() {
		return kupciCreditCardListDataSource.getDataList().stream()
				.filter(cc -> NumberUtils.isEqualTo(cc.getIdKupciCc(), paymentData.getIdKupciCc()))
				.findFirst().orElse(null);
	}
	
	/**
	 * Only amounts and enablement are refreshed directly here; the record type switch and the card
	 * and account selection of the idCards handler are not run from this method.
	 */
	private void selectFirstIdCardsBySelectedCreditCard(KupciCreditCard selectedCreditCard) {
		Nncard firstNncardByIdKupciCc = getFirstPaymentTypeForCreditCard(selectedCreditCard);
		view.setIdCardsFieldValue(Objects.nonNull(firstNncardByIdKupciCc) ? firstNncardByIdKupciCc.getIdCards() : null);
		setCalculatedValuesFromCurrentNcard();
		setFieldsEnabledOrDisabled();	
	}
	
	/**
	 * First list type with the card's idCards, or null for no card or no match.
	 */
	private Nncard getFirstPaymentTypeForCreditCard(KupciCreditCard selectedCreditCard) {
		if(Objects.isNull(selectedCreditCard)) {
			return null;
		}
		return nncardListDataSource.getDataList().stream()
				.filter(nc -> StringUtils.areTrimmedStrEql(nc.getIdCards(), selectedCreditCard.getIdCards()))
				.findFirst()
				.orElse(null);
	}
	
	/**
	 * Mirrors the card handler: a chosen account selects its type and clears the card.
	 */
	private void doActionOnIdRacunaFieldChange() {
		Optional<RacuniKupcev> selectedAccount = getSelectedAccount();
		if(selectedAccount.isPresent()) {	
			selectFirstIdCardsBySelectedAccount(selectedAccount.get());
			view.setIdKupciCcFieldValue(null);	
		}
	}
	
	private Optional<RacuniKupcev> getSelectedAccount() {
		return racuniKupcevListDataSource.getDataList().stream()
				.filter(rk -> NumberUtils.isEqualTo(rk.getIdRacuna(), paymentData.getIdRacuna()))
				.findFirst();
	}
	
	private void selectFirstIdCardsBySelectedAccount(RacuniKupcev selectedAccount) {
		Optional<Nncard> firstNncardByIdRacuna = nncardListDataSource.getDataList().stream()
				.filter(nc -> StringUtils.areTrimmedStrEql(nc.getIdCards(), selectedAccount.getIdCards()))
				.findFirst();
		view.setIdCardsFieldValue(firstNncardByIdRacuna.isPresent() ? firstNncardByIdRacuna.get().getIdCards() : null);
		setCalculatedValuesFromCurrentNcard();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Stores the chosen tax id and rate, or clears both when the id is not in the list, then
	 * redoes net and tax.
	 */
	private void doActionOnIdDavekFieldChange() {
		setTaxValuesFromSDavek(getSelectedTax());
		refreshNetAndTaxAmountsFromTotalSumAmount();
	}
	
	private SDavek getSelectedTax() {
		return sDavekListDataSource.getDataList().stream()
				.filter(s -> NumberUtils.isEqualTo(s.getIdDavek(), paymentData.getIdDavek()))
				.findFirst()
				.orElse(null);
	}
	
	private void refreshNetAndTaxAmountsFromTotalSumAmount() {
		recalculatePaymentDataNetAmountPriceAndTaxFromTotalSumAmount();
		BigDecimal taxAmountDomesticValue = getTaxAmountDomesticSumValueFromPaymentDetails();
		view.setTaxAmountDomesticFieldValue(taxAmountDomesticValue);
	}
	
	/**
	 * Works from the sum of added lines without commission and rounding; the net comes from that
	 * gross sum at the tax rate, and the tax is the gross sum minus the net.
	 */
	private void recalculatePaymentDataNetAmountPriceAndTaxFromTotalSumAmount() {
		BigDecimal totalSum = paymentData.getAmountSumWithoutCommisionAndRoundingFromPaymentDataDetails();
		paymentData.setNetAmount(CommonUtils.getNetPriceFromGrossPrice(totalSum, paymentData.getTaxRate()));
		paymentData.setNetPrice(paymentData.calculateNetPriceFromNetAmount());
		paymentData.setTaxAmount(NumberUtils.subtract(totalSum, paymentData.getNetAmount()));
	}
	
	/**
	 * Domestic tax is worked the same way from the domestic line sum, rounded for the home
	 * currency before the net is taken.
	 */
	private BigDecimal getTaxAmountDomesticSumValueFromPaymentDetails() {
		BigDecimal wholeAmountDomesticSum = getEjbProxy().getCurrency().roundAmountForHomeCurrency(paymentData.getAmountDomesticSumForPaymentDataDetails());
		BigDecimal netAmountDomesticSum = CommonUtils.getNetPriceFromGrossPrice(wholeAmountDomesticSum, paymentData.getTaxRate());
		return NumberUtils.subtract(wholeAmountDomesticSum, netAmountDomesticSum);
	}
	
	/**
	 * Every in-currency amount change ends here: base amount, domestic display, commission and
	 * total are recomputed in that order, since commission reads the amount and total reads the
	 * commission.
	 */
	private void doActionOnAmountInCurrencyFieldChange() {
		recalculateWholeAmount();
		refreshWholeAmountDomestic();
		refreshCommissionAmountFieldValue();
		refreshTotalAmountFieldValue();
	}
	
	private void recalculateWholeAmount() {
		BigDecimal wholeAmount = recalculateAmountInCurrencyToBaseCurrency(paymentData.getAmountInCurrency());
		paymentData.setWholeAmount(wholeAmount);
	}
	
	/**
	 * Domestic amount is the in-currency amount times the payment rate, e.g. 200 at 0.5 gives 100
	 * before rounding.
	 */
	private void refreshWholeAmountDomestic() {
		BigDecimal wholeAmountDomestic = NumberUtils.multiply(paymentData.getAmountInCurrency(), paymentData.getPaymentRate());
		view.setWholeAmountDomesticFieldValue(getEjbProxy().getCurrency().roundAmountForCurrency(paymentData.getInvoiceCurrency(), wholeAmountDomestic));
	}
	
	private void recalculateCommissionAmount() {
		BigDecimal commissionAmount = recalculateAmountInCurrencyToBaseCurrency(paymentData.getCommissionAmountInCurrency());
		paymentData.setCommissionAmount(commissionAmount);
	}
	
	private void recalculateCommissionAmountDomestic() {
		// Domestic commission uses the same multiplication by the payment rate as the domestic
		// amount.
		BigDecimal commissionAmountDomestic = NumberUtils.multiply(paymentData.getCommissionAmountInCurrency(), paymentData.getPaymentRate());
		paymentData.setCommissionAmountDomestic(commissionAmountDomestic);
	}
	
	private void recalculateTotalAmount() {
		BigDecimal totalAmount = recalculateAmountInCurrencyToBaseCurrency(paymentData.getTotalAmountInCurrency());
		paymentData.setTotalAmount(totalAmount);
	}
	
	/**
	 * Converts an in-currency amount back: a home-currency invoice multiplies by the payment rate,
	 * so 200 at 0.5 gives 100; a foreign invoice divides by the invoice rate; equal currencies
	 * pass through; null stays null.
	 */
	private BigDecimal recalculateAmountInCurrencyToBaseCurrency(BigDecimal amount) {
		if(Objects.isNull(amount)) {
			return null;
		}
		if(!StringUtils.areTrimmedStrEql(paymentData.getInvoiceCurrency(), paymentData.getPaymentCurrency())) {
			if(getEjbProxy().getCurrency().isHomeCurrency(paymentData.getInvoiceCurrency())) {
				return NumberUtils.multiply(amount, paymentData.getPaymentRate());
			}else {
				return NumberUtils.divide(amount, paymentData.getCurrencyRate());
			}
		}else {
			return amount;
		}
	}
	
	/**
	 * Commission is the amount times the percentage over 100, rounded for the home currency: 200
	 * at 3 gives 6.00. When commission does not apply the commission amounts are set to null.
	 */
	private void refreshCommissionAmountFieldValue() {
		if(isPaymentDataApplicableForCommissionServiceRecord()) {
			BigDecimal commissionAmountInCurrency = getEjbProxy().getCurrency().roundAmountForHomeCurrency(
					NumberUtils.multiply(paymentData.getAmountInCurrency(), CommonUtils.divide(paymentData.getCommissionPercentage(), Const.ONE_HUNDRED)));
			setCommisionAmountInCurrencyFieldValueAndRecalculate(commissionAmountInCurrency);			
		}else {
			setCommisionAmountInCurrencyFieldValueAndRecalculate(null);			
		}
	}
	
	/**
	 * Base and domestic commission are then derived from paymentData's in-currency commission with
	 * the same conversions used for the amount.
	 */
	private void setCommisionAmountInCurrencyFieldValueAndRecalculate(BigDecimal commissionAmountInCurrency) {
		view.setCommissionAmountInCurrencyFieldValue(commissionAmountInCurrency);
		recalculateCommissionAmount();
		recalculateCommissionAmountDomestic();
	}
	
	/**
	 * The total adds absolute values, so a refund of -200 with -6 commission still shows 206.
	 */
	private void refreshTotalAmountFieldValue() {
		BigDecimal totalAmountInCurrency = NumberUtils.sum(
				NumberUtils.absoluteValue(paymentData.getAmountInCurrency()), NumberUtils.absoluteValue(paymentData.getCommissionAmountInCurrency()));
		setTotalAmountInCurrencyFieldValueAndRecalculate(totalAmountInCurrency);
	}
	
	private void setTotalAmountInCurrencyFieldValueAndRecalculate(BigDecimal totalAmountInCurrency) {
		view.setTotalAmountInCurrencyFieldValue(totalAmountInCurrency);
		recalculateTotalAmount();
	}
	
	private void doActionOnCommissionPercentageFieldChange() {
		// A percentage change redoes only commission and total; the base amount is unaffected.
		refreshCommissionAmountFieldValue();
		refreshTotalAmountFieldValue();
	}
	
	/**
	 * A new payment currency refetches its rate for the payment date and reruns the same
	 * recalculation as a date change.
	 */
	private void doActionOnPaymentCurrencyFieldChange() {
		BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(DateUtils.convertDateToLocalDate(paymentData.getDate()), paymentData.getPaymentCurrency());
		paymentData.setPaymentRate(newCurrencyRate);
		doActionOnPaymentRateFieldValueChange();
	}
	
	private void doActionOnPaymentRateFieldValueChange() {
		recalculateWholeAmount();
		refreshWholeAmountDomestic();
		refreshCommissionAmountFieldValue();
		refreshTotalAmountFieldValue();
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferSearchViewEvent event) {
		offerSearchPresenter = view.showOfferSearchView(getOfferSearchFilterData());
	}
	
	private VMDeNa getOfferSearchFilterData() {
		VMDeNa offerFilterData = new VMDeNa();
		offerFilterData.setIdLastnika(paymentData.getIdLastnika());
		offerFilterData.setType(MDeNa.WorkOrderType.OFFER.getCode());
		offerFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		return offerFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The class test passes when ProformaInvoiceData can be assigned to the bean's runtime
		// class; selections of other bean types on the same bus are ignored.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(ProformaInvoiceData.class)) {
			doActionOnOfferSelection((ProformaInvoiceData) event.getSelectedBean());
		}
	}
	
	/**
	 * Stores the offer's id on paymentData, shows its number on the button and closes the search.
	 */
	private void doActionOnOfferSelection(ProformaInvoiceData offer) {
		paymentData.setIdDn(offer.getmDeNaIdDn());
		view.setSelectOfferButtonCaption(offer.getmDeNaStevilka());
		offerSearchPresenter.getOfferSearchView().closeView();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.AddPaymentEvent event) {
		// In touch flow with no type chosen, the selection view opens instead of adding a line.
		if(shouldPaymentTypeSelectionViewBeShown()) {
			showPaymentTypeSelectionViewForTouch();
			return;
		}
		addCurrentPayment();
	}
	
	/**
	 * Returns true when a line was added or a register invoice was already covered by prepayments.
	 * The form is then cleared to the open amount; in touch flow the selection view reopens only
	 * while register invoice lines do not yet match the total, otherwise focus returns to the type
	 * field.
	 */
	public boolean addCurrentPayment() {
		if(checkAndAddCurrentPaymentDataToPaymentDataDetailsAndReturnIfAdded()) {
			resetCurrentPaymentDataForNewPayment();
			if(shouldPaymentTypeSelectionViewBeShown()) {
				if(paymentData.wasOrIsRegisterInvoiceOrIncomeTransfer() && !doesSumOfPaymentAmountsMatchWithTotalPriceAmount()) {
					showPaymentTypeSelectionViewForTouch();
				}
			}else {
				view.focusFieldById("idCards");		
			}
			return true;
		}
		return false;
	}
	
	private boolean checkAndAddCurrentPaymentDataToPaymentDataDetailsAndReturnIfAdded() {
		// Check failures become a warning and false, and nothing is added then.
		try {
			checkAndAddCurrentPaymentDataToPaymentDataDetails();
			return true;
		}catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	/**
	 * A register invoice fully covered by prepayments adds no line and counts as success.
	 * Otherwise validation runs, vouchers are resolved and capped to their open amount, and then
	 * the line is added.
	 */
	private void checkAndAddCurrentPaymentDataToPaymentDataDetails() throws CheckException {
		if(isRegisterInvoiceWithPrepaymentsForWholeAmount()) {
			return;
		}
		checkCurrentPaymentDataBeforePaymentDataDetailAddition();
		if(isPaymentTypeGiftCardOrVoucher(getCurrentNncard())) {
			findAndAssignGiftCardOrVoucherIfNeeded();
			decreaseAmountForCurrentVoucherIfNeeded();
		}
		addCurrentPaymentDataToPaymentDataDetails();
	}
	
	/**
	 * Example: a total of 150 and prepayments of 150 within precision returns true; a zero or
	 * empty total never does.
	 */
	private boolean isRegisterInvoiceWithPrepaymentsForWholeAmount() {
		if(paymentData.isRegisterInvoice() && NumberUtils.isNotEmptyOrZero(paymentData.getTotalPriceAbsoluteAmount()) 
				&& CommonUtils.isEqualToWithPrecision(paymentData.getTotalPriceAbsoluteAmount(), paymentData.getAmountSumForPrepayments())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks run in a fixed order and only the first failure is reported: type, amount, currency
	 * for foreign cash, card when isMarinaMasterPortal is true, card number for gift cards and
	 * vouchers, and tax rate when tax applies.
	 */
	private void checkCurrentPaymentDataBeforePaymentDataDetailAddition() throws CheckException {
		if(StringUtils.isBlank(paymentData.getIdCards())) {
			throw new CheckException(getMarinaProxy()
					.getTranslation("VALUE_MUST_BE_INSERTED", getMarinaProxy().getTranslation("PAYMENT_NS")));
		}
		if(Objects.isNull(paymentData.getWholeAmount())) {
			throw new CheckException(getMarinaProxy()
					.getTranslation("VALUE_MUST_BE_INSERTED", getMarinaProxy().getTranslation("AMOUNT_NP")));
		}
		if(isCurrentPaymentTypeForeignCurrency() && StringUtils.isBlank(paymentData.getPaymentCurrency())) {
			throw new CheckException(getMarinaProxy()
					.getTranslation("VALUE_MUST_BE_INSERTED", getMarinaProxy().getTranslation("CURRENCY_NS")));
		}
		if(getProxy().isMarinaMasterPortal() && Objects.isNull(paymentData.getIdKupciCc())) {
			throw new CheckException(getMarinaProxy()
					.getTranslation("VALUE_MUST_BE_INSERTED", getMarinaProxy().getTranslation("CREDIT_CARD")));
		}
		if(isCurrentPaymentTypeGiftCardOrVoucher() && StringUtils.isBlank(paymentData.getCardNumber())) {
			throw new CheckException(getMarinaProxy()
					.getTranslation("VALUE_MUST_BE_INSERTED", getMarinaProxy().getTranslation("CARD_NUMBER")));
		}
		if(isRecordApplicableForTax() && Objects.isNull(paymentData.getIdDavek())) {
			throw new CheckException(getMarinaProxy()
					.getTranslation("VALUE_MUST_BE_INSERTED", getMarinaProxy().getTranslation("TAX_RATE")));
		}
	}
	
	/**
	 * Skipped when a voucher was already picked in the search view; otherwise it is looked up by
	 * the typed number and the type's main voucher type, checked against the owner, and its id
	 * stored.
	 */
	private void findAndAssignGiftCardOrVoucherIfNeeded() throws CheckException {
		if(Objects.isNull(paymentData.getIdVoucher())) {
			VVoucher voucher = getEjbProxy().getVoucher().tryToGetActiveAndOpenVoucherByUniqueNumberAndMainType(
					getMarinaProxy(), paymentData.getCardNumber(), getCurrentNncard().getMainVoucherType());
			checkVoucherOwnerMatch(voucher);
			paymentData.setIdVoucher(voucher.getIdVoucher());
		}
	}
	
	/**
	 * Only the voucher kind is bound to its owner; gift cards, and cases where the form or the
	 * voucher has no owner, pass.
	 */
	private void checkVoucherOwnerMatch(VVoucher voucher) throws CheckException {
		if(voucher.getVoucherType().isVoucher() 
				&& Objects.nonNull(paymentData.getIdLastnika()) && Objects.nonNull(voucher.getIdLastnika()) 
				&& NumberUtils.isNotEqualTo(paymentData.getIdLastnika(), voucher.getIdLastnika())) {
			
			throw new CheckException(getProxy().getTranslation("VOUCHER_CAN_BE_USED_ONLY_BY_THE_SAME_PERSON_THAT_IT_WAS_ISSUED_TO"));
		}
	}
	
	/**
	 * Caps the amount at the voucher's open amount: 80 against an open 50 becomes 50 and all
	 * dependent amounts recompute.
	 */
	private void decreaseAmountForCurrentVoucherIfNeeded() {
		VVoucher voucher = getEjbProxy().getUtils().findEntity(VVoucher.class, paymentData.getIdVoucher());
		if(Objects.nonNull(voucher) && NumberUtils.isBiggerThan(paymentData.getAmountInCurrency(), voucher.getOpenAmount())) {
			view.setAmountInCurrencyFieldValue(voucher.getOpenAmount());
			doActionOnAmountInCurrencyFieldChange();
		}
	}
	
	private void addCurrentPaymentDataToPaymentDataDetails() {
		// Line ids are one more than the highest so far, so the first line gets 1. The total is
		// set to whole plus commission before rounding and adjustment, and the table, footer,
		// prepayment amount and tax are refreshed after the line is stored.
		PaymentData paymentDataDetail = new PaymentData(paymentData);
		paymentDataDetail.setId(NumberUtils.zeroIfNull(paymentData.getMaxIdFromPaymentDataDetails()) + 1L);
		paymentDataDetail.setCanBeDeleted(true);
		Nncard currentNncard = getCurrentNncard();
		paymentDataDetail.setRounding(currentNncard.getRounding());		
		paymentDataDetail.setWholeAmount(paymentData.getWholeAmount());
		paymentDataDetail.setTotalAmount(NumberUtils.sum(paymentData.getWholeAmount(), paymentDataDetail.getCommissionAmount()));
		roundAmountsInCurrency(paymentDataDetail);
		setProperAmountToPaymentData(paymentDataDetail);
		paymentData.getPaymentDataDetails().add(paymentDataDetail);
		doActionOnPaymentDetailAdditionOrRemoval();
	}
	
	/**
	 * The parameter hides the field; amounts are rounded for the line's payment currency, or the
	 * home currency when it has none.
	 */
	private void roundAmountsInCurrency(PaymentData paymentData) {
		Nnvalute paymentCurrency = getEjbProxy().getCurrency().getActiveCurrencyByOznaka(StringUtils.isNotBlank(
				paymentData.getPaymentCurrency()) ? paymentData.getPaymentCurrency() : getEjbProxy().getSettings().getHomeCurrency(false));
		paymentData.setAmountInCurrency(getEjbProxy().getCurrency().roundAmountForCurrency(paymentCurrency, paymentData.getAmountInCurrency()));
		paymentData.setCommissionAmountInCurrency(getEjbProxy().getCurrency().roundAmountForCurrency(paymentCurrency, paymentData.getCommissionAmountInCurrency()));
		paymentData.setTotalAmountInCurrency(getEjbProxy().getCurrency().roundAmountForCurrency(paymentCurrency, paymentData.getTotalAmountInCurrency()));
	}
	
	/**
	 * Rounding is worked out in the payment currency and converted to the base and domestic
	 * amounts. Signs are negated for refunds after rounding and commission are added.
	 */
	private void setProperAmountToPaymentData(PaymentData paymentData) {
		// The rounding is derived from the form's current in-currency amount (the field
		// paymentData, not the parameter) and converted with the form's rates: a type rounding
		// 12.37 to 12.40 gives 0.03, which at payment rate 2 adds 0.06 to the domestic amount.
		BigDecimal roundingValueInCurrency = getRoundingValueInCurrency(paymentData.getRounding());
		BigDecimal roundingValue = recalculateAmountInCurrencyToBaseCurrency(roundingValueInCurrency);
		BigDecimal roundingValueDomestic = NumberUtils.multiply(roundingValueInCurrency, paymentData.getPaymentRate());
		paymentData.setRoundingValue(roundingValue);
		if(NumberUtils.isNotEmptyOrZero(roundingValue)) {
			paymentData.setWholeAmount(NumberUtils.sum(paymentData.getWholeAmount(), roundingValue));
		}
		if(NumberUtils.isNotEmptyOrZero(roundingValueDomestic)) {
			paymentData.setWholeAmountDomestic(NumberUtils.sum(paymentData.getWholeAmountDomestic(), roundingValueDomestic));
		}
		if(NumberUtils.isNotEmptyOrZero(roundingValueInCurrency)) {
			paymentData.setAmountInCurrency(NumberUtils.sum(paymentData.getAmountInCurrency(), roundingValueInCurrency));
		}
		// Commission is folded into the whole, domestic and in-currency amounts, so from here on a
		// line's amounts include its commission.
		if(Objects.nonNull(paymentData.getCommissionAmount())) {
			paymentData.setWholeAmount(NumberUtils.sum(paymentData.getWholeAmount(), paymentData.getCommissionAmount()));
		}
		if(Objects.nonNull(paymentData.getCommissionAmountDomestic())) {
			paymentData.setWholeAmountDomestic(NumberUtils.sum(paymentData.getWholeAmountDomestic(), paymentData.getCommissionAmountDomestic()));
		}
		if(Objects.nonNull(paymentData.getCommissionAmountInCurrency())) {
			paymentData.setAmountInCurrency(NumberUtils.sum(paymentData.getAmountInCurrency(), paymentData.getCommissionAmountInCurrency()));
		}
		// For a refund, the signs are made negative after rounding and commission are added. Amounts
		// already negative are left alone by the sign helper, so the result never flips twice. The
		// rounding value turns only with the whole amount, so it stays what was added to it.
		if(getEjbProxy().getSaldkont().isSaldkontTransactionApplicableForRefundByPaymentData(paymentData) || paymentData.isNegateAmount()) {
			// Example: whole 100.03 with rounding 0.03 becomes -100.03 with rounding -0.03; a
			// whole already at -100.03 keeps rounding 0.03 even though the helper negated it.
			boolean wholeAmountTurns = NumberUtils.isPositive(paymentData.getWholeAmount());
			setNegativeAmountsToPaymentDataIfPositive(paymentData);
			paymentData.setRoundingValue(wholeAmountTurns ? NumberUtils.negate(roundingValue) : roundingValue);
		}
	}
	
	/**
	 * A blank rounding string gives zero; otherwise it is the rounded amount minus the amount,
	 * e.g. 12.37 rounded to 12.40 gives 0.03.
	 */
	private BigDecimal getRoundingValueInCurrency(String rounding) {
		BigDecimal wholeAmountRounded = StringUtils.isNotBlank(rounding) ? NumberUtils.roundByRoundTypeString(rounding, paymentData.getAmountInCurrency()) : paymentData.getAmountInCurrency();
		return NumberUtils.subtract(wholeAmountRounded, paymentData.getAmountInCurrency());
	}
	
	/**
	 * Only positive values change; null, zero and negative values are left as they are.
	 */
	private void setNegativeAmountsToPaymentDataIfPositive(PaymentData paymentData) {
		if(Objects.nonNull(paymentData.getRoundingValue()) && NumberUtils.isPositive(paymentData.getRoundingValue())) {
			paymentData.setRoundingValue(NumberUtils.negate(paymentData.getRoundingValue()));
		}
		if(Objects.nonNull(paymentData.getWholeAmount()) && NumberUtils.isPositive(paymentData.getWholeAmount())) {
			paymentData.setWholeAmount(NumberUtils.negate(paymentData.getWholeAmount()));
		}
		if(Objects.nonNull(paymentData.getWholeAmountDomestic()) && NumberUtils.isPositive(paymentData.getWholeAmountDomestic())) {
			paymentData.setWholeAmountDomestic(NumberUtils.negate(paymentData.getWholeAmountDomestic()));
		}
		if(Objects.nonNull(paymentData.getAmountInCurrency()) && NumberUtils.isPositive(paymentData.getAmountInCurrency())) {
			paymentData.setAmountInCurrency(NumberUtils.negate(paymentData.getAmountInCurrency()));
		}
		if(Objects.nonNull(paymentData.getCommissionAmount()) && NumberUtils.isPositive(paymentData.getCommissionAmount())) {
			paymentData.setCommissionAmount(NumberUtils.negate(paymentData.getCommissionAmount()));
		}
		if(Objects.nonNull(paymentData.getCommissionAmountInCurrency()) && NumberUtils.isPositive(paymentData.getCommissionAmountInCurrency())) {
			paymentData.setCommissionAmountInCurrency(NumberUtils.negate(paymentData.getCommissionAmountInCurrency()));
		}
		if(Objects.nonNull(paymentData.getCommissionAmountDomestic()) && NumberUtils.isPositive(paymentData.getCommissionAmountDomestic())) {
			paymentData.setCommissionAmountDomestic(NumberUtils.negate(paymentData.getCommissionAmountDomestic()));
		}
	}
	
	private void resetCurrentPaymentDataForNewPayment() {
		// Line-specific inputs are cleared first, then the amount is set to what is still open.
		clearAllPaymentDataDetailSpecificData();
		refreshWholeAmountBasedOnPaymentsAmount();
	}
	
	/**
	 * The voucher id is dropped so the next voucher line is looked up again. Handlers run with
	 * setRecordType false, so a record type switched by the last type survives the clearing.
	 */
	private void clearAllPaymentDataDetailSpecificData() {
		paymentData.setIdVoucher(null);
		view.setIdCardsFieldValue(null);
		view.setIdKupciCcFieldValue(null);
		view.setIdRacunaFieldValue(null);
		view.setAmountInCurrencyFieldValue(null);
		view.setCardNumberFieldValue(null);
		doActionOnIdCardsFieldChange(false);
		doActionOnIdKupciCcFieldChange();
		doActionOnIdRacunaFieldChange();
		doActionOnAmountInCurrencyFieldChange();
	}
	
	/**
	 * Sets the whole amount to the remaining difference and rederives the in-currency amount from
	 * it.
	 */
	private void refreshWholeAmountBasedOnPaymentsAmount() {
		paymentData.setWholeAmount(getNewAmountFromTotalPriceAndTotalUsedPaymentsDifference());
		recalculateAmountInCurrencyFromBaseAmount(paymentData.getPaymentCurrency());
	}
	
	/**
	 * The open amount is the total price minus the absolute sum of lines and prepayments without
	 * commission and rounding: total 300 with lines of 120 and prepayments of 80 leaves 100. Zero
	 * or less, or no total, gives null, which empties the amount.
	 */
	private BigDecimal getNewAmountFromTotalPriceAndTotalUsedPaymentsDifference() {
		if(Objects.isNull(paymentData.getTotalPriceAbsoluteAmount())) {
			return null;
		}
		BigDecimal difference = NumberUtils.subtract(paymentData.getTotalPriceAbsoluteAmount(), 
				paymentData.getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments());
		if(NumberUtils.isBiggerThanZero(difference)) {
			return difference;			
		}else {
			return null;
		}
	}
	
	private void doActionOnPaymentDetailAdditionOrRemoval() {
		refreshPrepaymentSelectionAmount();
		updatePaymentsTableData();
	}
	
	/**
	 * Tells the prepayment view how much the added lines leave of the total; skipped without a
	 * total price or a prepayment view.
	 */
	private void refreshPrepaymentSelectionAmount() {
		if(!Objects.isNull(prepaymentSelectionPresenter) && !Objects.isNull(paymentData.getTotalPrice())) {
			BigDecimal amountLeftToPay = NumberUtils.subtract(paymentData.getTotalPriceAbsoluteAmount(), paymentData.getAmountSumForPaymentDataDetails());
			prepaymentSelectionPresenter.setWholeAmount(amountLeftToPay);
			return;
		}
	}
	
	private void updatePaymentsTableData() {
		view.updatePaymentsTableData(paymentData.getPaymentDataDetails());
		updatePaymentsTableFooterValues();
		// Tax is refreshed only when the record needs it.
		if(isRecordApplicableForTax()) {
			refreshNetAndTaxAmountsFromTotalSumAmount();	
		}
	}
	
	/**
	 * The footer shows the absolute domestic sum formatted in the user's locale, so refund lines
	 * read as positive.
	 */
	private void updatePaymentsTableFooterValues() {
		Map<String, String> paymentsFooterValues = new HashMap<>();
		BigDecimal paymentsSumAmount = NumberUtils.absoluteValue(paymentData.getAmountDomesticSumForPaymentDataDetails());
		paymentsFooterValues.put("wholeAmountDomestic", FormatUtils.formatNumberByLocale(paymentsSumAmount, getProxy().getLocale()) );
		view.setPaymentsTableFooterValues(paymentsFooterValues);
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Reacts only to PaymentData beans from the column tagged PAYMENT_DELETE_ID.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(PaymentData.class) && StringUtils.areTrimmedStrEql(event.getId(), PAYMENT_DELETE_ID)) {
			PaymentData paymentDataDetail = (PaymentData) event.getBean();
			doActionOnPaymentDataDetailDelete(paymentDataDetail);
		}
	}
	
	private void doActionOnPaymentDataDetailDelete(PaymentData paymentDataDetail) {
		// Removes the line by equality, refreshes the table, then raises the open amount by the
		// removed line.
		paymentData.getPaymentDataDetails().remove(paymentDataDetail);
		doActionOnPaymentDetailAdditionOrRemoval();
		refreshWholeAmountBasedOnPaymentsAmount();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.UsedPrepaymentsChangedEvent event) {
		// Replaces prepayments with the selection presenter's current choice; that presenter
		// exists only when addOrRemoveComponents created it.
		paymentData.setPrepayments(prepaymentSelectionPresenter.getUsedPrepayments());
		refreshWholeAmountBasedOnPaymentsAmount();
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.RefreshOwnerCreditCards event) {
		refreshCreditCards();
	}
	
	/**
	 * Rebuilds the list from the service so lookups and the view both use the new cards; the
	 * selected card id is not changed here.
	 */
	private void refreshCreditCards() {
		kupciCreditCardListDataSource = new ListDataSource<>(getKupciCreditCardList(), KupciCreditCard.class);
		view.updateKupciCreditCardList(kupciCreditCardListDataSource.getDataList());
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent event) {
		// Without an owner nothing opens. The form data presets the owner and, when a Saldkont is
		// being closed, the boat.
		if(Objects.isNull(paymentData.getIdLastnika())) {
			return;
		}
		view.showOwnerCreditCardManagerView(getKupciCreditCardFilterData(), getKupciCreditCardFormData());
	}
	
	private VKupciCreditCard getKupciCreditCardFilterData() {
		VKupciCreditCard kupciCreditCardFilterData = new VKupciCreditCard();
		kupciCreditCardFilterData.setIdKupca(paymentData.getIdLastnika());
		return kupciCreditCardFilterData;
	}
	
	private KupciCreditCard getKupciCreditCardFormData() {
		KupciCreditCard kupciCreditCard = new KupciCreditCard();
		kupciCreditCard.setIdKupca(paymentData.getIdLastnika());
		kupciCreditCard.setIdPlovila(getIdPlovilaForCreditCards());
		return kupciCreditCard;
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.OwnerCreditCardManagerViewCloseEvent event) {
		// Cards added or removed in the manager are picked up when it closes.
		refreshCreditCards();
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.InsertCreditCardTokenOnWebEvent event) {
		insertOwnerCreditCardViaOnlinePaymentSystem(true);
	}
	
	private void insertOwnerCreditCardViaOnlinePaymentSystem(boolean showPaymentFormOnNewPage) {
		// Payment systems with a custom form get a filled template shown inside a question dialog;
		// others get a link opened in a new tab or the current page.
		if(NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false)).isCustomForm()) {
			createCreditCardFormViaTemplateAndShowIt();
		}else {
			createPaymentLinkForCreditCardTokenAndRedirect(showPaymentFormOnNewPage);
		}
	}
	
	private void createCreditCardFormViaTemplateAndShowIt() {
		try {
			// The template content is wrapped as content.html, and null content becomes an empty
			// page. Check failures warn; other service failures show an error.
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentlinkAndFillFormTemplateAndReturnStringContent(
					getMarinaProxy(), getPaymentDataForCreditCardToken());
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"),
					new FileByteData("content.html", StringUtils.emptyIfNull(paymentLink.getPageContent()).getBytes()));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private PaymentData getPaymentDataForCreditCardToken() {
		// Builds a separate request marked as a temporary card token operation for the owner, the
		// boat rule and the current type's issuer, leaving the form's own paymentData untouched;
		// temporary cards are settled when the form closes.
		PaymentData paymentData = new PaymentData();
		paymentData.setPaymentSystemOperation(PaymentSystemOperation.CREATE_CREDIT_CARD_TOKEN_TRANSACTION);
		paymentData.setIdLastnika(this.paymentData.getIdLastnika());
		paymentData.setIdPlovila(getIdPlovilaForCreditCards());
		paymentData.setIdCards(this.paymentData.getIdCards());
		paymentData.setCreditCardIssuer(getCurrentNncard().getCardIssuer());
		paymentData.setPaymentCurrency(this.paymentData.getPaymentCurrency());
		paymentData.setTemporaryCreditCard(true);
		return paymentData;
	}
	
	private void createPaymentLinkForCreditCardTokenAndRedirect(boolean showPaymentFormOnNewPage) {
		try {
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentLinkForCreditCardToken(
					getMarinaProxy(), getPaymentDataForCreditCardToken());
			doActionOnPaymentLinkCreation(paymentLink, showPaymentFormOnNewPage);
		}catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doActionOnPaymentLinkCreation(PaymentLink paymentLink, boolean showPaymentFormOnNewPage) {
		// A null link does nothing.
		if(Objects.isNull(paymentLink)) {
			return;
		}
		if(showPaymentFormOnNewPage) {
			view.showPageInNewTab(paymentLink.getLink());
		}else {
			view.redirectToUrl(paymentLink.getLink());
		}
	}
	
	@Subscribe
	public void handleEvent(CardEvents.SearchByCardNumberEvent event) {
		// Opens only for gift card or voucher types, with the expiry, open-only and active filters
		// locked.
		if(isCurrentPaymentTypeGiftCardOrVoucher()) {
			VoucherSearchPresenter voucherSearchPresenter = view.showVoucherSearchView(getVoucherFilterDataForSearch());
			voucherSearchPresenter.getVoucherSearchView().setFieldEnabledById("expiryDateFrom", false);
			voucherSearchPresenter.getVoucherSearchView().setFieldEnabledById("filterOnlyOpen", false);
			voucherSearchPresenter.getVoucherSearchView().setFieldEnabledById("active", false);
		}
	}
	
	/**
	 * The owner filter is set only for vouchers, and ownerCanBeEmpty lets vouchers without an
	 * owner appear as well.
	 */
	private VVoucher getVoucherFilterDataForSearch() {
		VoucherType.Type voucherType = getCurrentNncard().getMainVoucherType();
		VVoucher voucherFilterData = new VVoucher();
		voucherFilterData.setTypeType(voucherType.getCode());
		voucherFilterData.setUniqueNumber(paymentData.getCardNumber());
		if(voucherType.isVoucher()) {
			voucherFilterData.setIdLastnika(paymentData.getIdLastnika());
		}
		voucherFilterData.setOwnerCanBeEmpty(true);
		voucherFilterData.setReturnSelection(true);
		return voucherFilterData;
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.VoucherSelectionSuccessEvent event) {
		// A picked voucher is added at once: its open amount is used when no amount is filled,
		// then addCurrentPayment runs the usual checks, where the stored voucher id skips the
		// number lookup.
		paymentData.setIdVoucher(event.getEntity().getIdVoucher());
		view.setCardNumberFieldValue(event.getEntity().getUniqueNumber());
		if(Objects.isNull(paymentData.getAmountInCurrency())) {
			view.setAmountInCurrencyFieldValue(event.getEntity().getOpenAmount());
			doActionOnAmountInCurrencyFieldChange();
		}
		addCurrentPayment();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Touch mode confirms without the summary question.
		checkAndConfirmPayment(!paymentData.isTouchMode());
	}
	
	public void checkAndConfirmPayment(boolean showConfirmationQuestion) {
		// With no lines yet, the current form is added as the only line, and a failed check stops
		// here. When lines already exist, values still in the form are discarded by the clearing
		// that follows.
		if(Utils.isNullOrEmpty(paymentData.getPaymentDataDetails()) && !checkAndAddCurrentPaymentDataToPaymentDataDetailsAndReturnIfAdded()) {
			return;
		}
		clearAllPaymentDataDetailSpecificData();
		setRecordTypeFromPaymentDataDetailIfNeeded();
		performChecksAndConfirm(showConfirmationQuestion);
	}
	
	private void setRecordTypeFromPaymentDataDetailIfNeeded() {
		// A single line decides the record type; several lines keep the form's current type.
		if(paymentData.getPaymentDataDetails().size() == 1 
				&& !StringUtils.areTrimmedStrEql(paymentData.getRecordType(), paymentData.getPaymentDataDetails().get(0).getRecordType())) {
			setNewRecordAndTypeFromRecordType(paymentData.getPaymentDataDetails().get(0).getRecordType());
		}
	}
	
	/**
	 * Failed checks and service errors become warnings; a required user answer becomes a question
	 * keyed by its sender id, and a yes reply reruns these checks.
	 */
	private void performChecksAndConfirm(boolean showConfirmationQuestion) {
		try {
			peformChecksBeforeConfirmation();
			if(showConfirmationQuestion) {
				showQuestionBeforeConfirmation();
			}else {
				doActionOnConfirm();
			}
		}catch (CheckException e) {
			view.showWarning(e.getMessage());
		}catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		}catch (IrmException e) {
			view.showWarning(e.getMessage());
		}		
	}
	
	/**
	 * Order: upper bound on the sum, exact match for register invoices, mix of types, then voucher
	 * rules; only the voucher rule check can end in a question instead of a warning.
	 */
	private void peformChecksBeforeConfirmation() throws IrmException {
		checkTotalSumOfPayments();
		checkTotalSumOfPaymentsForRegisterInvoice();
		checkMultiplePaymentsConsistency();
		checkVoucherPaymentRules();
	}
	
	private void checkTotalSumOfPayments() throws CheckException {
		// Applies only with several lines or used prepayments and a known total; both sides are
		// rounded to two decimals first, so 150.004 against 150.00 passes. A single line without
		// prepayments is not bounded here.
		if((paymentData.getPaymentDataDetails().size() > 1 || Utils.isNotNullOrEmpty(paymentData.getPrepayments())) && Objects.nonNull(paymentData.getTotalPriceAbsoluteAmount())) {
			BigDecimal paymentsAbsoluteSumAmount = paymentData.getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments();
			paymentsAbsoluteSumAmount = NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, paymentsAbsoluteSumAmount);
			BigDecimal totalPriceAbsoluteAmount = NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, paymentData.getTotalPriceAbsoluteAmount());
			if(!CommonUtils.isSmallerThanOrEqualToWithPrecision(paymentsAbsoluteSumAmount, totalPriceAbsoluteAmount)) {
				throw new CheckException(getProxy().getTranslation("TOTAL_SUM_OF_PAYMENTS_MUST_BE_LOWER_THAN_OR_EQUAL_TO_VALUE", 
						getAmountWithCurrencyInString(paymentData.getTotalPriceAbsoluteAmount(), paymentData.getInvoiceCurrency())));
			}
		}
	}
	
	private void checkTotalSumOfPaymentsForRegisterInvoice() throws CheckException {
		if(paymentData.wasOrIsRegisterInvoiceOrIncomeTransfer() && !doesSumOfPaymentAmountsMatchWithTotalPriceAmount()) {
			throw new CheckException(getProxy().getTranslation("TOTAL_SUM_OF_PAYMENTS_MUST_BE_EQUAL_TO_VALUE", 
					getAmountWithCurrencyInString(paymentData.getTotalPriceAbsoluteAmount(), paymentData.getInvoiceCurrency())));
		}
	}
	
	/**
	 * Both sides are rounded to two decimals and compared with precision; addCurrentPayment also
	 * uses this to decide whether the touch selection view reopens.
	 */
	public boolean doesSumOfPaymentAmountsMatchWithTotalPriceAmount() {
		BigDecimal paymentsAbsoluteSumAmount = paymentData.getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments();
		paymentsAbsoluteSumAmount = NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, paymentsAbsoluteSumAmount);
		BigDecimal totalPriceAbsoluteAmount = NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, paymentData.getTotalPriceAbsoluteAmount());
		if(CommonUtils.isEqualToWithPrecision(paymentsAbsoluteSumAmount, totalPriceAbsoluteAmount)) {
			return true;
		}
		return false;
	}
	
	private void checkMultiplePaymentsConsistency() throws CheckException {
		// More than one line is allowed only when the service accepts every line's type for the
		// register; the loop below stops at the first refused type.
		if(paymentData.getPaymentDataDetails().size() > 1 && !areAllPaymentTypesApplicableForRegister()) { 
			throw new CheckException(getProxy().getTranslation("MULTIPLE_PAYMENTS_ARE_ALLOWED_ONLY_FOR_CASH_AND_CREDIT_CARDS"));
		}
	}
	
	private boolean areAllPaymentTypesApplicableForRegister() {
		for(PaymentData paymentDataDetail : paymentData.getPaymentDataDetails()) {
			if(!getEjbProxy().getPaymentType().isPaymentTypeApplicableForRegister(paymentDataDetail.getIdCards())) {
				return false;
			}
		}
		return true;
	}
	
	private void checkVoucherPaymentRules() throws UserInputRequiredException {
		// Skipped when no Saldkont is being closed or the user already agreed. Each voucher type
		// used is checked against that one Saldkont, and the first failure becomes a question
		// carrying the service message and the voucher type's description.
		if(Objects.isNull(saldkontToClose) || userDecisions.isYesDecision(VOUCHER_PAYMENT_RULE_SENDER_ID)) {
			return;
		}
		List<Long> voucherIds = paymentData.getPaymentDataDetails().stream()
				.filter(p -> Objects.nonNull(p.getIdVoucher()))
				.map(p -> p.getIdVoucher())
				.collect(Collectors.toList());
		List<VoucherType> voucherTypes = getEjbProxy().getVoucher().getVoucherTypesFromVoucherIds(voucherIds);
		for(VoucherType voucherType : voucherTypes) {
			try {
				getEjbProxy().getVoucher().checkInvoicesAgainstVoucherPaymentRules(getMarinaProxy(), Arrays.asList(saldkontToClose.getIdSaldkont()), voucherType.getIdVoucherType());
			}catch (CheckException e) {
				throw new UserInputRequiredException(VOUCHER_PAYMENT_RULE_SENDER_ID, e.getMessage() + "<br />" 
					+ getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_APPLY_PAYMENT", voucherType.getDescription()));
			}
		}
	}
	
	private void showQuestionBeforeConfirmation() {
		// One line per payment, preceded by any overpayment note; lines whose type cannot be found
		// are left out. Cards charged through a payment system without an account get a charge or
		// refund line.
		StringBuilder questionBuilder = new StringBuilder();
		String overpaymentMessage = createOverpaymentMessageIfNeeded();
		if(StringUtils.isNotBlank(overpaymentMessage)) {
			questionBuilder.append(overpaymentMessage).append("<br />");
		}
		for(PaymentData paymentDataDetail : paymentData.getPaymentDataDetails()) {
			Nncard payment = getEjbProxy().getUtils().findEntity(Nncard.class, paymentDataDetail.getIdCards());
			if(Objects.isNull(payment)) {
				continue;
			}
			if(payment.isCreditCard() && payment.shouldUsePaymentSystem() && Objects.isNull(paymentDataDetail.getIdRacuna())) {
				questionBuilder.append(createCreditCardChargeQuestionForPaymentData(paymentDataDetail)).append("<br />");
			}else {
				questionBuilder.append(createPaymentQuestionForPaymentData(paymentDataDetail, payment)).append("<br />");
			}
		}
		questionBuilder.append("<br />").append(getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
		view.showQuestion(PAYMENT_CONFIRMATION_SENDER_ID, questionBuilder.toString());
	}
	
	private String createOverpaymentMessageIfNeeded() {
		// Only with a known total and the GEN_ADV_PAYMENT_IF_PAYMENT_GREATER_THAN_INVOICE setting
		// on: payments of 250 against 200 announce an advance payment of 50. The note already ends
		// in a break, and the caller appends another.
		if(!Objects.isNull(paymentData.getTotalPriceAbsoluteAmount()) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GEN_ADV_PAYMENT_IF_PAYMENT_GREATER_THAN_INVOICE, false)) {
			BigDecimal paymentsAbsoluteSumAmount = paymentData.getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments();
			if(CommonUtils.isSmallerThanOrEqualToWithPrecision(paymentsAbsoluteSumAmount, paymentData.getTotalPriceAbsoluteAmount())) {
				return null;
			}
			BigDecimal overpaymentAmount = paymentsAbsoluteSumAmount.subtract(paymentData.getTotalPriceAbsoluteAmount());
			String overpaymentAmountStr = getAmountWithCurrencyInString(overpaymentAmount, paymentData.getInvoiceCurrency());
			return getProxy().getTranslation("ADVANCE_PAYMENT_WILL_BE_CREATED_FOR_AMOUNT", overpaymentAmountStr) + "<br />";
		}
		return null;
	}
	
	private String getAmountWithCurrencyInString(BigDecimal amount, String currency) {
		String amountFormatted = FormatUtils.formatNumberByLocale(amount, getProxy().getLocale());
		return amountFormatted + " " + currency;
	}
	
	private String createCreditCardChargeQuestionForPaymentData(PaymentData paymentData) {
		String amountCurrencyStr = getAbsoluteAmountInCurrencyValueWithCurrencyInStringForPaymentData(paymentData);
		// Charged when the whole amount is zero or positive and
		// isSaldkontTransactionApplicableForRefundByPaymentData returns false; otherwise refunded.
		// The amount shown is absolute either way.
		if(!NumberUtils.isNegative(paymentData.getWholeAmount()) && !getEjbProxy().getSaldkont().isSaldkontTransactionApplicableForRefundByPaymentData(paymentData)) {
			return getProxy().getTranslation("CREDIT_CARD_WILL_BE_CHARGED_FOR_AMOUNT", amountCurrencyStr);
		}else {
			return getProxy().getTranslation("CREDIT_CARD_WILL_BE_REFUNDED_FOR_AMOUNT", amountCurrencyStr);
		}
	}
	
	private String getAbsoluteAmountInCurrencyValueWithCurrencyInStringForPaymentData(PaymentData paymentData) {
		// Falls back to the invoice currency when the line has no payment currency.
		String currency = Objects.isNull(paymentData.getPaymentCurrency()) ? paymentData.getInvoiceCurrency() : paymentData.getPaymentCurrency();
		return getAmountWithCurrencyInString(NumberUtils.absoluteValue(paymentData.getAmountInCurrency()), currency);
	}
	
	private String createPaymentQuestionForPaymentData(PaymentData paymentData, Nncard payment) {
		return getProxy().getTranslation("PAYMENT_WILL_BE_USED_FOR_AMOUNT", payment.getOpis(), getAbsoluteAmountInCurrencyValueWithCurrencyInStringForPaymentData(paymentData));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a yes on the confirmation question creates the payment. For the voucher rule a yes
		// is remembered and the checks rerun with direct confirmation, so the summary question is
		// not asked again.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), PAYMENT_CONFIRMATION_SENDER_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {				
				doActionOnConfirm();
			}
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), RETRY_FISCALIZATION_SENDER_ID)) {
			// Fiscal retry: yes calls the fiscalization again, any other answer ends there.
			doActionOnRetryFiscalizationResponse(event.getDialogButtonType().isYes());
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), RETRY_FOB_KEY_SENDER_ID)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				tryToWritePlusMarineFobKeyDeposit(createdSaldkont);
			}
		}else if(StringUtils.areTrimmedStrEql(event.getSenderID(), VOUCHER_PAYMENT_RULE_SENDER_ID)){
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				userDecisions.makeYesDecision(VOUCHER_PAYMENT_RULE_SENDER_ID);
				performChecksAndConfirm(false);
			}
		}
	}
	
	private void doActionOnConfirm() {
		// Failed checks warn and service errors show an error. Any other failure resets the
		// Saldkont id on paymentData to null before reporting; an optimistic lock failure asks the
		// user to retry rather than showing the raw message.
		try {
			tryToMakePayment();
		}catch (CheckException e) {
			view.showWarning(e.getMessage());
		}catch (IrmException e) {
			view.showError(e.getMessage());
		}catch (Exception e) {
			if(CommonUtils.isOptimisticLockException(e)) {
				paymentData.setIdSaldkont(null);
				view.showWarning(getMarinaProxy().getTranslation("DATA_WAS_CHANGED_WHILE_EDITING") + ", " + getMarinaProxy().getTranslation("PLEASE_RETRY_OPERATION"));
			}else {
				e.printStackTrace();
				paymentData.setIdSaldkont(null);
				view.showError(e.getMessage());
			}
		}
	}
	
	private void tryToMakePayment() throws IrmException {
		setPaymentDataCalculatedValues();
		Saldkont paymentSaldkont = getEjbProxy().getSaldkont().checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(getMarinaProxy(), paymentData);
		// Kept so a later fob key retry has the created record.
		createdSaldkont = paymentSaldkont;
		doActionOnPaymentSuccess(paymentSaldkont);
	}
	
	private void setPaymentDataCalculatedValues() {
		// Payment response ids on lines and on the main data are cleared before the service call,
		// so any set afterwards come from this attempt.
		setPaymentDataDetailsCalculatedValues();
		setMainPaymentDataCalculatedValues();
	}
	
	private void setPaymentDataDetailsCalculatedValues() {
		for(PaymentData paymentDataDetail : paymentData.getPaymentDataDetails()) {
			paymentDataDetail.setPaymentResponseId(null);
		}
	}
	
	private void setMainPaymentDataCalculatedValues() {
		paymentData.setPaymentResponseId(null);			
		// The main amounts become the line sums. A record that started as register invoice or
		// income transfer but was switched drops the Saldkont to close; other records get a single
		// invoice detail copied from the form.
		paymentData.setWholeAmount(paymentData.getAmountSumForPaymentDataDetails());
		paymentData.setWholeAmountDomestic(paymentData.getAmountDomesticSumForPaymentDataDetails());
		if(paymentData.wasRegisterInvoiceOrIncomeTransferButChangedToAnotherRecord()) {
			paymentData.setIdSaldkontToClose(null);
		}
		if(!paymentData.wasOrIsRegisterInvoiceOrIncomeTransfer()) {
			paymentData.setInvoiceDataDetails(Arrays.asList(getInvoiceDataDetailFromPaymentData()));
		}
	}
	
	private PaymentData getInvoiceDataDetailFromPaymentData() {
		PaymentData invoiceDataDetail = new PaymentData(paymentData);
		// With tax, the detail's whole amount is the domestic line sum rounded for the home
		// currency, and its other amounts are derived from it.
		if(isRecordApplicableForTax()) {			
			BigDecimal wholeAmountDomesticSum = getEjbProxy().getCurrency().roundAmountForHomeCurrency(paymentData.getAmountDomesticSumForPaymentDataDetails());
			invoiceDataDetail.setWholeAmount(wholeAmountDomesticSum);
			invoiceDataDetail.recalculateAllAmountsFromWholeAmount();
		}
		return invoiceDataDetail;
	}
	
	private void doActionOnPaymentSuccess(Saldkont paymentSaldkont) {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// The form closes first. If a line needs an asynchronous POS step, the follow-up actions
		// wait for PaymentSystemPosResponseSuccessEvent; otherwise they run now.
		view.closeView();
		if(isAnyPaymentDetailApplicableForAsyncPosOperation()) {
			showPaymentSystemPosProxyView();
		}else {
			performActionsAfterPaymentSuccess(paymentSaldkont);
		}
	}
	
	private boolean isAnyPaymentDetailApplicableForAsyncPosOperation() {
		// Needs a workstation on the user; a line qualifies when its type supports async POS
		// operations and it has no stored owner card.
		if(Objects.isNull(getProxy().getNuser().getIdWorkstation())) {
			return false;
		}
		for(PaymentData paymentDataDetail : paymentData.getPaymentDataDetails()) {
			Nncard paymentType = getEjbProxy().getUtils().findEntity(Nncard.class, paymentDataDetail.getIdCards());
			if(Objects.nonNull(paymentType) && paymentType.isApplicableForAsyncPOSOperations() && Objects.isNull(paymentDataDetail.getIdKupciCc())) {
				return true;
			}
		}
		return false;
	}
	
	private void showPaymentSystemPosProxyView() {
		// Opens the POS view with the created Saldkont and the first response id found on a line,
		// or null when no line has one.
		Long paymentResponseId = paymentData.getPaymentDataDetails().stream()		
				.filter(p -> Objects.nonNull(p.getPaymentResponseId()))
				.map(p -> p.getPaymentResponseId())
				.findFirst()
				.orElse(null);
		view.showPaymentSystemPosProxyView(paymentData.getIdSaldkont(), paymentResponseId);
	}
	
	private void performActionsAfterPaymentSuccess(Saldkont paymentSaldkont) {
		// Listeners get the success event first; fiscalization and the fob key follow. Print and
		// XML run only for records other than register invoices and income transfers.
		getPresenterEventBus().post(new InvoiceEvents.PaymentSuccessEvent(paymentData));
		callFiscalizationServerAndDoActionAfterInvoiceCreation();
		tryToWritePlusMarineFobKeyDeposit(paymentSaldkont);
		if(!paymentData.wasOrIsRegisterInvoiceOrIncomeTransfer()) {
			view.showBatchPrintFormView(getBatchPrintForPayment(paymentSaldkont));
			generateAndShowXmlForSaldkontIfNeeded();
		}
	}
	
	private void callFiscalizationServerAndDoActionAfterInvoiceCreation() {
		try {
			// Both failure kinds go to the same handler, which offers a retry when the
			// fiscalization type allows it.
			callFiscalizationServer();
		}catch (CheckException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		}catch (IrmException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		}
	}
	
	private void tryToWritePlusMarineFobKeyDeposit(Saldkont paymentSaldkont) {
		// Runs only when the fob key system is available and the Saldkont has ncard set. After
		// sending, the reader is asked in a loop until it confirms or 30 seconds pass; no
		// confirmation opens a retry dialog, answered with createdSaldkont.
		if(getEjbProxy().getPlusMarineTagReader().isPlusMarineFobKeySystemAvailable() && Objects.nonNull(paymentSaldkont.getNcard())) {
			try {
				getEjbProxy().getPlusMarineTagReader().tryToSendInvoiceToFobKeyCredit(getMarinaProxy(), paymentSaldkont.getIdSaldkont());
				LocalDateTime end = LocalDateTime.now().plusSeconds(30);
				boolean confirmed = false;
				// poll until the reader confirms the credit or 30 seconds pass
				while (LocalDateTime.now().isBefore(end) && !confirmed) {					
					confirmed = getEjbProxy().getPlusMarineTagReader().isInvoiceCreditToFobKeyConfirmed(getMarinaProxy(), paymentSaldkont.getIdSaldkont());
				}
				if(!confirmed) {
					String message = getProxy().getTranslation("ERROR_WRITNING_DATA_TO_FOB_KEY_CHECK_READER") + "<br />" + 
							getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETRY_THIS_OPERATION");
					view.showDialog(RETRY_FOB_KEY_SENDER_ID, DialogType.YES_NO, Severity.ERROR, message, false);
				}
			} catch (InternalNRException e) {
				view.showError(e.getMessage());
			}
		}
	}
	
	private void showRetryQuestionOrWarningOrErrorFromException(IrmException exception) {
		// The severity follows the exception type, warning for a CheckException and error
		// otherwise; without retry support the message is shown once.
		if(FiscalizationType.fromString(getEjbProxy().getSettings().getFiscalizationType(false)).isRetryPossible()) {
			showRetryDialog(exception instanceof CheckException ? Severity.WARNING : Severity.ERROR, exception.getMessage());
		}else if(exception instanceof CheckException) {
			view.showWarning(exception.getMessage());
		}else if(exception instanceof IrmException) {
			view.showError(exception.getMessage());
		}
	}
	
	private void showRetryDialog(Severity severity, String message) {
		String question = message + "<br />" + getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETRY_THIS_OPERATION");
		view.showDialog(RETRY_FISCALIZATION_SENDER_ID, DialogType.YES_NO, severity, question, false);
	}
	
	private void doActionOnRetryFiscalizationResponse(boolean retry) {
		if(retry) {
			callFiscalizationServerAndDoActionAfterInvoiceCreation();
		}
	}
	
	private void callFiscalizationServer() throws IrmException {
		// Returns quietly without a created id, when the Saldkont is missing, when its record type
		// is not an advance payment or transfer, or when its vrstaRacuna is not applicable for
		// fiscalization; otherwise the returned fiscal id is stored on paymentData.
		if(Objects.isNull(paymentData.getIdSaldkont())) {
			return;
		}
		Saldkont paymentSaldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, paymentData.getIdSaldkont());
		if(Objects.isNull(paymentSaldkont)) {
			return;
		}
		if(!paymentSaldkont.getRecordType().isAdvancePaymentOrTransfer()) {
			return;
		}
		if(!getEjbProxy().getFiscalization().isRecordTypeApplicableForFiscalization(paymentSaldkont.getVrstaRacuna())) {
			return;
		}
		paymentData.setIdSaldkontFisc(getEjbProxy().getSaldkont().sendInvoiceAndClosingsToFiscalization(getMarinaProxy(), paymentData.getIdSaldkont()));
	}
	
	private BatchPrint getBatchPrintForPayment(Saldkont paymentSaldkont) {
		// The print module follows the record type, with POTRDILOPLACILAPOS when none is found.
		// The filter selects only this Saldkont, transaction status shows when the first line's
		// type is a credit card through a payment system, and register invoices add the copies
		// setting and a second copy report.
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, PrintModuli.PrintModuleId.fromRecordType(Nknjizba.NknjizbaType.fromCode(paymentData.getRecordType())).getCode());
		Nncard payment = getEjbProxy().getUtils().findEntity(Nncard.class, paymentData.getFirstPaymentDataDetail().getIdCards());
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(Objects.nonNull(printModuleByRecordType) ? printModuleByRecordType.getModuleId() : PrintModuli.PrintModuleId.POTRDILOPLACILAPOS.getCode());
		batchPrint.setReportFilter("{SALDKONT.ID_SALDKONT}=" + paymentSaldkont.getIdSaldkont());
		batchPrint.setVrsta(BatchPrint.BatchPrintType.SALDKONT.getCode());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(paymentSaldkont.getIdSaldkont());
		batchPrint.setIdKupca(paymentSaldkont.getIdKupca());
		batchPrint.setShowTransactionStatus(Objects.nonNull(payment) && payment.isCreditCard() && payment.shouldUsePaymentSystem());
		batchPrint.setReportDate(DateUtils.convertDateToLocalDate(paymentSaldkont.getDatum()));
		if(Nknjizba.NknjizbaType.fromCode(paymentData.getRecordType()).isRegisterInvoice()) {
			batchPrint.setPrintCopies(getEjbProxy().getSettings().getMarinaMarinaIntegerSetting(SNastavitveNaziv.RACUN_B_KOPIJ));			
			if(Objects.nonNull(printModuleByRecordType)) {				
				batchPrint.setSecondCopyReport(printModuleByRecordType.getCrFile());
			}
		}
		return batchPrint;
	}
	
	private void generateAndShowXmlForSaldkontIfNeeded() {
		// Only in the PC version, for advance payments or transfers, with the
		// FISCALIZATION_XML_GENERATION setting on.
		if(getProxy().isPcVersion() && paymentData.isAdvancePaymentOrTransfer() 
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_XML_GENERATION, false)) {
			tryToGenerateAndSaveXmlForSaldkontAndShowIt();
		}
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
	
	private void generateAndSaveXmlForSaldkontAndShowIt() throws IrmException {
		FileByteData xmlData = getEjbProxy().getFiscalization().generateAndSaveXmlForSaldkont(getMarinaProxy(), paymentData.getIdSaldkont());
		// A null result is turned into a NO_RESULTS warning instead of an empty download.
		if(Objects.isNull(xmlData)) {
			throw new CheckException(getProxy().getTranslation("NO_RESULTS"));
		}
		view.showFileDownloadView(xmlData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentFormViewCloseEvent event){
		// On close the service either deactivates a temporary card created from this form or keeps
		// it as persistent.
		getEjbProxy().getOwnerCreditCard().deactivateTemporaryOwnerCreditCardOrSetItAsPersistent(getMarinaProxy(), paymentData);
	}
	
	@Subscribe
	public void handleEvent(PaymentSystemEvents.PaymentSystemPosResponseSuccessEvent event){
		// After the POS response the Saldkont is reloaded by id and the deferred follow-up actions
		// run.
		Saldkont paymentSaldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, paymentData.getIdSaldkont());
		performActionsAfterPaymentSuccess(paymentSaldkont);
	}
	

	/**
	 * Returns the live object the form edits, not a copy.
	 */
	public PaymentData getPaymentData() {
		return paymentData;
	}
}
