/*
 * Manager window built on the search view. The constructor adds context-click handling. initView
 * puts an upload component next to the search buttons and places a common buttons bar at the
 * bottom right, with the CONFIRM button captioned as create payments. The other methods pass
 * requests to the proxy's window manager or view shower with the presenter bus, so replies reach
 * the presenter as events. initView must run before setConfirmButtonEnabled.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;

import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class PaymentTransactionManagerViewImpl extends PaymentTransactionSearchViewImpl implements PaymentTransactionManagerView {

	/**
	 * Both fields are null until initView runs.
	 */
	private UploadComponent fileUploadComponent;
	private CommonButtonsLayout commonButtonsLayout;
	
	public PaymentTransactionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void initView() {
		initLayout();
	}
	
	private void initLayout() {
		// The upload component gets the presenter bus, accepts FileType.ALL, and is given an
		// IndependentWindowManager that wraps this view's window manager.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()));
		getSearchButtonsLayout().getRightLayout().addComponent(fileUploadComponent);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The presenter turns a confirm click into the create-payments question, so this caption
		// names that action.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setCaption(getProxy().getTranslation("CREATE_PAYMENTS"));
		getLayout().addComponent(commonButtonsLayout);
		getLayout().setComponentAlignment(commonButtonsLayout, Alignment.BOTTOM_RIGHT);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void refreshTable() {
		// Refreshes the rows already rendered, so changed selected flags on the existing beans
		// show without a new search. Used after select-all and deselect-all.
		getPaymentTransactionTableView().getLazyCustomTable().getCustomTable().refreshRowCache();
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		// Reads commonButtonsLayout, so calling this before initView throws a
		// NullPointerException.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showTableColumnOptionsView(String columnId, FieldType fieldType) {
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), columnId, fieldType);
	}
	
	@Override
	public void showPaymentTransactionFormView(PaymentTransaction paymentTransaction) {
		getProxy().getViewShower().showPaymentTransactionFormView(getPresenterEventBus(), paymentTransaction);
	}
}
