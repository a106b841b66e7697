/*
 * Shows a warehouse document (an SDokument bean) on mobile as a bound form whose fields start
 * disabled, with owner and recipient search buttons placed among them, and gives the presenter
 * setters to enable, require, fill or show each part. The presenter must call init first, because
 * it builds sDokumentForm, which every field setter reads by property id. addWarehouseTrafficTable
 * builds the traffic table, the three sum labels and the insert-material button. addFooterLayout
 * builds the create and finish buttons. Setters for those components need the matching call first,
 * or they dereference a null field. Buttons post their events on the presenter event bus, and the
 * show methods open other mobile views through the proxy's view shower, passing that same bus.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.warehouse.IssueTrafficFormPresenter;
import si.galsavo.mmweb.views.warehouse.ReceiptTrafficFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentFormView;
import si.galsavo.mmweb.views.warehouse.WarehouseSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseTrafficTablePresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WarehouseDocumentFormViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseDocumentFormView {

	/**
	 * Bound to the document bean in initFormsAndFieldCreators; the field setters below look fields
	 * up in it by the same property ids used in initLayout.
	 */
	private BeanFieldGroup<SDokument> sDokumentForm;
	private FieldCreatorMobile<SDokument> sDokumentFieldCreator;

	private CommonButtonsLayoutMobile commonButtonsLayout;

	private SearchButton searchOwnerButton;
	private SearchButton searchRecipientButton;
	private InsertButton createDocumentButton;
	private CloseButton finishDocumentButton;
	private InsertButton insertTrafficButton;

	private Label purchaseTotalNetoSumLabel;
	private Label purchaseTotalBrutoSumLabel;
	private Label salePriceSumLabel;

	/**
	 * Stays null until addWarehouseTrafficTable runs, which is why isWarehouseTrafficTableVisible
	 * checks it first.
	 */
	private WarehouseTrafficTableViewImplMobile warehouseTrafficTableViewImpl;

	public WarehouseDocumentFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SDokument sDokument, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDokument, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SDokument sDokument, Map<String, ListDataSource<?>> dataSourceMap) {
		sDokumentForm = getProxy().getWebUtilityManager().createFormForBean(SDokument.class, sDokument);
		// The field creator is given the same form, so the components it makes can later be
		// reached through sDokumentForm.getField.
		sDokumentFieldCreator = new FieldCreatorMobile<>(SDokument.class, sDokumentForm, dataSourceMap, getPresenterEventBus(), sDokument, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Every document field is created disabled; the presenter turns individual ones on through
		// the set...FieldEnabled methods.
		Component datumField = sDokumentFieldCreator.createDisabledComponentByPropertyID("datum");
		Component stevilkaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("stevilka");
		Component workOrderNumberField = sDokumentFieldCreator.createDisabledComponentByPropertyID("workOrderNumber");
		Component statusField = sDokumentFieldCreator.createDisabledComponentByPropertyID("status");
		Component idLokacijaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("idLokacija");
		Component boatField = sDokumentFieldCreator.createDisabledComponentByPropertyID("boat");
		Component supplierNameField = sDokumentFieldCreator.createDisabledComponentByPropertyID("supplierName");
		Component prejemnikField = sDokumentFieldCreator.createDisabledComponentByPropertyID("prejemnik");
		Component ngrupaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("ngrupa");
		Component opombaField = sDokumentFieldCreator.createDisabledComponentByPropertyID("opomba");
		
		// Both search buttons post on the presenter bus: the owner button a ShowOwnerViewEvent,
		// the recipient button a ShowWorkerSearchViewEvent.
		searchOwnerButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_NS"), false, new OwnerEvents.ShowOwnerViewEvent(), false);
		searchOwnerButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		searchRecipientButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_NS"), false, new WorkerEvents.ShowWorkerSearchViewEvent(), false);
		searchRecipientButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Argument order is display order, so the owner search button sits under supplierName and
		// the recipient search button under prejemnik.
		contentGroup.addComponents(datumField, stevilkaField, workOrderNumberField, statusField, idLokacijaField, boatField,
				supplierNameField, searchOwnerButton, prejemnikField, searchRecipientButton, ngrupaField, opombaField);
		getLayout().addComponents(contentGroup);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showNotification(String notification) {
		// Shown directly as a Vaadin tray notification rather than through the window manager used
		// by the other show methods.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// Closing means stepping back in the mobile navigation stack, not removing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setViewClosable(boolean closable) {}

	@Override
	public WarehouseTrafficTablePresenter addWarehouseTrafficTable(ProxyData proxyData, VSPromet prometFilterData, int numRows) {
		// The table gets its own EventBus, and its presenter receives both buses, so
		// table-internal events travel apart from the form's presenter bus.
		EventBus localEventBus = new EventBus();		
		warehouseTrafficTableViewImpl = new WarehouseTrafficTableViewImplMobile(localEventBus, getProxy());
		WarehouseTrafficTablePresenter warehouseTrafficTablePresenter = new WarehouseTrafficTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, warehouseTrafficTableViewImpl, prometFilterData, numRows);
		
		// Components are appended after the form's content group, so the page reads: fields,
		// table, neto, bruto and sale sums, then the insert button.
		getLayout().addComponent(warehouseTrafficTableViewImpl.getLazyCustomTable());
		
		// The label starts empty; its text comes only from setPurchaseTotalNetoSumLabelValue, and
		// the two labels below work the same way.
		purchaseTotalNetoSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(purchaseTotalNetoSumLabel, CommonStyleType.FONT_SIZE_X_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		getLayout().addComponent(purchaseTotalNetoSumLabel);
		
		purchaseTotalBrutoSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(purchaseTotalBrutoSumLabel, CommonStyleType.FONT_SIZE_X_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		getLayout().addComponent(purchaseTotalBrutoSumLabel);
		
		salePriceSumLabel = new Label();
		getProxy().getStyleGenerator().addStyle(salePriceSumLabel, CommonStyleType.FONT_SIZE_X_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		getLayout().addComponent(salePriceSumLabel);
		
		VerticalComponentGroup trafficButtonGroup = new VerticalComponentGroup();
		trafficButtonGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Pressing it posts InsertWarehouseTrafficEvent on the presenter bus, not on the table's
		// local bus.
		insertTrafficButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MATERIAL"), false, new WarehouseEvents.InsertWarehouseTrafficEvent());
		insertTrafficButton.setWidth(100, Sizeable.Unit.PERCENTAGE);		
		trafficButtonGroup.addComponent(insertTrafficButton);
		getLayout().addComponent(trafficButtonGroup);
		return warehouseTrafficTablePresenter;
	}

	@Override
	public void addFooterLayout() {
		// Both buttons have empty captions and post CreateWarehouseDocumentEvent and
		// FinishWarehouseDocumentEvent on the presenter bus.
		createDocumentButton = new InsertButton(getPresenterEventBus(), "", new WarehouseEvents.CreateWarehouseDocumentEvent());
		finishDocumentButton = new CloseButton(getPresenterEventBus(), "", new WarehouseEvents.FinishWarehouseDocumentEvent());

        commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());		

        commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createDocumentButton);
        commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, finishDocumentButton);
        
        // The button layout, including its common CANCEL and CONFIRM buttons, becomes the view's
        // right component.
        setRightComponent(commonButtonsLayout);		
	}

	@Override
	public void setDatumFieldInputRequired() {
		// Requires init to have run, since sDokumentForm is null before it.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("datum"));
	}

	@Override
	public void setPrejemnikFieldRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("prejemnik"));
	}

	@Override
	public void setSupplierNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDokumentForm.getField("supplierName"));
	}

	@Override
	public void setSupplierNameFieldCaption(String caption) {
		sDokumentForm.getField("supplierName").setCaption(caption);
	}

	/**
	 * supplierName is set through setConvertedValue, so the value passes through the field's
	 * converter; prejemnik below uses setValue directly. Both casts throw ClassCastException if
	 * the bound field is not a TextField.
	 */
	@Override
	public void setSupplierNameFieldValue(String value) {
		((TextField) sDokumentForm.getField("supplierName")).setConvertedValue(value);
	}

	/**
	 * Sets the raw field value without conversion.
	 */
	@Override
	public void setPrejemnikFieldValue(String value) {
		((TextField) sDokumentForm.getField("prejemnik")).setValue(value);
	}

	@Override
	public void setSearchOwnerButtonEnabled(boolean enabled) {
		// searchOwnerButton is created in initLayout, so this needs init first.
		searchOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setSearchRecipientButtonEnabled(boolean enabled) {
		searchRecipientButton.setEnabled(enabled);
	}

	@Override
	public void setDatumFieldEnabled(boolean enabled) {
		sDokumentForm.getField("datum").setEnabled(enabled);
	}

	@Override
	public void setStevilkaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("stevilka").setEnabled(enabled);
	}

	@Override
	public void setWorkOrderNumberFieldEnabled(boolean enabled) {
		sDokumentForm.getField("workOrderNumber").setEnabled(enabled);
	}

	@Override
	public void setStatusFieldEnabled(boolean enabled) {
		sDokumentForm.getField("status").setEnabled(enabled);		
	}

	@Override
	public void setSupplierNameFieldEnabled(boolean enabled) {
		sDokumentForm.getField("supplierName").setEnabled(enabled);	
	}

	@Override
	public void setBoatFieldEnabled(boolean enabled) {
		sDokumentForm.getField("boat").setEnabled(enabled);
	}

	@Override
	public void setPrejemnikFieldEnabled(boolean enabled) {
		sDokumentForm.getField("prejemnik").setEnabled(enabled);
	}

	@Override
	public void setIdLokacijaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("idLokacija").setEnabled(enabled);
	}

	@Override
	public void setNgrupaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("ngrupa").setEnabled(enabled);
	}

	@Override
	public void setOpombaFieldEnabled(boolean enabled) {
		sDokumentForm.getField("opomba").setEnabled(enabled);
	}

	@Override
	public void setBarcodeFieldVisible(boolean visible) {
		//not needed in mobile view
	}

	@Override
	public boolean isWarehouseTrafficTableVisible() {
		// Returns false before addWarehouseTrafficTable has run, and otherwise follows the table
		// component's visibility.
		if (warehouseTrafficTableViewImpl != null 
				&& warehouseTrafficTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void setPurchaseTotalNetoSumLabelVisible(boolean visible) {
		// Throws NullPointerException if called before addWarehouseTrafficTable creates the label.
		purchaseTotalNetoSumLabel.setVisible(visible);
	}

	@Override
	public void setPurchaseTotalBrutoSumLabelVisible(boolean visible) {
		purchaseTotalBrutoSumLabel.setVisible(visible);
	}

	@Override
	public void setSalePriceSumLabelVisible(boolean visible) {
		salePriceSumLabel.setVisible(visible);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		// CANCEL and CONFIRM come from CommonButtonsLayoutMobile itself, so this and
		// setConfirmButtonVisible need addFooterLayout first.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateDocumentButtonVisible(boolean visible) {
		// createDocumentButton and finishDocumentButton exist only after addFooterLayout.
		createDocumentButton.setVisible(visible);
	}

	@Override
	public void setFinishDocumentButtonVisible(boolean visible) {
		finishDocumentButton.setVisible(visible);
	}

	@Override
	public void setMoveToWorkOrderIssueButtonVisible(boolean visible) {}

	@Override
	public void setInsertTrafficButtonVisible(boolean visible) {
		// insertTrafficButton exists only after addWarehouseTrafficTable.
		insertTrafficButton.setVisible(visible);
	}

	@Override
	public void setReversalButtonVisible(boolean visible) {}

	@Override
	public void setReopenButtonVisible(boolean visible) {}

	@Override
	public void setPurchaseTotalNetoSumLabelValue(String value) {
		purchaseTotalNetoSumLabel.setValue(value);
	}

	@Override
	public void setPurchaseTotalBrutoSumLabelValue(String value) {
		purchaseTotalBrutoSumLabel.setValue(value);
	}

	@Override
	public void setSalePriceSumLabelValue(String value) {
		salePriceSumLabel.setValue(value);
	}

	@Override
	public void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date) {}

	@Override
	public OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData) {
		// Returns the presenter of the owner manager view opened on the presenter bus, with fixed
		// flags true and false and null for the last two arguments.
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}

	@Override
	public WorkerSearchPresenter showWorkerSearchView(Nndelavc nndelavcFilterData) {
		// Returns the presenter of the opened worker search view, filtered by nndelavcFilterData.
		return getProxy().getViewShowerMobile().showWorkerSearchView(getPresenterEventBus(), nndelavcFilterData);
	}

	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsPresenter(VMDeNa mDeNaFilterData) {
		//not used in mobile view
		return null;
	}

	@Override
	public WarehouseSearchPresenter showWarehouseSearchView(VSLokacije lokacijeFilterData) {
		//not used in mobile view
		return null;
	}

	@Override
	public IssueTrafficFormPresenter showIssueTrafficFormView(SPromet sPromet) {
		// Issue and receipt traffic forms are separate mobile views; each returns its own
		// presenter for the given SPromet.
		return getProxy().getViewShowerMobile().showIssueTrafficFormView(getPresenterEventBus(), sPromet);
	}

	@Override
	public ReceiptTrafficFormPresenter showReceiptTrafficFormView(SPromet sPromet) {
		return getProxy().getViewShowerMobile().showReceiptTrafficFormView(getPresenterEventBus(), sPromet);
	}

	@Override
	public void showWarehouseArticleManagerView(VSArtikli articleFilterData) {
		getProxy().getViewShowerMobile().showWarehouseArticleManagerView(getPresenterEventBus(), articleFilterData);
	}

	@Override
	public void showWarehouseDocumentFormView(SDokument sDokument) {
		// Opens another document form through the view shower on the same presenter bus.
		getProxy().getViewShowerMobile().showWarehouseDocumentFormView(getPresenterEventBus(), sDokument);
	}

	@Override
	public void showCancelWarehouseDocumentView(SDokument dokument) {}

}
