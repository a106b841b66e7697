/*
 * Builds the window form for editing one PurchaseDetail and gives its presenter a narrow interface
 * for changing that form. init must run before any other view method because it creates
 * purchaseDetailForm, the field creator and the button bar, which the later methods dereference.
 * The per-field methods look up a bound field by property id and cast it to TextField or
 * BasicComboBox, so the id must name a field of that type. User actions are sent back as events on
 * the presenter event bus: focusing the window posts WindowFocusedEvent, and the search button
 * beside the item code posts ShowWarehouseArticleSearchViewEvent.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.themes.ValoTheme;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PurchaseDetailFormViewImpl extends BaseViewWindowImpl implements PurchaseDetailFormView {

	/**
	 * Bean-bound form for the edited PurchaseDetail, created in init; every by-id setter below
	 * resolves its field through it.
	 */
	private BeanFieldGroup<PurchaseDetail> purchaseDetailForm;
	private FieldCreator<PurchaseDetail> purchaseDetailFieldCreator;
	
	private SearchButton searchMaterialButton;
	private CustomCheckBox invoiceField;
	private CommonButtonsLayout commonButtonsLayout;
	
	public PurchaseDetailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		addFocusListener(focusListener);
	}
	
	/**
	 * Field initializers run after super() returns but before the constructor body, so this
	 * listener is already set when the constructor registers it.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	/**
	 * The field creator must exist before initLayout, which asks it for every component.
	 */
	@Override
	public void init(PurchaseDetail purchaseDetail, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(purchaseDetail, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PurchaseDetail purchaseDetail, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the form to the same PurchaseDetail that is handed to the field creator below.
		purchaseDetailForm = getProxy().getWebUtilityManager().createFormForBean(PurchaseDetail.class, purchaseDetail);
		purchaseDetailFieldCreator = new FieldCreator<PurchaseDetail>(PurchaseDetail.class, purchaseDetailForm, 
				dataSourceMap, getPresenterEventBus(), purchaseDetail, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is 3 columns by 8 rows, and the layout below fills rows 0 to 4.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 8, getProxy().getStyleGenerator());
		// The property ids used here are the ids the presenter later passes to the by-id setters,
		// for example "quantity" in focusQuantityField.
		Component itemCodeField = purchaseDetailFieldCreator.createComponentByPropertyID("itemName");
		Component itemDescriptionField = purchaseDetailFieldCreator.createComponentByPropertyID("itemName1");
		itemDescriptionField.setWidth(100, Unit.PERCENTAGE);
		Component quantityField = purchaseDetailFieldCreator.createComponentByPropertyID("quantity");
		Component unitField = purchaseDetailFieldCreator.createComponentByPropertyID("itemUnit");
		Component netoPriceField = purchaseDetailFieldCreator.createComponentByPropertyID("netoPrice");
		Component netoValueField = purchaseDetailFieldCreator.createComponentByPropertyID("netoValue");
		Component vatIdField = purchaseDetailFieldCreator.createComponentByPropertyID("vatId");
		Component vatRateField = purchaseDetailFieldCreator.createComponentByPropertyID("vatRate");
		Component brutoValueField = purchaseDetailFieldCreator.createComponentByPropertyID("brutoValue");
		Component komentarField = purchaseDetailFieldCreator.createComponentByPropertyID("itemComment");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		
		int row = 0;
		// Column 0 holds the item code and its search button wrapped together, and the description
		// spans columns 1 and 2.
		contentGrid.addComponent(getMaterialLayout(itemCodeField), 0, row);
		contentGrid.addComponent(itemDescriptionField, 1, row, 2, row);
		
		row++;
		contentGrid.addComponent(quantityField, 0, row);
		contentGrid.addComponent(unitField, 1, row);
		
		row++;
		contentGrid.addComponent(netoPriceField, 0, row);
		contentGrid.addComponent(netoValueField, 1, row);
		
		row++;
		contentGrid.addComponent(vatIdField, 0, row);
		contentGrid.addComponent(vatRateField, 1, row);
		contentGrid.addComponent(brutoValueField, 2, row);
		
		row++;
		// The comment field spans all three columns, matching its 100 percent width.
		contentGrid.addComponent(komentarField, 0, row, 2, row);
		
		row++;
		// Only CANCEL and CONFIRM buttons are created, and the bar is added below the grid rather
		// than into it.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getMaterialLayout(Component artikelNazivField) {
		// The button has no caption and posts a new ShowWarehouseArticleSearchViewEvent on the
		// presenter bus.
		searchMaterialButton = new SearchButton(getPresenterEventBus(), (String) null, (Object) new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), true);
		searchMaterialButton.addStyleName(ValoTheme.BUTTON_LINK);
		searchMaterialButton.setHeight(16, Unit.POINTS);
		searchMaterialButton.setWidth(19, Unit.POINTS);
		HorizontalLayout materialLayout = new HorizontalLayout();
		// The widths add up: a 106 pt field plus a 19 pt button leaves 5 pt for spacing inside the
		// 130 pt row.
		materialLayout.setWidth(130, Unit.POINTS);
		materialLayout.setSpacing(true);
		artikelNazivField.setWidth(106, Unit.POINTS);
		materialLayout.addComponents(artikelNazivField, searchMaterialButton);
		materialLayout.setComponentAlignment(searchMaterialButton, Alignment.BOTTOM_RIGHT);
		return materialLayout;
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
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setFieldCaptionById(String id, String caption) {
		// getField returns null for an id that has no bound field, so the id must be a bound
		// property.
		purchaseDetailForm.getField(id).setCaption(caption);
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(purchaseDetailForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		purchaseDetailForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setInvoiceFieldEnabled(boolean enabled) {
		invoiceField.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * Sets the presentation string directly, with no converter involved.
	 */
	@Override
	public void setTextFieldStringValueById(String id, String value) {
		((TextField) purchaseDetailForm.getField(id)).setValue(value);
	}
	
	/**
	 * setConvertedValue passes the BigDecimal through the field's converter to get the displayed
	 * text, so locale formatting applies.
	 */
	@Override
	public void setTextFieldBigDecimalValueById(String id, BigDecimal value) {
		((TextField) purchaseDetailForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * Long and String ids both go to the same selectValueById, which matches against the combo box
	 * item ids.
	 */
	@Override
	public void setComboBoxLongValueById(String id, Long value) {
		((BasicComboBox) purchaseDetailForm.getField(id)).selectValueById(value);
	}
	
	@Override
	public void setComboBoxStringValueById(String id, String value) {
		((BasicComboBox) purchaseDetailForm.getField(id)).selectValueById(value);
	}
	
	@Override
	public void focusQuantityField() {
		((TextField) purchaseDetailForm.getField("quantity")).focus();
	}
	
	/**
	 * Selecting the existing quantity text lets the next keystrokes replace it rather than append
	 * to it.
	 */
	@Override
	public void selectAllTextInQuantityField() {
		((TextField) purchaseDetailForm.getField("quantity")).selectAll();
	}
	
	@Override
	public void showWarehouseArticleManagerView(VSArtikli artikliFilterData) {
		// Opens the article manager with the given filter, on the same presenter bus.
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), artikliFilterData);
	}
}
