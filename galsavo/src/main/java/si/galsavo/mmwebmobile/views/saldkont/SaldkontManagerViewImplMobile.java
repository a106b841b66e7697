/*
 * The mobile manager view reuses the mobile search view, filter tabs and results table included,
 * and adds the manager view's contract on top. Messages go to the mobile window manager. Three
 * screens open through the mobile view shower: saldkont click options, the payment form and report
 * selection. Each of those calls hands on the presenter event bus, so the opened screen talks to
 * the same presenter. Menu and button visibility setters, init and addButtons are empty, and both
 * menu counts are 0. The remaining show methods do nothing, and showTransactionEntryFormView
 * returns null.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.saldkont.SaldkontManagerView;
import si.galsavo.mmweb.views.saldkont.TransactionEntryFormPresenter;

public class SaldkontManagerViewImplMobile extends SaldkontSearchViewImplMobile implements SaldkontManagerView {
	
	/**
	 * The filter form and tab layout come from the inherited init(VSaldkont, Map). The no-argument
	 * init below does nothing, so the view is empty until that overload has run.
	 */
	public SaldkontManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void init() {
		//not needed
	}

	@Override
	public void showNotification(String notification) {
		// The notification is the only message passed without the presenter bus; warnings, errors
		// and questions below all hand it on.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String questionId, String question) {
		// The questionId is passed on unchanged next to the bus, so whatever answers the question
		// can be matched to this id.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), questionId, question);
	}

	@Override
	public void addButtons() {
		//not needed
	}

	@Override
	public int countVisibleNewMenuItems() {
		// Returning 0 from both menu counts reports that the mobile view has no visible New or
		// Tools menu items.
		return 0;
	}

	@Override
	public int countVisibleToolsMenuItems() {
		return 0;
	}

	@Override
	public void setMenuBarVisible(boolean menuVisible) {
		//not needed
	}
	
	@Override
	public void setNewMenuVisible(boolean menuVisible) {
		//not needed
	}
	
	@Override
	public void setStandalonePaymentOptionVisible(boolean optionVisible) {
		//not needed
	}
	
	@Override
	public void setAdvancePaymentOptionVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setPreauthorizationOptionVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setRegisterReportsOptionVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setToolsMenuVisible(boolean menuVisible) {
		//not needed
	}
	
	@Override
	public void setMergeCustomersOptionVisible(boolean optionVisible) {
		//not needed
	}
	
	@Override
	public void setMinorAdjustmentsOptionVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setNavDataExchangeVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setCheckOnlinePaymentsOptionVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setCloseSaldkontByFifoOptionVisible(boolean optionVisible) {
		//not needed
	}

	@Override
	public void setGenerateXmlsButtonVisible(boolean buttonVisible) {
		//not needed
	}
	
	@Override
	public void setInsertStatementOfAccountsButtonVisible(boolean buttonVisible) {
		//not needed
	}
	
	@Override
	public void setStandalonePaymentButtonVisible(boolean buttonVisible) {
		//not needed
	}
	
	@Override
	public void setAdvancePaymentButtonVisible(boolean buttonVisible) {
		//not needed
	}
	
	@Override
	public void setCloseButtonVisible(boolean buttonVisible) {
		//no close button on mobile version		
	}

	@Override
	public void showContextClickOptionsView() {
		//not needed
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//not needed
	}

	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		// Both the current filter bean and the selected row are passed, so the options view gets
		// the search context as well as the chosen document.
		getProxy().getViewShowerMobile().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}

	@Override
	public void showSaldkontZapClickOptionsView(VSaldkontZap saldkontZapSelected) {
		//not needed
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		//not needed
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		// The payment data goes to the mobile payment form as it is, together with the presenter
		// bus.
		getProxy().getViewShowerMobile().showPaymentFormView(getPresenterEventBus(), paymentData);
	}
	
	/**
	 * Returns null, so on mobile a caller of this method gets no TransactionEntryFormPresenter to
	 * work with.
	 */
	@Override
	public TransactionEntryFormPresenter showTransactionEntryFormView(PaymentData paymentData) {
		//not needed for mobile version
		return null;
	}

	@Override
	public void showOwnerMergeFormView(Long ownerIdFrom, Long ownerIdTo) {
		//not needed for mobile version
	}

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		// The filter bean for reports is handed to the mobile report selection screen together
		// with the presenter bus.
		getProxy().getViewShowerMobile().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		//not needed
	}

	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		//not needed
	}

}
