/*
 * Lets a user create or edit one food-and-beverage order in a form view, keeping the shared
 * fbOrder entity, its detail lines and the view in step. The constructor loads the location and
 * detail lines. init then fills the view with selection lists, computed display texts, and the
 * required, enabled and visible states of fields and buttons. @Subscribe handlers take events from
 * the view and from child dialogs, change fbOrder, refresh the details table and often re-run
 * setFieldsVisibility. Inserts and updates all go through checkAndInsertOrUpdateFbOrder, which
 * turns an insert into later updates. Invoice and payment paths save first and then open the
 * invoice service view.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VSArtikli;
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
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

/**
 * Keeps no state of its own beyond the fields below; its dialogs and child presenters report back
 * through events handled on the presenter event bus.
 */
public class FbOrderFormPresenter extends BasePresenter {

	/**
	 * Sender ids tag question and text dialogs, so DialogButtonClickedEvent and TextInsertedEvent
	 * can be routed back to the action that opened them.
	 */
	private static final String ORDER_DELETE_SENDER_ID = "ORDER_DELETE_SENDER_ID";
	private static final String ORDER_SEND_SENDER_ID = "ORDER_SEND_SENDER_ID";
	private static final String INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID = "INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID";

	private FbOrderFormView view;

	private FbLocation fbLocation;
	/**
	 * The order being edited, shared by every handler. Value-change handlers read the new field
	 * values straight from this object rather than from the view.
	 */
	private FbOrder fbOrder;
	/**
	 * Reservations currently offered for selection. getCurrentFbReservation reads this list, and
	 * setFieldsVisibility checks it when showing the mobile reservation field and search button.
	 */
	private List<VFbReservation> fbReservations;
	/**
	 * Remembered between PaymentTypeSelectionSuccessEvent and the later gift card number entry,
	 * which needs the same payment type.
	 */
	private Nncard selectedPaymentType;
	/**
	 * True while the order has never been saved. checkAndInsertOrUpdateFbOrder clears it after the
	 * first successful write.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init has finished, so the field change events raised while the view is
	 * filled are ignored.
	 */
	private boolean viewInitalized;
	/**
	 * Set by a split register-invoice request and cleared when a payment type is picked; read in
	 * showInvoiceServiceViewAndConfirm and InvoiceServicesSuccessEvent.
	 */
	private boolean splitPayment;

	/**
	 * Child presenters are kept so that selection handlers can later close their views or drive
	 * their search results.
	 */
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;
	private OwnerManagerPresenter ownerManagerPresenter;
	private FbLocationSearchPresenter fbLocationSearchPresenter;

	public FbOrderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbOrderFormView view,
			FbOrder fbOrder) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbOrder = fbOrder;
		// The location must be loaded before init, because setFieldsVisibility and the invoice
		// paths read its invoice and payment options. Without a location id, those options are
		// read from a new, empty FbLocation.
		this.fbLocation = Objects.nonNull(getProxy().getFbLocationId())
				? getEjbProxy().getUtils().findEntity(FbLocation.class, getProxy().getFbLocationId())
				: new FbLocation();
		this.insertOperation = fbOrder.isNewEntry();
		// A new order starts with an empty, mutable detail list. An existing one loads its stored
		// details with calculated values, and these must be in place before init fills the details
		// table.
		fbOrder.setOrderDetails(insertOperation
				? new ArrayList<>()
				: getEjbProxy().getFbOrder().getAllOrderDetailsWithCalculatedValuesForOrder(getMarinaProxy(), fbOrder));
		init();
		// Set only after init, so FormFieldValueChangedEvent handlers do not run against a
		// half-built view.
		this.viewInitalized = true;
	}

	/**
	 * The order of steps matters. Defaults are set before view.init so the view shows them.
	 * getDataSourceMap fills fbReservations, which setFieldsVisibility later reads. The order
	 * details table is filled last.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(fbOrder, getDataSourceMap());
		addOrReplaceComponents();
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshFbOrderDetails();
	}

	private String getViewCaption() {
		// Builds the translation of ORDER_NS followed by " - " and then INSERT_V for a new order
		// or EDIT_V for an existing one.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("ORDER_NS"))).append(" - ").toString();
		if (insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}

	/**
	 * Only a new order gets its default values from the order service; an existing order keeps its
	 * stored values.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getFbOrder().setDefaultFbOrderValues(getMarinaProxy(), fbOrder);
	}

	/**
	 * The map keys are the view field ids that the lists feed. As a side effect, this also stores
	 * the reservation list in fbReservations.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idStatus", new ListDataSource<>(getFbOrderStatusesForSelection(), FbOrderStatus.class));
		dataSourceMap.put("idFbTable", new ListDataSource<>(getFbTablesForSelection(), VFbTable.class));
		fbReservations = getFbReservationsForSelection(true);
		dataSourceMap.put("idFbReservation", new ListDataSource<>(fbReservations, VFbReservation.class));
		return dataSourceMap;
	}

	private List<FbOrderStatus> getFbOrderStatusesForSelection() {
		List<FbOrderStatus> orderStatuses = getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(FbOrderStatus.class, "active", YesNoKey.YES.engVal(), "description");
		// Invoiced statuses are removed unless the order is already invoiced. A user cannot pick
		// one by hand, but an invoiced order still finds its own status in the list.
		if (!fbOrder.getOrderStatus().isInvoiced()) {
			orderStatuses.removeIf(os -> FbOrderStatus.Status.fromCode(os.getIdFbOrderStatus()).isInvoiced());
		}
		return orderStatuses;
	}

	private List<VFbTable> getFbTablesForSelection() {
		return getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), -1, -1, getFbTableFilterData(), null);
	}

	private VFbTable getFbTableFilterData() {
		VFbTable tableFilterData = new VFbTable();
		// Filters to active tables of the current location and F&B location, also letting the F&B
		// location be empty.
		tableFilterData.setNnlocationId(getProxy().getLocationId());
		tableFilterData.setIdFbLocation(getProxy().getFbLocationId());
		tableFilterData.setFbLocationCanBeEmpty(true);
		tableFilterData.setActive(YesNoKey.YES.engVal());
		return tableFilterData;
	}

	private List<VFbReservation> getFbReservationsForSelection(boolean init) {
		List<VFbReservation> reservations = getEjbProxy().getFbReservation()
				.getFbReservationFilterResultList(getMarinaProxy(), -1, -1, getFbReservationFilterData(), null);
		// With init set, the order's linked reservation is fetched and appended when the filter
		// left it out. For example, a reservation that already has this order fails the
		// only-without-orders filter. This keeps the current value selectable.
		if (init && Objects.nonNull(fbOrder.getIdFbReservation())
				&& reservations.stream().noneMatch(fr -> NumberUtils.isEqualTo(fr.getIdFbReservation(), fbOrder.getIdFbReservation()))) {
			VFbReservation reservation = getEjbProxy().getUtils().findEntity(VFbReservation.class, fbOrder.getIdFbReservation());
			reservations.add(reservation);
		}
		return reservations;
	}

	private VFbReservation getFbReservationFilterData() {
		// Uses the current table and a window of two hours on each side of the order time. For
		// example, an order at 18:00 matches reservations from 16:00 to 20:00, leaving out deleted
		// ones and ones that already have an order.
		LocalDateTime orderDateTime = getOrderDateTime();
		long plusMinusHours = 2L;
		VFbReservation reservationFilterData = new VFbReservation();
		reservationFilterData.setIdFbTable(fbOrder.getIdFbTable());
		reservationFilterData.setDateFromFilter(orderDateTime.minusHours(plusMinusHours));
		reservationFilterData.setDateToFilter(orderDateTime.plusHours(plusMinusHours));
		reservationFilterData.setIdStatusExcludeList(Arrays.asList(FbReservationStatus.Status.DELETED.getCode()));
		reservationFilterData.setFilterOnlyWithoutOrders(true);
		return reservationFilterData;
	}

	private LocalDateTime getOrderDateTime() {
		// Falls back to the current database time while the order has no start date yet.
		return Objects.nonNull(fbOrder.getDateFrom()) ? fbOrder.getDateFrom() : getEjbProxy().getUtils().getCurrentDBLocalDateTime();
	}

	private void addOrReplaceComponents() {
		// Payment buttons are added only for open orders, matching setFieldsVisibility, which
		// shows payment actions only while the order is open.
		if (fbOrder.getOrderStatus().isOpen()) {
			addPaymentButtons();
		}
	}

	private void addPaymentButtons() {
		// Adds one button for each payment type that the payment type service lists for food and
		// beverage.
		List<Nncard> fbPaymentTypes = getEjbProxy().getPaymentType().getNncardListForFoodAndBeverage();
		for (Nncard paymentType : fbPaymentTypes) {
			view.addPaymentButton(paymentType);
		}
	}

	/**
	 * Fills the read-only display texts derived from fbOrder. These are re-run piecemeal when the
	 * table, reservation, owner or dates change.
	 */
	private void setCalculatedValues() {
		setNumberOfHours();
		setTableDescription();
		setReservationDescription();
		setOwnerName();
	}

	private void setNumberOfHours() {
		view.setTextFieldConvertedValueById("numberOfHours", fbOrder.getNumberOfHoursBetweenDates());
	}

	private void setTableDescription() {
		// Only the mobile layout shows the table as a text description; the PC layout uses the
		// idFbTable select. A table that cannot be found shows an empty text.
		if (Objects.nonNull(fbOrder.getIdFbTable()) && getProxy().isMobileVersion()) {
			FbTable table = getEjbProxy().getUtils().findEntity(FbTable.class, fbOrder.getIdFbTable());
			view.setTextFieldValueById("tableDescription", Objects.nonNull(table) ? table.getDescription() : null);
		}
	}

	private void setReservationDescription() {
		// On mobile, the reservation is shown by its name; a reservation that cannot be found
		// clears the text.
		if (Objects.nonNull(fbOrder.getIdFbReservation()) && getProxy().isMobileVersion()) {
			VFbReservation reservation = getEjbProxy().getUtils().findEntity(VFbReservation.class, fbOrder.getIdFbReservation());
			view.setTextFieldValueById("reservationDescription", Objects.nonNull(reservation) ? reservation.getName() : null);
		}
	}

	private void setOwnerName() {
		// With no owner set, the owner field is left as it is. With an owner id but no matching
		// customer, the field is cleared.
		if (Objects.nonNull(fbOrder.getIdLastnika())) {
			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, fbOrder.getIdLastnika());
			view.setTextFieldValueById("owner", Objects.nonNull(kupci) ? kupci.getName() : null);
		}
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("orderNumber");
		view.setFieldInputRequiredById("idFbTable");
		view.setFieldInputRequiredById("idStatus");
		view.setFieldInputRequiredById("dateFrom");
		view.setFieldInputRequiredById("dateTo");
	}

	/**
	 * Most fields can be edited only while the order is open or wastage. The status field also
	 * needs the status-change right. The reservation field is editable only during insert, since
	 * reservations are refreshed only then.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("orderNumber", false);
		view.setFieldEnabledById("idStatus", fbOrder.isOpenOrWastage() && getProxy().doesUserHaveRight(RightsPravica.FB_ORDER_STATUS_CHANGE));
		view.setFieldEnabledById("idFbTable", fbOrder.isOpenOrWastage());
		view.setFieldEnabledById("tableDescription", false);
		view.setFieldEnabledById("dateFrom", fbOrder.isOpenOrWastage());
		view.setFieldEnabledById("numberOfHours", fbOrder.isOpenOrWastage());
		view.setFieldEnabledById("dateTo", fbOrder.isOpenOrWastage());
		view.setFieldEnabledById("idFbReservation", insertOperation);
		view.setFieldEnabledById("reservationDescription", false);
		view.setFieldEnabledById("owner", false);
		view.setFieldEnabledById("yachtClubId", fbOrder.isOpenOrWastage());
		view.setFieldEnabledById("comment", fbOrder.isOpenOrWastage());
		view.setShowOwnerButtonEnabled(true);
		view.setOwnerSearchButtonEnabled(fbOrder.isOpenOrWastage());
		view.setDeleteButtonEnabled(true);
	}

	/**
	 * PC shows the select fields, while mobile shows description texts and search buttons. This is
	 * re-run after status changes, detail additions and removals, and reservation refreshes.
	 * Delete appears only for a saved, cancelled order. Invoice-by-post and split payment need an
	 * open order and the matching location option.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("orderNumber", true);
		view.setFieldVisibleById("idStatus", true);
		view.setFieldVisibleById("idFbTable", getProxy().isPcVersion());
		view.setFieldVisibleById("tableDescription", getProxy().isMobileVersion());
		view.setFieldVisibleById("dateFrom", getProxy().isPcVersion());
		view.setFieldVisibleById("numberOfHours", getProxy().isPcVersion());
		view.setFieldVisibleById("dateTo", getProxy().isPcVersion());
		view.setFieldVisibleById("idFbReservation", getProxy().isPcVersion());
		view.setFieldVisibleById("reservationDescription", getProxy().isMobileVersion() && Utils.isNotNullOrEmpty(fbReservations));
		view.setReservationSearchButtonVisible(getProxy().isMobileVersion() && Utils.isNotNullOrEmpty(fbReservations));
		view.setShowOwnerButtonVisible(Objects.nonNull(fbOrder.getIdLastnika()));
		view.setFieldVisibleById("comment", true);
		view.setAddProductButtonVisible(fbOrder.getOrderStatus().isOpen());
		view.setFieldVisibleById("yachtClubId", getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false));
		view.setCancelButtonVisible(getProxy().isPcVersion());
		// Shown only when the order is saved and its status is cancelled.
		view.setDeleteButtonVisible(!insertOperation && fbOrder.getOrderStatus().isCancelled());
		view.setShowOrderButtonVisible(getProxy().isPcVersion() && getProxy().isPowerUser());
		view.setSendOrderButtonVisible(fbOrder.isOpenOrWastage());
		view.setInvoiceByPostButtonVisible(fbOrder.getOrderStatus().isOpen() && StringUtils.getBoolFromEngStr(fbLocation.getInvoiceByPostOption()));
		view.setPaymentButtonVisible(fbOrder.getOrderStatus().isOpen());
		view.setSplitPaymentButtonVisible(fbOrder.getOrderStatus().isOpen() && StringUtils.getBoolFromEngStr(fbLocation.getSplitPaymentOption()));
		view.setConfirmButtonVisible(fbOrder.isOpenOrWastage());
	}

	private void refreshFbOrderDetails() {
		view.updateOrderDetailsTable(fbOrder.getOrderDetails());
	}

	public FbOrderFormView getView() {
		return view;
	}

	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// Focuses the yacht club field on PC, or on mobile when the native interface is unknown,
		// and only when that field is visible.
		if ((getProxy().isPcVersion() || (getProxy().isMobileVersion() && getProxy().getNativeInterface().isUnknown())) && view.isFieldVisibleById("yachtClubId")) {
			view.focusFieldById("yachtClubId");
		}
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Dispatches by property id. For the detail columns quantity, unitPrice and discount, the
		// item id is the detail's id and is cast to Long.
		if (!viewInitalized) {
			return;
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idStatus")) {
			doActionOnIdStatusFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idFbTable")) {
			doActionOnIdFbTableFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")) {
			doActionOnDateFromFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "numberOfHours")) {
			doActionOnNumberOfHoursFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateTo")) {
			doActionOnDateToFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idFbReservation")) {
			doActionOnIdFbReservationFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "yachtClubId")) {
			doActionOnYachtClubIdFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantity")) {
			doActionOnOrderDetailQuantityFieldValueChange((Long) event.getItemID());
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "unitPrice")) {
			doActionOnOrderDetailUnitPriceFieldValueChange((Long) event.getItemID());
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "discount")) {
			doActionOnOrderDetailDiscountFieldValueChange((Long) event.getItemID());
		}
	}

	private void doActionOnIdStatusFieldValueChange() {
		setFieldsVisibility();
	}

	private void doActionOnIdFbTableFieldValueChange() {
		refreshFbReservationSelectionsAndUpdateView();
	}

	/**
	 * Works only while inserting. The reservation list is reloaded for the current table and time.
	 * A selected reservation that is no longer listed is cleared. Only the PC select gets the new
	 * list, while mobile relies on the search view. Visibility is then recomputed because it
	 * depends on the list.
	 */
	private void refreshFbReservationSelectionsAndUpdateView() {
		if (!insertOperation) {
			return;
		}
		fbReservations = getFbReservationsForSelection(false);
		if (fbReservations.stream().noneMatch(fr -> NumberUtils.isEqualTo(fr.getIdFbReservation(), fbOrder.getIdFbReservation()))) {
			fbOrder.setIdFbReservation(null);
		}
		if (getProxy().isPcVersion()) {
			view.updateFbReservations(fbReservations);
		}
		setFieldsVisibility();
	}

	private void doActionOnDateFromFieldValueChange() {
		// A new start date moves dateTo by the order's hour count and reloads reservations,
		// because the ±2 hour window depends on the start date.
		view.setDateFieldConvertedValueById("dateTo", fbOrder.addNumberOfHoursToDateFromAndReturnNewDate());
		refreshFbReservationSelectionsAndUpdateView();
	}

	private void doActionOnNumberOfHoursFieldValueChange() {
		// Changing the hour count only moves dateTo; changing dateTo recomputes the hour count
		// instead. This keeps the three fields consistent without the two paths triggering each
		// other.
		view.setDateFieldConvertedValueById("dateTo", fbOrder.addNumberOfHoursToDateFromAndReturnNewDate());
	}

	private void doActionOnDateToFieldValueChange() {
		setNumberOfHours();
	}

	private void doActionOnIdFbReservationFieldValueChange() {
		setFieldValuesOnKnownFbReservation(getCurrentFbReservation());
	}

	/**
	 * Copies the table and owner from the reservation. Fields that are null on the reservation
	 * leave the order's values as they are, and a null reservation changes nothing.
	 */
	private void setFieldValuesOnKnownFbReservation(VFbReservation reservation) {
		if (Objects.isNull(reservation)) {
			return;
		}
		if (Objects.nonNull(reservation.getIdFbTable())) {
			setFbTable(reservation.getIdFbTable());
		}
		if (Objects.nonNull(reservation.getIdLastnika())) {
			setOwner(reservation.getIdLastnika());
		}
	}

	private VFbReservation getCurrentFbReservation() {
		// Looks only in the current selection list; returns null when the selected id is not
		// listed or no reservation is selected.
		return fbReservations.stream().filter(fr -> NumberUtils.isEqualTo(fr.getIdFbReservation(), fbOrder.getIdFbReservation())).findFirst()
				.orElse(null);
	}

	/**
	 * The owner search uses the entered yacht club id among active owners. More than one match
	 * opens the owner manager, pre-filtered with its results shown. Exactly one match is applied
	 * directly. No match changes nothing.
	 */
	private void doActionOnYachtClubIdFieldValueChange() {
		Kupci ownerFilterData = getOwnerFilterData();
		List<Kupci> owners = getEjbProxy().getKupci().getKupciFilterResultList(getMarinaProxy(), 0, 2, ownerFilterData, null);
		if (owners.size() > 1) {
			showOwnerMangerView(ownerFilterData);
			if (Objects.nonNull(ownerManagerPresenter)) {
				ownerManagerPresenter.getView().showResultsOnSearch();
			}
		} else if (owners.size() == 1) {
			doActionOnKnownOwner(owners.get(0));
		}
	}

	private Kupci getOwnerFilterData() {
		Kupci ownerFilterData = new Kupci();
		ownerFilterData.setYachtClubId(fbOrder.getYachtClubId());
		ownerFilterData.setAct(YesNoKey.YES.engVal());
		return ownerFilterData;
	}

	private void doActionOnOrderDetailQuantityFieldValueChange(Long id) {
		getOrderDetailByIdAndRecalculateTotalPrice(id);
	}

	/**
	 * Recalculates the line's total and redraws the details table. Quantity, unit price and
	 * discount edits all take this path.
	 */
	private void getOrderDetailByIdAndRecalculateTotalPrice(Long id) {
		FbOrderDetail fbOrderDetail = getOrderDetailById(id);
		recalculateFbOrderDetailTotalPrice(fbOrderDetail);
		refreshFbOrderDetails();
	}

	private FbOrderDetail getOrderDetailById(Long id) {
		return fbOrder.getOrderDetails().stream().filter(od -> NumberUtils.isEqualTo(od.getIdFbOrderDetail(), id)).findFirst().orElse(null);
	}

	/**
	 * Multiplies unit price by quantity, applies the line discount through CommonUtils, and then
	 * rounds by the article's rounding rule. For example, a unit price of 3.50 and a quantity of 2
	 * give 7.00 before the discount step.
	 */
	private void recalculateFbOrderDetailTotalPrice(FbOrderDetail fbOrderDetail) {
		BigDecimal priceMultipliedByQuantity = NumberUtils.multiply(fbOrderDetail.getUnitPrice(), fbOrderDetail.getQuantity());
		BigDecimal priceByQuantityReducedByDiscount = CommonUtils.getReducedValueByPercentage(priceMultipliedByQuantity, fbOrderDetail.getDiscount());
		BigDecimal totalPrice = getEjbProxy().getWarehouseArticle().roundAmountForArticle(fbOrderDetail.getIdArtikel(), priceByQuantityReducedByDiscount);
		fbOrderDetail.setTotalPrice(totalPrice);
	}

	private void doActionOnOrderDetailUnitPriceFieldValueChange(Long id) {
		getOrderDetailByIdAndRecalculateTotalPrice(id);
	}

	private void doActionOnOrderDetailDiscountFieldValueChange(Long id) {
		getOrderDetailByIdAndRecalculateTotalPrice(id);
	}

	@Subscribe
	public void handleEvent(FbEvents.ShowFbTableSelectionViewEvent event) {
		showFbTableSelectionView();
	}

	public void showFbTableSelectionView() {
		view.showFbTableSelectionView(getFbTableFilterData());
	}

	/**
	 * After a table is picked, reservations are reloaded for it. For a new order the guided flow
	 * continues: reservation selection if any exist, otherwise product group quick selection.
	 */
	@Subscribe
	public void handleEvent(FbEvents.FbTableSelectionSuccessEvent event) {
		setFbTable(event.getEntity().getIdFbTable());
		refreshFbReservationSelectionsAndUpdateView();
		if (insertOperation) {
			if (Utils.isNotNullOrEmpty(fbReservations)) {
				showFbReservationSelectionView();
			} else {
				view.showFbViewGroupQuickSelectionView();
			}
		}
	}

	/**
	 * Updates the mobile table description along with the id, so both stay in step.
	 */
	private void setFbTable(Long idFbTable) {
		fbOrder.setIdFbTable(idFbTable);
		setTableDescription();
	}

	@Subscribe
	public void handleEvent(FbEvents.ShowFbReservationSelectionViewEvent event) {
		showFbReservationSelectionView();
	}

	private void showFbReservationSelectionView() {
		view.showFbReservationSelectionView(getFbReservationFilterData());
	}

	/**
	 * Stores the picked reservation, shows its name and copies its table and owner. A new order
	 * then moves on to product selection.
	 */
	@Subscribe
	public void handleEvent(FbEvents.FbReservationSelectionSuccessEvent event) {
		fbOrder.setIdFbReservation(event.getEntity().getIdFbReservation());
		setReservationDescription();
		setFieldValuesOnKnownFbReservation(event.getEntity());
		if (insertOperation) {
			view.showFbViewGroupQuickSelectionView();
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.showOwnerInfoView(fbOrder.getIdLastnika());
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		showOwnerMangerView(getOwnerFilterData());
	}

	/**
	 * The returned presenter is kept so that an owner row click can close it and the yacht club
	 * search can show its results.
	 */
	private void showOwnerMangerView(Kupci ownerFilterData) {
		ownerManagerPresenter = view.showOwnerManagerView(ownerFilterData, new Kupci(), true);
	}

	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnKnownOwner(event.getKupci());
	}

	/**
	 * Sets the owner, applies the owner's yacht club discounts to the detail lines and shows the
	 * owner info button, which now has an owner to display.
	 */
	private void doActionOnKnownOwner(Kupci kupci) {
		setOwner(kupci.getId());
		setDiscountsForProductsOnOwnerChange(kupci.getId());
		view.setShowOwnerButtonVisible(true);
	}

	private void setOwner(Long idLastnika) {
		fbOrder.setIdLastnika(idLastnika);
		setOwnerName();
	}

	/**
	 * Only lines without a discount get the owner's yacht club discount, so discounts already
	 * entered are never overwritten. The lookup passes no boat. Each changed line's total is
	 * recalculated before the table is redrawn once.
	 */
	private void setDiscountsForProductsOnOwnerChange(Long idLastnika) {
		List<FbOrderDetail> orderDetails = fbOrder.getOrderDetails();
		for (FbOrderDetail orderDetail : orderDetails) {
			if (NumberUtils.isNotEmptyOrZero(orderDetail.getDiscount())) {
				continue;
			}
			YachtClub discount = getEjbProxy().getYachtClub().getYachtClubForArticleAndBoatAndOwner(orderDetail.getIdArtikel(), null, idLastnika);
			if (Objects.nonNull(discount) && NumberUtils.isNotEmptyOrZero(discount.getPopust())) {
				orderDetail.setDiscount(discount.getPopust());
				recalculateFbOrderDetailTotalPrice(orderDetail);
			}
		}
		refreshFbOrderDetails();
	}

	@Subscribe
	public void handleEvent(FbEvents.SelectFbProductEvent event) {
		// PC opens the article search; mobile goes to the product group quick selection instead.
		if (getProxy().isPcVersion()) {
			warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(getArticleFilterData());
		} else { //mobile version
			view.showFbViewGroupQuickSelectionView();
		}
	}

	/**
	 * Limits the search to in-use, saleable F&B articles in the warehouse of the current F&B
	 * location.
	 */
	private VSArtikli getArticleFilterData() {
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setFb(YesNoKey.YES.engVal());
		articleFilterData.setIdLokacija(getEjbProxy().getFbLocation().getWarehouseIdFromCurrentFbLocation(getMarinaProxy()));
		articleFilterData.setSale(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		return articleFilterData;
	}

	/**
	 * Routes a row click by the class of the clicked table's rows. A click with no selected row is
	 * ignored.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() == null) {
			return;
		} else if (event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnProductSelection((VSArtikli) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(FbLocation.class)) {
			doActionOnFbLocationSelection((FbLocation) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(FbOrderDetail.class)) {
			doActionOnFbOrderDetailSelection((FbOrderDetail) event.getSelectedBean());
		}
	}

	private void doActionOnOwnerSelection(Kupci kupci) {
		if (Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci);
	}

	/**
	 * Closes the article search and adds the article with a quantity of one.
	 */
	private void doActionOnProductSelection(VSArtikli product) {
		warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		addOrderDetailForProduct(product.getIdArtikel(), BigDecimal.ONE);
	}

	/**
	 * The order service builds the detail line from the order and the product. Its temporary id
	 * lets getOrderDetailById find the line when its cells are edited.
	 */
	private void addOrderDetailForProduct(Long idArtikel, BigDecimal quantity) {
		FbOrderDetail orderDetail = getEjbProxy().getFbOrder().getOrderDetailFromOrderAndProduct(getMarinaProxy(), fbOrder, idArtikel,
				quantity);
		orderDetail.setIdFbOrderDetail(getManualIdForNewOrderDetail());
		fbOrder.getOrderDetails().add(orderDetail);
		refreshFbOrderDetails();
		setFieldsVisibility();
	}

	// Unsaved details get temporary negative ids below the smallest existing one
	private Long getManualIdForNewOrderDetail() {
		// Traces: with no lines, the result is 0 - 1 = -1. With ids {-1, -2}, it is -3. With ids
		// {15, 20}, the minimum is 15, giving 14.
		Long minId = fbOrder.getOrderDetails().stream().map(FbOrderDetail::getIdFbOrderDetail).min(Comparator.naturalOrder()).orElse(0L);
		return minId - 1;
	}

	private void doActionOnFbLocationSelection(FbLocation fbLocation) {
		fbLocationSearchPresenter.getView().closeView();
		tryToCreateAndShowOrderForLocation(fbLocation);
	}

	/**
	 * The order is saved first so that a new order has an id for the report. Validation failures
	 * are shown as warnings and other service failures as errors. Nothing is shown when the
	 * service returns no report data.
	 */
	private void tryToCreateAndShowOrderForLocation(FbLocation fbLocation) {
		try {
			checkAndInsertOrUpdateFbOrder();
			FileByteData orderData = getEjbProxy().getFbOrder()
					.createReportForFbOrderOnLocation(getMarinaProxy(), fbOrder.getIdFbOrder(), fbLocation.getIdFbLocation());
			if (Objects.nonNull(orderData)) {
				view.showFileShowView(orderData);
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void doActionOnFbOrderDetailSelection(FbOrderDetail fbOrderDetail) {
		// Invoiced orders ignore clicks on detail lines; otherwise the line's option view opens.
		if (!fbOrder.getOrderStatus().isInvoiced()) {
			view.showFbOrderDetailClickOptionsView(fbOrderDetail);
		}
	}

	@Subscribe
	public void handleEvent(RefreshViewEvent event) {
		refreshFbOrderDetails();
	}

	/**
	 * Opens the numpad and product search for the chosen view group and runs the search at once,
	 * so the products are listed without another step.
	 */
	@Subscribe
	public void handleEvent(FbEvents.FbViewGroupSelectionSuccessEvent event) {
		VFbViewProduct productFilterData = new VFbViewProduct();
		productFilterData.setIdFbViewGroup(event.getEntity().getIdFbViewGroup());
		productFilterData.setTablePropertySetId("tablePropertySetIdQuickSelection");
		FbNumpadAndProductSearchPresenter fbNumpadAndProductSearchPresenter = view.showFbNumpadAndProductSearchView(productFilterData);
		fbNumpadAndProductSearchPresenter.getFbProductSearchPresenter().performSearch();
	}

	/**
	 * Adds the product with the quantity from the numpad, then returns to group selection for the
	 * next product.
	 */
	@Subscribe
	public void handleEvent(FbEvents.FbProductSelectionSuccessEvent event) {
		addOrderDetailForProduct(event.getProduct().getIdArtikel(), event.getQuantity());
		view.showFbViewGroupQuickSelectionView();
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Reacts only to delete-column clicks on order detail rows; other tables' delete columns
		// are ignored.
		if (Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(FbOrderDetail.class)) {
			removeFbOrderDetail((FbOrderDetail) event.getBean());
		}
	}

	/**
	 * Removes the line from the in-memory list only; the change reaches the database on the next
	 * save.
	 */
	private void removeFbOrderDetail(FbOrderDetail orderDetail) {
		fbOrder.getOrderDetails().remove(orderDetail);
		refreshFbOrderDetails();
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletion waits for the answer, which arrives as a DialogButtonClickedEvent with
		// ORDER_DELETE_SENDER_ID.
		view.showQuestion(ORDER_DELETE_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), ORDER_DELETE_SENDER_ID)) {
			// Only a yes answer acts; any other button leaves the order untouched.
			if (event.getDialogButtonType().isYes()) {
				doActionOnOrderDeleteConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), ORDER_SEND_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				doActionOnOrderSendConfirmation();
			}
		}
	}

	/**
	 * Marks the stored order as deleted by id, closes the form and posts a success event so
	 * listeners can refresh.
	 */
	private void doActionOnOrderDeleteConfirmation() {
		getEjbProxy().getFbOrder().markFbOrderAsDeleted(getMarinaProxy(), fbOrder.getIdFbOrder());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbOrderWriteToDBSuccessEvent().setEntity(fbOrder));
	}

	/**
	 * Sends only after a successful save, so a new order has an id. The form then closes and a
	 * success event is posted.
	 */
	private void doActionOnOrderSendConfirmation() {
		try {
			checkAndInsertOrUpdateFbOrder();
			getEjbProxy().getFbOrder().sendFbOrder(getMarinaProxy(), fbOrder.getIdFbOrder());
			doActionsAfterFbOrderInsertOrUpdate(true, true);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID)) {
			doActionOnGiftCardNumberForPaymentInsert(event.getText());
		}
	}

	private void doActionOnGiftCardNumberForPaymentInsert(String cardNumber) {
		// Needs a remembered payment type and a non-blank card number; otherwise the entry is
		// ignored.
		if (Objects.nonNull(selectedPaymentType) && StringUtils.isNotBlank(cardNumber)) {
			checkAndInsertOrUpdateFbOrderAndPerformPayment(selectedPaymentType, cardNumber);
		}
	}

	@Subscribe
	public void handleEvent(FbEvents.ShowFbOrderEvent event) {
		// Opens a location search; the chosen location arrives as a TableLeftClickEvent and leads
		// to the order report.
		fbLocationSearchPresenter = view.showFbLocationSearchView(new FbLocation());
	}

	@Subscribe
	public void handleEvent(FbEvents.SendFbOrderEvent event) {
		view.showQuestion(ORDER_SEND_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}

	@Subscribe
	public void handleEvent(FbEvents.FbOrderInvoiceByPostEvent event) {
		// Saves without closing the form, then confirms a by-post invoice right away.
		if (tryToCheckAndInsertOrUpdateFbOrder(false, false)) {
			showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType.BY_POST);
		}
	}

	@Subscribe
	public void handleEvent(FbEvents.FbOrderRegisterInvoiceEvent event) {
		// splitPayment stays set until a payment type is picked directly. It stops the payment form
		// from opening automatically and makes InvoiceServicesSuccessEvent reopen invoicing.
		splitPayment = event.isSplit();
		// The invoice view opens only when the save succeeded.
		if (tryToCheckAndInsertOrUpdateFbOrder(false, false)) {
			showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType.REGISTER);
		}
	}

	@Subscribe
	public void handleEvent(PaymentTypeEvents.PaymentTypeSelectionSuccessEvent event) {
		selectedPaymentType = event.getEntity();
		// Picking a payment type directly ends split mode. A voucher-type payment first asks for a
		// card number, which returns as a TextInsertedEvent.
		splitPayment = false;
		if (Objects.nonNull(event.getEntity().getVoucherType())) {
			view.showSimpleTextFormView(INSERT_GIFT_CARD_NUMBER_FOR_PAYMENT_SENDER_ID, getProxy().getTranslation("GIFT_CARD_NS"),
					getProxy().getTranslation("CARD_NUMBER"),
					null, null, null, true, true);
		} else {
			checkAndInsertOrUpdateFbOrderAndPerformPayment(event.getEntity(), null);
		}
	}

	private void checkAndInsertOrUpdateFbOrderAndPerformPayment(Nncard paymentType, String cardNumber) {
		// An income-transfer payment needs the owner to have a transfer-income credit limit on the
		// order date. Without one, only a warning is shown and nothing is saved.
		if (paymentType.isIncomeTransfer()
				&& !getEjbProxy().getCreditLimit().doesOwnerHaveAnyCreditLimit(CreditLimitType.Type.TRANSFER_INCOME, fbOrder.getIdLastnika(),
						getOrderDateTime().toLocalDate())) {
			view.showWarning(getProxy().getTranslation("CUSTOMER_HAS_NO_CREDIT_LIMIT"));
		} else if (tryToCheckAndInsertOrUpdateFbOrder(false, false)) {
			showInvoiceServiceViewAndConfirm(paymentType.isIncomeTransfer() ? Nknjizba.NknjizbaType.TRANSFER_INCOME : Nknjizba.NknjizbaType.REGISTER, paymentType,
					cardNumber);
		}
	}

	private void showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType recordType) {
		showInvoiceServiceViewAndConfirm(recordType, null, null);
	}

	private void showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType recordType, Nncard payment, String cardNumber) {
		// Builds the payment data for the saved order, adding the card id and card number when a
		// payment type was given.
		PaymentData paymentData = getEjbProxy().getFbOrder().getPaymentDataForForFbOrderInvoice(getMarinaProxy(), recordType, fbOrder.getIdFbOrder());
		paymentData.setIdCards(Objects.nonNull(payment) ? payment.getIdCards() : null);
		paymentData.setCardNumber(cardNumber);
		InvoiceServicePresenter invoiceServicePresenter = view.showInvoiceServiceView(getClass(), paymentData);
		// Register invoices print directly. Whether a print dialog follows creation depends on the
		// location option.
		invoiceServicePresenter.setDirectPrintInsteadOfPrintDialog(recordType.isRegisterInvoice());
		invoiceServicePresenter.setShowPrintDialogAfterInvoiceCreation(StringUtils.getBoolFromEngStr(fbLocation.getInvoicePrintDialog()));
		if (recordType.isRegisterInvoiceOrIncomeTransfer()) {
			// The payment form opens automatically only outside split mode, and only when a
			// payment type was given or the location asks for it. With a given payment type, the
			// payment is also confirmed without further input.
			boolean showPaymentForm = !splitPayment && (Objects.nonNull(payment) || StringUtils.getBoolFromEngStr(fbLocation.getInvoicePaymentForm()));
			if (showPaymentForm) {
				invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());
				PaymentFormPresenter paymentFormPresenter = invoiceServicePresenter.getPaymentFormPresenter();
				if (Objects.nonNull(paymentFormPresenter) && Objects.nonNull(payment)) {
					paymentFormPresenter.checkAndConfirmPayment(false);
				}
			}
		} else {
			// Other invoice types, such as by post, are confirmed immediately without a payment
			// form.
			invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		// In split mode the stored order is reloaded. While it is not yet invoiced, another
		// register invoice is opened for the rest, and the form stays open.
		if (splitPayment) {
			FbOrder order = getEjbProxy().getUtils().findEntity(FbOrder.class, this.fbOrder.getIdFbOrder());
			if (Objects.nonNull(order) && !order.isInvoiced()) {
				showInvoiceServiceViewAndConfirm(Nknjizba.NknjizbaType.REGISTER);
				return;
			}
		}
		// Reached when split mode is off or the stored order reports it is invoiced; posts the
		// success event and closes the form.
		getGlobalEventBus().post(new FbEvents.FbOrderWriteToDBSuccessEvent().setEntity(this.fbOrder));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateFbOrder(true, true);
	}

	/**
	 * Returns true only when the save succeeded. Check failures show as warnings and other service
	 * failures as errors, and the form stays open in both cases.
	 */
	private boolean tryToCheckAndInsertOrUpdateFbOrder(boolean closeView, boolean sendSuccessEvent) {
		try {
			checkAndInsertOrUpdateFbOrder();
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
		if (insertOperation) {
			// The id is cleared on insert so the service assigns a new one, which also clears any
			// id set before a failed save.
			fbOrder.setIdFbOrder(null);
		}
		getEjbProxy().getFbOrder().checkAndInsertOrUpdateFbOrder(getProxy().getMarinaProxy(), fbOrder);
		// Reached only when the service did not throw. After the first successful save, later
		// actions update the same order instead of inserting again.
		if (insertOperation) {
			insertOperation = false;
		}
	}

	/**
	 * The saved notification is always shown. Closing the form and posting the success event
	 * depend on the caller, since invoice paths keep the form open.
	 */
	private void doActionsAfterFbOrderInsertOrUpdate(boolean closeView, boolean sendSuccessEvent) {
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		if (closeView) {
			view.closeView();
		}
		if (sendSuccessEvent) {
			getGlobalEventBus().post(new FbEvents.FbOrderWriteToDBSuccessEvent().setEntity(fbOrder));
		}
	}
}
