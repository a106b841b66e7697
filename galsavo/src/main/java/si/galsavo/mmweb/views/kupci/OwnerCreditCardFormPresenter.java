/*
 * Drives the insert or edit dialog for one owner credit card record. The constructor loads the
 * linked token, decides between insert and edit from the record id, and reads the PCI DSS setting.
 * It then runs init, which sets the caption, fills defaults for new records, builds the view with
 * its option lists and applies the required, enabled and visible states. Afterwards, events on the
 * presenter bus change the record in place: choosing a payment type copies its issuer, and the
 * boat lookup sets or clears the boat. Confirm saves the record, closes the view and posts a
 * success event carrying the record on the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CreditCardToken;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class OwnerCreditCardFormPresenter extends BasePresenter {

	private OwnerCreditCardFormView view;
	private KupciCreditCard kupciCreditCard;
	private CreditCardToken creditCardToken;
	private boolean insertOperation;
	/**
	 * When true, the owner, expiry and security code fields are hidden and viewing a card is not
	 * logged.
	 */
	private boolean pciDssCompilance;
	/**
	 * Set only after init, so field-change events that arrive during construction are ignored.
	 */
	private boolean viewInitialized;

	/**
	 * Payment types of the credit-card money type, filled by getDataSourceMap;
	 * getSelectedPaymentType searches this same list to find an issuer.
	 */
	private List<Nncard> paymentTypes;
	/**
	 * Presenter of the boat lookup window, null until a ShowVesselOverviewViewEvent arrives.
	 */
	private VesselOverviewPresenter vesselOverviewPresenter;

	public OwnerCreditCardFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerCreditCardFormView view,
			KupciCreditCard kupciCreditCard) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciCreditCard = kupciCreditCard;
		this.creditCardToken = getEjbProxy().getUtils().findEntity(CreditCardToken.class, kupciCreditCard.getIdCreditCardToken());
		// A record without a stored token gets an empty token, so the view still gets a bean to
		// bind.
		if(creditCardToken == null) {
			creditCardToken = new CreditCardToken();
		}
		// A null id means the record has not been saved yet, so the dialog works in insert mode.
		this.insertOperation = kupciCreditCard.getIdKupciCc() == null ? true : false;
		this.pciDssCompilance = getEjbProxy().getSettings().isPciDssCompliance(false);
		init();
		viewInitialized = true;
	}

	//region >>init

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are written into the record before view.init, so the form shows them from the
		// start.
		setDefaultValues();
		view.init(kupciCreditCard, creditCardToken, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		doAfterViewShow();
	}

	private String getViewCaption() {
		// Caption is the CREDIT_CARD translation, then " - ", then INSERT_V or EDIT_V, for example
		// "Credit card - Insert" with English texts.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("CREDIT_CARD"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getOwnerCreditCard().setDefaultKupciCreditCardValues(getMarinaProxy(), kupciCreditCard);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The map is keyed by property id, and paymentTypes is kept for the issuer lookup after a
		// payment type is chosen.
		this.paymentTypes = getEjbProxy().getPaymentType().getNncardListByVrstaDenarja(PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode());
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()),
				Nnlocation.class));
		dataSourceMap.put("idCards", new ListDataSource<>(paymentTypes, Nncard.class));
		dataSourceMap.put("cardIssuer", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NncardIssuer.class, "active", YesNoKey.YES.engVal(), "opis"), NncardIssuer.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setIdCardsFieldInputRequired();
		view.setCardNumberFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// Only users with the SWITCH_LOCATION right can change the location.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		view.setBoatNameFieldEnabled(false);
		view.setBoatSearchButtonEnabled(true);
		// Delete is enabled only while a boat is linked; setIdPlovilaAndRefresh calls this method
		// again so the button follows boat changes.
		view.setBoatDeleteButtonEnabled(Objects.nonNull(kupciCreditCard.getIdPlovila()));
		view.setCreditCardTokenFieldEnabled(false);
	}

	private void setFieldsVisibility() {
		NnpaymentSystem.PaymentSystem paymentSystem = NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		boolean manageCcByBoat = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANAGE_CREDIT_CARDS_BY_BOAT, false);
		// Location is shown only when the default payment system is known, the global token
		// setting is on and the locations module is on.
		view.setNnlocationIdFieldVisible(paymentSystem.isKnown()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PAYMENT_SYSTEM_GLOBAL_CREDIT_CARD_TOKEN, false)
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setBoatNameFieldVisible(manageCcByBoat);
		view.setBoatSearchButtonVisible(manageCcByBoat);
		view.setBoatDeleteButtonVisible(manageCcByBoat);
		view.setCardOwnerFieldVisible(!pciDssCompilance);
		view.setCardExpireFieldVisible(!pciDssCompilance);
		view.setSecCodeFieldVisible(!pciDssCompilance);
	}

	private void doAfterViewShow() {
		setCalculatedValues();
		// Viewing an existing card is logged with the owner id and card number, but not for new
		// records or in PCI DSS mode.
		if(!insertOperation && !pciDssCompilance) {
			getEjbProxy().getOwnerCreditCard().logOwnerCreditCardDataLookup(getMarinaProxy(), kupciCreditCard.getIdKupca(), kupciCreditCard.getCardNumber());
		}
	}

	private void setCalculatedValues() {
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, kupciCreditCard.getIdPlovila());
		// The boat name is cleared when no boat is found for the record's boat id.
		view.setBoatNameFieldValue(Objects.nonNull(boat) ? boat.getIme() : null);
	}

	//endregion

	//region >>handleEvents

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Events during construction are ignored, and after that only a change of idCards is acted
		// on.
		if(!viewInitialized) {
			return;
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idCards")) {
			doActionOnIdCardsFieldValueChange();
		}
	}
	
	private void doActionOnIdCardsFieldValueChange() {
		Nncard selectedPaymentType = getSelectedPaymentType();
		// When no payment type matches, the issuer keeps its current value.
		if(Objects.nonNull(selectedPaymentType)) {
			view.setComboboxFieldValueById("cardIssuer", selectedPaymentType.getCardIssuer());
		}
	}

	private Nncard getSelectedPaymentType() {
		// Reads the idCards value that the form has written into the record; blank means no type
		// is chosen.
		if(StringUtils.isBlank(kupciCreditCard.getIdCards())) {
			return null;
		}
		// Ids are compared after trimming, and the first matching type wins.
		return paymentTypes.stream().filter(pt -> StringUtils.areTrimmedStrEql(pt.getIdCards(), kupciCreditCard.getIdCards())).findFirst().orElse(null);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselOverviewViewEvent event) {
		// Keeps the lookup presenter so that a later boat choice can close its window.
		vesselOverviewPresenter = view.showVesselOverviewView(getPlovilaFilterDataForOwner());
	}

	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		// The lookup lists only active boats of the card's owner.
		plovilaFilterData.setIdLastnika(kupciCreditCard.getIdKupca());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselClearEvent event) {
		setIdPlovilaAndRefresh(null);
	}
	
	private void setIdPlovilaAndRefresh(Long idPlovila) {
		kupciCreditCard.setIdPlovila(idPlovila);
		setFieldsEnabledOrDisabled();
		setCalculatedValues();
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Only clicks on VPlovila rows are handled; clicks on other row types are ignored.
		if(event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnBoatSelection((VPlovila) event.getSelectedBean());
		}
	}

	private void doActionOnBoatSelection(VPlovila boat) {
		// The lookup window is closed only if it was opened and is still visible.
		if(Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
			vesselOverviewPresenter.getView().closeView();
		}
		setIdPlovilaAndRefresh(boat.getId());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Cancel closes the dialog without saving; changes already made to the record object stay
		// in it.
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Insert mode clears the id, so the record is saved as new even if an id was set
				// after construction.
				kupciCreditCard.setIdKupciCc(null);
			}
			// If the check fails, the CheckException skips the notice, the close and the success
			// event, and the dialog stays open with the message shown as a warning.
			getEjbProxy().getOwnerCreditCard().checkAndInsertOrUpdateKupciCreditCard(getProxy().getMarinaProxy(), kupciCreditCard);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted on the global bus after the close, so listeners outside this dialog receive
			// the saved record.
			getGlobalEventBus().post(new OwnerCreditCardEvents.OwnerCreditCardWriteToDBSuccessEvent().setEntity(kupciCreditCard));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	//endregion

}
