/*
 * Drives a touch-screen list of food-and-beverage orders: it builds a filter, loads matching
 * orders into the view and shows the selected order's lines and total. View actions arrive as
 * events on the bus and are handled by the subscribed methods, which edit the shared filter,
 * re-query and reselect. Order forms, shortcut and past-sales views are opened through the view.
 * When the setting to show all orders regardless of area is on, opening an order moves the proxy
 * to the order's location, and closing the form moves it back to the location loaded at
 * construction.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.events.login.LogoutEvent;

public class FbTouchOrderManagerPresenter extends BasePresenter {
	
	/**
	 * Tags the user-switch text form so that only a TextInsertedEvent from that form triggers a
	 * user switch.
	 */
	private static final String SWITCH_USER_SENDER_ID = "SWITCH_USER_SENDER_ID";

	private FbTouchOrderManagerView view;
	
	/**
	 * Loaded once from the proxy's location id at construction; it is the home location restored
	 * after a form closes and the source of the quick-order and reservation flags.
	 */
	private FbLocation fbLocation;
	
	/**
	 * Shared, mutable filter: the defaults, the open/all toggle and the search handlers change it
	 * in place before each re-query.
	 */
	private VFbOrder orderFilterData;
	private VFbOrder selectedOrder;
	/**
	 * Result of the last refresh; the previous/next handlers move through it by index.
	 */
	private List<VFbOrder> orders;
	
	// false while the selection is set programmatically; a click-made selection opens the order form
	private boolean orderSelectionByClick;
	
	public FbTouchOrderManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, 
			FbTouchOrderManagerView view, VFbOrder orderFilterData) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, getProxy().getFbLocationId());
		this.orderFilterData = orderFilterData;
		initView();
	}

	/**
	 * Defaults go in before view.init so the filter fields show them, and the caption reads the
	 * status the defaults set; orders must be loaded before the first one can be selected.
	 */
	private void initView() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(orderFilterData, null);
		setCaptions();
		addDynamicCustomColors();
		refreshOrders();
		selectFirstOrder();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("ORDER_NP");
	}
	
	/**
	 * Fills only null fields, so values the caller passed in win; new orders are hidden from view
	 * when the location does not show orders from reservations.
	 */
	private void setDefaultFilterValues() {
		if (Objects.isNull(orderFilterData.getIdFbLocation()) && isFilterByAreaPresent()) {
			orderFilterData.setIdFbLocation(getProxy().getFbLocationId());
		}
		StringUtils.isBlank(orderFilterData.getUserCreated());
		if (Objects.isNull(orderFilterData.getIdStatus())) {
			orderFilterData.setIdStatus(FbOrderStatus.Status.OPEN.getCode());
		}
		if (Objects.isNull(orderFilterData.getIdStatusExcludeList())) {
			orderFilterData.setIdStatusExcludeList(Arrays.asList(FbOrderStatus.Status.DELETED.getCode()));
		}
		if (Objects.isNull(orderFilterData.getExcludeOrdersFromReservations())) {
			orderFilterData.setExcludeOrdersFromReservations(!StringUtils.getBoolFromEngStr(fbLocation.getShowOrderFromReservation()));
		}
	}
	
	/**
	 * True when the show-all-orders setting is off, that is when the filter is limited to the
	 * proxy's current location.
	 */
	private boolean isFilterByAreaPresent() {
		return !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_SHOW_ALL_ORDERS_REGARDLESS_OF_AREA);
	}
	
	private void setCaptions() {
		view.setSwitchUserButtonCaption(getProxy().getTranslation("SWITCH_USER") + "</br>" + getProxy().getUser());
		setShowOpenOrAllOrdersButtonCaption();
	}
	
	private void setShowOpenOrAllOrdersButtonCaption() {
		boolean open = orderFilterData.getOrderStatus().isOpen();
		view.setShowOpenOrAllOrdersButtonCaption(open ? getProxy().getTranslation("SHOW_ALL_DAILY") : getProxy().getTranslation("SHOW_ONLY_OPEN"));
	}

	/**
	 * Registers one CSS style per active order status, built from that status's colour.
	 */
	private void addDynamicCustomColors() {
		List<ColorRGBData> color = getColorRBGDataListFromFbOrderStatusCodeTables();
		for (ColorRGBData colorRGBData : color) {
			view.addCssStyleFromColorRGBData(colorRGBData);
		}
	}
	
	private List<ColorRGBData> getColorRBGDataListFromFbOrderStatusCodeTables(){
		List<ColorRGBData> colorList = new ArrayList<>();
		List<FbOrderStatus> orderStatuses = getEjbProxy().getSifranti().getAllActiveEntries(FbOrderStatus.class, "active", YesNoKey.YES.engVal());
		for (FbOrderStatus orderStatus : orderStatuses) {
			colorList.add(new ColorRGBData(null, orderStatus.getColor()));
		}
		return colorList;
	}
	
	private void refreshOrders() {
		orders = getEjbProxy().getFbOrder().getFbOrderFilterResultList(getMarinaProxy(), 0, 100, orderFilterData, null);
		view.updateOrderTable(orders);
	}
	
	/**
	 * A null id clears the table and shows a zero total; a null line price counts as zero, so
	 * prices 2.50, null and 3.00 give a total of 5.50.
	 */
	private void refreshOrderDetailsForOrder(Long idFbOrder) {
		List<FbOrderDetail> orderDetails = Objects.nonNull(idFbOrder) ? getEjbProxy().getFbOrder().getAllOrderDetailsWithCalculatedValuesForOrder(getMarinaProxy(), idFbOrder) : Collections.emptyList();
		view.updateOrderDetailTable(orderDetails);
		BigDecimal totalPrice = orderDetails.stream().map(od -> NumberUtils.zeroIfNull(od.getTotalPrice())).reduce(BigDecimal.ZERO, BigDecimal::add);
		view.updateTotalPriceLabel(getProxy().getTranslation("TOTAL_NS") + ": " + FormatUtils.formatNumberByLocale(totalPrice, getProxy().getLocale()));
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.FB_TOUCH_ORDER_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * A selection made while the flag is false only loads the details and sets the flag, so the
	 * programmatic selection after a refresh never opens the form; a later selection with the flag
	 * set does open it.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getTargetClass().isAssignableFrom(VFbOrder.class)) {
			this.selectedOrder = (VFbOrder) event.getSelectedBean();
			if (Objects.nonNull(selectedOrder)) {
				refreshOrderDetailsForOrder(selectedOrder.getIdFbOrder());
				if (orderSelectionByClick) {
					showFbTouchOrderFormFromSelectedOrder();
				} else {
					orderSelectionByClick = true;
				}
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshOrdersAndSelectFirstOne();
	}
	
	/**
	 * The flag is reset before selecting so that this selection does not open the order form.
	 */
	private void refreshOrdersAndSelectFirstOne() {
		refreshOrders();
		orderSelectionByClick = false;
		selectFirstOrder();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setTextFieldValueById("tableDescription", null);
		view.setTextFieldValueById("owner", null);
		view.setTextFieldValueById("kupciYachtClubId", null);
		refreshOrdersAndSelectFirstOne();
	}
		
	@Subscribe
	public void handleEvent(UserEvents.SwitchUserEvent event) {
		view.showSimpleTextFormView(SWITCH_USER_SENDER_ID, getProxy().getTranslation("SWITCH_USER"),
				getProxy().getTranslation("CODE_NS"), null, null, null, true);
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), SWITCH_USER_SENDER_ID)) {
			doActionOnSwitchUserCodeInsert(event.getText());
		}
	}
	
	/**
	 * An unknown code only shows a warning and keeps the view open; a known code is stored in a
	 * cookie, then the view closes and a logout is posted on the global bus.
	 */
	private void doActionOnSwitchUserCodeInsert(String code) {
		Nuser userToSwitch = getEjbProxy().getUsers().getActiveUserByCode(code);
		if (Objects.isNull(userToSwitch)) {
			view.showWarning(getProxy().getTranslation("USER_NOT_FOUND"));
		} else {
			view.setValueToCookie("USER_CODE_WEB", code);
			view.closeView();
			getGlobalEventBus().post(new LogoutEvent(null));
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SearchFbOrderByTableEvent event) {
		view.focusFilterFieldById("tableDescription");
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SearchFbOrderByOwnerEvent event) {
		view.focusFilterFieldById("owner");
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SearchFbOrderByCardIdEvent event) {
		view.focusFilterFieldById("kupciYachtClubId");
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		view.setTextFieldValueById(event.getPropertyID(), event.getValue());
		refreshOrdersAndSelectFirstOne();
	}
	
	/**
	 * Toggles the filter: from open orders to every status created today, from midnight to the
	 * next midnight, or back to open orders with no date limit. The caption is set after the
	 * change so that it names the other mode.
	 */
	@Subscribe
	public void handleEvent(FbEvents.ShowOpenOrAllOrdersEvent event) {
		if (orderFilterData.getOrderStatus().isOpen()) {
			orderFilterData.setIdStatus(null);
			orderFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay());
			orderFilterData.setDateToFilter(orderFilterData.getDateFromFilter().plusDays(1));
		} else {
			orderFilterData.setIdStatus(FbOrderStatus.Status.OPEN.getCode());
			orderFilterData.setDateFromFilter(null);
			orderFilterData.setDateToFilter(null);
		}
		setShowOpenOrAllOrdersButtonCaption();
		refreshOrdersAndSelectFirstOne();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowPastSalesEvent event) {
		showSaldkontManagerView();
	}
	
	private void showSaldkontManagerView() {
		view.showSaldkontManagerView(getSaldkontFilterData());
	}
	
	/**
	 * Past sales means issued invoices dated today, restricted to F&B documents and not only open
	 * ones.
	 */
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontSdkRnTip(SdkRnTipType.ISSUED.getCode());
		saldkontFilterData.setSaldkontSdkRnPl(SdkRnPlType.INVOICE.getCode());
		saldkontFilterData.setSaldkontDatumOd(getEjbProxy().getUtils().getCurrentDBLocalDate());
		saldkontFilterData.setSaldkontDatumDo(saldkontFilterData.getSaldkontDatumOd());
		saldkontFilterData.setShowOnlyFbDocuments(true);
		saldkontFilterData.setShowOpenDocuments(false);
		return saldkontFilterData;
	}
	
	@Subscribe
	public void handleEvent(ButtonCloseClickedEvent event) {
		view.closeView();
	}
	
	/**
	 * Steps back and wraps around. With three orders and the first one selected, the index is 0,
	 * so the last order is chosen; an order missing from the list gives an index of -1 and also
	 * selects the last.
	 */
	@Subscribe
	public void handleEvent(FbEvents.SelectPreviousFbOrderEvent event) {
		if (Utils.isNullOrEmpty(orders)) {
			return;
		}
		orderSelectionByClick = false;
		if (Objects.isNull(selectedOrder)) {
			selectLastOrder();
			return;
		}

		int selectedOrderIndex = orders.indexOf(selectedOrder);
		if (selectedOrderIndex > 0) {
			view.selectOrder(orders.get(selectedOrderIndex - 1).getIdFbOrder());
		} else {
			selectLastOrder();
		}
	}
	
	private void selectLastOrder() {
		if (Utils.isNotNullOrEmpty(orders)) {
			view.selectOrder(orders.get(orders.size() - 1).getIdFbOrder());
		}
	}
	
	/**
	 * Steps forward and wraps around. With three orders, index 2 selects the first; an index of -1
	 * is below 2 and so selects index 0.
	 */
	@Subscribe
	public void handleEvent(FbEvents.SelectNextFbOrderEvent event) {
		if (Utils.isNullOrEmpty(orders)) {
			return;
		}
		orderSelectionByClick = false;
		if (Objects.isNull(selectedOrder)) {
			selectFirstOrder();
			return;
		}

		int selectedOrderIndex = orders.indexOf(selectedOrder);
		if (selectedOrderIndex < orders.size() - 1) {
			view.selectOrder(orders.get(selectedOrderIndex + 1).getIdFbOrder());
		} else {
			selectFirstOrder();
		}
	}
	
	private void selectFirstOrder() {
		if (Utils.isNotNullOrEmpty(orders)) {
			selectedOrder = orders.get(0);
			view.selectOrder(selectedOrder.getIdFbOrder());
		}
	}
	
	private void setFieldsVisibility() {
		view.setShowPastSalesButtonVisible(getProxy().doesUserHaveRight(RightsPravica.FINANCE));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbOrderEvent event) {
		showFbTouchOrderFormFromSelectedOrder();
	}
	
	/**
	 * With area filtering off, the proxy's F&B location and location are switched to those of the
	 * order before the form opens; the form-close handler switches them back.
	 */
	private void showFbTouchOrderFormFromSelectedOrder() {
		if (Objects.nonNull(selectedOrder)) {
			FbOrder fbOrder = getEjbProxy().getUtils().findEntity(FbOrder.class, selectedOrder.getIdFbOrder());
			if (!isFilterByAreaPresent()) {
				FbLocation fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, fbOrder.getIdFbLocation());
				if (Objects.nonNull(fbLocation)) {					
					getMarinaProxy().setFbLocationId(fbLocation.getIdFbLocation());
					getMarinaProxy().setLocationId(fbLocation.getNnlocationId());
				}
			}
			view.showFbTouchOrderFormView(fbOrder);
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderWriteToDBSuccessEvent event) {
		refreshOrdersAndDetailsForSelectedOrder();
		showFbTouchOrderFormForQuickOrders();
	}

	/**
	 * Selects from the new list the order with the same id, so that index lookups run against the
	 * current list. The selection becomes null when the order no longer matches the filter, and
	 * the detail table then empties.
	 */
	private void refreshOrdersAndDetailsForSelectedOrder() {
		refreshOrders();
		if (Objects.nonNull(selectedOrder)) {
			selectedOrder = orders.stream().filter(o -> NumberUtils.isEqualTo(o.getIdFbOrder(), selectedOrder.getIdFbOrder())).findFirst().orElse(null);
		}
		refreshOrderDetailsForOrder(Objects.nonNull(selectedOrder) ? selectedOrder.getIdFbOrder() : null);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		refreshOrdersAndDetailsForSelectedOrder();
		showFbTouchOrderFormForQuickOrders();
	}
	
	/**
	 * For a quick-order location an empty new-order form opens straight away after an order is
	 * saved or invoiced.
	 */
	public void showFbTouchOrderFormForQuickOrders() {
		if (Objects.nonNull(fbLocation) && StringUtils.getBoolFromEngStr(fbLocation.getQuickOrder())) {
			showFbTouchOrderFormViewForNewOrder();
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbOrderEvent event) {
		showFbTouchOrderFormViewForNewOrder();
	}
	
	private void showFbTouchOrderFormViewForNewOrder() {
		view.showFbTouchOrderFormView(new FbOrder());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderReversalSuccessEvent event) {
		refreshOrdersAndDetailsForSelectedOrder();
	}
	
	/**
	 * Undoes the location switch made when the form opened, using the location loaded at
	 * construction.
	 */
	@Subscribe
	public void handleEvent(FbEvents.FbTouchOrderFormViewCloseEvent event) {
		if (!isFilterByAreaPresent() && Objects.nonNull(fbLocation)) {
			getMarinaProxy().setFbLocationId(fbLocation.getIdFbLocation());
			getMarinaProxy().setLocationId(fbLocation.getNnlocationId());
		}
	}
}
