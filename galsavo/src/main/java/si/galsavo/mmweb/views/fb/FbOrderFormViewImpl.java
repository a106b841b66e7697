/*
 * Builds the window for editing one FbOrder: a bound header form, an editable table of
 * FbOrderDetail rows with an add-product footer, a row of payment buttons, and a bottom bar of
 * common buttons. It also offers methods that a presenter calls to show, hide, enable, fill and
 * focus these parts. Each button only posts its event on the presenter event bus. The view reacts
 * to nothing itself, and its state changes only through these methods. init must run before any
 * other method, because the form, table and buttons are created there and stay null until then.
 * Sub-views and dialogs open through the proxy's view shower or window manager, and each one
 * receives the same presenter event bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutAction.ModifierKey;
import com.vaadin.event.ShortcutListener;
import com.vaadin.server.Sizeable.Unit;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderDetailCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * getLayout(), getProxy() and getPresenterEventBus() come from BaseViewWindowImpl; every component
 * built here is added to that inherited layout.
 */
public class FbOrderFormViewImpl extends BaseViewWindowImpl implements FbOrderFormView {

	/**
	 * Binds FbOrder properties to fields; every by-id method below looks its field up here by
	 * property id.
	 */
	private BeanFieldGroup<FbOrder> fbOrderForm;
	/**
	 * Creates every header component and the yachtClubId field from FbOrder property ids, using
	 * fbOrderForm and the data source map given to init.
	 */
	private FieldCreator<FbOrder> fbOrderFieldCreator;
	private SearchButton ownerSearchButton;
	private CustomTable<FbOrderDetail> orderDetailsTable;
	private InsertButton addProductButton;
	private MoneyButton invoiceByPostButton;
	private MoneyButton paymentButton;
	private MoneyButton splitPaymentButton;
	/**
	 * Kept as a field so addPaymentButton can append further payment-type buttons after the three
	 * fixed ones.
	 */
	private HorizontalLayout paymentButtonsLayout;
	private FileButton showOrderButton;
	private ControlButton sendOrderButton;
	/**
	 * CANCEL, DELETE and CONFIRM are fetched from here by type when their state is toggled.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public FbOrderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// ctrlJShortcutListener is an instance field initializer, so Java runs it right after
		// super() and before this line; it is therefore non-null here even though it is declared
		// below.
		addShortcutListener(ctrlJShortcutListener);
		// The WindowFocusedEvent is sent through sendEventWithDelay with a delay of 500 rather
		// than posted at once, so it reaches the presenter bus later, not during construction.
		getProxy().getWebUtilityManager().sendEventWithDelay(presenterEventBus, new WindowFocusedEvent(), 500);
	}

	private ShortcutListener ctrlJShortcutListener = new ShortcutListener("CTRLJ", KeyCode.J, new int[] { ModifierKey.CTRL }) {
		@Override
		public void handleAction(Object sender, Object target) {
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbOrder fbOrder, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout builds every header field through fbOrderFieldCreator, which
		// only exists after this call.
		initFormsAndFieldCreators(fbOrder, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FbOrder fbOrder, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created around the FbOrder passed to init, so the fields made below edit
		// that FbOrder.
		fbOrderForm = getProxy().getWebUtilityManager().createFormForBean(FbOrder.class, fbOrder);
		fbOrderFieldCreator = new FieldCreator<>(FbOrder.class, fbOrderForm, dataSourceMap,
				getPresenterEventBus(), fbOrder, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		getLayout().addComponent(createFormLayout());
		orderDetailsTable = createOrderDetailsTable();
		getLayout().addComponent(orderDetailsTable);
		getLayout().addComponent(createOrderDetailsFooterLayout());
		paymentButtonsLayout = createPaymentButtonsLayout();
		getLayout().addComponent(getProxy().getWebUtilityManager()
				.getFullSizedWrapperWithRightAlignment(paymentButtonsLayout));
		commonButtonsLayout = createButtonsLayout();
		getLayout().addComponent(commonButtonsLayout);
	}

	private GridLayout createFormLayout() {
		// A bordered grid created with arguments 5 and 3; only rows 0 and 1 are filled below, and
		// columns 0 to 4 are used.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(5, 3,
				getProxy().getStyleGenerator());
		Component orderNumberField = fbOrderFieldCreator.createComponentByPropertyID(
				"orderNumber");
		Component idStatusField = fbOrderFieldCreator.createComponentByPropertyID(
				"idStatus");
		Component idFbTableField = fbOrderFieldCreator.createComponentByPropertyID(
				"idFbTable");
		HorizontalLayout datesLayout = getDatesLayout();
		Component idFbReservationField = fbOrderFieldCreator.createComponentByPropertyID(
				"idFbReservation");
		// Full width lets the reservation field fill both grid columns it spans (0 and 1).
		idFbReservationField.setWidth(100, Unit.PERCENTAGE);
		HorizontalLayout ownerLayout = getOwnerLayout();
		Component commentField = fbOrderFieldCreator.createComponentByPropertyID(
				"comment");
		// Like the reservation field, the comment stretches to fill its two-column span (3 to 4).
		commentField.setWidth(100, Unit.PERCENTAGE);

		// Row 0: orderNumber, idStatus and idFbTable in columns 0, 1 and 2, with the dates group
		// spanning 3 to 4. Row 1: reservation spanning 0 to 1, owner group in 2, comment spanning
		// 3 to 4.
		int row = 0;
		contentGrid.addComponent(orderNumberField, 0, row);
		contentGrid.addComponent(idStatusField, 1, row);
		contentGrid.addComponent(idFbTableField, 2, row);
		contentGrid.addComponent(datesLayout, 3, row, 4, row);

		row++;
		contentGrid.addComponent(idFbReservationField, 0, row, 1, row);
		contentGrid.addComponent(ownerLayout, 2, row);
		contentGrid.addComponent(commentField, 3, row, 4, row);
		return contentGrid;
	}

	private HorizontalLayout getDatesLayout() {
		// Lays out dateFrom, numberOfHours and dateTo side by side in that order, at fixed widths
		// of 95, 65 and 95 points.
		Component dateFromField = fbOrderFieldCreator.createComponentByPropertyID("dateFrom");
		dateFromField.setWidth(95, Unit.POINTS);
		Component numberOfHoursField = fbOrderFieldCreator.createComponentByPropertyID("numberOfHours");
		numberOfHoursField.setWidth(65, Unit.POINTS);
		Component dateToField = fbOrderFieldCreator.createComponentByPropertyID("dateTo");
		dateToField.setWidth(95, Unit.POINTS);
		HorizontalLayout datesLayout = new HorizontalLayout();
		datesLayout.setSpacing(true);
		datesLayout.addComponents(dateFromField, numberOfHoursField, dateToField);
		return datesLayout;
	}

	private HorizontalLayout getOwnerLayout() {
		Component ownerField = fbOrderFieldCreator.createComponentByPropertyID(
				"owner");
		ownerField.setWidth(111, Unit.POINTS);
		// Stored in a field so setOwnerSearchButtonEnabled can toggle it; clicking it posts
		// ShowOwnerViewEvent.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(),
				new OwnerEvents.ShowOwnerViewEvent());
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		// Bottom alignment sets the button level with the owner input below the field's caption
		// rather than with the caption.
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
	}

	private CustomTable<FbOrderDetail> createOrderDetailsTable() {
		// Rows are FbOrderDetail beans identified by idFbOrderDetail; the columns come from the
		// property set named by the last argument.
		CustomTable<FbOrderDetail> orderDetailsTable = new CustomTable<>(getPresenterEventBus(),
				getProxy().getTableProxyData(), FbOrderDetail.class,
				"idFbOrderDetail", "tablePropertySetIdEditOrderDetail");
		orderDetailsTable.setWidth(100, Unit.PERCENTAGE);
		orderDetailsTable.setHeight(250, Unit.POINTS);
		orderDetailsTable.setCellStyleGenerator(new FbOrderDetailCellStyleGenerator());

		// Adds a "delete" column whose buttons are produced by DeleteButtonColumnGenerator, which
		// posts on the presenter bus.
		TableExtraColumn deleteOrderDetailExtraColumn = new TableExtraColumn("delete",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		orderDetailsTable.addExtraColumns(deleteOrderDetailExtraColumn);

		// The field factory supplies the cell editors; setEditable(true) then turns them on for
		// the rows.
		orderDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(FbOrderDetail.class,
				null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), orderDetailsTable.getTcHelper()));
		orderDetailsTable.setEditable(true);
		return orderDetailsTable;
	}

	private HorizontalLayout createOrderDetailsFooterLayout() {
		HorizontalLayout footerLayout = new HorizontalLayout();
		footerLayout.setSpacing(true);
		// Kept as a field for setAddProductButtonVisible; clicking posts SelectFbProductEvent.
		addProductButton = new InsertButton(getPresenterEventBus(),
				getProxy().getTranslation("ADD_PRODUCT"),
				new FbEvents.SelectFbProductEvent());
		footerLayout.addComponent(addProductButton);
		return footerLayout;
	}

	private HorizontalLayout createPaymentButtonsLayout() {
		HorizontalLayout paymentButtonsLayout = new HorizontalLayout();
		paymentButtonsLayout.setSpacing(true);
		invoiceByPostButton = new MoneyButton(getPresenterEventBus(),
				getProxy().getTranslation("INVOICE_V"),
				new FbEvents.FbOrderInvoiceByPostEvent());
		// The payment and split-payment buttons post the same FbOrderRegisterInvoiceEvent type;
		// the only difference is the true passed to the split-payment event.
		paymentButton = new MoneyButton(getPresenterEventBus(),
				getProxy().getTranslation("PAYMENT_NS"),
				new FbEvents.FbOrderRegisterInvoiceEvent());
		splitPaymentButton = new MoneyButton(getPresenterEventBus(),
				getProxy().getTranslation("SPLIT_PAYMENT_NS"),
				new FbEvents.FbOrderRegisterInvoiceEvent(true));
		// These three come first; payment types added later by addPaymentButton follow them.
		paymentButtonsLayout.addComponents(invoiceByPostButton, paymentButton, splitPaymentButton);
		return paymentButtonsLayout;
	}

	private CommonButtonsLayout createButtonsLayout() {
		// Both extra buttons are kept in fields so their visibility setters can reach them.
		showOrderButton = new FileButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_ORDER"),
				new FbEvents.ShowFbOrderEvent());
		sendOrderButton = new ControlButton(getPresenterEventBus(),
				getProxy().getTranslation("SEND_ORDER"),
				new FbEvents.SendFbOrderEvent());
		CommonButtonsLayout buttonsLayout = new CommonButtonsLayout(getPresenterEventBus(),
				getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Both buttons are placed relative to the DELETE button.
		buttonsLayout.addButtonAfterCommonButton(CommonButtonType.DELETE, sendOrderButton);
		buttonsLayout.addButtonAfterCommonButton(CommonButtonType.DELETE, showOrderButton);

		// The yachtClubId field comes from the same field creator as the header fields, but it
		// sits in the button bar without a caption; the cast requires that the creator returns a
		// TextField for this property.
		TextField yachtClubIdField = (TextField) fbOrderFieldCreator.createComponentByPropertyID(
				"yachtClubId");
		yachtClubIdField.setCaption(null);
		// The buttons part takes the spare width, and the field is put at index 0 of the wrapper,
		// left of the buttons.
		buttonsLayout.setExpandRatio(buttonsLayout.getButtonsLayout(), 1);
		buttonsLayout.getWrapperLayout().addComponent(yachtClubIdField, 0);
		return buttonsLayout;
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
	public void showQuestion(String senderId, String question) {
		// senderId is passed to the window manager together with the question text and the
		// presenter bus.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addPaymentButton(Nncard paymentType) {
		MoneyButton moneyButton = new MoneyButton(getPresenterEventBus(), paymentType.getOpis(),
				new PaymentTypeEvents.PaymentTypeSelectionSuccessEvent().setEntity(paymentType));
		paymentButtonsLayout.addComponent(moneyButton);
	}

	@Override
	public void focusFieldById(String id) {
		// An id with no bound field makes this a no-op, as in the other by-id methods that check
		// for null.
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			field.focus();
		}
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			// The marking is done by the web utility manager; nothing changes on the form binding
			// itself.
			getProxy().getWebUtilityManager().markInputRequiredForComponent(field);
		}
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			fbOrderForm.getField(id).setEnabled(enabled);
		}
	}

	@Override
	public void setShowOwnerButtonEnabled(boolean enabled) {
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		// ownerSearchButton is created in getOwnerLayout, so this needs init to have run.
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Uses the DELETE button from the common layout, which was created with CANCEL, DELETE and
		// CONFIRM.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public boolean isFieldVisibleById(String id) {
		// Returns false both for an unknown id and for a field that exists but is hidden.
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field) && field.isVisible()) {
			return true;
		}
		return false;
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			field.setVisible(visible);
		}
	}

	@Override
	public void setReservationSearchButtonVisible(boolean visible) {
	}

	@Override
	public void setShowOwnerButtonVisible(boolean visible) {
	}

	@Override
	public void setAddProductButtonVisible(boolean visible) {
		// addProductButton is the only component in the table footer row.
		addProductButton.setVisible(visible);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setShowOrderButtonVisible(boolean visible) {
		// This and the next five setters act on buttons held in fields since init; calling them
		// earlier would dereference null.
		showOrderButton.setVisible(visible);
	}

	@Override
	public void setSendOrderButtonVisible(boolean visible) {
		sendOrderButton.setVisible(visible);
	}

	@Override
	public void setInvoiceByPostButtonVisible(boolean visible) {
		invoiceByPostButton.setVisible(visible);
	}

	@Override
	public void setPaymentButtonVisible(boolean visible) {
		paymentButton.setVisible(visible);
	}

	@Override
	public void setSplitPaymentButtonVisible(boolean visible) {
		splitPaymentButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		// Precondition: the id must name a TextField, or the cast throws ClassCastException;
		// setValue takes the string as the field shows it.
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			((TextField) field).setValue(value);
		}
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		// setConvertedValue passes the value through the field's converter from the bean's type to
		// the text shown, instead of setting the text directly.
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			((TextField) field).setConvertedValue(value);
		}
	}

	@Override
	public void setDateFieldConvertedValueById(String id, Object value) {
		// Same as above for a DateField; the id must name a DateField, or the cast fails.
		Field<?> field = fbOrderForm.getField(id);
		if(Objects.nonNull(field)) {
			((DateField) fbOrderForm.getField(id)).setConvertedValue(value);
		}
	}

	/**
	 * No null check here: idFbReservation must be bound and be a BasicComboBox. Its items are
	 * replaced by the given list, typed as VFbReservation with Long ids.
	 */
	@Override
	public void updateFbReservations(List<VFbReservation> fbReservations) {
		((BasicComboBox) fbOrderForm.getField(
				"idFbReservation")).updateBeanContainer(fbReservations, VFbReservation.class, Long.class);
	}

	@Override
	public void updateOrderDetailsTable(List<FbOrderDetail> orderDetails) {
		// Replaces the table rows through the table's helper; the delete column and editors stay
		// as set up in createOrderDetailsTable.
		orderDetailsTable.getTcHelper().updateData(orderDetails);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, Integer fieldWidth, boolean enabled, boolean inputRequired) {
		// Opens the shared text form with the presenter bus and the given id, caption, text, size
		// and flags.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text,
				fieldHeight, fieldWidth, enabled, inputRequired);
	}

	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData) {
		// The presenter returned by the view shower is passed straight back so the caller can work
		// with the search view it opened.
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), articleFilterData);
	}

	@Override
	public void showFbTableSelectionView(VFbTable tableFilterData) {
	}

	@Override
	public void showFbReservationSelectionView(VFbReservation reservationFilterData) {
	}

	@Override
	public void showFbViewGroupQuickSelectionView() {
	}

	@Override
	public FbNumpadAndProductSearchPresenter showFbNumpadAndProductSearchView(VFbViewProduct productFilterData) {
		return null;
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		// Opens the owner info view for the given owner id on the presenter bus.
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert) {
		// The caller's filter, form data and close flag are passed on, with false, null and null
		// as fixed trailing arguments.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData,
				kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		// callerClass and paymentData go to the invoice service view unchanged; its presenter is
		// returned to the caller.
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public FbLocationSearchPresenter showFbLocationSearchView(FbLocation fbLocationFilterData) {
		// Opens the location search filtered by the given FbLocation and returns its presenter.
		return getProxy().getViewShower().showFbLocationSearchView(getPresenterEventBus(), fbLocationFilterData);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		// Shows the given file bytes in the shared file view, for example the order produced after
		// ShowFbOrderEvent.
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showFbOrderDetailClickOptionsView(FbOrderDetail fbOrderDetail) {
		// Opens the options view for a single order detail row, passing that FbOrderDetail.
		getProxy().getViewShower().showFbOrderDetailClickOptionsView(getPresenterEventBus(), fbOrderDetail);
	}
}
