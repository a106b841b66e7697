/*
 * A presenter for the window that lists one owner's bank accounts: on construction it adds the
 * paged account table and the buttons, loads the first page, and sets button state from the
 * current selection, the user's rights and the default payment system. Table selection events
 * update the selected row (selectedRacuniKupcev), and each button event, such as insert, edit or
 * direct-debit authorization, reads that row or the filter data. After a save or delete it reloads
 * the table and forwards a success event to the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerAccountManagerPresenter extends BasePresenter {

	private OwnerAccountManagerView view;
	
	/**
	 * Filter data for the table; its owner id also seeds newly inserted accounts.
	 */
	private VRacuniKupcev racuniKupcevFilterData;
	
	private OwnerAccountTablePresenter ownerAccountTablePresenter;
	/**
	 * The table row currently selected, or null when nothing is selected. Edit and direct-debit
	 * authorization both require it.
	 */
	private VRacuniKupcev selectedRacuniKupcev;
	
	public OwnerAccountManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, OwnerAccountManagerView view,
			VRacuniKupcev racuniKupcevFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.racuniKupcevFilterData = racuniKupcevFilterData;
		init();
	}
	
	/**
	 * The table and buttons must be added before setFieldsEnabledOrDisabled, because the view's
	 * button setters need the buttons to exist. At this point nothing is selected, so edit and
	 * authorization start disabled.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ACCOUNT_NP"));
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void addOrRemoveComponents() {
		ownerAccountTablePresenter = view.addOwnerAccountTable(getProxy(), racuniKupcevFilterData);
		ownerAccountTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerAccountButtonEnabled(true);
		view.setEditOwnerAccountButtonEnabled(isEditOperationEnabled());
		// Authorization is offered only for a selected account whose direct-debit flag is true and
		// whose authorization flag is not yet true.
		view.setDirectDebitAuthButtonEnabled(Objects.nonNull(selectedRacuniKupcev) && 
				!StringUtils.getBoolFromEngStr(selectedRacuniKupcev.getDirectDebitAuth()) &&
				StringUtils.getBoolFromEngStr(selectedRacuniKupcev.getDirectDebit()));
	}
	
	private boolean isEditOperationEnabled() {
		if (Objects.nonNull(selectedRacuniKupcev) && getProxy().doesUserHaveRight(RightsPravica.EDIT_BANK_ACCOUNT)) {
			return true;
		}
		return false;
	}

	private void setFieldsVisibility() {
		// The authorization button appears only when the configured default payment system is a
		// direct-debit one; enablement is decided separately above.
		NnpaymentSystem.PaymentSystem defaultPaymentSystem = NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		
		view.setDirectDebitAuthButtonVisible(defaultPaymentSystem.isDirectDebit());
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.InsertOwnerAccountEvent event) {
		// The new account starts with only the owner id from the filter, so the form opens empty
		// for that owner.
		RacuniKupcev racuniKupcev = new RacuniKupcev();
		racuniKupcev.setIdLastnika(racuniKupcevFilterData.getIdLastnika());
		showOwnerAccountFormView(racuniKupcev);
	}
	
	public void showOwnerAccountFormView(RacuniKupcev racuniKupcev) {
		view.showOwnerAccountFormView(racuniKupcev);
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.EditOwnerAccountEvent event) {
		showOwnerAccountFormViewFromSelectedObject();
	}
	
	/**
	 * Reloads the full entity by the selected row's account id instead of editing the view row.
	 * There is no null check, so this needs a selection, which the edit button's enablement and
	 * the selection handler both ensure.
	 */
	private void showOwnerAccountFormViewFromSelectedObject() {
		RacuniKupcev racuniKupcev = getEjbProxy().getUtils().findEntity(RacuniKupcev.class, selectedRacuniKupcev.getIdRacuna());
		view.showOwnerAccountFormView(racuniKupcev);
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.DirectDebitAuthorizationEvent event) {
		createDirectDebitAuthorizationFormViaTemplateAndShowIt();
	}
	
	private void createDirectDebitAuthorizationFormViaTemplateAndShowIt() {
		try {
			// The payment-link service fills the authorization template. Its HTML page content,
			// with null turned into empty, is shown as a content.html attachment in a confirmation
			// dialog. CheckException is reported as a warning and IrmException as an error.
			PaymentLink paymentLink = getEjbProxy().getPaymentLink()
					.createPaymentlinkAndFillFormTemplateAndReturnStringContent(getMarinaProxy(), getPaymentDataForDirectDebitAuthorizationFormTemplateFill());
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"), 
					new FileByteData("content.html", StringUtils.emptyIfNull(paymentLink.getPageContent()).getBytes()));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private PaymentData getPaymentDataForDirectDebitAuthorizationFormTemplateFill() {
		PaymentData paymentData = new PaymentData();
		paymentData.setPaymentSystemOperation(PaymentSystemOperation.AUTHORIZE_DIRECT_DEBIT_TRANSACTION);
		paymentData.setIdLastnika(selectedRacuniKupcev.getIdLastnika());
		paymentData.setIdRacuna(selectedRacuniKupcev.getIdRacuna());
		return paymentData;
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.OwnerAccountWriteToDBSuccessEvent event) {
		ownerAccountTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerAccountEvents.OwnerAccountDeleteFromDBSuccessEvent event) {
		ownerAccountTablePresenter.goToFirstPageAndSearch();
		// The deleted row may have been the selected one, so the selection is cleared and the
		// buttons recomputed. Global listeners are told through a write-success event.
		selectedRacuniKupcev = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(new OwnerAccountEvents.OwnerAccountWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the bean only when the event's target class is VRacuniKupcev or one of its
		// supertypes; anything else clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VRacuniKupcev.class)) {
			selectedRacuniKupcev = (VRacuniKupcev) event.getSelectedBean();
		} else {
			selectedRacuniKupcev = null;
		}
		
		setFieldsEnabledOrDisabled();
		
		// With the edit right, selecting a row opens its form at once, without pressing Edit.
		if (isEditOperationEnabled()) {
			showOwnerAccountFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VRacuniKupcev.class)) {
			view.showOwnerAccountQuickOptionsView((VRacuniKupcev) event.getSelectedBean());
		}
	}
}
