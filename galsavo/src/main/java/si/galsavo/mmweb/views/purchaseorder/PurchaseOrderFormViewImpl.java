/*
 * Builds the purchase order window: init binds the given PurchaseOrder to a BeanFieldGroup through
 * a FieldCreator, then lays out a five-column grid of read-only header fields plus an editable
 * supplier field with a search link. The presenter then drives the window through the interface
 * methods. addDetailTable inserts a lazily loaded detail table, addButtons adds the action
 * buttons, and the setters toggle fields and buttons. Every button posts its event to the
 * presenter event bus rather than handling clicks here. The setters dereference objects created in
 * init, addButtons or addDetailTable, so calling one before its builder has run throws a
 * NullPointerException.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PurchaseOrderFormViewImpl extends BaseViewWindowImpl implements PurchaseOrderFormView {

	private PurchaseOrder purchaseorder;
	private BeanFieldGroup<PurchaseOrder> purchaseOrderForm;
	private FieldCreator<PurchaseOrder> purchaseOrderFieldCreator;

	private CommonButtonsLayout commonButtonsLayout;
	private SearchButton payerSearchButton;
	private InsertButton insertMaterialButton;
	private EditButton editMaterialButton;

	private CloseButton finishWorkOrderButton;
	private InsertButton createPurchaseOrderButton;
	private FileButton showWorkOrderReportsButton;
	private FileButton purchaseOrderReportButton;
	private NormalButton transferOfferToOpenWorkOrderButton;
	private ReversalButton reverseWorkOrderButton;

	private GridLayout mainContentGrid;
	private PurchaseDetailTableViewImpl purchaseDetailTableViewImpl;
	
	private Window ownerSearchView;

	/**
	 * Only hands the shared bus and proxy to the base window; no form or layout exists until init
	 * is called.
	 */
	public PurchaseOrderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		addShortcutListeners();
	}

	private void addShortcutListeners() {

	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Builds the field group before the layout because getMainForm creates every component through
	 * purchaseOrderFieldCreator, which would still be null otherwise.
	 */
	@Override
	public void init(PurchaseOrder purchaseOrder, Map<String, ListDataSource<?>> dataSourceMap) {
		this.purchaseorder = purchaseOrder;

		initFormsAndFieldCreators(purchaseOrder, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PurchaseOrder purchaseOrder, Map<String, ListDataSource<?>> dataSourceMap) {
		// The group is bound to the passed bean and handed to the FieldCreator; later lookups such
		// as setFieldEnabledById read fields back from this group by property id.
		purchaseOrderForm = getProxy().getWebUtilityManager().createFormForBean(PurchaseOrder.class, purchaseOrder);
		purchaseOrderFieldCreator = new FieldCreator<>(PurchaseOrder.class, purchaseOrderForm, dataSourceMap, getPresenterEventBus(),
				purchaseOrder, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().addComponent(getMainForm());
	}

	/**
	 * Fills the grid as row 0: date, number, supplier block spanning columns 2 to 3, status; row
	 * 1: profit center, description spanning columns 1 to 2, value, creating user. The grid is
	 * declared with three rows, but only rows 0 and 1 are filled. The grid is kept in
	 * mainContentGrid because setFormBackgroundColor styles it and addDetailTable positions the
	 * table after it.
	 */
	private GridLayout getMainForm() {
		int rows = 3;
		mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, rows, getProxy().getStyleGenerator());

		// All header fields start disabled; the presenter can re-enable single ones through
		// setFieldEnabledById.
		Component datumField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("orderDate");
		Component statusField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("status");
		Component stevilkaField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("orderNumber");

		Component userKreiranjaField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("userCreate");
		Component profitCenterField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("profitCenter");
		Component descriptionField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("orderComment");
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component vrednostField = purchaseOrderFieldCreator.createDisabledComponentByPropertyID("orderValue");

		int row = 0;
		mainContentGrid.addComponent(datumField, 0, row);
		mainContentGrid.addComponent(stevilkaField, 1, row);
		// The four-argument-pair form of addComponent spans an area, here columns 2 through 3 of
		// the same row.
		mainContentGrid.addComponent(getPayerLayout(), 2, row, 3, row);
		mainContentGrid.addComponent(statusField, 4, row);

		row++;
		mainContentGrid.addComponent(profitCenterField, 0, row);
		mainContentGrid.addComponent(descriptionField, 1, row, 2, row);
		mainContentGrid.addComponent(vrednostField, 3, row);
		mainContentGrid.addComponent(userKreiranjaField, 4, row);

		row++;
		return mainContentGrid;
	}

	private HorizontalLayout getPayerLayout() {
		// Unlike the header fields, the supplier field is created enabled. setPayerFieldValue
		// later writes into it.
		Component payerField = purchaseOrderFieldCreator.createComponentByPropertyID("supplier");
		payerField.setWidth(111, Sizeable.Unit.POINTS);
		// The search link posts ShowOwnerSearchViewEvent tagged with PAYER_SEARCH_ID on the
		// presenter bus; the window itself is opened later through showOwnerSearchView.
		payerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new OwnerEvents.ShowOwnerSearchViewEvent("PAYER_SEARCH_ID"));

		HorizontalLayout payerLayout = new HorizontalLayout();
		payerLayout.setSpacing(true);

		payerLayout.addComponents(payerField, payerSearchButton);
		// Bottom alignment keeps the link level with the input box rather than with the field
		// caption above it.
		payerLayout.setComponentAlignment(payerSearchButton, Alignment.BOTTOM_LEFT);
		return payerLayout;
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
		// Shown directly as a Vaadin tray notification, whereas the other messages go through the
		// window manager together with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// The senderId is passed on unchanged together with the question text.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setWorkOrderTitle(String title) {
		// ContentMode.HTML makes the label render markup in the title. Each call appends a further
		// label at the end of the layout instead of replacing an earlier one.
		Label titleLabel = new Label(title);
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}

	@Override
	public void setFormBackgroundColor(CommonStyleType color) {
		// Both background styles are removed first, so only the newly passed color remains. For
		// example, switching from light blue to light orange does not leave both styles on the
		// grid.
		getProxy().getStyleGenerator().removeStyle(mainContentGrid, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE,
				CommonStyleType.BACKGROUND_COLOR_LIGHT_ORANGE);
		getProxy().getStyleGenerator().addStyle(mainContentGrid, color);
	}

	/**
	 * The table view and its presenter talk over a private EventBus created here, while the
	 * presenter also receives this window's bus. The insert and edit buttons are placed in the
	 * table footer and post to the window's bus.
	 */
	@Override
	public PurchaseDetailTablePresenter addDetailTable(ProxyData proxyData, VPurchaseDetail detailFilterData) {
		EventBus localEventBus = new EventBus();
		purchaseDetailTableViewImpl = new PurchaseDetailTableViewImpl(localEventBus, getProxy());
		PurchaseDetailTablePresenter purchaseDetailTablePresenter = new PurchaseDetailTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, purchaseDetailTableViewImpl, detailFilterData);
		VerticalLayout footerLayout = new VerticalLayout();
		HorizontalLayout tableFooterLayout = new HorizontalLayout();
		tableFooterLayout.setSpacing(true);

		insertMaterialButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"),
				new PurchaseOrderEvents.InsertPurchaseDetailEvent());
		editMaterialButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"),
				new PurchaseOrderEvents.EditPurchaseDetailEvent());

		tableFooterLayout.addComponents(insertMaterialButton, editMaterialButton);
		footerLayout.addComponents(tableFooterLayout);
		// The footer is added before the page navigation controls of the table's paging component.
		purchaseDetailTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(footerLayout);
		// The table goes at the index right after the grid, not at the end. If the layout holds
		// [grid, buttons], the grid is at index 0 and the table lands at index 1, between the form
		// and the buttons.
		getLayout().addComponent(purchaseDetailTableViewImpl.getLazyCustomTable(), getLayout().getComponentIndex(mainContentGrid) + 1);
		
		return purchaseDetailTablePresenter;
	}

	/**
	 * Creates the create, print, finish and reversal buttons and places each one after the common
	 * CANCEL button. The buttons layout is then appended to the window, so calls to the button
	 * visibility setters must come after this.
	 */
	@Override
	public void addButtons() {
		createPurchaseOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_V"),
				new PurchaseOrderEvents.SavePurchaseOrderEvent());
		finishWorkOrderButton = new CloseButton(getPresenterEventBus(), getProxy().getTranslation("FINISH_V"),
				new PurchaseOrderEvents.FinishPurchaseOrderEvent());
		reverseWorkOrderButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"),
				new PurchaseOrderEvents.ReversePurchaseOrderEvent());
		purchaseOrderReportButton = new FileButton(getPresenterEventBus(),
				getProxy().getTranslation("CREATE_DOCUMENT"), new PurchaseOrderEvents.PrintPurchaseOrderEvent());

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createPurchaseOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, purchaseOrderReportButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, finishWorkOrderButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reverseWorkOrderButton);
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void setPurchaseOrderReportButtonCaption(String caption) {
		purchaseOrderReportButton.setCaption(caption);
	}

	/**
	 * Marks the field bound to orderDate as required through the web utility manager; it reads the
	 * field from the group, so init must have run first.
	 */
	@Override
	public void setOrderDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(purchaseOrderForm.getField("orderDate"));
	}

	@Override
	public void setProfitCenterInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(purchaseOrderForm.getField("profitCenter"));
	}

	/**
	 * getField returns null for a property id with no bound field, so an unknown id is ignored
	 * without error.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		Field<?> field = purchaseOrderForm.getField(id);
		if (Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}

	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		payerSearchButton.setEnabled(enabled);
	}

	/**
	 * CANCEL and CONFIRM are the CommonButtonsLayout's own buttons, looked up by type rather than
	 * kept in fields.
	 */
	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreatePurchaseOrderButtonVisible(boolean visible) {
		createPurchaseOrderButton.setVisible(visible);
	}

	@Override
	public void setInsertMaterialButtonVisible(boolean visible) {
		insertMaterialButton.setVisible(visible);
	}

	@Override
	public void setTransferOfferToOpenWorkOrderButtonVisible(boolean visible) {
		transferOfferToOpenWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setFinishWorkOrderButtonVisible(boolean visible) {
		finishWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setReverseWorkOrderButtonVisible(boolean visible) {
		reverseWorkOrderButton.setVisible(visible);
	}

	@Override
	public void setShowWorkOrderReportsButtonVisible(boolean visible) {
		showWorkOrderReportsButton.setVisible(visible);
	}

	@Override
	public void setPurchaseOrderReportButtonVisible(boolean visible) {
		purchaseOrderReportButton.setVisible(visible);
	}

	/**
	 * Returns false both when addDetailTable has not run yet and when the table exists but is
	 * hidden.
	 */
	@Override
	public boolean isDetailsTableVisible() {
		if (purchaseDetailTableViewImpl != null && purchaseDetailTableViewImpl.getLazyCustomTable().isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = purchaseOrderForm.getField(id);
		if (Objects.nonNull(field)) {
			field.setVisible(visible);
		}
	}

	@Override
	public void setPayerSearchButtonVisible(boolean visible) {
		payerSearchButton.setVisible(visible);
	}

	/**
	 * Casts the orderValue field to TextField and uses setConvertedValue, so the BigDecimal passes
	 * through the field's converter into display text. A non-TextField field would raise
	 * ClassCastException.
	 */
	@Override
	public void setVrednostFieldValue(BigDecimal value) {
		((TextField) purchaseOrderForm.getField("orderValue")).setConvertedValue(value);
	}

	/**
	 * Writes the string straight into the supplier field as its presentation value, with no
	 * conversion.
	 */
	@Override
	public void setPayerFieldValue(String value) {
		((TextField) purchaseOrderForm.getField("supplier")).setValue(value);
	}

	@Override
	public void showServiceCheckForm(List<MStoritve> services) {
		getProxy().getViewShower().showServiceCheckFormView(getPresenterEventBus(), services);
	}

	@Override
	public void showServiceQuickOptionsView(VStoritve service) {
		getProxy().getViewShower().showServiceQuickOptionsView(getPresenterEventBus(), service);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	/**
	 * Keeps the returned window so that closeOwnerSearchView can close it later; each call
	 * overwrites the reference.
	 */
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}
	
	@Override
	public void closeOwnerSearchView(){
		// Guards the case where no owner search window has been opened yet.
		if (ownerSearchView != null) {
			ownerSearchView.close();
		}
	}
	
	/**
	 * Returns the presenter of the opened view so the caller can interact with it after it is
	 * shown.
	 */
	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public PurchaseDetailFormPresenter showPurchaseDetailFormView(PurchaseDetail purchaseDetail) {
		return getProxy().getViewShower().showPurchaseDetailFormView(getPresenterEventBus(), purchaseDetail);
	}

}
