/*
 * Manages the list of an owner's credit cards on top of OwnerCreditCardSearchPresenter. On
 * construction it adds the buttons and sets their enabled state from the table selection and user
 * rights, and their visibility from the default payment system setting. Insert events take one of
 * three paths: a local point-of-sale token request, an online path that shows either a filled HTML
 * form or a payment link, or the editable form view. Table events keep selectedKupciCreditCard
 * current, and the select button stores itself in lastButtonEvent. The close handler reads both to
 * complete a pending web call before passing the close event on to the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerCreditCardManagerPresenter extends OwnerCreditCardSearchPresenter {
	
	private OwnerCreditCardManagerView view;
	
	/**
	 * Template for new cards; it carries at least the idKupca and idPlovila used by every insert
	 * path.
	 */
	private KupciCreditCard kupciCreditCardFormData;
	private VKupciCreditCard selectedKupciCreditCard;
	/**
	 * Only the select-button handler assigns this, so completeWebCall uses it to tell a confirmed
	 * selection from a plain close.
	 */
	private Object lastButtonEvent;
	
	public OwnerCreditCardManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerCreditCardManagerView view, VKupciCreditCard kupciCreditCardFilterData, KupciCreditCard kupciCreditCardFormData) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciCreditCardFilterData);
		this.view = view;
		// Without given form data, the template is a new KupciCreditCard holding only the filter's
		// idKupca; init comes last because it calls the view and reads the filter.
		this.kupciCreditCardFormData = Objects.nonNull(kupciCreditCardFormData) ? kupciCreditCardFormData : getDefaultKupciCreditCardFormDataFromFilterData();
		init();
	}
	
	private KupciCreditCard getDefaultKupciCreditCardFormDataFromFilterData() {
		KupciCreditCard kupciCreditCard = new KupciCreditCard();
		kupciCreditCard.setIdKupca(getKupciCreditCardFilterData().getIdKupca());
		return kupciCreditCard;
	}

	private void init() {
		view.addButtons();
		
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Confirming and editing need a selected row; inserting is always enabled, and is limited
		// only by visibility.
		view.setConfirmCreditCardSelectionButtonEnabled(Objects.nonNull(selectedKupciCreditCard));
		view.setInsertOwnerCreditCardButtonEnabled(true);
		view.setInsertCreditCardTokenOnWebButtonEnabled(true);
		view.setEditOwnerCreditCardButtonEnabled(isEditOperationEnabled());
	}
	
	private boolean isEditOperationEnabled() {
		// Editing needs both a selected row and the EDIT_CREDIT_CARD right.
		if(Objects.nonNull(selectedKupciCreditCard) && getProxy().doesUserHaveRight(RightsPravica.EDIT_CREDIT_CARD)) {
			return true;
		} else {
			return false;
		}
	}

	private void setFieldsVisibility() {
		NnpaymentSystem.PaymentSystem defaultPaymentSystem = NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		
		view.setConfirmCreditCardSelectionButtonVisible(getKupciCreditCardFilterData().isShowConfirmSelection());
		// The form-based insert button is shown only in the marina master PC version, and only
		// when the default payment system is unknown or takes tokens from the point of sale; the
		// web token button is shown for any known system.
		view.setInsertOwnerCreditCardButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion()
				&& (defaultPaymentSystem.isUnknown() || defaultPaymentSystem.isCCTokenFromPos()));
		view.setInsertCreditCardTokenOnWebButtonVisible(defaultPaymentSystem.isKnown());
	}

	//Button events
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.OwnerCreditCardSelectEvent event) {
		// Stored before closing so the close handler, which runs afterwards, can complete the web
		// call with the selected card.
		lastButtonEvent = event;
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.InsertOwnerCreditCardEvent event) {
		doActionOnCreditCardInsert();
	}
	
	private void doActionOnCreditCardInsert() {
		NnpaymentSystem.PaymentSystem defaultPaymentSystem = NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		// Example: with an unknown default system the form opens; with a known system whose tokens
		// come from the point of sale, the card is created through the payment system.
		if(defaultPaymentSystem.isKnown() && defaultPaymentSystem.isCCTokenFromPos()) {
			insertOwnerCreditCardViaPaymentSystem();
		} else {
			insertOwnerCreditCardViaForm();
		}
	}

	private void insertOwnerCreditCardViaPaymentSystem() {
		// Outside the marina master this path does nothing and shows no message.
		if(getProxy().isMarinaMaster()) {
			insertOwnerCreditCardViaLocalPaymentSystem();
		}
	}
	
	private void insertOwnerCreditCardViaLocalPaymentSystem() {
		try {
			getEjbProxy().getPaymentSystem().createAndInsertCreditCardWithToken(getMarinaProxy(), kupciCreditCardFormData.getIdKupca(), kupciCreditCardFormData.getIdPlovila());
			// The search is repeated only after a successful insert, so the table shows the new
			// card; on IrmException only the error is shown.
			getOwnerCreditCardTablePresenter().search();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void insertOwnerCreditCardViaOnlinePaymentSystem() {
		// A custom-form system gets a filled HTML form template; any other system gets a payment
		// link.
		if(NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false)).isCustomForm()) {
			createCreditCardFormViaTemplateAndShowIt();
		} else {
			createPaymentLinkForCreditCardTokenAndRedirect();
		}
	}
	
	private void createCreditCardFormViaTemplateAndShowIt() {
		if(getProxy().isMarinaMaster()) {
			createCreditCardFormViaTemplateAndShowItInNewTab();
		} else {
			createCreditCardFormViaTemplateAndShowItInCurrentTab();
		}
	}
	
	private void createCreditCardFormViaTemplateAndShowItInNewTab() {
		try {
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentlinkAndFillFormTemplateAndReturnStringContent(getMarinaProxy(), getPaymentDataForCreditCardToken());
			// The page content is attached as content.html to a confirmation question, and a null
			// content becomes empty bytes.
			view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"), 
					new FileByteData("content.html", StringUtils.emptyIfNull(paymentLink.getPageContent()).getBytes()));
		} catch (CheckException e) {
			// CheckException is reported as a warning, and other IrmExceptions are reported as
			// errors.
			view.showWarning(e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private PaymentData getPaymentDataForCreditCardToken() {
		PaymentData paymentData = new PaymentData();
		paymentData.setPaymentSystemOperation(PaymentSystemOperation.CREATE_CREDIT_CARD_TOKEN_TRANSACTION);
		// The owner and vessel come from the form data, while idCards comes from the filter data.
		paymentData.setIdLastnika(kupciCreditCardFormData.getIdKupca());
		paymentData.setIdPlovila(kupciCreditCardFormData.getIdPlovila());
		paymentData.setIdCards(getKupciCreditCardFilterData().getIdCards());
		return paymentData;
	}
	
	private void createCreditCardFormViaTemplateAndShowItInCurrentTab() {
		try {
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentlinkAndFillFormTemplateAndReturnStringContent(getMarinaProxy(), getPaymentDataForCreditCardToken());
			view.showPageContent(paymentLink.getPageContent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void createPaymentLinkForCreditCardTokenAndRedirect() {
		try {
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentLinkForCreditCardToken(getMarinaProxy(), getPaymentDataForCreditCardToken());
			doActionOnPaymentLinkCreation(paymentLink);
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doActionOnPaymentLinkCreation(PaymentLink paymentLink) {
		// A null link ends the action without any message.
		if(Objects.isNull(paymentLink)) {
			return;
		}
		
		// The marina master keeps this page and opens the link in a new tab; otherwise the current
		// page is redirected to it.
		if(getProxy().isMarinaMaster()) {
			view.showPageInNewTab(paymentLink.getLink());
		} else {
			view.redirectToUrl(paymentLink.getLink());
		}
	}
	
	private void insertOwnerCreditCardViaForm() {
		// Passes a new KupciCreditCard built from the template instead of the template itself.
		view.showOwnerCreditCardFormView(new KupciCreditCard(kupciCreditCardFormData));
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.InsertCreditCardTokenOnWebEvent event) {
		insertOwnerCreditCardViaOnlinePaymentSystem();
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.EditOwnerCreditCardEvent event) {
		showOwnerCreditCardFormViewFromSelectedObject();
	}
	
	private void showOwnerCreditCardFormViewFromSelectedObject() {
		// Reloads the full entity by the row's idKupciCc; it relies on a row being selected, which
		// both callers ensure through button enabling or isEditOperationEnabled.
		KupciCreditCard kupciCreditCard = getEjbProxy().getUtils().findEntity(KupciCreditCard.class, selectedKupciCreditCard.getIdKupciCc());
		view.showOwnerCreditCardFormView(kupciCreditCard);
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.OwnerCreditCardWriteToDBSuccessEvent event) {
		getOwnerCreditCardTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean from a table whose target class accepts VKupciCreditCard counts as
		// a selection; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciCreditCard.class)) {
			selectedKupciCreditCard = (VKupciCreditCard) event.getSelectedBean();
		} else {
			selectedKupciCreditCard = null;
		}
		setFieldsEnabledOrDisabled();
		
		// In browse mode, selecting a row opens the edit form at once when editing is allowed; in
		// confirm-selection mode, selecting only enables the buttons.
		if(isEditOperationEnabled() && !getKupciCreditCardFilterData().isShowConfirmSelection()) {
			showOwnerCreditCardFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerCreditCardEvents.OwnerCreditCardManagerViewCloseEvent event) {
		if(Objects.nonNull(getKupciCreditCardFilterData().getIdWebCall())) {
			completeWebCall();
		}
		// Reposted on the global bus after the web call is completed, so outer listeners see the
		// close last.
		getGlobalEventBus().post(event);
	}
	
	private void completeWebCall() {
		if(Objects.nonNull(lastButtonEvent) && lastButtonEvent.getClass().isAssignableFrom(OwnerCreditCardEvents.OwnerCreditCardSelectEvent.class)) {
			// After a select, the web call receives the selected card's idKupciCc as text, or null
			// if nothing is selected; any other close only completes it.
			getEjbProxy().getWebcall().fillFirstIdAndCompleteWebcall(getKupciCreditCardFilterData().getIdWebCall(), 
					Objects.nonNull(selectedKupciCreditCard) ? selectedKupciCreditCard.getIdKupciCc().toString() : null);
		} else {
			getEjbProxy().getWebcall().completeWebcall(getKupciCreditCardFilterData().getIdWebCall());
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciCreditCard.class)) {
			// Right-clicking a card row opens its quick options; other tables and empty rows are
			// ignored.
			view.showOwnerCreditCardQuickOptionsView((VKupciCreditCard) event.getSelectedBean());
		}
	}
}
