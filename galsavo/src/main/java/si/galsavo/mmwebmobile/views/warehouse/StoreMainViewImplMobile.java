/*
 * Mobile store screen: it shows the current PaymentData's boat and owner as read-only fields, with
 * buttons to add store items and services, an editable table of payment lines, a bold total label
 * and a group of payment buttons. Every button only posts an event on the presenter event bus, and
 * every request from the presenter is handed to the proxy's mobile view shower, window manager or
 * navigation manager. init must run first, because it builds the form, field creator, table
 * container, total label and button group the other methods use. addStoreTable must run before any
 * method that touches the table.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainView;
import si.galsavo.mmweb.views.warehouse.StoreNumpadAndArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.StoreTablePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupQuickSelectionPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.plovilakupci.VesselOwnerManagerViewImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class StoreMainViewImplMobile extends BaseViewNavigationImplMobile implements StoreMainView {

	/**
	 * Bean form bound to the store PaymentData passed to init; setTextFieldValueById looks fields
	 * up in it by property id.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	/**
	 * Builds the boat and owner fields from paymentDataForm and the data source map; it must exist
	 * before createFormLayout runs.
	 */
	private FieldCreatorMobile<PaymentData> paymentDataFieldCreator;
	/**
	 * Empty container placed in the layout by initLayout so that addStoreTable, called later,
	 * lands between the add buttons and the total label.
	 */
	private VerticalLayout tableLayout;
	/**
	 * Set only by addStoreTable; every table method dereferences it, so they need addStoreTable to
	 * have run first.
	 */
	private StoreTableViewImplMobile storeTableViewImpl;
	/**
	 * Kept as a field so the presenter can later switch its enabled and visible state.
	 */
	private NormalButton showBoatOwnerButton;
	private NormalButton boatOwnerSearchButton;
	/**
	 * Rewritten as an HTML heading on each updateTotalPrice call.
	 */
	private Label totalPriceLabel;
	/**
	 * Starts empty; the presenter appends payment-type, register-invoice and invoice-by-post
	 * buttons after init.
	 */
	private VerticalComponentGroup buttonsLayout;
	/**
	 * The manager view last opened by showVesselOwnerManagerView, kept so
	 * closeVesselOwnerManagerView can tell whether it is still on screen.
	 */
	private VesselOwnerManagerViewImplMobile vesselOwnerManagerView;

	public StoreMainViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PaymentData storeData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms come first because the layout code creates its boat and owner fields through
		// paymentDataFieldCreator.
		initFormsAndFieldCreators(storeData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PaymentData storeData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to storeData itself, so the fields show the values of that bean.
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, storeData);
		paymentDataFieldCreator = new FieldCreatorMobile<>(PaymentData.class, paymentDataForm, dataSourceMap, getPresenterEventBus(), storeData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The order of the addComponent calls below fixes the vertical order: form, add buttons,
		// table container, total, payment buttons.
		addCancelButton();
		getLayout().addComponent(createFormLayout());
		getLayout().addComponent(createAddStoreItemAndServiceContentGroup());
		tableLayout = new VerticalLayout();
		getLayout().addComponent(tableLayout);
		addTotalPriceLabel();
		buttonsLayout = createMainButtonsLayout();
		getLayout().addComponent(buttonsLayout);
	}

	private void addCancelButton() {
		// Empty caption; the cancel button is placed in the navigation bar's right slot, not in
		// the body.
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");
		setRightComponent(cancelButton);

	}

	private VerticalComponentGroup createFormLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		// Disabled so boat and owner can only be shown here; they are changed through the owner
		// search button and its events.
		Component boatField = paymentDataFieldCreator.createDisabledComponentByPropertyID("boat");
		Component ownerField = paymentDataFieldCreator.createDisabledComponentByPropertyID("owner");

		// The button only posts the event; the presenter decides what to show and calls
		// showVesselOwnerInfoView or showOwnerInfoView.
		showBoatOwnerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_BOAT_OWNER"),
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showBoatOwnerButton.setWidth(100, Unit.PERCENTAGE);
		boatOwnerSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_BOAT_OWNER"),
				new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		boatOwnerSearchButton.setWidth(100, Unit.PERCENTAGE);
		HorizontalLayout boatOwnerButtonsLayout = new HorizontalLayout();
		boatOwnerButtonsLayout.setWidth(100, Unit.PERCENTAGE);
		boatOwnerButtonsLayout.setSpacing(true);
		boatOwnerButtonsLayout.addComponents(showBoatOwnerButton, boatOwnerSearchButton);

		contentGroup.addComponents(boatField, ownerField, boatOwnerButtonsLayout);
		return contentGroup;
	}

	private VerticalComponentGroup createAddStoreItemAndServiceContentGroup() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		getLayout().addComponent(contentGroup);

		InsertButton insertStoreItemButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_STORE_ITEM"), false,
				new WarehouseEvents.ShowWarehouseMaterialGroupQuickSelectionViewEvent());
		insertStoreItemButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(insertStoreItemButton);

		InsertButton insertServiceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_SERVICE"), false,
				new ServiceEvents.AddNewServiceEvent());
		insertServiceButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(insertServiceButton);

		return contentGroup;
	}

	private void addTotalPriceLabel() {
		// HTML content mode is needed so the h2 markup written by updateTotalPrice renders instead
		// of showing as text.
		totalPriceLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, totalPriceLabel);
		getLayout().addComponent(totalPriceLabel);
	}

	private VerticalComponentGroup createMainButtonsLayout() {
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100, Unit.PERCENTAGE);
		return buttonsGroup;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors get the presenter bus, so the dialog can post events back; plain
		// notifications do not.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		// Closing the screen means popping it off the mobile navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showContextClickOptionsView() {
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth,
			boolean enabled, boolean inputRequired) {
		getProxy().getViewShowerMobile().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, fieldWidth,
				enabled, inputRequired);
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		// The mobile JS component is pointed at this presenter's bus and given the JSON request
		// before sendRequest, which sends the state set just above.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public WarehouseMaterialGroupQuickSelectionPresenter addWarehouseMaterialGroupQuickSelectionView(ProxyData proxyData, SGrupe materialGroupFilterData) {
		return null;
	}

	@Override
	public StoreNumpadAndArticleSearchPresenter addStoreNumpadAndArticleSearchPresenter(ProxyData proxyData, VSArtikli artikliFilterData) {
		return null;
	}

	@Override
	public void addStoreTable(ProxyData proxyData) {
		// The table gets its own local bus for traffic between its view and presenter, while
		// StoreTablePresenter also receives the main bus to talk to this screen's presenter.
		EventBus localEventBus = new EventBus();
		storeTableViewImpl = new StoreTableViewImplMobile(localEventBus, getProxy());
		new StoreTablePresenter(getPresenterEventBus(), localEventBus, proxyData, storeTableViewImpl);

		// Adds a delete-button column under the id "selected"; its generator posts on the main
		// presenter bus with the DELETE_PAYMENT_DATA_ID key.
		TableExtraColumn deletePaymentDataExtraColumn = new TableExtraColumn("selected",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_PAYMENT_DATA_ID", false));
		storeTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(deletePaymentDataExtraColumn);

		// A CustomTableFieldFactory makes the cells editable PaymentData fields and keeps them in
		// a map that setColumnEnabledById reads; any other factory would make that method's cast
		// fail.
		storeTableViewImpl.getLazyCustomTable().getCustomTable()
				.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(),
						storeTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper()));
		storeTableViewImpl.getLazyCustomTable().getCustomTable().setEditable(true);
		// The table goes into the container reserved by initLayout, so it appears above the total
		// label even though it is added later.
		tableLayout.addComponent(storeTableViewImpl.getLazyCustomTable());
	}

	@Override
	public void setToBeInvoicedDataDetailsTableColumnVisible(String column, boolean visible) {
		// Collapsing is the inverse of visibility: visible true un-collapses the column, false
		// collapses it.
		storeTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed(column, !visible);
	}

	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> paymentDataDetails) {
		// Data is replaced through the table's helper rather than by adding rows, so the list
		// passed in becomes the table's content.
		storeTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper().updateData(paymentDataDetails);
	}

	@Override
	public void deselectToBeInvoicedDataDetail(Long id) {
		// Rows are unselected by the Long id of the payment line, which is used as the table item
		// id.
		storeTableViewImpl.getLazyCustomTable().getCustomTable().unselect(id);
	}

	@Override
	public void addPaymentButton(Nncard paymentType) {
		// The caption comes from the payment type's description, and the event carries that Nncard
		// so the presenter knows which type was chosen.
		MoneyButton moneyButton = new MoneyButton(getPresenterEventBus(), paymentType.getOpis(), false,
				new PaymentTypeEvents.PaymentTypeSelectionSuccessEvent().setEntity(paymentType));
		moneyButton.setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.addComponent(moneyButton);
	}

	@Override
	public void addRegisterInvoiceButton() {
		NormalButton registerInvoiceButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_NS"),
				new InvoiceEvents.StoreRegisterInvoiceEvent());
		registerInvoiceButton.setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.addComponent(registerInvoiceButton);
	}

	@Override
	public void addInvoiceByPostButton() {
		NormalButton invoiceByPostButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"),
				new InvoiceEvents.StoreInvoiceByPostEvent());
		invoiceByPostButton.setWidth(100, Unit.PERCENTAGE);
		buttonsLayout.addComponent(invoiceByPostButton);
	}

	@Override
	public void setColumnEnabledById(Object recordId, String columnId, boolean enabled) {
		// The cast relies on the factory set in addStoreTable; a null result, when no field is
		// mapped for that record and column, is skipped.
		Component field = ((CustomTableFieldFactory) storeTableViewImpl.getLazyCustomTable().getCustomTable().getTableFieldFactory())
				.getFieldFromFieldsMap(recordId, columnId);
		if (Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
	}

	@Override
	public void setShowBoatOwnerButtonEnabled(boolean enabled) {
		showBoatOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setBoatOwnerSearchButtonEnabled(boolean enabled) {
		boatOwnerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setShowBoatOwnerButtonVisible(boolean visible) {
		showBoatOwnerButton.setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		// A missing id is ignored; a field with that id that is not a TextField would throw
		// ClassCastException at the cast.
		Field<?> field = paymentDataForm.getField(id);
		if (Objects.nonNull(field)) {
			((TextField) field).setValue(value);
		}
	}

	@Override
	public void updateTotalPrice(BigDecimal totalPrice) {
		// The heading is the TOTAL_NS translation, a colon and the total formatted for the proxy
		// locale, all wrapped in h2 tags; the formatting comes from FormatUtils, not from this
		// class.
		String value = new StringBuilder("<h2>").append(getProxy().getTranslation("TOTAL_NS")).append(": ")
				.append(FormatUtils.formatNumberByLocale(totalPrice, getProxy().getLocale())).append("</h2>").toString();
		totalPriceLabel.setValue(value);
	}

	@Override
	public WarehouseMaterialGroupQuickSelectionPresenter showWarehouseMaterialGroupQuickSelectionView(SGrupe materialGroupFilterData) {
		// The presenter made by the view shower is returned so the caller can work with the opened
		// view directly.
		return getProxy().getViewShowerMobile().showWarehouseMaterialGroupQuickSelectionView(getPresenterEventBus(), materialGroupFilterData);
	}

	@Override
	public void showWarehouseArticleQuickSearchView(VSArtikli articleFilterData) {
		getProxy().getViewShowerMobile().showWarehouseArticleQuickSearchView(getPresenterEventBus(), articleFilterData);
	}

	@Override
	public void showStoreNumpadAndArticlePresenter(PaymentData articleData) {
		getProxy().getViewShowerMobile().showStoreNumpadAndArticlePresenter(getPresenterEventBus(), articleData);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShowerMobile().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return null;
	}

	@Override
	public void showWarehouseTrafficSearchView(VSPromet prometFilterData) {
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection) {
		// The returned view is kept so closeVesselOwnerManagerView can find it again.
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass,
				returnEventOnSelection, false);
	}

	@Override
	public void closeVesselOwnerManagerView() {
		// It navigates back only when the manager view is the component on screen, so a view
		// opened after it, or this screen after it has already been closed, is not popped.
		if (vesselOwnerManagerView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		// Like the other show methods, this only forwards to the mobile view shower with this
		// presenter's bus and returns the presenter that call creates.
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public PaymentFormPresenter showPaymentFormView(PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showPaymentFormView(getPresenterEventBus(), paymentData);
	}

	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve mStoritve) {
		return getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), commonParam);
	}
}
