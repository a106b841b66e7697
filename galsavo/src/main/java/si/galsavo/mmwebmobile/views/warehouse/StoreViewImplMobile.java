/*
 * A mobile store screen where items to be invoiced sit in an editable table with per-row delete
 * buttons, below which come a bold total-price label and buttons to add an item, confirm or
 * cancel. init lays out an empty table container, the label and the buttons in that order;
 * addToBeInvoicedDataDetailsTable fills the container later, so the table shows above the label
 * whenever it is added. The table methods need that call first, and updateTotalPrice and
 * setConfirmButtonEnabled need init. Buttons, table and field factory all use the presenter event
 * bus, and the sub-screens are opened through the mobile view shower.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.warehouse.StoreMainView;
import si.galsavo.mmweb.views.warehouse.StoreNumpadAndArticleSearchPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseMaterialGroupQuickSelectionPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

@SuppressWarnings("serial")
public class StoreViewImplMobile extends BaseViewNavigationImplMobile implements StoreMainView {

	/**
	 * Added before the label and the buttons so the table, created later, appears above them.
	 */
	private VerticalLayout tableLayout;
	private CustomTable<PaymentData> toBeInvoicedDataDetailsTable;
	private Label totalPriceLabel;

	private ConfirmButton confirmButton;

	public StoreViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		tableLayout = new VerticalLayout();
		getLayout().addComponent(tableLayout);
		addTotalPriceLabel();
		addButtons();
	}

	private void addTotalPriceLabel() {
		// HTML content mode is needed because updateTotalPrice writes an h2 heading into the
		// label.
		totalPriceLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, totalPriceLabel);
		getLayout().addComponent(totalPriceLabel);
	}

	private void addButtons() {
		addCancelButton();
		addActionButtons();
	}

	private void addCancelButton() {
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");
		// The cancel button goes into the navigation bar's right slot with an empty caption rather
		// than into the button group.
		setRightComponent(cancelButton);
	}

	private void addActionButtons() {
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		getLayout().addComponent(buttonsGroup);

		// The insert button is given a ShowWarehouseMaterialGroupQuickSelectionViewEvent instance,
		// which ties it to opening the material group quick selection.
		InsertButton insertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_STORE_ITEM"),
				false, new WarehouseEvents.ShowWarehouseMaterialGroupQuickSelectionViewEvent());
		insertButton.setWidth(100, Unit.PERCENTAGE);
		buttonsGroup.addComponent(insertButton);

		// Kept in a field so setConfirmButtonEnabled can toggle it later.
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		buttonsGroup.addComponent(confirmButton);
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
	public void showNotification(String notificationMessage) {
		getProxy().getWindowManagerMobile().showNotification(notificationMessage);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
	public void addToBeInvoicedDataDetailsTable() {
		toBeInvoicedDataDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
    			PaymentData.class, "id", "storeTablePropertySetId");
   		toBeInvoicedDataDetailsTable.setWidth(100, Unit.PERCENTAGE);
   		// Shows five rows at a time.
   		toBeInvoicedDataDetailsTable.setPageLength(5);

   		// The extra column, under property "selected", holds delete buttons that carry the
   		// "DELETE_PAYMENT_DATA_ID" identifier on the presenter bus.
   		TableExtraColumn deletePaymentDataExtraColumn = new TableExtraColumn("selected",
   				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_PAYMENT_DATA_ID", false));

		toBeInvoicedDataDetailsTable.addExtraColumns(deletePaymentDataExtraColumn);
		// The factory gets the table's helper; setColumnEnabledById later casts the factory back
		// to CustomTableFieldFactory, so another factory type set here would make that cast throw
		// ClassCastException.
		toBeInvoicedDataDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class, null,
    			getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), toBeInvoicedDataDetailsTable.getTcHelper()));
		// Editable mode makes the table render the factory's fields instead of plain values.
		toBeInvoicedDataDetailsTable.setEditable(true);

		tableLayout.addComponent(toBeInvoicedDataDetailsTable);
	}

	@Override
	public void setToBeInvoicedDataDetailsTableColumnVisible(String propertyId, boolean visible) {
		// Visibility is done by collapsing, so the flag is inverted: visible true means not
		// collapsed.
		toBeInvoicedDataDetailsTable.setColumnCollapsed(propertyId, !visible);
	}

	@Override
	public void updateToBeInvoicedDataDetailsTable(List<PaymentData> toBeInvoicedDataDetails) {
		// Rows are replaced through the table's helper rather than by adding items directly.
		toBeInvoicedDataDetailsTable.getTcHelper().updateData(toBeInvoicedDataDetails);
	}

	@Override
	public void deselectToBeInvoicedDataDetail(Long paymentDataId) {
		// Rows are keyed by PaymentData id, so the payment id unselects its row.
		toBeInvoicedDataDetailsTable.unselect(paymentDataId);
	}

	@Override
	public void setColumnEnabledById(Object itemId, String propertyId, boolean enabled) {
		// The lookup can return null, for example when no field exists for that item and property,
		// in which case nothing changes.
		Component field = ((CustomTableFieldFactory) toBeInvoicedDataDetailsTable.getTableFieldFactory()).getFieldFromFieldsMap(itemId, propertyId);
		if (Objects.nonNull(field)) {
			field.setEnabled(enabled);
		}
	}

	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}

	@Override
	public void updateTotalPrice(BigDecimal totalPrice) {
		// Builds HTML such as "<h2>" + translated TOTAL_NS + ": " + the total formatted by locale
		// + "</h2>"; the translated text is inserted into the HTML as is.
		StringBuilder label = new StringBuilder()
				.append("<h2>").append(getProxy().getTranslation("TOTAL_NS")).append(": ")
				.append(FormatUtils.formatNumberByLocale(totalPrice, getProxy().getLocale()))
				.append("</h2>");

		totalPriceLabel.setValue(label.toString());
	}

	@Override
	public void showContextClickOptionsView() {
		// empty method
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		// empty method
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			Integer fieldWidth, boolean enabled, boolean inputRequired) {
		getProxy().getViewShowerMobile().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text,
				fieldHeight, fieldWidth, enabled, inputRequired);
	}

	@Override
	public WarehouseMaterialGroupQuickSelectionPresenter showWarehouseMaterialGroupQuickSelectionView(SGrupe materialGroupFilterData) {
		// Returns the presenter the view shower creates, so the caller can work with the opened
		// selection screen.
		return getProxy().getViewShowerMobile().showWarehouseMaterialGroupQuickSelectionView(getPresenterEventBus(), materialGroupFilterData);
	}

	@Override
	public StoreNumpadAndArticleSearchPresenter showStoreNumpadAndArticleSearchView(VSArtikli artikliFilterData) {
		// Like the group selection, the numpad and article search screen is pushed by the view
		// shower, which returns its presenter.
		return getProxy().getViewShowerMobile().showStoreNumpadAndArticleSearchView(getPresenterEventBus(), artikliFilterData);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		// Opens the saldkont manager with the given filter bean and returns nothing to the caller.
		getProxy().getViewShowerMobile().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return null;
	}

	@Override
	public void showWarehouseTrafficSearchView(VSPromet prometFilterData) {
		// empty method
	}
}
