/*
 * Runs a touch-screen food-and-beverage order form: it shows group and product buttons, keeps the
 * order's lines in memory, edits them with values typed on a numpad, and saves, sends, invoices or
 * reverses the order through the EJB proxy. The constructor loads the location, order lines,
 * groups and products, then initView builds the screen in a fixed order. The @Subscribe handlers
 * react to view and dialog events; most of them change fbOrder.getOrderDetails() directly and then
 * redraw the table and total. State shared across handlers is the selected line, the numpad
 * number, the two-press discount flags and the split-payment flag. Every invoice, payment and send
 * path first saves through tryToCheckAndInsertOrUpdateFbOrder and continues only when that returns
 * true.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class FbTouchOrderFormPresenter extends BasePresenter {

	/**
	 * Sender ids that route the shared TextInsertedEvent and DialogButtonClickedEvent back to the
	 * action that opened the input; handlers compare them after trimming, so each id must stay
	 * unique.
	 */
	private static final String INSERT_PRODUCT_NOTE_SENDER_ID = "INSERT_PRODUCT_NOTE_SENDER_ID";
	private static final String INSERT_GIFT_CARD_NUMBER_FOR_PRODUCT_SENDER_ID = "INSERT_GIFT_CARD_NUMBER_FOR_PRODUCT_SENDER_ID";
	private static final String INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID = "INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID";
	private static final String REVERSAL_CONFIRMATION_ID = "REVERSAL_CONFIRMATION_ID";
	
	private FbTouchOrderFormView view;
	
	/**
	 * Starts as fbOrder.isNewEntry(). It decides whether defaults are applied and stored lines are
	 * loaded, and it is cleared after the first successful save so later saves of the same form
	 * update instead of insert.
	 */
	private boolean insertOperation;
	private FbLocation fbLocation;
	/**
	 * Edited in place; handlers add, remove and change its detail lines directly, and nothing
	 * reaches the database until a save path runs.
	 */
	private FbOrder fbOrder;
	private List<FbViewGroup> groups;
	private List<VFbViewProduct> products;
	/**
	 * Group whose products are shown. It is the first group at start and null when the location
	 * has no groups, in which case product buttons are never drawn.
	 */
	private FbViewGroup selectedFbGroup;
	/**
	 * Only assigned in the table-selection handler, so every line-level button and edit handler
	 * acts on whatever row the table last reported.
	 */
	private FbOrderDetail selectedOrderDetail;
	/**
	 * Kept because a voucher payment finishes later, when the card number arrives through a
	 * separate TextInsertedEvent.
	 */
	private Nncard selectedPaymentType;
	/**
	 * When true, each successful invoice opens another register invoice for as long as the order
	 * stays open or wastage.
	 */
	private boolean splitPayment;
	
	/**
	 * Two-press discount: after a discount is put on one line, the next discount press applies
	 * lastAppliedDiscount to every line. Any other edit resets both fields through
	 * disableDiscountForAllProducts.
	 */
	private boolean applyDiscountToAllProducts;
	private BigDecimal lastAppliedDiscount;
	
	/**
	 * Created in addOrReplaceComponents. Its number is the input for quantity, price, discount and
	 * cash return, and each of those handlers clears it after use.
	 */
	private FbTouchNumpadPresenter fbTouchNumpadPresenter;
	
	/**
	 * Order matters here: insertOperation is read before the detail list is replaced, a new order
	 * gets an empty list, and an existing one loads its lines with calculated values. Groups and
	 * products must be loaded before the first group is picked and before initView, which draws
	 * buttons and CSS from them. Without an F&B location id an empty FbLocation is used, so the
	 * layout defaults below apply.
	 */
	public FbTouchOrderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbTouchOrderFormView view,
			FbOrder fbOrder) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = fbOrder.isNewEntry();
		this.fbLocation = Objects.nonNull(getProxy().getFbLocationId()) ? getEjbProxy().getUtils().findEntity(FbLocation.class, getProxy().getFbLocationId()) : new FbLocation();
		this.fbOrder = fbOrder;
		this.fbOrder.setOrderDetails(insertOperation ? new ArrayList<>() : getEjbProxy().getFbOrder().getAllOrderDetailsWithCalculatedValuesForOrder(getMarinaProxy(), fbOrder));
		initGroups();
		initProducts();
		this.selectedFbGroup = Utils.isNotNullOrEmpty(groups) ? groups.get(0) : null;
		initView();
	}
	
	private void initGroups() {
		groups = getEjbProxy().getFbViewProduct().getFbViewGroupsByIdFbLocation(getProxy().getFbLocationId());
	}
	
	private void initProducts() {
		products = getEjbProxy().getFbViewProduct().getFbViewProductsByIdFbLocation(getProxy().getFbLocationId());
	}

	/**
	 * view.init runs before components are added. addOrReplaceComponents must come before
	 * setFieldsEnabledOrDisabled, because the payment buttons it adds are then enabled there. The
	 * table is filled before selectFirstOrderDetail so there is a row to select.
	 */
	private void initView() {
		setDefaultValues();
		view.setViewCaption(getViewCaption());
		view.init();
		setCaptions();
		addOrReplaceComponents();
		setLayoutRatiosAndColumnsAndRows();
		setFieldsEnabledOrDisabled();
		addCssStylesForGroupsAndProducts();
		refreshAllButtons();
		updateOrderDetailTableAndTotalPrice();
		selectFirstOrderDetail();
	}
	
	private String getViewCaption() {
		return new StringBuilder(getProxy().getTranslation("ORDER_NS")).append(" ").append(StringUtils.emptyIfNull(fbOrder.getOrderNumber())).toString();
	}
	
	/**
	 * Only new orders get service defaults; stored orders keep their saved values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getFbOrder().setDefaultFbOrderValues(getMarinaProxy(), fbOrder);
	}
	
	private void setCaptions() {
		setSwitchUserButtonCaption();
		setSelectTableButtonCaption();
		setSelectOwnerButtonCaption();
		setSelectReservationButtonCaption();
	}
	
	private void setSwitchUserButtonCaption() {
		// The "</br>" puts the user name on a second line of the button caption.
		view.setSwitchUserButtonCaption(new StringBuilder(getProxy().getTranslation("SWITCH_USER")).append("</br>").append(getProxy().getUser()).toString());
	}
	
	private void setSelectTableButtonCaption() {
		// A missing table or a blank description falls back to the translated "table" label.
		FbTable fbTable = getEjbProxy().getUtils().findEntity(FbTable.class, fbOrder.getIdFbTable());
		String tableDescription = Objects.nonNull(fbTable) ? fbTable.getDescription() : "";
		view.setSelectTableButtonCaption(StringUtils.isNotBlank(tableDescription) ? tableDescription : getProxy().getTranslation("FB_TABLE_NS"));
	}
	
	private void setSelectOwnerButtonCaption() {
		// The owner caption shows first and last name on two lines, or the translated label
		// followed by an empty second line.
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, fbOrder.getIdLastnika());
		String ownerName = Objects.nonNull(owner) 
				? new StringBuilder(StringUtils.emptyIfNull(owner.getIme())).append("</br>").append(StringUtils.emptyIfNull(owner.getPriimek())).toString()
				: new StringBuilder(getProxy().getTranslation("OWNER_NS")).append("</br>").toString();
		view.setSelectOwnerButtonCaption(ownerName);
	}
	
	private void setSelectReservationButtonCaption() {
		VFbReservation fbReservation = getEjbProxy().getUtils().findEntity(VFbReservation.class, fbOrder.getIdFbReservation());
		String reservationDescription = Objects.nonNull(fbReservation) ? fbReservation.getTableDescriptionWithTimes() : "";
		view.setSelectReservationButtonCaption(StringUtils.isNotBlank(reservationDescription) ? reservationDescription : getProxy().getTranslation("TABLE_RESERVATION_NS"));
	}
	
	private void addOrReplaceComponents() {
		fbTouchNumpadPresenter = view.addFbTouchNumpadView(getProxy());
		addInvoiceAndPaymentButtons();
	}
	
	/**
	 * Payment-type buttons exist only for open or wastage orders. The column count is the default
	 * size plus one per payment type; for example, an open order with the by-post and split
	 * options and three payment types gives 4 + 3 = 7 columns.
	 */
	private void addInvoiceAndPaymentButtons() {
		List<Nncard> fbPaymentTypes = fbOrder.isOpenOrWastage() 
				? getEjbProxy().getPaymentType().getNncardListForFoodAndBeverage()
				: Collections.emptyList();
		view.setMiddleFooterButtonsLayoutColumns(getMiddleFooterButtonsLayoutDefaultSize() + fbPaymentTypes.size());
		if(isInvoiceByPostOptionPossible()) {
			view.addInvoiceByPostButton();
		}
		if(isMainPaymentOptionPossible()) {
			view.addMainPaymentButton();
		}
		if(isSplitPaymentOptionPossible()) {
			view.addSplitPaymentButton();
		}
		if(isReversalOptionPossible()) {
			view.addReversalButton();
		}
		for(Nncard paymentType : fbPaymentTypes) {
			view.addPaymentButton(paymentType, fbOrder.isOpenOrWastage());
		}
		view.addRegisterCloseButton();
	}
	
	/**
	 * Starts at 1 for the register-close button, which is always added, and adds one per optional
	 * button. The conditions are the same as in addInvoiceAndPaymentButtons, so both must change
	 * together or the grid will not fit.
	 */
	private int getMiddleFooterButtonsLayoutDefaultSize() {
		int size = 1;
		if(isInvoiceByPostOptionPossible()) {
			size++;
		}
		if(isMainPaymentOptionPossible()) {
			size++;
		}
		if(isSplitPaymentOptionPossible()) {
			size++;
		}
		if(isReversalOptionPossible()) {
			size++;
		}
		return size;
	}
	
	private boolean isInvoiceByPostOptionPossible() {
		// Needs both an open or wastage order and the location's yes/no option, which is stored as
		// an English yes/no string and read with getBoolFromEngStr.
		if(fbOrder.isOpenOrWastage() && StringUtils.getBoolFromEngStr(fbLocation.getInvoiceByPostOption())) {
			return true;
		}
		return false;
	}
	
	private boolean isMainPaymentOptionPossible() {
		return fbOrder.isOpenOrWastage();
	}
	
	private boolean isSplitPaymentOptionPossible() {
		if(fbOrder.isOpenOrWastage() && StringUtils.getBoolFromEngStr(fbLocation.getSplitPaymentOption())) {
			return true;
		}
		return false;
	}
	
	private boolean isReversalOptionPossible() {
		// Reversal is offered only for invoiced orders, the case where the payment buttons are
		// absent.
		return fbOrder.isInvoiced();
	}
	
	private void setLayoutRatiosAndColumnsAndRows() {
		setLayoutRatios();
		setLayoutColumnsAndRows();
	}
	
	private void setLayoutRatios() {
		// The stored value is the groups' share of the width in percent, default 10. For example,
		// 10 gives ratios 0.1 and 0.9, and 25 gives 0.25 and 0.75.
		BigDecimal groupRatioPercentage = Objects.nonNull(fbLocation.getGroupExpandRatio()) ? fbLocation.getGroupExpandRatio() : BigDecimal.TEN;
		view.setGroupSelectionLayoutExpandRatio(groupRatioPercentage.floatValue() / 100);
		view.setProductSelectionLayoutExpandRatio((100 - groupRatioPercentage.floatValue()) / 100);
	}
	
	private void setLayoutColumnsAndRows() {
		// Group grid columns default to 6 when the location sets none.
		Integer groupColumns = Objects.nonNull(fbLocation.getGroupColumns()) ? fbLocation.getGroupColumns().intValue() : 6;
		view.setGroupSelectionLayoutColumns(groupColumns);
	}
	
	/**
	 * Line buttons need a selected line and an open or wastage order. Price also needs the
	 * FB_PRICE_LIST right, and delete also needs the line to be deletable. Optional buttons are
	 * touched only when they were added, because otherwise they don't exist. This runs again on
	 * every table selection change.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean orderOpenOrWastage = fbOrder.isOpenOrWastage();
		view.setProductQuantityButtonEnabled(Objects.nonNull(selectedOrderDetail) && orderOpenOrWastage);
		view.setProductPriceButtonEnabled(Objects.nonNull(selectedOrderDetail) && orderOpenOrWastage 
				&& getProxy().doesUserHaveRight(RightsPravica.FB_PRICE_LIST));
		view.setProductDiscountButtonEnabled(Objects.nonNull(selectedOrderDetail) && orderOpenOrWastage);
		view.setCashReturnButtonEnabled(orderOpenOrWastage);
		view.setProductWasteButtonEnabled(Objects.nonNull(selectedOrderDetail) && orderOpenOrWastage);
		view.setProductNoteButtonEnabled(Objects.nonNull(selectedOrderDetail) && orderOpenOrWastage);
		view.setProductDeleteButtonEnabled(Objects.nonNull(selectedOrderDetail) && selectedOrderDetail.isDeletable() && orderOpenOrWastage);
		view.setSelectTableButtonEnabled(orderOpenOrWastage);
		view.setSelectOwnerButtonEnabled(orderOpenOrWastage);
		view.setSelectReservationButtonEnabled(orderOpenOrWastage);
		if(isInvoiceByPostOptionPossible()) {
			view.setInvoiceByPostButtonEnabled(orderOpenOrWastage);
		}
		if(isMainPaymentOptionPossible()) {
			view.setPaymentButtonEnabled(orderOpenOrWastage);
		}
		if(isSplitPaymentOptionPossible()) {
			view.setSplitPaymentButtonEnabled(orderOpenOrWastage);
		}
		view.setSendOrderButtonEnabled(orderOpenOrWastage);
		view.setConfirmButtonEnabled(orderOpenOrWastage);
	}
	
	private void addCssStylesForGroupsAndProducts() {
		// A map keyed by style name keeps one CSS rule per name when groups and products share a
		// color style. The light-green entry marks the discount button once the discount is armed
		// for all lines.
		Map<String, String> styleNameToRgbMap = new HashMap<>();
		for(FbViewGroup group : groups) {
			styleNameToRgbMap.put(group.getStyleNameFromColor(), Utils.getStringRGBFromCSVString(group.getColor()));
		}
		for(VFbViewProduct product : products) {
			styleNameToRgbMap.put(product.getStyleNameFromColor(), Utils.getStringRGBFromCSVString(product.getColor()));
		}
		styleNameToRgbMap.put(getLightGreenStyleName(), "rgb(144,238,144)");//lightgreen
		String cssStyles = getCssStylesFromStyleNameToRgbMap(styleNameToRgbMap);
		if(StringUtils.isNotBlank(cssStyles)) {
			view.addCssStyles(cssStyles);
		}		
	}
	
	private String getLightGreenStyleName() {
		return "light-green";
	}
	
	/**
	 * Each entry becomes one rule such as ".v-nativebutton-light-green
	 * {background-color:rgb(144,238,144);} ". Rules follow HashMap iteration order, which is fine
	 * because every name is distinct.
	 */
	private String getCssStylesFromStyleNameToRgbMap(Map<String, String> styleNameToRgbMap) {
		StringBuilder cssBuilder = new StringBuilder();
		Set<Map.Entry<String, String>> entrySet = styleNameToRgbMap.entrySet();
		for(Map.Entry<String, String> entry : entrySet) {
			cssBuilder.append(".v-nativebutton-").append(entry.getKey()).append(" ");
			cssBuilder.append("{")
			.append("background-color:").append(entry.getValue()).append(";")
			.append("} ");
		}
		return cssBuilder.toString();
	}
	
	private void refreshAllButtons() {
		refreshGroupAndProductSelectionButtons();
	}
	
	private void refreshGroupAndProductSelectionButtons() {
		refreshGroupSelectionButtons();
		refreshProductSelectionButtonsForGroup(selectedFbGroup);
	}
	
	private void refreshGroupSelectionButtons() {
		// Clears and rebuilds the group buttons; the product search button is always placed after
		// the groups.
		view.deleteAllGroupSelectionButtons();
		for(FbViewGroup group : groups) {
			view.addGroupSelectionButton(group);
		}
		view.addProductSearchButton();
	}
	
	/**
	 * A null group means the location has no groups, and the product buttons are left unchanged.
	 * Products come from the cached list, filtered by group id, and product columns default to 6.
	 */
	private void refreshProductSelectionButtonsForGroup(FbViewGroup group) {
		if(Objects.isNull(group)) {
			return;
		}
		view.deleteAllProductSelectionButtons();
		view.setProductSelectionLayoutColumns(Objects.nonNull(group.getProductColumns()) ? group.getProductColumns().intValue() : 6);
		List<VFbViewProduct> productsForGroup = products.stream()
				.filter(p -> NumberUtils.isEqualTo(p.getIdFbViewGroup(), group.getIdFbViewGroup()))
				.collect(Collectors.toList());
		for(VFbViewProduct product : productsForGroup) {
			view.addProductSelectionButton(product);
		}
	}
	
	private void updateOrderDetailTableAndTotalPrice() {
		updateFbOrderDetailTable();
		// Any change to the lines makes a previously calculated change amount stale, so the return
		// label is cleared each time.
		view.updateReturnAmountLabel("");
		updateTotalPrice();
	}
	
	private void updateFbOrderDetailTable() {
		view.updateOrderDetailTable(fbOrder.getOrderDetails());
	}
	
	private void updateTotalPrice() {
		view.updateTotalPriceLabel(new StringBuilder(getProxy().getTranslation("TOTAL_NS")).append(": ").append(FormatUtils.formatNumberByLocale(getTotalPrice(), getProxy().getLocale())).toString());
	}
	
	/**
	 * Sums line totals and skips wasted lines; an empty order gives zero. For example, lines of
	 * 5.00, 3.50 and a wasted 2.00 give 8.50.
	 */
	private BigDecimal getTotalPrice() {
		return fbOrder.getOrderDetails().stream()
				.filter(od -> !StringUtils.getBoolFromEngStr(od.getWaste()))
				.map(od -> od.getTotalPrice())
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Reacts only to tables whose bean type is FbOrderDetail, so selections in other tables
		// posted on the same bus are ignored.
		if(event.getTargetClass().isAssignableFrom(FbOrderDetail.class)) {
			selectedOrderDetail = (FbOrderDetail) event.getSelectedBean();
			setFieldsEnabledOrDisabled();
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbViewGroupSelectionSuccessEvent event) {
		// A secondary press (the edit gesture) opens the group form with a freshly loaded entity;
		// a normal press switches the product grid.
		if(event.isSecondarySelection()) {
			view.showFbViewGroupFormView(getEjbProxy().getUtils().findEntity(FbViewGroup.class, event.getEntity().getIdFbViewGroup()));
		} else {
			selectedFbGroup = event.getEntity();
			refreshProductSelectionButtonsForGroup(selectedFbGroup);			
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbViewGroupWriteToDBSuccessEvent event) {
		// After a group is edited, both lists are reloaded, because colors, columns and product
		// membership may have changed.
		initGroups();
		initProducts();
		refreshGroupSelectionButtons();
		refreshProductSelectionButtonsForGroup(selectedFbGroup);
	}
		
	@Subscribe
	public void handleEvent(FbEvents.FbViewProductSelectionSuccessEvent event) {
		// A normal product press adds a line only while the order is open or wastage; on invoiced
		// orders it does nothing.
		if(event.isSecondarySelection()) {
			showFbViewProductFormView(event.getEntity().getIdFbViewProduct());
		} else if(fbOrder.isOpenOrWastage()){
			doActionOnFbProductSelection(event.getEntity());
		}
	}
		
	private void showFbViewProductFormView(Long idFbViewProduct) {
		FbViewProduct fbViewProduct = getEjbProxy().getUtils().findEntity(FbViewProduct.class, idFbViewProduct);
		fbViewProduct.setIdFbOrder(fbOrder.getIdFbOrder());
		view.showFbViewProductFormView(fbViewProduct);
	}
	
	private void doActionOnFbProductSelection(VFbViewProduct product) {
		doActionOnArticleSelection(product.getIdArtikel(), StringUtils.getBoolFromEngStr(product.getProductAutoNote()));		
	}
	
	/**
	 * The new line is inserted at index 0, and doActionOnGiftCardNumberForProductInsert relies on
	 * that when it writes the card number to get(0). The armed discount is reset, the new row is
	 * selected, and the numpad is cleared. The note picker (auto-note articles) and the gift-card
	 * search (lines with a voucher type) may both open.
	 */
	private void doActionOnArticleSelection(Long idArtikel, boolean addNote) {
		FbOrderDetail orderDetail = createOrderDetailFromSelectedProduct(idArtikel);
		fbOrder.getOrderDetails().add(0, orderDetail);
		disableDiscountForAllProducts();
		updateOrderDetailTableAndTotalPrice();
		view.selectOrderDetail(orderDetail.getIdFbOrderDetail());
		fbTouchNumpadPresenter.clearNumber();
		if(addNote) {
			showFbNoteSelectionView(idArtikel);
		}
		if(Objects.nonNull(orderDetail.getIdVoucherType())) {
			showVoucherSearchView(INSERT_GIFT_CARD_NUMBER_FOR_PRODUCT_SENDER_ID, VoucherType.Type.GIFT_CARD);
		}
	}
	
	private FbOrderDetail createOrderDetailFromSelectedProduct(Long idArtikel) {
		// The typed number is used as the quantity, with 1 when nothing was typed; typing 3 and
		// then pressing a product adds a line with quantity 3.
		BigDecimal quantity = Objects.nonNull(fbTouchNumpadPresenter.getNumber()) ? fbTouchNumpadPresenter.getNumber() : BigDecimal.ONE;
		FbOrderDetail fbOrderDetail = getEjbProxy().getFbOrder().getOrderDetailFromOrderAndProduct(getMarinaProxy(), fbOrder, idArtikel, quantity);
		fbOrderDetail.setIdFbOrderDetail(getManualIdForNewOrderDetail());
		return fbOrderDetail;
	}
	
	/**
	 * Unsaved lines get negative temporary ids so the table can select them before the database
	 * assigns real ones. The minimum is taken over new lines only, with 0 when there are none. For
	 * example, with no new lines the id is -1, and with -1 and -2 present it is -3.
	 */
	private Long getManualIdForNewOrderDetail() {
		Long minId = fbOrder.getOrderDetails().stream()
				.filter(od -> od.isNewEntry())
				.map(od -> od.getIdFbOrderDetail())
				.min(Comparator.naturalOrder())
				.orElse(0l);
		return minId - 1;
	}
	
	private void showVoucherSearchView(String id, VoucherType.Type voucherType) {
		// Filters for open, active vouchers of the given type at the current location, matched on
		// the exact number and not expired before the order date. Voucher types (not gift cards)
		// are also limited to the order owner or to vouchers with no owner.
		VVoucher voucherFilterData = new VVoucher();
		voucherFilterData.setNnlocationId(getProxy().getLocationId());
		voucherFilterData.setTypeType(voucherType.getCode());
		voucherFilterData.setFilterExactUniqueNumber(true);
		voucherFilterData.setExpiryDateFrom(getOrderDateTime().toLocalDate());
		voucherFilterData.setFilterOnlyOpen(true);
		voucherFilterData.setActive(YesNoKey.YES.engVal());
		if(voucherType.isVoucher()) {
			voucherFilterData.setIdLastnika(fbOrder.getIdLastnika());
			voucherFilterData.setOwnerCanBeEmpty(true);
		}
		view.showVoucherQuickSearchView(id, voucherFilterData);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbViewProductWriteToDBSuccessEvent event) {
		initProducts();
		refreshProductSelectionButtonsForGroup(selectedFbGroup);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SelectPreviousFbOrderDetailEvent event) {
		// Moves the selection one row up and wraps to the last row from the first. With nothing
		// selected it starts from the last row.
		if(Utils.isNullOrEmpty(fbOrder.getOrderDetails())) {
			return; //TODO show warning?
		}
		if(Objects.isNull(selectedOrderDetail)) {
			selectLastOrderDetail();
		}
		int selectedOrderDetailIndex = fbOrder.getOrderDetails().indexOf(selectedOrderDetail);
		if(selectedOrderDetailIndex > 0) {
			view.selectOrderDetail(fbOrder.getOrderDetails().get(selectedOrderDetailIndex - 1).getIdFbOrderDetail());
		} else {
			selectLastOrderDetail();
		}
	}
	
	private void selectLastOrderDetail() {
		if(Utils.isNotNullOrEmpty(fbOrder.getOrderDetails())) {
			view.selectOrderDetail(fbOrder.getOrderDetails().get(fbOrder.getOrderDetails().size() - 1).getIdFbOrderDetail());
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SelectNextFbOrderDetailEvent event) {
		if(Utils.isNullOrEmpty(fbOrder.getOrderDetails())) {
			return; //TODO show warning?
		}
		if(Objects.isNull(selectedOrderDetail)) {
			selectFirstOrderDetail();
		}
		int selectedOrderDetailIndex = fbOrder.getOrderDetails().indexOf(selectedOrderDetail);
		if(selectedOrderDetailIndex < fbOrder.getOrderDetails().size() - 1) {
			view.selectOrderDetail(fbOrder.getOrderDetails().get(selectedOrderDetailIndex + 1).getIdFbOrderDetail());
		} else {
			selectFirstOrderDetail();
		}
	}
	
	private void selectFirstOrderDetail() {
		if(Utils.isNotNullOrEmpty(fbOrder.getOrderDetails())) {
			view.selectOrderDetail(fbOrder.getOrderDetails().get(0).getIdFbOrderDetail());
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ChangeFbOrderDetailQuantityEvent event) {
		// Needs both a selected line and a typed number; otherwise nothing changes and the number
		// stays on the numpad.
		if(Objects.nonNull(selectedOrderDetail) && Objects.nonNull(fbTouchNumpadPresenter.getNumber())) {
			selectedOrderDetail.setQuantity(fbTouchNumpadPresenter.getNumber());
			recalculateFbOrderDetailTotalPrice(selectedOrderDetail);
			disableDiscountForAllProducts();
			updateOrderDetailTableAndTotalPrice();
			fbTouchNumpadPresenter.clearNumber();
		}
	}
	
	/**
	 * Multiplies unit price by quantity (4.00 × 3 = 12.00), passes the result through
	 * CommonUtils.getReducedValueByPercentage with the line discount, and rounds it by the
	 * article's warehouse rules. Quantity, price, discount and owner changes all recalculate
	 * through this method.
	 */
	private void recalculateFbOrderDetailTotalPrice(FbOrderDetail fbOrderDetail) {
		BigDecimal priceMultipliedByQuantity = NumberUtils.multiply(fbOrderDetail.getUnitPrice(), fbOrderDetail.getQuantity());
		BigDecimal priceByQuantityReducedByDiscount = CommonUtils.getReducedValueByPercentage(priceMultipliedByQuantity, fbOrderDetail.getDiscount());
		BigDecimal totalPrice = getEjbProxy().getWarehouseArticle().roundAmountForArticle(fbOrderDetail.getIdArtikel(), priceByQuantityReducedByDiscount);
		fbOrderDetail.setTotalPrice(totalPrice);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ChangeFbOrderDetailPriceEvent event) {
		if(Objects.nonNull(selectedOrderDetail) && Objects.nonNull(fbTouchNumpadPresenter.getNumber())) {
			selectedOrderDetail.setUnitPrice(fbTouchNumpadPresenter.getNumber());
			recalculateFbOrderDetailTotalPrice(selectedOrderDetail);
			disableDiscountForAllProducts();
			updateOrderDetailTableAndTotalPrice();
			fbTouchNumpadPresenter.clearNumber();
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ChangeFbOrderDetailDiscountEvent event) {
		// Returns only when neither a typed number nor a stored discount exists. When the discount
		// is armed, the stored lastAppliedDiscount is applied to all lines, any newly typed number
		// is ignored, and the button is disarmed.
		if(Objects.isNull(fbTouchNumpadPresenter.getNumber()) && Objects.isNull(lastAppliedDiscount)) {
			return; //TODO show warning?
		}
		BigDecimal discount = fbTouchNumpadPresenter.getNumber();
		fbTouchNumpadPresenter.clearNumber();
		if(applyDiscountToAllProducts) {
			applyDiscountForAllOrderDetails(lastAppliedDiscount);
			disableDiscountForAllProducts();
		} else {
			// The unarmed branch applies the typed number to the selected line and remembers it.
			// Only orders with more than one line arm the button and turn it light green, since
			// "apply to all" means nothing for a single line.
			applyDiscountForOrderDetail(selectedOrderDetail, discount);
			lastAppliedDiscount = discount;

			if(fbOrder.getOrderDetails().size() > 1) {
				view.addStyleNameToProductDiscountButton(getLightGreenStyleName());
				applyDiscountToAllProducts = true;
			}
		}
		updateOrderDetailTableAndTotalPrice();
	}
	
	private void applyDiscountForAllOrderDetails(BigDecimal discount) {
		List<FbOrderDetail> orderDetails = fbOrder.getOrderDetails();
		for(FbOrderDetail orderDetail : orderDetails) {
			applyDiscountForOrderDetail(orderDetail, discount);
		}
	}
	
	private void applyDiscountForOrderDetail(FbOrderDetail orderDetail, BigDecimal discount) {
		orderDetail.setDiscount(discount);
		recalculateFbOrderDetailTotalPrice(orderDetail);
	}
	
	private void disableDiscountForAllProducts() {
		view.removeCurrentStyleNameFromProductDiscountButton();
		applyDiscountToAllProducts = false;
		lastAppliedDiscount = null;
	}
	
	@Subscribe
	public void handleEvent(FbEvents.CalculateReturnCashAmountEvent event) {
		// Change due is the tendered amount minus the non-wasted total, clamped at zero. For
		// example, 20 tendered against 13.40 shows 6.60, and 10 tendered shows 0.
		BigDecimal returnAmount = NumberUtils.subtract(fbTouchNumpadPresenter.getNumber(), getTotalPrice());
		if(NumberUtils.isNegative(returnAmount)) {
			returnAmount = BigDecimal.ZERO;
		}
		view.updateReturnAmountLabel(FormatUtils.formatNumberByLocale(returnAmount, getProxy().getLocale()));
		fbTouchNumpadPresenter.clearNumber();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.WasteFbOrderDetailEvent event) {
		if(Objects.nonNull(selectedOrderDetail)) {
			// Toggles the waste flag. Wasted lines drop out of the total and decide the order
			// status on the next save.
			if(selectedOrderDetail.isWasted()) {
				selectedOrderDetail.setWaste(YesNoKey.NO.engVal());
			} else {
				selectedOrderDetail.setWaste(YesNoKey.YES.engVal());
			}
			disableDiscountForAllProducts();
			updateOrderDetailTableAndTotalPrice();
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbOrderDetailNoteEvent event) {
		// Without a selected line the note filter has no article, so notes are not narrowed to a
		// product.
		showFbNoteSelectionView(Objects.nonNull(selectedOrderDetail) ? selectedOrderDetail.getIdArtikel() : null);
	}
	
	private void showFbNoteSelectionView(Long idArtikel) {
		view.showFbNoteSelectionView(getFbNoteFilterData(idArtikel));
	}
	
	/**
	 * Sets the location and, when given, the article, each together with its can-be-empty flag,
	 * and asks for active notes in touch mode.
	 */
	private FbNote getFbNoteFilterData(Long idArtikel) {
		FbNote noteFilterData = new FbNote();
		noteFilterData.setIdFbLocation(getProxy().getFbLocationId());
		noteFilterData.setFbLocationCanBeEmpty(true);
		if(Objects.nonNull(idArtikel)) {
			noteFilterData.setIdArtikel(idArtikel);
			noteFilterData.setFbProductCanBeEmpty(true);			
		}
		noteFilterData.setTouchMode(true);
		noteFilterData.setActive(YesNoKey.YES.engVal());
		return noteFilterData;
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbNoteSelectionSuccessEvent event) {
		FbNote fbNote = event.getEntity();
		// Appends the chosen note with a ", " separator, so "no ice" plus "lemon" becomes "no ice,
		// lemon". A blank comment is simply replaced.
		if(Objects.nonNull(selectedOrderDetail) && Objects.nonNull(fbNote)) {
			if(StringUtils.isBlank(selectedOrderDetail.getComment())) {
				selectedOrderDetail.setComment(fbNote.getNote());
			} else {
				selectedOrderDetail.setComment(new StringBuilder(selectedOrderDetail.getComment()).append(", ").append(fbNote.getNote()).toString());
			}
			updateFbOrderDetailTable();
		}
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), INSERT_PRODUCT_NOTE_SENDER_ID)) {
			doActionOnProductNoteInsert(event.getText());			
		} else if(StringUtils.areTrimmedStrEql(event.getId(), INSERT_GIFT_CARD_NUMBER_FOR_PRODUCT_SENDER_ID)) {
			doActionOnGiftCardNumberForProductInsert(event.getText());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID)) {
			doActionOnGiftCardNumberForPaymentInsert(event.getText());
		}
	}
	
	private void doActionOnProductNoteInsert(String note) {
		if(Objects.nonNull(selectedOrderDetail)) {
			// Typed text replaces the whole comment, unlike note selection, which appends.
			selectedOrderDetail.setComment(note);
			updateFbOrderDetailTable();
		}
	}
	
	private void doActionOnGiftCardNumberForProductInsert(String cardNumber) {
		// Writes to the line that doActionOnArticleSelection just inserted at index 0.
		fbOrder.getOrderDetails().get(0).setCardNumber(cardNumber);
	}
	
	private void doActionOnGiftCardNumberForPaymentInsert(String cardNumber) {
		// A blank card number cancels the voucher payment; otherwise the payment continues with
		// the stored payment type.
		if(Objects.nonNull(selectedPaymentType) && StringUtils.isNotBlank(cardNumber)) {
			checkAndInsertOrUpdateFbOrderAndPerformPayment(selectedPaymentType, cardNumber);
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.DeleteFbOrderDetailQuantityEvent event) {
		if(Utils.isNullOrEmpty(fbOrder.getOrderDetails())) {
			return; //TODO show warning?
		}
		if(Objects.nonNull(selectedOrderDetail)) {
			// Removes the selected line if there is one, then disarms the discount and moves the
			// selection to the first remaining row.
			fbOrder.getOrderDetails().remove(selectedOrderDetail);
		}
		disableDiscountForAllProducts();
		updateOrderDetailTableAndTotalPrice();
		selectFirstOrderDetail();
	}
	
	@Subscribe
	public void handleEvent(UserEvents.SwitchUserEvent event) {
		// Closes this form before forwarding the event to the global bus, where the user switch is
		// handled.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbTableSelectionViewEvent event) {
		// Tables are filtered to the current location and F&B location, including tables with no
		// F&B location.
		VFbTable tableFilterData = new VFbTable();
		tableFilterData.setNnlocationId(getProxy().getLocationId());
		tableFilterData.setIdFbLocation(getProxy().getFbLocationId());
		tableFilterData.setFbLocationCanBeEmpty(true);
		tableFilterData.setTouchMode(true);
		view.showTableSelectionView(tableFilterData);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbTableSelectionSuccessEvent event) {
		VFbTable table = event.getEntity();
		setFbTable(Objects.nonNull(table) ? table.getIdFbTable() : null);
	}
	
	private void setFbTable(Long idFbTable) {
		// Changes the order id and the button caption at once; the database is updated only by a
		// later save.
		fbOrder.setIdFbTable(idFbTable);
		setSelectTableButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbReservationSelectionViewEvent event) {
		view.showFbReservationSelectionView(getReservationFilterData());
	}
	
	private VFbReservation getReservationFilterData() {
		// Looks for reservations within two hours either side of the order time, on the order's
		// table, excluding deleted ones and those already tied to an order. An order at 19:00
		// searches from 17:00 to 21:00.
		LocalDateTime orderDateTime = getOrderDateTime();
		long plusMinusHours = 2;
		VFbReservation reservationFilterData = new VFbReservation();
		reservationFilterData.setIdFbTable(fbOrder.getIdFbTable());
		reservationFilterData.setDateFromFilter(orderDateTime.minusHours(plusMinusHours));
		reservationFilterData.setDateToFilter(orderDateTime.plusHours(plusMinusHours));
		reservationFilterData.setIdStatusExcludeList(Arrays.asList(FbReservationStatus.Status.DELETED.getCode()));
		reservationFilterData.setFilterOnlyWithoutOrders(true);
		reservationFilterData.setTouchMode(true);
		return reservationFilterData;
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbReservationSelectionSuccessEvent event) {
		// A null selection clears the reservation. A chosen reservation also copies its table and
		// owner, but through setOwner alone, so unlike an owner selection it does not recalculate
		// discounts.
		VFbReservation reservation = event.getEntity();
		setFbReservation(Objects.nonNull(reservation) ? reservation.getIdFbReservation() : null);
		if(Objects.isNull(reservation)) {
			return;
		}
		if(Objects.nonNull(reservation.getIdFbTable())) {
			setFbTable(reservation.getIdFbTable());			
		}
		if(Objects.nonNull(reservation.getIdLastnika())) {
			setOwner(reservation.getIdLastnika());			
		}
	}
	
	private void setFbReservation(Long idFbReservation) {
		fbOrder.setIdFbReservation(idFbReservation);
		setSelectReservationButtonCaption();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleQuickSearchViewEvent event) {
		view.showWarehouseArticleQuickSearchView(getArticleFilterData());
	}
	
	private VSArtikli getArticleFilterData() {
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setFb(YesNoKey.YES.engVal());
		// Articles are limited to F&B articles that are for sale and in use, at the warehouse of
		// the current F&B location.
		articleFilterData.setIdLokacija(getEjbProxy().getFbLocation().getWarehouseIdFromCurrentFbLocation(getMarinaProxy()));
		articleFilterData.setSale(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		articleFilterData.setTouchMode(true);
		return articleFilterData;
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleSelectionSuccessEvent event) {
		VSArtikli article = event.getEntity();
		// Search results go through the same path as product buttons, so quantity, ordering, notes
		// and gift-card handling are the same.
		doActionOnArticleSelection(article.getIdArtikel(), StringUtils.getBoolFromEngStr(article.getAutoNote()));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerQuickSearchViewEvent event) {
		VKupci ownerFilterData = new VKupci();
		ownerFilterData.setTouchMode(true);
		ownerFilterData.setTablePropertySetId("tablePropertyIdFb");
		view.showOwnerQuickSearchView(ownerFilterData);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerSelectionSuccessEvent event) {
		VKupci owner = event.getEntity();
		// The owner is always set (null clears it), but discounts are looked up only for a chosen
		// owner.
		setOwner(Objects.nonNull(owner) ? owner.getId() : null);
		if(Objects.nonNull(owner)) {
			setDiscountsForProductsOnOwnerChange(owner.getId());
		}
	}
	
	private void setOwner(Long id) {
		fbOrder.setIdLastnika(id);
		setSelectOwnerButtonCaption();
	}
	
	/**
	 * Lines that already have a non-zero discount keep it. Every other line gets the yacht-club
	 * discount found for its article and the owner (no boat), when that discount is non-zero, and
	 * is recalculated. For example, a 15 discount on an article is written to each undiscounted
	 * line of that article.
	 */
	private void setDiscountsForProductsOnOwnerChange(Long idLastnika) {
		List<FbOrderDetail> orderDetails = fbOrder.getOrderDetails();
		for(FbOrderDetail orderDetail : orderDetails) {
			if(NumberUtils.isNotEmptyOrZero(orderDetail.getDiscount())) {
				continue;
			}
			YachtClub discount = getEjbProxy().getYachtClub().getYachtClubForArticleAndBoatAndOwner(orderDetail.getIdArtikel(), null, idLastnika);
			if(Objects.nonNull(discount) && NumberUtils.isNotEmptyOrZero(discount.getPopust())) {
				orderDetail.setDiscount(discount.getPopust());
				recalculateFbOrderDetailTotalPrice(orderDetail);
			}
		}
		disableDiscountForAllProducts();
		updateOrderDetailTableAndTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderInvoiceByPostEvent event) {
		// Saves without closing, and also sends when the location says paid orders are sent. Only
		// a successful save opens the by-post invoice.
		if(tryToCheckAndInsertOrUpdateFbOrder(fbLocation.shouldPaidOrderBeSent(), false, false)) {
			showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType.BY_POST);			
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderRegisterInvoiceEvent event) {
		// The split flag comes from the event, so the invoice-success handler knows whether to
		// open a further register invoice.
		splitPayment = event.isSplit();
		if(tryToCheckAndInsertOrUpdateFbOrder(fbLocation.shouldPaidOrderBeSent(), false, false)) {
			showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType.REGISTER);
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderReversalEvent event) {
		// Only asks for confirmation; the reversal runs in the dialog handler when Yes is pressed.
		view.showQuestion(REVERSAL_CONFIRMATION_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), REVERSAL_CONFIRMATION_ID) && event.getDialogButtonType().isYes()) {
			doActionOnReversalConfirmation();
		}
	}
	
	private void doActionOnReversalConfirmation() {
		try {
			// On success the form closes and a reversal success event is posted. CheckException is
			// shown as a warning and IrmException as an error, and the form stays open.
			getEjbProxy().getFbOrder().reverseFbOrder(getMarinaProxy(), fbOrder.getIdFbOrder());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new FbEvents.FbOrderReversalSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.PaymentTypeSelectionSuccessEvent event) {
		// Choosing a payment type always ends split mode. Voucher-based types first ask for a card
		// number, and the payment continues in doActionOnGiftCardNumberForPaymentInsert.
		selectedPaymentType = event.getEntity();
		splitPayment = false;
		if(Objects.nonNull(event.getEntity().getVoucherType())) {
			showVoucherSearchView(INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID, selectedPaymentType.getMainVoucherType());
			return;
		}
		checkAndInsertOrUpdateFbOrderAndPerformPayment(event.getEntity(), null);
	}
	
	private void checkAndInsertOrUpdateFbOrderAndPerformPayment(Nncard paymentType, String cardNumber) {
		// An income transfer needs the owner to have a transfer-income credit limit on the order
		// date; otherwise a warning is shown and nothing is saved.
		if(paymentType.isIncomeTransfer() 
				&& !getEjbProxy().getCreditLimit().doesOwnerHaveAnyCreditLimit(CreditLimitType.Type.TRANSFER_INCOME, fbOrder.getIdLastnika(), getOrderDateTime().toLocalDate())) {
			view.showWarning(getProxy().getTranslation("CUSTOMER_HAS_NO_CREDIT_LIMIT"));
			return;
		}
		if(tryToCheckAndInsertOrUpdateFbOrder(fbLocation.shouldPaidOrderBeSent(), false, false)) {
			showInvoiceServiceViewAndConfirm(paymentType.isIncomeTransfer() ? Nknjizba.NknjizbaType.TRANSFER_INCOME : Nknjizba.NknjizbaType.REGISTER, paymentType, cardNumber);
		}		
	}
	
	private LocalDateTime getOrderDateTime() {
		// Uses the order's start time, or the database's current time when it has none.
		return Objects.nonNull(fbOrder.getDateFrom()) ? fbOrder.getDateFrom() : getEjbProxy().getUtils().getCurrentDBLocalDateTime();
	}
	
	private void showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType recordType) {
		showInvoiceServiceViewAndConfirm(recordType, null, null);
	}
	
	/**
	 * Payment data is built from the stored order id, so the order must be saved first, and every
	 * caller saves before calling here. The payment picker is shown only when no payment type was
	 * given. Register invoices print directly, and quick-order locations delay the print dialog by
	 * 500 ms.
	 */
	private void showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType recordType, Nncard payment, String cardNumber) {
		PaymentData paymentData = getEjbProxy().getFbOrder().getPaymentDataForForFbOrderInvoice(getMarinaProxy(), recordType, fbOrder.getIdFbOrder());
		paymentData.setIdCards(Objects.nonNull(payment) ? payment.getIdCards() : null);
		paymentData.setCardNumber(cardNumber);
		paymentData.setTouchMode(true);
		paymentData.setAssignDefaultPayment(false);
		paymentData.setShowPaymentSelectionView(Objects.isNull(payment));
		InvoiceServicePresenter invoiceServicePresenter = view.showInvoiceServiceView(this.getClass(), paymentData);
		invoiceServicePresenter.setDirectPrintInsteadOfPrintDialog(recordType.isRegisterInvoice());
		invoiceServicePresenter.setShowPrintDialogAfterInvoiceCreation(StringUtils.getBoolFromEngStr(fbLocation.getInvoicePrintDialog()));
		invoiceServicePresenter.setPrintDialogShowDelayMillis(StringUtils.getBoolFromEngStr(fbLocation.getQuickOrder()) ? Integer.valueOf(500) : null);
		// For register and income-transfer invoices, confirm is pressed automatically only outside
		// split mode and only when a payment type was given or the location enables the payment
		// form. A given payment is then also confirmed on the payment form. Other invoice types,
		// such as by post, are always confirmed automatically.
		if(recordType.isRegisterInvoiceOrIncomeTransfer()) {
			boolean showPaymentForm = !splitPayment && (Objects.nonNull(payment) || StringUtils.getBoolFromEngStr(fbLocation.getInvoicePaymentForm()));
			if(showPaymentForm) {
				invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());	
				PaymentFormPresenter paymentFormPresenter = invoiceServicePresenter.getPaymentFormPresenter();
				if(Objects.nonNull(paymentFormPresenter) && Objects.nonNull(payment)) {
					paymentFormPresenter.checkAndConfirmPayment(false);
				}
			}
		} else {
			invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		// In split mode the order is reloaded after each invoice, and another register invoice
		// opens while it is still open or wastage. Otherwise the form closes and the event is
		// forwarded.
		if(splitPayment) {
			FbOrder order = getEjbProxy().getUtils().findEntity(FbOrder.class, fbOrder.getIdFbOrder());
			if(Objects.nonNull(order) && order.isOpenOrWastage()) {
				showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType.REGISTER);
				return;
			}
		}
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.SendFbOrderEvent event) {
		// Send saves, sends, closes and posts success; confirm does the same without sending.
		tryToCheckAndInsertOrUpdateFbOrder(true, true, true);
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
 	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateFbOrder(false, true, true);
 	}
	
	
	/**
	 * Returns true only when the save, the optional send and the follow-up actions all succeed.
	 * Failures are shown to the user and return false, so the invoice and payment callers stop
	 * there.
	 */
	private boolean tryToCheckAndInsertOrUpdateFbOrder(boolean alsoSendOrder, boolean closeView, boolean sendSuccessEvent) {
		try {
			checkAndInsertOrUpdateFbOrder();
			if(alsoSendOrder) {
				getEjbProxy().getFbOrder().sendFbOrder(getMarinaProxy(), fbOrder.getIdFbOrder());
			}
			doActionsAfterFbOrderInsertOrUpdate(closeView, sendSuccessEvent);
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		return false;
	}
	
	private void checkAndInsertOrUpdateFbOrder() throws IrmException {
		// A new order's id is cleared so the service inserts it. The flag is cleared only after a
		// successful save, so a failed first save is still treated as an insert, and later saves
		// (for example in split mode) update.
		if(insertOperation) {
			fbOrder.setIdFbOrder(null);
		}
		updateOrderStatusIfNeeded();
		getEjbProxy().getFbOrder().checkAndInsertOrUpdateFbOrder(getProxy().getMarinaProxy(), fbOrder);
		if(insertOperation) {
			insertOperation = false;
		}
	}
	
	/**
	 * Keeps the status in step with the waste flags: an open order whose lines are all wasted
	 * becomes WASTAGE, and a wastage order with any line not wasted returns to OPEN. Other
	 * statuses are left as they are.
	 */
	private void updateOrderStatusIfNeeded() {
		if(fbOrder.areAllDetailsOnWastage()) {
			if(fbOrder.getOrderStatus().isOpen()) {
				fbOrder.setIdStatus(FbOrderStatus.Status.WASTAGE.getCode());
			}
		} else {//on any status
			if(fbOrder.getOrderStatus().isWastage()) {
				fbOrder.setIdStatus(FbOrderStatus.Status.OPEN.getCode());
			}
		}
	}
	
	private void doActionsAfterFbOrderInsertOrUpdate(boolean closeView, boolean sendSuccessEvent) {
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		if(closeView) {
			view.closeView();
		}
		if(sendSuccessEvent) {
			// Posts success with this in-memory order as the entity.
			getGlobalEventBus().post(new FbEvents.FbOrderWriteToDBSuccessEvent().setEntity(fbOrder));
		}		
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbRegisterClosureEvent event) {
		// The register number is taken from the current F&B location only when the
		// FB_USE_REGISTER_FROM_LOCATION setting is on; otherwise it is left unset for the closure
		// form.
		Exchange registerParamData = new Exchange();
		registerParamData.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		registerParamData.setIsFbClosure(true);
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FB_USE_REGISTER_FROM_LOCATION)){
			registerParamData.setNBlagajne(getEjbProxy().getFbOrder().getFbLocationRegisterNr(getMarinaProxy(), getMarinaProxy().getFbLocationId()));
		}
		view.showRegisterClosureFormView(registerParamData);
	}
 	
}
