/*
 * Drives the form for creating or editing a single payment transaction, mediating between the
 * entity being edited, backend lookups and a passive view. The constructor fixes insert-or-edit
 * mode from the entity's id and runs init(), which sets defaults, fills the view and its dropdown
 * sources, and applies required, enabled and visible rules. After that, Guava EventBus
 * subscriptions react to field changes, invoice and owner searches, owner creation and the delete,
 * cancel and confirm buttons. All of them change the same PaymentTransaction instance in place and
 * refresh the derived display values through setCalculatedValues().
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentTransactionFormPresenter extends BasePresenter{
	
	/**
	 * The view this presenter controls and the only place the UI is touched.
	 */
	private PaymentTransactionFormView view;
	
	/**
	 * The entity bound to the form and passed to view.init; every handler reads and changes this
	 * same instance.
	 */
	private PaymentTransaction paymentTransaction;
	/**
	 * Fixed at construction: true when the entity had no id, which drives the caption, the
	 * defaults, the editability and whether the saved event is flagged as an insert.
	 */
	private boolean insertOperation;
	
	/**
	 * Set when the invoice search view is opened and used to close that view once an invoice row
	 * is selected.
	 */
	private InvoiceSearchPresenter invoiceSearchPresenter;
	
	/**
	 * Set when the owner manager view is opened and used to close that view once an owner is
	 * selected.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	
	/**
	 * Stays false until init() finishes, so field-change events raised while the view is first
	 * filled are ignored.
	 */
	private boolean viewInitialized = false;
	
	public PaymentTransactionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PaymentTransactionFormView view, PaymentTransaction paymentTransaction) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentTransaction = paymentTransaction;
		this.insertOperation = paymentTransaction.getId() == null;
		init();
		this.viewInitialized = true;
	}
	
	/**
	 * The order matters: defaults must be set before view.init binds the entity, and the enable,
	 * visibility and calculated-value setters act on fields that view.init has already created.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(paymentTransaction, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setCalculatedValues();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TRANSACTION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only a new transaction with no status gets a default, which is OPEN; existing records keep
	 * their stored status.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(paymentTransaction.getStatus())) {
			paymentTransaction.setStatus(PaymentTransaction.Status.OPEN.getCode());
		}
	}
	
	/**
	 * The map keys must match the view's property ids, because the change handler compares event
	 * property ids against the same strings.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("paymentNknjizba", new ListDataSource<>(getRecordTypesForSelection(null), Nknjizba.class));
		dataSourceMap.put("idCards", new ListDataSource<>(getNncardList(null), Nncard.class));
		return dataSourceMap;
	}

	/**
	 * With the simplified bank feed setting on, the choice depends on the amount's sign; otherwise
	 * all issued payment record types are offered. A non-null vrstaRacuna keeps only types whose
	 * saldkont equals it, with a null saldkont treated as empty.
	 */
	private List<Nknjizba> getRecordTypesForSelection(String vrstaRacuna) {
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED, false)) {
			return getRecordTypesForSimplifiedBankFeed(vrstaRacuna);
		}
		//usual logic
		List<Nknjizba> nknjizbaList = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.ISSUED.getCode(), SdkRnPlType.PAYMENT.getCode());
		if(Objects.nonNull(vrstaRacuna)) {
			nknjizbaList = nknjizbaList.stream().filter(k -> StringUtils.emptyIfNull(k.getSaldkont()).equals(vrstaRacuna)).collect(Collectors.toList());
		}
		return nknjizbaList;
	}
	
	/**
	 * A negative amount, for example -50, offers only REPAYMENT record types; zero or a positive
	 * amount offers TRANSFER and ADVANCE_TRANSFER. Both lists are then narrowed by saldkont when
	 * vrstaRacuna is given.
	 */
	private List<Nknjizba> getRecordTypesForSimplifiedBankFeed(String vrstaRacuna){
		if(NumberUtils.isSmallerThanZero(paymentTransaction.getAmount())) {
			List<Nknjizba> repaymentList = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPlAndSaldkontList(SdkRnTipType.ISSUED.getCode(), SdkRnPlType.PAYMENT.getCode(), 
					Arrays.asList(Nknjizba.NknjizbaType.REPAYMENT.getCode()));
			if(Objects.isNull(vrstaRacuna)) {
				return repaymentList;
			}
			return repaymentList.stream().filter(k -> StringUtils.emptyIfNull(k.getSaldkont()).equals(vrstaRacuna)).collect(Collectors.toList());
		}
		List<Nknjizba> nknjizbaList = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPlAndSaldkontList(SdkRnTipType.ISSUED.getCode(), 
																														SdkRnPlType.PAYMENT.getCode(), 
																														Arrays.asList(Nknjizba.NknjizbaType.TRANSFER.getCode(), 
																																	  Nknjizba.NknjizbaType.ADVANCE_TRANSFER.getCode()));
		if(Objects.isNull(vrstaRacuna)) {
			return nknjizbaList;
		}
		return nknjizbaList.stream().filter(k -> StringUtils.emptyIfNull(k.getSaldkont()).equals(vrstaRacuna)).collect(Collectors.toList());
	}
	
	/**
	 * Returns active cards whose payment-transactions flag equals YES, further restricted to cards
	 * with a matching saldkont when vrstaRacuna is non-null.
	 */
	private List<Nncard> getNncardList(String vrstaRacuna) {
		List<Nncard> nncards = getEjbProxy().getPaymentType().getAllActiveNncards().stream().filter(k -> StringUtils.emptyIfNull
				(k.getPaymentTransactions()).equals(YesNoKey.YES.engVal())).collect(Collectors.toList());	
		if(Objects.nonNull(vrstaRacuna)) {
			return nncards.stream().filter(c -> StringUtils.emptyIfNull
					(c.getSaldkont()).equals(vrstaRacuna)).collect(Collectors.toList());
		}
		return getEjbProxy().getPaymentType().getAllActiveNncards().stream().filter(k -> StringUtils.emptyIfNull
				(k.getPaymentTransactions()).equals(YesNoKey.YES.engVal())).collect(Collectors.toList());	
	}

	private void setRequiredFields() {
		view.setTransactionDateFieldInputRequired();
		view.setAmountFieldInputRequired();
	}
	
	/**
	 * The invoice number field and its search and clear buttons show only with the simplified bank
	 * feed setting; Delete shows only for a stored transaction that is not already DELETED.
	 */
	private void setFieldsVisibility() {
		boolean simplifiedBankFeed = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_SIMPLIFIED_BANK_FEED, false);
		view.setSaldkontNRacunaFieldVisible(simplifiedBankFeed);
		view.setInvoiceSearchButtonVisible(simplifiedBankFeed);
		view.setInvoiceDeleteButtonVisible(simplifiedBankFeed);
		view.setDeleteButtonVisible(!insertOperation && PaymentTransaction.Status.fromCode(paymentTransaction.getStatus()) != PaymentTransaction.Status.DELETED);
	}
	
	/**
	 * The transaction stays editable while inserting or while its status is OPEN. Even then only
	 * the invoice and owner links and the comment can change; the imported bank data fields are
	 * always read-only, and the invoice and owner text fields are filled only through their search
	 * buttons.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean isTransactionEditable = insertOperation || PaymentTransaction.Status.fromCode(paymentTransaction.getStatus()) == PaymentTransaction.Status.OPEN;
		
		view.setSaldkontNRacunaFieldEnabled(false);
		view.setInvoiceSearchButtonEnabled(isTransactionEditable);
		view.setInvoiceDeleteButtonEnabled(isTransactionEditable);
		
		view.setOwnerFieldEnabled(false);
		view.setOwnerSearchButtonEnabled(isTransactionEditable);
		view.setOwnerDeleteButtonEnabled(isTransactionEditable);
		
		view.setPaymentNknjizbaFieldEnabled(false);
		view.setTransactionDateFieldEnabled(false);
		view.setAmountFieldEnabled(false);

		view.setAccountFromFieldEnabled(false);
		view.setAccountToFieldEnabled(false);
		view.setNameFieldEnabled(false);
		view.setAddressFieldEnabled(false);
		view.setCityFieldEnabled(false);
		view.setCountryCodeFieldEnabled(false);
		view.setTransactionMessageFieldEnabled(false);
		
		view.setCommentFieldEnabled(isTransactionEditable);
	}
	
	/**
	 * Turns the stored invoice and owner ids into display text: the invoice number and the owner's
	 * name built from first name and surname. Either is shown as null when its entity is not
	 * found.
	 */
	private void setCalculatedValues() {
		Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, paymentTransaction.getIdSaldkontInv());
		view.setSaldkontNRacunaFieldValue(saldkont == null ? null : saldkont.getNRacuna());
		
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, paymentTransaction.getIdLastnika());
		view.setOwnerFieldValue(kupci == null ? null : CommonUtils.getOwnerFromNameAndSurname(kupci.getIme(), kupci.getPriimek()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Events that arrive during construction, before viewInitialized is set, are dropped
		// entirely and are not forwarded to the global bus.
		if(!viewInitialized) {
			return;
		}
		// A change of record type narrows the card list to cards with that record type's saldkont;
		// clearing it restores the full card list.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "paymentNknjizba")) {
			if (Objects.nonNull(paymentTransaction.getPaymentNknjizba())) {
				Nknjizba nknjizba = getEjbProxy().getUtils().findEntity(Nknjizba.class, paymentTransaction.getPaymentNknjizba());
				if (Objects.nonNull(nknjizba)) {
					view.updatePaymentTypeFieldData(getNncardList(nknjizba.getSaldkont()));
				}
			}else {
				view.updatePaymentTypeFieldData(getNncardList(null));
			}
		}
		else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idCards")) {
			// Picking a card derives the record type. A "SAL" card with a saldkont uses the record
			// type for that saldkont, a "VIR" card uses the record type for "VIR", and any other
			// card clears the record type. When a lookup finds nothing, the current value is kept.
			if(Objects.nonNull(paymentTransaction.getIdCards())) {
				Nncard nncards = getEjbProxy().getUtils().findEntity(Nncard.class, paymentTransaction.getIdCards());
				if(StringUtils.emptyIfNull(nncards.getVrstaDenarja()).equals("SAL") && Objects.nonNull(nncards.getSaldkont())) {
					Nknjizba nknjizba = getEjbProxy().getKnjizba().getNknjizbaBySaldkont(nncards.getSaldkont());
					if(Objects.nonNull(nknjizba)) {
						paymentTransaction.setPaymentNknjizba(nknjizba.getNknjizba());
						view.setPaymentNKnjizbaFieldValue(nknjizba.getNknjizba());
					}
				}else if (StringUtils.emptyIfNull(nncards.getVrstaDenarja()).equals("VIR")) {
					Nknjizba nknjizba = getEjbProxy().getKnjizba().getNknjizbaBySaldkont("VIR");
					if(Objects.nonNull(nknjizba)) {
						paymentTransaction.setPaymentNknjizba(nknjizba.getNknjizba());
						view.setPaymentNKnjizbaFieldValue(nknjizba.getNknjizba());
					}
				}
				else {
					paymentTransaction.setPaymentNknjizba(null);
					view.setPaymentNKnjizbaFieldValue(null);
				}
			}
		}
		// Every handled field change is also posted on the global bus so listeners outside this
		// presenter see it.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowInvoiceSearchViewEvent event) {
		// The invoice search is pre-filtered to the currently linked owner, if any.
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(paymentTransaction.getIdLastnika());
		invoiceSearchPresenter = view.showInvoiceSearchView(saldkontFilterData, getClass());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ClearInvoiceEvent event) {
		doActionOnInvoiceClearance();
	}
	
	private void doActionOnInvoiceClearance() {
		paymentTransaction.setIdSaldkontInv(null);
		setCalculatedValues();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		// The returned presenter is kept so the owner view can be closed when a Kupci row is
		// selected.
		ownerManagerPresenter = view.showOwnerManagerView(getKupciFilterData(), getKupciFormData());
	}
	
	/**
	 * Pre-fills the owner search with the linked owner's name and surname; without a linked owner
	 * it puts the transaction's payer name in the surname filter.
	 */
	private Kupci getKupciFilterData() {
		Kupci kupci = null;
		final Kupci kupciFilterData = new Kupci();
		
		if(Objects.nonNull(paymentTransaction.getIdLastnika())) {
			kupci = getEjbProxy().getUtils().findEntity(Kupci.class, paymentTransaction.getIdLastnika());
		}
		
		if(Objects.nonNull(kupci)) {
			kupciFilterData.setPriimek(kupci.getPriimek());
			kupciFilterData.setIme(kupci.getIme());
		}else {
			kupciFilterData.setPriimek(paymentTransaction.getName());
		}
		
		return kupciFilterData;
	}
	
	/**
	 * Pre-fills a new-owner form from the payer data in the transaction. The country code is
	 * mapped to the country's sifra, and an unknown code leaves the country null.
	 */
	private Kupci getKupciFormData() {
		Kupci kupciFormData = new Kupci();
		kupciFormData.setPriimek(paymentTransaction.getName());
		
		kupciFormData.setNaslov(paymentTransaction.getAddress());
		kupciFormData.setMesto(paymentTransaction.getCity());
		if(StringUtils.isNotBlank(paymentTransaction.getCountryCode())) {
			Nndrzave country = getEjbProxy().getCountry().getCountryByCountryCode(paymentTransaction.getCountryCode());
			kupciFormData.setNdrzava(Objects.nonNull(country) ? country.getSifra() : null);
		}
		
		return kupciFormData;
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ClearOwnerEvent event) {
		doActionOnOwnerSelection(null, false);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The invoice branch tests the event's target class, while the owner branch tests the
		// runtime class of the selected bean. Each branch closes the search view it opened before
		// applying the selection.
		if(event.getSelectedBean() == null) {
			return;
		}
		
		if(event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
			invoiceSearchPresenter.getInvoiceSearchView().closeView();
			doActionOnInvoiceSelection((VSaldkont) event.getSelectedBean());
		}
		else if(event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
			ownerManagerPresenter.getView().closeView();
			doActionOnOwnerSelection((Kupci)event.getSelectedBean(), false);
		}
	}
	
	/**
	 * Choosing an invoice also links that invoice's owner, so the two links stay consistent.
	 */
	private void doActionOnInvoiceSelection(VSaldkont invoice) {
		paymentTransaction.setIdSaldkontInv(invoice.getSaldkontIdSaldkont());
		paymentTransaction.setIdLastnika(invoice.getSaldkontIdKupca());
		setCalculatedValues();
	}
	
	/**
	 * newOwner is true only after a new owner has been written to the database, and only then may
	 * the account dialogs open. Clearing the owner (owner null) leaves the invoice link untouched.
	 */
	private void doActionOnOwnerSelection(Kupci owner, boolean newOwner) {
		if(Objects.nonNull(owner) && !NumberUtils.isEqualTo(paymentTransaction.getIdLastnika(), owner.getId())) {
			//if different owner selected, remove invoice too
			paymentTransaction.setIdSaldkontInv(null);
		}
		
		paymentTransaction.setIdLastnika(Objects.isNull(owner) ? null : owner.getId());
		setCalculatedValues();
		
		if(newOwner && StringUtils.isNotBlank(paymentTransaction.getAccountFrom())) {
			showOwnerAccountsIfNeeded(owner);
		}
	}
	
	/**
	 * When the payer's account number from the transaction is not yet stored, opens the owner's
	 * account list and a new-account form pre-filled with the owner id, account number and BIC.
	 */
	private void showOwnerAccountsIfNeeded(Kupci owner) {
		RacuniKupcev ownerAccount = getEjbProxy().getOwnerAccount().getAccountByAccountNumber(paymentTransaction.getAccountFrom());
		if(Objects.nonNull(ownerAccount)) {
			return; //if account already written to DB, don't show account dialogs
		}
		OwnerAccountManagerPresenter ownerAccountManager = view.showOwnerAccountManagerView(getOwnerAccountFilterData(owner));
		ownerAccountManager.showOwnerAccountFormView(getOwnerAccountFormData(owner));
	}
	
	private VRacuniKupcev getOwnerAccountFilterData(Kupci owner) {
		VRacuniKupcev ownerAccountFilterData = new VRacuniKupcev();
		ownerAccountFilterData.setIdLastnika(owner.getId());
		return ownerAccountFilterData;
	}
	
	private RacuniKupcev getOwnerAccountFormData(Kupci owner) {
		RacuniKupcev ownerAccountFormData = new RacuniKupcev();
		ownerAccountFormData.setIdLastnika(owner.getId());
		ownerAccountFormData.setStRacuna(paymentTransaction.getAccountFrom());
		ownerAccountFormData.setBic(paymentTransaction.getBic());
		return ownerAccountFormData;
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		//when new kupec written to database, update owner relation
		doActionOnOwnerSelection(event.getKupci(), true);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The record is marked as deleted through the backend rather than removed; listeners are
		// then told through the global bus with the same entity.
		getEjbProxy().getPaymentTransaction().markPaymentTransactionAsDeleted(getMarinaProxy(), paymentTransaction.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.PaymentTransactionDeleteFromBSuccessEvent().setEntity(paymentTransaction));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdatePaymentTransaction();
	}
	
	/**
	 * A failed backend check is shown as a warning. Because closeView and the success event come
	 * after the call, the form stays open with the user's input kept.
	 */
	private void tryToCheckAndInsertOrUpdatePaymentTransaction() {
		try {
			checkAndInsertOrUpdatePaymentTransaction();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdatePaymentTransaction() throws CheckException {
		if(insertOperation) {
			// For an insert the id is cleared before saving, so the backend receives the entity
			// without an id.
			paymentTransaction.setId(null);
		}
		getEjbProxy().getPaymentTransaction().checkAndInsertOrUpdatePaymentTransaction(getProxy().getMarinaProxy(), paymentTransaction);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The event carries the insert flag so listeners can tell a new row from an updated one.
		getGlobalEventBus().post(new InvoiceEvents.PaymentTransactionWriteToDBSuccessEvent()
				.setEntity(paymentTransaction)
				.setInsert(insertOperation));
	}
	
}
