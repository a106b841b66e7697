/*
 * Runs the charter booking form for one reservation. The constructor loads the boat and the
 * charter terms file, then fills the view with payment-type and owner-card choices, picks a
 * default card, sets field visibility and the total label, and only then sets viewInitialized.
 * Guava @Subscribe handlers then react to field changes, additional-service selection, signature,
 * terms and confirm events, and they all change the shared charterReservation and its offer.
 * Confirming runs validation, then a yes/no question, then the save. After the save, a payment
 * link sends the user on to payment; without one, the view closes and a global success event is
 * posted.
 */
package si.galsavo.mmportal.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.FileDataType;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CharterBookingFormPresenter extends BasePresenter {

	/**
	 * Links the confirmation question to the DialogButtonClickedEvent handler, which ignores
	 * dialogs carrying any other sender ID.
	 */
	private static final String BOOKING_CONFIRMATION_SENDER_ID = "BOOKING_CONFIRMATION_SENDER_ID";

	private CharterBookingFormView view;
	private Rezervacije charterReservation;
	private Plovila boat;
	/**
	 * Set only after init() returns, so field-change events fired while the view loads its initial
	 * values are ignored by handleEvent(FormFieldValueChangedEvent).
	 */
	private boolean viewInitialized;

	private List<Nncard> paymentTypes;
	private List<KupciCreditCard> ownerCreditCards;
	/**
	 * Services this form added to the offer, each marked with the previous user comment
	 * "ADDITIONAL". They preselect entries in the selection dialog, are compared against each new
	 * selection, and are removed from the offer again when the form closes.
	 */
	private List<MStoritve> selectedAdditionalServices;
	/**
	 * Null when the marina has no charter terms file. In that case the terms button and agreement
	 * field stay hidden and acceptance is not checked on confirm.
	 */
	private FileData termsFileData;

	public CharterBookingFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CharterBookingFormView view, final Rezervacije charterReservation) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.charterReservation = charterReservation;
		// Boat and terms are loaded before init(), because the visibility step and the later
		// confirmation question both read them.
		this.boat = getEjbProxy().getUtils().findEntity(Plovila.class, charterReservation.getIdplovila());
		this.termsFileData = getEjbProxy().getFileData().getFileDataByProxyAndType(getMarinaProxy(), FileDataType.Type.CHARTER_TERMS_AND_CONDITIONS);
		this.selectedAdditionalServices = new ArrayList<>();
		init();
		viewInitialized = true;
	}

	/**
	 * The order matters: getDataSourceMap(), evaluated as an argument to view.init, fills
	 * paymentTypes and ownerCreditCards, which the default-value and visibility steps then read.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CHARTER_BOOKING"));
		view.init(charterReservation, getDataSourceMap());
		
		setDefaultFieldValuesAfterViewInit();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateTotalPrice();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The lists are kept in fields as well as handed to the view, so later lookups such as
		// getSelectedPaymentType search the same entries the combo boxes show.
		paymentTypes = getEjbProxy().getPaymentType().getNncardListForCharter();
		ownerCreditCards = getKupciCreditCardList();
		dataSourceMap.put("idCards", new ListDataSource<>(paymentTypes, Nncard.class));
		dataSourceMap.put("idKupciCc", new ListDataSource<>(ownerCreditCards, KupciCreditCard.class));
		return dataSourceMap;
	}

	private List<KupciCreditCard> getKupciCreditCardList() {
		return getEjbProxy().getOwnerCreditCard().getActiveCreditCardsWithTokenForOwnerAndBoatByDefaultPaymentSystem(
				getMarinaProxy(), getProxy().getLocationId(), charterReservation.getIdkupca(), null);
	}

	private void setDefaultFieldValuesAfterViewInit() {
		// Takes the first card flagged as preferred, otherwise falls back to the first card,
		// otherwise null. Example: cards A (not preferred) and B (preferred) give B; A and C,
		// neither preferred, give A.
		KupciCreditCard defaultCreditCard = ownerCreditCards.stream().filter(cc -> StringUtils.getBoolFromEngStr(cc.getPreferred()))
				.findFirst().orElse(null);
		
		if (Objects.isNull(defaultCreditCard) && Utils.isNotNullOrEmpty(ownerCreditCards)) {
			defaultCreditCard = ownerCreditCards.get(0);
		}
		view.setComboBoxFieldValueById("idKupciCc", Objects.nonNull(defaultCreditCard) ? defaultCreditCard.getIdKupciCc() : null);
	}

	private void setFieldsEnabledOrDisabled() {
		// The agreement checkbox starts enabled only when isUnknown() is true. Otherwise it
		// becomes enabled once the terms file is opened through the terms event handler.
		view.setFieldEnabledById("termAgreement", getProxy().getNativeInterface().isUnknown());
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("idCards", Utils.isNotNullOrEmpty(paymentTypes));
		view.setFieldVisibleById("idKupciCc", Utils.isNotNullOrEmpty(ownerCreditCards));
		view.setAddAdditionalServicesButtonVisible(isAdditionalServiceSelectionPossible());
		view.setAddSignatureButtonVisible(isSignaturePossible());
		view.setTermsFileButtonVisible(Objects.nonNull(termsFileData));
		view.setFieldVisibleById("termAgreement", Objects.nonNull(termsFileData));
	}
	
	private boolean isAdditionalServiceSelectionPossible() {
		// Any non-blank CHARTER_ADDITIONAL_SERVICES setting shows the button. The same setting,
		// read as a CSV list, later limits which service codes are offered.
		return StringUtils.isNotBlank(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_ADDITIONAL_SERVICES));
	}

	private boolean isSignaturePossible() {
		// Signing is offered only when the setting is on and the owner has no stored signature
		// file yet.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_SIGNATURE_FOR_CHARTER_BOOKING)) {
			return getEjbProxy().getOwnerFile().getLastDatotekeKupcevByIdLastnikaAndVrsta(
					getMarinaProxy(), charterReservation.getIdkupca(),
					NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.SIGNATURE.getCode()) == null;
		} else {
			return false;
		}
	}

	private void updateTotalPrice() {
		// Shows the offer's advance amount (getZnesekAvans), which recalculateCharterOfferAmounts
		// refreshes. With no offer or a null amount, the label shows 0. The label is the TOTAL_NS
		// translation, ": ", the locale-formatted number, a space, then the home currency.
		BigDecimal total = Objects.nonNull(charterReservation.getOffer()) ? charterReservation.getOffer().getZnesekAvans() : null;
		
		StringBuilder priceBuilder = new StringBuilder();
		priceBuilder.append(getProxy().getTranslation("TOTAL_NS")).append(": ");
		priceBuilder.append(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(total), getProxy().getLocale()));
		priceBuilder.append(" ").append(getEjbProxy().getSettings().getHomeCurrency(false));
		
		view.updateTotalPriceLabel(priceBuilder.toString());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only the payment-type field has follow-up logic here; changes to any other field are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idCards")) {
			doActionOnIdCardsFieldValueChange();
		}
	}
	
	private void doActionOnIdCardsFieldValueChange() {
		Nncard selectedPaymentType = getSelectedPaymentType();
		// The card combo stays visible only for a credit-card payment type when the owner has
		// cards. Otherwise its value is cleared before it is hidden, so an earlier card choice
		// does not stay selected out of sight.
		if(Objects.nonNull(selectedPaymentType) && selectedPaymentType.isCreditCard() && Utils.isNotNullOrEmpty(ownerCreditCards)) {
			view.setFieldVisibleById("idKupciCc", true);
		} else {
			view.setComboBoxFieldValueById("idKupciCc", null);
			view.setFieldVisibleById("idKupciCc", false);
		}
	}

	private Nncard getSelectedPaymentType() {
		// Reads the chosen type from the reservation's idCards, which the form is bound to, rather
		// than from the event; returns null when nothing matches.
		return paymentTypes.stream().filter(
				pt -> StringUtils.areTrimmedStrEql(pt.getIdCards(), charterReservation.getIdCards())).findFirst().orElse(null);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ShowServiceCodeSelectionViewEvent event) {
		view.showServiceCodeSelectionView(getServiceCodesForSelection(), "serviceCodeSelectionEditableTablePropertyId");
	}

	private List<MNnstomar> getServiceCodesForSelection() {
		List<MNnstomar> serviceCodes = getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), getServiceSelectionFilterData());
		// Each returned code that matches an already added service is marked selected and given
		// that service's quantity, so the dialog reopens showing the previous choices.
		if(Utils.isNotNullOrEmpty(selectedAdditionalServices)) {
			for (MNnstomar serviceCode : serviceCodes) {
				MStoritve service = selectedAdditionalServices.stream().filter(s -> StringUtils.areTrimmedStrEql(s.getStoritev(), serviceCode.getSifra())).findFirst().orElse(null);
				if(Objects.nonNull(service)) {
					serviceCode.setSelected(true);
					serviceCode.setQuantity(service.getKolicina());
				}
			}
			return serviceCodes;
		} else {
			return serviceCodes;
		}
	}

	private MNnstomar getServiceSelectionFilterData() {
		MNnstomar serviceCodeFilterData = new MNnstomar();
		// Filter rules: active codes only, and only those listed in the CSV setting. With the
		// locations module on, codes must match the current location or have none.
		serviceCodeFilterData.setAkt(YesNoKey.YES.engVal());
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			serviceCodeFilterData.setNnlocationId(getProxy().getLocationId());
			serviceCodeFilterData.setLocationCanBeEmpty(true);
		}
		String codesCsv = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_ADDITIONAL_SERVICES);
		serviceCodeFilterData.setCodes(StringUtils.getListWithTrimmedStringsFromCSVString(codesCsv));
		return serviceCodeFilterData;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceCodeSelectionSuccessEvent event) {
		// If creating a service throws, services added earlier in the same loop stay on the offer
		// and in the tracking list; the error is shown and the total label is not refreshed.
		try {
			createOrRemoveAdditionalCharterServicesOnOffer(event.getSelectedServiceCodes());
			updateTotalPrice();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	/**
	 * Compares the dialog result with the services already added. Example: A was added earlier and
	 * the dialog returns A selected plus B selected, so only B is created. If the dialog instead
	 * returns only B, then B is created and A is removed from both lists. The offer is
	 * recalculated in either case.
	 */
	private void createOrRemoveAdditionalCharterServicesOnOffer(List<MNnstomar> selectedServiceCodes) throws IrmException {
		for (MNnstomar serviceCode : selectedServiceCodes) {
			// A service counts as already added only when its code matches and it carries the
			// "ADDITIONAL" marker that createAdditionalCharterService sets.
			Predicate<MStoritve> addServicePred = as -> StringUtils.areTrimmedStrEql(as.getPreviousUserComment(), "ADDITIONAL") &&
					StringUtils.areTrimmedStrEql(as.getStoritev(), serviceCode.getSifra());
			
			if(Utils.getPrimitiveFromBoolean(serviceCode.getSelected()) && selectedAdditionalServices.stream().noneMatch(addServicePred)) {
				// Quantity defaults to 1 when the dialog supplies none.
				MStoritve service = createAdditionalCharterService(serviceCode.getSifra(), Objects.nonNull(serviceCode.getQuantity()) ? serviceCode.getQuantity() : BigDecimal.ONE);
				selectedAdditionalServices.add(service);
				// Added to both lists: the offer recalculation then includes the service, and
				// closing the form can remove exactly these instances again.
				charterReservation.getOffer().getServices().add(service);
			}
		}
		// Removals are collected first and applied afterwards, because removing from
		// selectedAdditionalServices while iterating over it would throw
		// ConcurrentModificationException.
		List<MStoritve> servicesToRemove = new LinkedList<>();
		for (MStoritve additionalService : selectedAdditionalServices) {
			if(selectedServiceCodes.stream().noneMatch(sc -> StringUtils.areTrimmedStrEql(sc.getSifra(), additionalService.getStoritev()))) {
				servicesToRemove.add(additionalService);
			}
		}
		if(Utils.isNotNullOrEmpty(servicesToRemove)) {
			selectedAdditionalServices.removeAll(servicesToRemove);
			charterReservation.getOffer().getServices().removeAll(servicesToRemove);
		}
		recalculateCharterOfferAmounts();
	}
	
	private MStoritve createAdditionalCharterService(String code, BigDecimal quantity) throws IrmException {
		// Starts from template parameters derived from the reservation, then overrides the kind
		// (work order), the code, the quantity and the "ADDITIONAL" marker that the predicate
		// above relies on.
		MStoritve serviceParam = getEjbProxy().getServiceTemplate().getServiceParamForTemplateFromCharterReservation(charterReservation);
		serviceParam.setVrsta(MStoritve.Vrsta.WORK_ORDER.getCode());
		serviceParam.setStoritev(code);
		serviceParam.setKolicina(quantity);
		serviceParam.setPreviousUserComment("ADDITIONAL");
		
		return getEjbProxy().getServices().createServiceFromTemplate(getMarinaProxy(), null, serviceParam, false);
	}

	private void recalculateCharterOfferAmounts() {
		// First recomputes the offer values from its services alone, with empty lists for the
		// other two inputs. The advance amount is then derived from the recomputed offer, and
		// updateTotalPrice displays that amount.
		getEjbProxy().getWorkOrder().recalculateWorkOrderValuesFromServicesAndMaterials(
				charterReservation.getOffer(), charterReservation.getOffer().getServices(), Collections.emptyList(), Collections.emptyList());
		getEjbProxy().getReservationCharter().recalculateCharterOfferAdvancePaymentAmount(getMarinaProxy(), charterReservation.getOffer());
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.AddSignatureEvent event) {
		// Passes the owner ID with the save flag set to the signature form. When
		// SignatureWriteSuccessEvent arrives, the add-signature button is disabled.
		CommonParam commonParam = new CommonParam.Builder().setIdKupca(charterReservation.getIdkupca()).setSave(true).build();
		view.showSignatureFormView(commonParam);
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		view.setAddSignatureButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowTermsAndConditionsEvent event) {
		if(Objects.nonNull(termsFileData)) {
			// Opening the terms enables the agreement checkbox, so when it started disabled the
			// user has to view the terms before accepting them.
			view.setFieldEnabledById("termAgreement", true);
			view.showFileShowView(termsFileData.getDataUnzipped());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(checkInputAndReturnIfOk()) {
			showBookingConfirmationQuestion();
		}
	}

	private boolean checkInputAndReturnIfOk() {
		// A payment choice is required only when payment types exist, and either a payment type or
		// a saved card satisfies the check.
		if(Utils.isNotNullOrEmpty(paymentTypes) && StringUtils.isBlank(charterReservation.getIdCards())
				&& Objects.isNull(charterReservation.getIdKupciCc())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("PAYMENT_NS")));
			return false;
		}
		
		Nncard paymentType = getSelectedPaymentType();
		// An income-transfer payment requires the owner to have a TRANSFER_INCOME credit limit,
		// checked against the booking start date, or null when there is no start date.
		if(Objects.nonNull(paymentType) && paymentType.isIncomeTransfer() && !getEjbProxy().getCreditLimit().
				doesOwnerHaveAnyCreditLimit(CreditLimitType.Type.TRANSFER_INCOME, charterReservation.getIdkupca(),
						Objects.nonNull(charterReservation.getDatumOd()) ? charterReservation.getDatumOd().toLocalDate() : null)) {
			view.showWarning(getProxy().getTranslation("CUSTOMER_HAS_NO_CREDIT_LIMIT"));
			return false;
		}
		
		if(Objects.nonNull(termsFileData) && !Utils.getPrimitiveFromBoolean(charterReservation.getTermAgreement())) {
			view.showWarning(getProxy().getTranslation("YOU_MUST_ACCEPT_TERMS"));
			return false;
		}
		
		return true;
	}

	private void showBookingConfirmationQuestion() {
		// Builds "start - end" in the locale's short style, and the question uses an empty string
		// when the boat has no name.
		String periodStr = new StringBuilder(String.valueOf(FormatUtils.formatLocalDateTimeWithShortStyleByLocale(
					charterReservation.getDatumOd(), getProxy().getLocale()))).append(" - ")
				.append(FormatUtils.formatLocalDateTimeWithShortStyleByLocale(charterReservation.getDatumDo(), getProxy().getLocale())).toString();
		String question = getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_BOOK_BOAT_FOR_PERIOD", StringUtils.emptyIfNull(boat.getIme()), periodStr);
				
		view.showQuestion(BOOKING_CONFIRMATION_SENDER_ID, question);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only Yes on this form's own question starts the save; No, and dialogs from other
		// senders, do nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), BOOKING_CONFIRMATION_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnCharterBookingConfirmation();
		}
	}
	
	private void doActionOnCharterBookingConfirmation() {
		try {
			// The reservation is saved first. Reports and feedback are started asynchronously only
			// when the saved reservation has no payment link. CheckException is shown as a warning
			// and other IrmException as an error; the view stays open in both cases.
			getEjbProxy().getReservationCharter().checkAndInsertOrUpdateRezervacije(getMarinaProxy(), charterReservation);
			if(Objects.isNull(charterReservation.getIdPaymentLink())) {
				getEjbProxy().getReservationCharter().createCharterReportsAndSendFeedbackAsync(getMarinaProxy(), charterReservation);
			}
			doActionOnSuccessfullCharterBooking(charterReservation);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	/**
	 * The parameter shadows the field but receives the same object. With a payment link, login
	 * cookies are written, then the link URL is used, or failing that the page content; if both
	 * are blank nothing further is shown. Without a link, the form notifies the user, closes and
	 * posts the global success event.
	 */
	private void doActionOnSuccessfullCharterBooking(Rezervacije charterReservation) {
		PaymentLink paymentLink = getEjbProxy().getUtils().findEntity(
				PaymentLink.class, charterReservation.getIdPaymentLink());
		if(Objects.nonNull(paymentLink)) {
			generateLoginTokenForOwnerAndSaveItToCookie();
			if(StringUtils.isNotBlank(paymentLink.getLink())) {
				view.redirectToUrl(paymentLink.getLink());
			} else if (StringUtils.isNotBlank(paymentLink.getPageContent())) {
				view.showPageContent(paymentLink.getPageContent());
			}
		} else {
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent());
		}
	}

	private void generateLoginTokenForOwnerAndSaveItToCookie() {
		// The cookie values are read from the proxy's owner object after the token is generated,
		// so the new token is expected on that same instance.
		getEjbProxy().getOwnerCredential().generateNewLoginTokenForOwner(getProxy().getKupci());
		view.setValueToCookie("USERNAME_PORTAL", getProxy().getKupci().getUporabniskoIme());
		view.setValueToCookie("LOGIN_TOKEN_PORTAL", getProxy().getKupci().getLoginToken());
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.CharterBookingFormViewCloseEvent event) {
		// Removes the services this form added from the offer and recalculates its amounts, so the
		// offer no longer includes them once the form is closed.
		if(Utils.isNotNullOrEmpty(selectedAdditionalServices)) {
			charterReservation.getOffer().getServices().removeAll(selectedAdditionalServices);
			recalculateCharterOfferAmounts();
		}
	}
}
