/*
 * Backs the form for inserting or editing one access card, keeping the live entity in ncard and an
 * untouched copy in originalNcard so a status change can be detected at confirm time. The
 * constructor decides insert versus edit from the missing id and then runs init, which loads
 * defaults, binds the view and sets field state. Event bus subscribers then handle boat selection,
 * fob key reading, invoicing and the saldkont view, each refreshing fields as needed. Saving goes
 * through a possible access-deactivation question and then the card service, which closes the form
 * and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DeviceDataExchange;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.NcardReaderEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class CardFormPresenter extends BasePresenter {
	
	/**
	 * Dialog sender ids let the single DialogButtonClickedEvent handler tell the returned-card
	 * question apart from the deactivate-accesses question.
	 */
	private static final String RETURN_CARD_SENDER_ID = "RETURN_CARD_SENDER_ID";
	private static final String DEACTIVATE_ACCESSES_SENDER_ID = "DEACTIVATE_ACCESSES_SENDER_ID";
	
	private CardFormView view;
	private Ncard ncard;
	private Ncard originalNcard;
	/**
	 * Fixed in the constructor; true means the card had no id yet, and it gates defaults, saldkont
	 * refresh, the accesses and invoice buttons, and the confirm dialog.
	 */
	private boolean insertOperation;
	/**
	 * Holds the key data last read from the reader in UserSelectSuccessEvent; nothing else in this
	 * class reads it.
	 */
	private DeviceDataExchange fobKeyData;

	public CardFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CardFormView view, Ncard ncard) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ncard = ncard;
		// The copy must be taken before any editing so the confirm step can compare the starting
		// status with the edited one.
		this.originalNcard = new Ncard(ncard);
		this.insertOperation = ncard.getNcard() == null;
		
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CARD_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// Defaults are applied before view.init so the bound fields show them, and before
		// setFieldsVisibility, which reads the card type.
		setDefaultValues();
		view.init(ncard, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshCardSaldkontData();
	}
	
	/**
	 * Only new cards get defaults; an edited card keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getCard().setDefaultNcardValues(getMarinaProxy(), ncard);
	}
	
	/**
	 * Builds the options for the card type field from active NcardType entries ("act" equal to the
	 * English yes value), ordered by "opis".
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ncardType", 
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NcardType.class, "act", 
						YesNoKey.YES.engVal(), "opis", true), NcardType.class));
		return dataSourceMap;
	}
	
	private void setCalculatedValues() {
		setCalculatedValuesForBoat();
	}
	
	/**
	 * Shows the boat name for the card's boat id, and clears the field when there is no id or no
	 * matching Plovila entity; called again after each boat selection.
	 */
	private void setCalculatedValuesForBoat() {
		if(Objects.nonNull(ncard.getIdPlovila())) {
			Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, ncard.getIdPlovila());
			view.setTextFieldValueById("boat", Objects.nonNull(plovila) ? plovila.getIme() : null);
		}else {
			view.setTextFieldValueById("boat", null);
		}
	}

	private void setRequiredFields() {
		view.setNcardTypeFieldInputRequired();
	}

	/**
	 * Boat and all saldkont amount fields are read-only; the boat is changed only through the
	 * search button, and credit is shown only when the PlusMarine fob key system is available.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("boat", false);
		view.setBoatSearchButtonEnabled(true);
		
		view.setFieldEnabledById("invoiceNumber", false);
		view.setFieldEnabledById("invoiceValue", false);
		view.setFieldEnabledById("depositValue", false);
		view.setFieldEnabledById("refundValue", false);
		
		view.setFieldEnabledById("creditValue", false);
		view.setFieldVisibleById("creditValue", getEjbProxy().getPlusMarineTagReader().isPlusMarineFobKeySystemAvailable());
	}
	
	private void setFieldsVisibility() {
		NcardType cardType = getEjbProxy().getUtils().findEntity(NcardType.class, ncard.getNcardType());
		// The invoice button needs a saved card whose type has a non-blank service, since that
		// service drives the service filter used when invoicing.
		boolean serviceInserted = cardType != null && !StringUtils.isBlank(cardType.getService());
		
		view.setAccessesButtonVisible(!insertOperation && 
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ACCESS_CONTROL_MODULE, false));
		view.setInvoiceButtonVisible(!insertOperation && serviceInserted);
		view.setCardReaderButtonVisible(isCardReader());
	}
	
	/**
	 * Copies the invoice number and the invoice, deposit and refund amounts from the VNcard view
	 * into the read-only fields; skipped for new cards, which have no id to look up, and blanks
	 * them when no row is found.
	 */
	private void refreshCardSaldkontData() {
		if(insertOperation) {
			return;
		}
		VNcard card = getEjbProxy().getUtils().findEntity(VNcard.class, ncard.getNcard());
		
		view.setTextFieldValueById("invoiceNumber", Objects.nonNull(card) ? card.getInvoiceNumber() : null);
		view.setTextFieldConvertedValueById("invoiceValue", Objects.nonNull(card) ? card.getInvoiceValue() : null);
		view.setTextFieldConvertedValueById("depositValue", Objects.nonNull(card) ? card.getDepositValue() : null);
		view.setTextFieldConvertedValueById("refundValue", Objects.nonNull(card) ? card.getRefundValue() : null);
	}
	
	private boolean isCardReader() {
		return getEjbProxy().getAttachments().isFobCardReader();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerManagerViewEvent event) {
		// A single-selection vessel owner view is opened with an empty filter, and its selection
		// returns here as OwnerVesselSelectionEvent.
		view.showVesselOwnerManagerView(new VKupciPlovila(), getClass(), true);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		view.closeVesselOwnerManagerView();
		doActionOnBoatAndOwnerSelection(event.getKupciPlovila());
	}
	
	/**
	 * Only the boat id is taken from the selected vessel owner; the card owner id is left
	 * unchanged.
	 */
	private void doActionOnBoatAndOwnerSelection(VKupciPlovila vesselOwner) {
		ncard.setIdPlovila(vesselOwner.getPlovilaId());
		setCalculatedValuesForBoat();
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.ShowAccessDataManagerViewEvent event) {
		// Accesses are filtered by this card's id and its owner.
		VAccessData accessFilterData = new VAccessData();
		accessFilterData.setNcard(ncard.getNcard());
		accessFilterData.setKupciId(ncard.getIdLastnika());
		
		view.showAccessDataManagerView(accessFilterData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		// A new card has no id yet, so there is nothing to filter saldkont entries by.
		if(insertOperation) {
			return;
		}
		view.showSaldkontManagerView(getSaldkontFilterData());
	}
	
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(ncard.getIdLastnika());
		saldkontFilterData.setSaldkontIdPlovila(ncard.getIdPlovila());
		saldkontFilterData.setSaldkontNcard(ncard.getNcard());
		// Deposits are included so card deposits appear next to invoices.
		saldkontFilterData.setExcludeDeposits(false);
		return saldkontFilterData;
	}
	
	@Subscribe
	public void handleEvent(NcardReaderEvents.ReadCardFromReaderEvent event) {
		if(checkCardReader()) {
			return;
		}
		
		Nuser user = getMarinaProxy().getNuser();
		if(Objects.isNull(user)) {
			user = getEjbProxy().getUtils().findEntity(Nuser.class, getMarinaProxy().getUser());
		}
		
		if(Objects.isNull(user)) {
			view.showError(getMarinaProxy().getTranslation("USER_NOT_FOUND"));
		} else {
			view.showFobSelectView(user);
		}
	}
	
	/**
	 * Returns true after showing the deposit error, and false to let reading go on. Example:
	 * serial number null gives false; serial number set with deposit 5 gives false; serial number
	 * set with deposit 0 or empty, or ncard null, gives true.
	 */
	private boolean checkCardReader() {
		if (!Objects.isNull(ncard)) {
			if(!Objects.nonNull(ncard.getSerialnumber()) || !NumberUtils.isEmptyOrZero(ncard.getDepositValue())) {
				return false;
			} 
		}
		view.showError(getMarinaProxy().getTranslation("PLEASE_ADD_DEPOSIT"));
		return true;
	}
	
	@Subscribe
	public void handleEvent(UserEvents.UserSelectSuccessEvent event) {
		Nuser user = event.getEntity();
		if(Objects.isNull(user)) {
			user = getEjbProxy().getUtils().findEntity(Nuser.class, getMarinaProxy().getUser());
		}
		
		// Without a card reader on the user the key cannot be read, so the user is asked to select
		// one.
		if(!Objects.isNull(user) && !Objects.isNull(user.getCardReader())) {
			try {
				fobKeyData = getEjbProxy().getPlusMarineTagReader()
						.getDeviceDataExchangeForCurrentKey(NcardReader.DeviceType.PLUSMARINE, user.getCardReader(), DeviceDataExchange.DirectionType.IN);
				if(Objects.nonNull(fobKeyData)) {
					ncard.setSerialnumber(fobKeyData.getDeviceSerialNr());
					view.setTextFieldValueById("serialnumber", fobKeyData.getDeviceSerialNr());
					view.setTextFieldValueById("creditValue", getEjbProxy().getPlusMarineTagReader().getDeviceCreditFromInteger(fobKeyData.getDeviceCredit()).toString());
				}else {
					view.showError(getProxy().getTranslation("FOB_KEY_DATA_NOT_FOUND"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				view.showError(e.getMessage());
			}
		} else {
			view.showError(getMarinaProxy().getTranslation("PLEASE_SELECT_CARD_READER"));
		}
	}
	
	// faktura je bila morda popravljena/izbrisana - osvežimo vrednosti
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontManagerViewCloseEvent event) {
		refreshFormData();
		refreshCardSaldkontData();
	}
	
	/**
	 * Only the status is reloaded from the database; if it changed and the reloaded card is
	 * inactive but not marked returned, the user is asked whether to mark it returned, answered in
	 * DialogButtonClickedEvent.
	 */
	private void refreshFormData() {
		Ncard refreshedNcard = getEjbProxy().getUtils().findEntity(Ncard.class, ncard.getNcard());
		if(Objects.nonNull(refreshedNcard) && !NumberUtils.isEqualTo(ncard.getStatus(), refreshedNcard.getStatus())) {
			view.setCheckboxConvertedValueById("status", refreshedNcard.getStatus());
			if(!refreshedNcard.getCardStatus().isActive() && !StringUtils.getBoolFromEngStr(ncard.getReturned())) {
				view.showQuestion(RETURN_CARD_SENDER_ID, getProxy().getTranslation("DO_YOU_WANT_TO_MARK_CARD_AS_RETURNED"));
			}
		}
	}
	
	// če je na voljo sistem PlusMarine, mora imeti kartica serijsko številko in ključ mora biti na čitalcu,
	// sicer takoj odpremo serviceManagerView
	@Subscribe
	public void handleEvent(CardEvents.InvoiceEvent event) {
		if(getEjbProxy().getPlusMarineTagReader().isPlusMarineFobKeySystemAvailable()) {
			if(Objects.isNull(ncard.getSerialnumber())){
				view.showError(getMarinaProxy().getTranslation("FOB_KEY_DATA_NOT_FOUND"));
			}else {
				DeviceDataExchange tagReader = getEjbProxy().getPlusMarineTagReader()
						.getCurrentFobKeyFromReader(NcardReader.DeviceType.PLUSMARINE, ncard.getSerialnumber());
				if(Objects.isNull(tagReader)) {
					view.showError(getMarinaProxy().getTranslation("FOB_KEY_DATA_NOT_FOUND"));
				} else {
					showServiceManagerView();
				}
			}
		}else {
			showServiceManagerView();
		}
	}
	
	private void showServiceManagerView() {
		VStoritve serviceFilterData = getServiceFilterData();
		// The service manager is opened and immediately sent an InsertServiceEvent, so the user
		// starts directly on inserting a service for this card.
		view.showServiceManagerView(serviceFilterData).handleEvent(new ServiceEvents.InsertServiceEvent());
	}
	
	private VStoritve getServiceFilterData() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdLastnika(ncard.getIdLastnika());
		storitveFilterData.setIdPlovila(ncard.getIdPlovila());
		storitveFilterData.setNcard(ncard.getNcard());
		
		// samo še nefakturirane storitve
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setNumberOfRows(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		// The service code comes from the card type's service; when either is not found, the
		// filter and service stay null and the list is limited only by owner, boat, card and the
		// uninvoiced flag.
		NcardType cardType = getEjbProxy().getUtils().findEntity(NcardType.class, ncard.getNcardType());
		MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, cardType == null ? null : cardType.getService());
		storitveFilterData.setNnstomarFilter(serviceCode == null ? null : serviceCode.getFilter());
		storitveFilterData.setStoritev(serviceCode == null ? null : serviceCode.getSifra());
		
		return storitveFilterData;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		refreshCardSaldkontData();
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// A yes to the returned question only ticks the returned checkbox; nothing is saved until
		// confirm.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), RETURN_CARD_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				view.setCheckboxConvertedValueById("returned", YesNoKey.YES.engVal());
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), DEACTIVATE_ACCESSES_SENDER_ID)) {
			// Either answer sets deactivateAccesses, so the question is not asked again, and
			// saving continues straight away.
			ncard.setDeactivateAccesses(event.getDialogButtonType().isYes());
			tryToCheckAndInsertOrUpdateNcard();
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * Saving waits when a question is shown; the dialog handler resumes it.
	 */
	private void doActionOnButtonConfirmClick() {
		if(showAdditionalDialogsAfterConfirmationAndReturnIfAnyShown()) {
			return;
		}
		tryToCheckAndInsertOrUpdateNcard();
	}

	private boolean showAdditionalDialogsAfterConfirmationAndReturnIfAnyShown() {
		// Asks only when editing, the question has not been answered yet, the status differs from
		// the original, the new status is inactive and the card still has at least one active
		// access.
		if (!insertOperation && Objects.isNull(ncard.getDeactivateAccesses()) && !NumberUtils.isEqualTo(originalNcard.getStatus(), ncard.getStatus())
				&& !ncard.getCardStatus().isActive() && getEjbProxy().getAccessData().countActiveAccessesForCard(ncard.getNcard()) > 0L) {
			view.showQuestion(DEACTIVATE_ACCESSES_SENDER_ID, getProxy().getTranslation("DO_YOU_ALSO_WANT_TO_DEACTIVATE_ACCESSES"));
			return true;
		}
		return false;
	}
	
	/**
	 * Check failures from the card service are shown as warnings, and other IrmException failures
	 * as errors; the form stays open in both cases.
	 */
	private void tryToCheckAndInsertOrUpdateNcard() {
		try {
			checkAndInsertOrUpdateNcard();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNcard() throws IrmException {
		if(insertOperation) {
			// Makes sure an insert never carries an id into the service.
			ncard.setNcard(null);
		}
		getEjbProxy().getCard().checkAndInsertOrUpdateNcard(getProxy().getMarinaProxy(), ncard);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted last, after the view is closed, so listeners receive the saved entity.
		getGlobalEventBus().post(new CardEvents.CardWriteToDBSuccessEvent().setEntity(ncard));
	}
	
}
