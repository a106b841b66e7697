/*
 * Shows a payments window on top of the invoice search: the inherited filter form and invoice
 * table come first, and initView then appends a row holding two bold sum labels, a spacer and a
 * button bar. Button clicks post events on the presenter event bus. The presenter drives this view
 * back through setters for the labels, the button states and per-column read-only flags in the
 * invoice table. Dialogs and secondary views open through the proxy's window manager and view
 * shower, each given the same presenter bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class InvoicePaymentManagerViewImpl extends InvoicePaymentSearchViewImpl implements InvoicePaymentManagerView {

	/**
	 * These fields are filled only by initView, so the label setters and button enablers below
	 * throw NullPointerException if called before it.
	 */
	private Label creditSumLabel;
	private Label paidSumLabel;
	private NormalButton savePaymentTypesButton;
	private MoveButton paymentsExportButton;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public InvoicePaymentManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		initLayout();
	}

	/**
	 * Everything goes into one horizontal row appended to the end of the inherited layout, so it
	 * sits below whatever the search view added before initView ran.
	 */
	private void initLayout() {
		HorizontalLayout layout = new HorizontalLayout();
		layout.setSpacing(true);
		
		HorizontalLayout labelsLayout = createLabelsLayout();
		layout.addComponent(labelsLayout);
		// The spacer of width 30 separates the sum labels from the buttons.
		layout.addComponent(getProxy().getWebUtilityManager().createHorizontalSpacer(30));
		commonButtonsLayout = createButtonsLayout();
		layout.addComponent(commonButtonsLayout);
		
		getLayout().addComponent(layout);
	}
	
	private HorizontalLayout createLabelsLayout() {
		HorizontalLayout labelsLayout = new HorizontalLayout();
		labelsLayout.setSizeUndefined();
		labelsLayout.setSpacing(true);
		
		// Both labels start empty and get their text only through setCreditSumLabelValue and
		// setPaidSumLabelValue.
		creditSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(creditSumLabel, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		labelsLayout.addComponent(creditSumLabel);
		labelsLayout.setComponentAlignment(creditSumLabel, Alignment.BOTTOM_LEFT);
		
		labelsLayout.addComponent(getProxy().getWebUtilityManager().createHorizontalSpacer(3));
		paidSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(paidSumLabel, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		labelsLayout.addComponent(paidSumLabel);
		labelsLayout.setComponentAlignment(paidSumLabel, Alignment.BOTTOM_LEFT);
		
		return labelsLayout;
	}

	private CommonButtonsLayout createButtonsLayout() {
		// Each button carries the event instance it posts to the presenter bus when clicked, so
		// the presenter reacts by subscribing to SavePaymentTypesEvent or ExportPaymentsEvent.
		savePaymentTypesButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_PAYMENT_TYPES"),
				new InvoiceEvents.SavePaymentTypesEvent());
		paymentsExportButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_PAYMENTS"),
				new InvoiceEvents.ExportPaymentsEvent());
				
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.setSizeUndefined();
		// The common confirm button is reused as the create-payments action under a new caption,
		// and setConfirmButtonEnabled toggles this same button.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setCaption(getProxy().getTranslation("CREATE_PAYMENTS"));
		// Both extra buttons are inserted after the common cancel button, export first and then
		// save payment types.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, paymentsExportButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, savePaymentTypesButton);
		
		return commonButtonsLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warning, info, error and question dialogs get the presenter bus, and the question also
		// gets a sender id; notifications below are shown without the bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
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
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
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
		// Rebuilds the table's cached rows from the current data, so changed values are redrawn
		// without a new search.
		getInvoicesTableView().getLazyCustomTable().getCustomTable().refreshRowCache();
	}
	
	@Override
	public void setSelectedFieldsReadOnly(boolean readOnly) {
		// The ids "selected", "balance" and "saldkontIdCards" name item properties in the invoice
		// table, and the utility manager sets the named property to the given read-only state.
		getProxy().getWebUtilityManager().setCustomTableItemPropertyReadOnly(getInvoicesTableView().getLazyCustomTable().getCustomTable(),
				"selected", readOnly);
	}
	
	@Override
	public void setBalanceFieldsReadOnly(boolean readOnly) {
		getProxy().getWebUtilityManager().setCustomTableItemPropertyReadOnly(getInvoicesTableView().getLazyCustomTable().getCustomTable(),
				"balance", readOnly);
	}
	
	@Override
	public void setSaldkontIdCardsFieldsReadOnly(boolean readOnly) {
		getProxy().getWebUtilityManager().setCustomTableItemPropertyReadOnly(getInvoicesTableView().getLazyCustomTable().getCustomTable(),
				"saldkontIdCards", readOnly);
	}
	
	@Override
	public void setSavePaymentTypesButtonEnabled(boolean enabled) {
		savePaymentTypesButton.setEnabled(enabled);
	}
	
	@Override
	public void setPaymentsExportButtonEnabled(boolean enabled) {
		paymentsExportButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
	
	@Override
	public void setCreditSumLabelValue(String value) {
		creditSumLabel.setValue(value);
	}
	
	@Override
	public void setPaidSumLabelValue(String value) {
		paidSumLabel.setValue(value);
	}

	@Override
	public void showTableColumnOptionsView(String columnId, FieldType fieldType) {
		getProxy().getViewShower().showTableColumnOptionsView(getPresenterEventBus(), columnId, fieldType);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila, boolean showOnlyActiveBoats) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila, showOnlyActiveBoats);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShower().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showExportTransactionFormView(VTransactionExport transactionExport) {
		getProxy().getViewShower().showExportTransactionFormView(getPresenterEventBus(), transactionExport);
	}

	
}
