/*
 * Mobile screen for viewing and editing one food-and-beverage order, driven entirely by a
 * presenter through the presenter event bus. The constructor sets up only the
 * cancel/delete/confirm bar. init then binds the FbOrder bean, builds the form fields, the
 * editable detail table and the action buttons, in that order. After that, the presenter changes
 * the screen through the setters, which look up bound fields by property id in fbOrderForm or work
 * on the stored button fields. Sub-screens such as table, reservation, owner and product selection
 * are opened through the proxy's view shower with the same bus, so their results flow back to this
 * view's presenter.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Field;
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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderDetailCellStyleGenerator;
import si.galsavo.mmweb.views.fb.FbLocationSearchPresenter;
import si.galsavo.mmweb.views.fb.FbNumpadAndProductSearchPresenter;
import si.galsavo.mmweb.views.fb.FbOrderFormView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Mobile form for one F&B order. Every button only posts an event to the presenter's event bus,
 * and the presenter decides what happens. The fields are bound to the FbOrder bean through
 * fbOrderForm.
 */
public class FbOrderFormViewImplMobile extends BaseViewNavigationImplMobile implements FbOrderFormView {

	/**
	 * Holds the field bindings for the current FbOrder. Every *ById method resolves its id through
	 * this group, so it stays null, and those methods cannot be used, until init has run.
	 */
	private BeanFieldGroup<FbOrder> fbOrderForm;
	/**
	 * Built from fbOrderForm and the data source map. createFormLayout uses it to create each
	 * bound component by property id.
	 */
	private FieldCreatorMobile<FbOrder> fbOrderFieldCreator;
	/**
	 * Kept as fields so the presenter can later hide or disable these buttons. The table search
	 * button in createFormLayout is local and has no such setter.
	 */
	private NormalButton reservationSearchButton;
	private NormalButton showOwnerButton;
	private NormalButton ownerSearchButton;
	/**
	 * Filled only through updateOrderDetailsTable. Rows are keyed by idFbOrderDetail.
	 */
	private CustomTable<FbOrderDetail> orderDetailsTable;
	private InsertButton addProductButton;
	
	/**
	 * Kept after init so addPaymentButton can append one button per payment type below the fixed
	 * payment buttons.
	 */
	private VerticalComponentGroup buttonsLayout;
	private NormalButton sendOrderButton;
	private NormalButton invoiceByPostButton;
	private NormalButton paymentButton;
	private NormalButton splitPaymentButton;
	
	/**
	 * Created in the constructor rather than in init, so the cancel, delete and confirm setters
	 * already work before init is called.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	/**
	 * The cancel, delete and confirm buttons go in the navigation bar's right slot. A
	 * WindowFocusedEvent is sent 500 ms later so the presenter hears about focus after the view is
	 * built.
	 */
	public FbOrderFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// getPresenterEventBus and getProxy return what the super call stored, so this line must
		// follow it. Each of the three buttons posts its own event on that bus.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		setRightComponent(commonButtonsLayout);
		getProxy().getWebUtilityManager().sendEventWithDelay(presenterEventBus, new WindowFocusedEvent(), 500);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbOrder fbOrderData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbOrderData, dataSourceMap);
		initLayout();
	}

	/**
	 * The field creator reads bindings from fbOrderForm, so the form has to exist first.
	 */
	private void initFormsAndFieldCreators(FbOrder fbOrderData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager builds the group from the bean class and the given instance.
		// Edits in the bound fields are therefore written through the group to fbOrderData.
		fbOrderForm = getProxy().getWebUtilityManager().createFormForBean(FbOrder.class, fbOrderData);
		fbOrderFieldCreator = new FieldCreatorMobile<>(FbOrder.class, fbOrderForm, dataSourceMap, getPresenterEventBus(), 
				fbOrderData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * The table is built before the operations layout but added after it. This puts the
	 * add-product button above the table on screen. buttonsLayout is stored because
	 * addPaymentButton appends to it later.
	 */
	private void initLayout() {
		getLayout().addComponent(createFormLayout());
		orderDetailsTable = createOrderDetailsTable();
		getLayout().addComponent(createOrderDetailsOperationsLayout());
		getLayout().addComponent(orderDetailsTable);
		buttonsLayout = createMainButtonsLayout();
		getLayout().addComponent(buttonsLayout);
	}

	/**
	 * Builds all bound fields plus the table, reservation and owner selection buttons. The order
	 * of components here is the on-screen order, so each search button sits under the field it
	 * fills.
	 */
	private VerticalComponentGroup createFormLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each call builds one component for the named FbOrder property. Changing a property id
		// here also changes which id the presenter must pass to the *ById setters to reach that
		// field.
		Component orderNumberField = fbOrderFieldCreator.createComponentByPropertyID("orderNumber");
		Component idStatusField = fbOrderFieldCreator.createComponentByPropertyID("idStatus");
		Component tableDescriptionField = fbOrderFieldCreator.createComponentByPropertyID("tableDescription");
		Component reservationDescriptionField = fbOrderFieldCreator.createComponentByPropertyID("reservationDescription");
		Component ownerField = fbOrderFieldCreator.createComponentByPropertyID("owner");
		Component yachtClubIdField = fbOrderFieldCreator.createComponentByPropertyID("yachtClubId");
		Component dateFromField = fbOrderFieldCreator.createComponentByPropertyID("dateFrom");
		Component numberOfHoursField = fbOrderFieldCreator.createComponentByPropertyID("numberOfHours");
		Component dateToField = fbOrderFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = fbOrderFieldCreator.createComponentByPropertyID("comment");
		
		// No reference is kept, so this button stays visible and enabled for the life of the view.
		// Its click only posts ShowFbTableSelectionViewEvent.
		NormalButton tableSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_FB_TABLE"), 
				new FbEvents.ShowFbTableSelectionViewEvent());
		tableSearchButton.setWidth(100, Unit.PERCENTAGE); 
		
		reservationSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_TABLE_RESERVATION"), 
				new FbEvents.ShowFbReservationSelectionViewEvent());
		reservationSearchButton.setWidth(100, Unit.PERCENTAGE); 
		
		showOwnerButton = new NormalButton(getPresenterEventBus(),getProxy().getTranslation("SHOW_OWNER"), 
				new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerButton.setWidth(100, Unit.PERCENTAGE);
		
		ownerSearchButton = new NormalButton(getPresenterEventBus(),getProxy().getTranslation("SEARCH_OWNER"), 
				new OwnerEvents.ShowOwnerViewEvent());
		ownerSearchButton.setWidth(100, Unit.PERCENTAGE);
		
		// Show-owner and search-owner share one row at full width with spacing. Hiding one with
		// setShowOwnerButtonVisible leaves the other in the row.
		HorizontalLayout ownerButtonsLayout = new HorizontalLayout();
		ownerButtonsLayout.setWidth(100, Unit.PERCENTAGE);
		ownerButtonsLayout.setSpacing(true);
		ownerButtonsLayout.addComponents(showOwnerButton, ownerSearchButton);
		
		// Addition order is display order, top to bottom: identifiers and status, table then its
		// search button, reservation then its search button, owner data then the owner buttons,
		// and finally the date range, hours and comment.
		contentGroup.addComponents(orderNumberField, idStatusField, tableDescriptionField,
				tableSearchButton, 
				reservationDescriptionField,
				reservationSearchButton, 
				ownerField, yachtClubIdField,
				ownerButtonsLayout, 
				dateFromField, numberOfHoursField, dateToField, commentField);
		
		return contentGroup;
	}
	
	/**
	 * Editable detail table showing 10 rows per page, with a delete button column. The id property
	 * "idFbOrderDetail" identifies rows.
	 */
	private CustomTable<FbOrderDetail> createOrderDetailsTable(){
		CustomTable<FbOrderDetail> orderDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				FbOrderDetail.class, "idFbOrderDetail", "tablePropertySetIdEditOrderDetail");
		orderDetailsTable.setWidth(100, Unit.PERCENTAGE);
		orderDetailsTable.setPageLength(10);
		
		orderDetailsTable.setCellStyleGenerator(new FbOrderDetailCellStyleGenerator());
		// Adds a per-row delete button column named delete. The button reports through the
		// presenter bus, so removing the row is left to the presenter.
		TableExtraColumn deleteOrderDetailExtraColumn = new TableExtraColumn("delete",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, false));
		orderDetailsTable.addExtraColumns(deleteOrderDetailExtraColumn);
		
		// With setEditable(true) below, cells get editors from this factory, which builds them for
		// FbOrderDetail properties and shares the table's helper. Without the factory the table
		// would fall back to default editors.
		orderDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(FbOrderDetail.class, null, 
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), orderDetailsTable.getTcHelper()));
		orderDetailsTable.setEditable(true);
		
		return orderDetailsTable;
	}
	
	private HorizontalLayout createOrderDetailsOperationsLayout() {
		HorizontalLayout operationsLayout = new HorizontalLayout();
		operationsLayout.setWidth(100, Unit.PERCENTAGE);
		operationsLayout.setSpacing(true);
		operationsLayout.setMargin(true);
		// The click posts SelectFbProductEvent. Choosing and adding the product is handled
		// elsewhere, and the table is refreshed only when updateOrderDetailsTable is called.
		addProductButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_PRODUCT"),
				false, new FbEvents.SelectFbProductEvent());
		addProductButton.setWidth(100, Unit.PERCENTAGE);
		operationsLayout.addComponent(addProductButton);
		return operationsLayout;
	}
	
	/**
	 * Payment and split payment post the same event type. Only the true flag on the split variant
	 * tells them apart.
	 */
	private VerticalComponentGroup createMainButtonsLayout() {
		sendOrderButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEND_ORDER"), 
				new FbEvents.SendFbOrderEvent());
		sendOrderButton.setWidth(100, Unit.PERCENTAGE);
		invoiceByPostButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"), 
				new FbEvents.FbOrderInvoiceByPostEvent());
		invoiceByPostButton.setWidth(100, Unit.PERCENTAGE);
		paymentButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_NS"), 
				new FbEvents.FbOrderRegisterInvoiceEvent());
		paymentButton.setWidth(100, Unit.PERCENTAGE);
		splitPaymentButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SPLIT_PAYMENT_NS"), 
				new FbEvents.FbOrderRegisterInvoiceEvent(true));
		splitPaymentButton.setWidth(100, Unit.PERCENTAGE);
		
		// Buttons are stacked in this order: send, invoice by post, payment, split payment.
		// Payment-type buttons added later by addPaymentButton come after them.
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100, Unit.PERCENTAGE);
		buttonsGroup.addComponents(sendOrderButton, invoiceByPostButton, paymentButton, splitPaymentButton);
		
		return buttonsGroup;
	}
	
	@Override
	public void showWarning(String warningMessage) {
		// Warning and error dialogs get the presenter bus so their dismissal can be reported back.
		// showNotification passes no bus and is display only.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), errorMessage);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void showQuestion(String senderId, String questionMessage) {
		// senderId is passed through so the presenter can tell which question an answer belongs to
		// when several can be asked.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, questionMessage);
	}
	
	@Override
	public void closeView() {
		// Leaves the screen by stepping back in the mobile navigation stack, returning to whatever
		// view pushed this one.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addPaymentButton(Nncard paymentType) {
		// Each call appends one more button labelled with the payment type's getOpis, with no
		// check for duplicates, so calling twice with the same type shows two buttons. The click
		// posts PaymentTypeSelectionSuccessEvent carrying this Nncard. init must have run, since
		// buttonsLayout is created there.
		MoneyButton moneyButton = new MoneyButton(getPresenterEventBus(), paymentType.getOpis(), false, 
				new PaymentTypeEvents.PaymentTypeSelectionSuccessEvent().setEntity(paymentType));
		moneyButton.setWidth(100, Unit.PERCENTAGE);		
		buttonsLayout.addComponent(moneyButton);
	}
	
	@Override
	public void focusFieldById(String fieldId) {
		// getField gives null when no field is bound under this id. The null check turns an
		// unknown id into a silent no-op, and the setters below follow the same pattern.
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			field.focus();
		}
	}
	
	@Override
	public void setFieldInputRequiredById(String fieldId) {
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			// Marking is delegated to the web utility manager. The field is left enabled and keeps
			// its value.
			getProxy().getWebUtilityManager().markInputRequiredForComponent(field);
		}
	}
	
	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			field.setEnabled(enabled);
		}		
	}
	
	@Override
	public void setShowOwnerButtonEnabled(boolean enabled) {
		// Only the enabled state changes. setShowOwnerButtonVisible controls visibility
		// separately, so a hidden button can still be enabled.
		showOwnerButton.setEnabled(enabled);
	}
	
	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The common bar is looked up by button type each time rather than keeping separate button
		// fields.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public boolean isFieldVisibleById(String fieldId) {
		Field<?> field = fbOrderForm.getField(fieldId);
		// An unknown id and a field that is bound but hidden both give false, so the caller cannot
		// tell the two cases apart.
		if(Objects.nonNull(field) && field.isVisible()){
			return true;
		}
		return false;
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			field.setVisible(visible);
		}		
	}
	
	@Override
	public void setReservationSearchButtonVisible(boolean visible) {
		reservationSearchButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerButtonVisible(boolean visible) {
		showOwnerButton.setVisible(visible);
	}
	
	@Override
	public void setAddProductButtonVisible(boolean visible) {
		addProductButton.setVisible(visible);
	}
	
	@Override
	public void setCancelButtonVisible(boolean visible) {
		// Visibility of the three bar buttons is controlled on its own. The delete button
		// additionally has an enabled setter above.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	@Override
	public void setShowOrderButtonVisible(boolean visible) {
	}
	
	@Override
	public void setSendOrderButtonVisible(boolean visible) {
		// The four main action buttons each have their own visibility setter, so the presenter can
		// show any subset. For example, it can hide payment and split payment until the order has
		// details.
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
	public void setConfirmButtonVisible(boolean visible){
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void setTextFieldValueById(String fieldId, String textToSet) {
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			((TextField) field).setValue(textToSet);
		}
	}
	
	@Override
	public void setTextFieldConvertedValueById(String fieldId, Object valueToSet) {
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			((TextField) field).setConvertedValue(valueToSet);
		}
	}
	
	@Override
	public void setDateFieldConvertedValueById(String fieldId, Object valueToSet) {
		Field<?> field = fbOrderForm.getField(fieldId);
		if(Objects.nonNull(field)){
			((DateField) fbOrderForm.getField(fieldId)).setConvertedValue(valueToSet);
		}
	}
	
	@Override
	public void updateFbReservations(List<VFbReservation> reservationList) {
		
	}
	
	@Override
	public void updateOrderDetailsTable(List<FbOrderDetail> orderDetails) {
		orderDetailsTable.getTcHelper().updateData(orderDetails);
	}
	
	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			Integer fieldWidth, boolean enabled, boolean inputRequired) {
		// Opens a generic text entry screen. The id comes back with the result so the presenter
		// knows which text was edited, and the size, enabled and required flags are passed through
		// unchanged.
		getProxy().getViewShowerMobile().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, 
				fieldHeight, fieldWidth, enabled, inputRequired);
	}
	
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData) {
		return getProxy().getViewShowerMobile().showWarehouseArticleSearchView(getPresenterEventBus(), articleFilterData);
	}
	
	@Override
	public void showFbTableSelectionView(VFbTable tableFilterData) {
		getProxy().getViewShowerMobile().showFbTableSelectionView(getPresenterEventBus(), tableFilterData);
	}

	@Override
	public void showFbReservationSelectionView(VFbReservation reservationFilterData) {
		getProxy().getViewShowerMobile().showFbReservationSelectionView(getPresenterEventBus(), reservationFilterData);
	}
	
	@Override
	public void showFbViewGroupQuickSelectionView() {
		// Opens quick selection of product view groups. Only the bus is passed, so the selection
		// reaches this view's presenter.
		getProxy().getViewShowerMobile().showFbViewGroupQuickSelectionPresenter(getPresenterEventBus());
	}
	
	@Override
	public FbNumpadAndProductSearchPresenter showFbNumpadAndProductSearchView(VFbViewProduct productFilterData) {
		return getProxy().getViewShowerMobile().showFbNumpadAndProductSearchView(getPresenterEventBus(), productFilterData);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, 
				closeViewAfterOwnerInsert, false, null, null);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}
	
	@Override
	public FbLocationSearchPresenter showFbLocationSearchView(FbLocation locationFilterData) {
		// TODO Potrebno implementirati
		return null;
	}
	
	@Override
	public void showFileShowView(FileByteData fileData) {
		// TODO Potrebno implementirati
	
	}
	
	@Override
	public void showFbOrderDetailClickOptionsView(FbOrderDetail orderDetail) {
		getProxy().getViewShowerMobile().showFbOrderDetailClickOptionsView(getPresenterEventBus(), orderDetail);
	}
}
