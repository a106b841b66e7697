/*
 * A window that implements the form view. init binds the entity to a BeanFieldGroup with a
 * FieldCreator, then builds a grid with the product field, the sort field, two action buttons and
 * a colour picker, followed by cancel, delete and confirm buttons. The buttons and the picker post
 * their events on the presenter event bus, where the presenter's handlers react. The id-based
 * setters look fields up in the bound group, so init must run before any of them. Child windows
 * are opened through the view shower with the same presenter bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormColorPicker;

public class FbViewProductFormViewImpl extends BaseViewWindowImpl implements FbViewProductFormView {
	
	private BeanFieldGroup<FbViewProduct> fbViewProductForm;
	private FieldCreator<FbViewProduct> fbViewProductFieldCreator;
	
	private SearchButton searchProductButton;
	private EditButton editProductButton;
	private TableButton showPriceListButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public FbViewProductFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(FbViewProduct fbViewProduct, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbViewProduct, dataSourceMap);
		initLayout(fbViewProduct);
	}
	
	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(FbViewProduct fbViewProduct, Map<String, ListDataSource<?>> dataSourceMap) {
		// Field lookups by property id in the setters go through this group, so only ids created
		// through the field creator, such as "productDescription" and "sort", can be found.
		fbViewProductForm = getProxy().getWebUtilityManager().createFormForBean(FbViewProduct.class, fbViewProduct);
		fbViewProductFieldCreator = new FieldCreator<>(FbViewProduct.class, fbViewProductForm, dataSourceMap, getPresenterEventBus(), fbViewProduct, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(FbViewProduct fbViewProduct) {
		// Filled column by column with row advancing after each pair: product (0,0) and sort
		// (1,0), then edit (0,1) and price list (1,1), then the colour picker (0,2).
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component sortField = fbViewProductFieldCreator.createComponentByPropertyID("sort");
		// The picker is not part of the field group: it starts from the entity's colour and
		// reports changes under id "color", and the presenter copies them into the entity.
		FormColorPicker productColorPicker = new FormColorPicker(getPresenterEventBus(), "color", getProxy().getTranslation("COLOR_NS"), fbViewProduct.getColor());
		
		// Posts EditWarehouseArticleEvent; the price-list button below posts
		// ShowFbPriceListProductPriceManagerEvent in the same way.
		editProductButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_PRODUCT"), new WarehouseEvents.EditWarehouseArticleEvent());
		editProductButton.setWidth(130, Sizeable.Unit.POINTS);
		
		showPriceListButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PRICE_DETAILS"), new FbEvents.ShowFbPriceListProductPriceManagerEvent());
		showPriceListButton.setWidth(130, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(getProductLayout(), 0, row);
		contentGrid.addComponent(sortField, 1, row++);
		contentGrid.addComponent(editProductButton, 0, row);
		contentGrid.addComponent(showPriceListButton, 1, row++);
		contentGrid.addComponent(productColorPicker, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				new CommonButtonType[] { CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });
		// Enabled here; the presenter hides the button for new entries through
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getProductLayout() {
		// Created through the field creator so it belongs to the form group that the setText,
		// enabled and required setters reach.
		Component productDescriptionField = fbViewProductFieldCreator.createComponentByPropertyID("productDescription");
		productDescriptionField.setWidth(106, Sizeable.Unit.POINTS);
		// A captionless link-styled button that posts ShowWarehouseArticleSearchViewEvent; 106
		// plus 19 points and the spacing fit the 130-point row that matches the buttons' width.
		searchProductButton = new SearchButton(getPresenterEventBus(), (String) null, (Object) new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), true);
		searchProductButton.addStyleName("link");
		searchProductButton.setHeight(16, Sizeable.Unit.POINTS);
		searchProductButton.setWidth(19, Sizeable.Unit.POINTS);
		
		HorizontalLayout productLayout = new HorizontalLayout();
		productLayout.setWidth(130, Sizeable.Unit.POINTS);
		productLayout.setSpacing(true);
		productLayout.addComponents(productDescriptionField, searchProductButton);
		productLayout.setComponentAlignment(searchProductButton, Alignment.BOTTOM_RIGHT);
		return productLayout;
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors are given the presenter bus; plain notifications are not.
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
	public void closeView() {
		close();
	}
	
	@Override
	public void setFieldInputRequiredById(String propertyId) {
		// The id must be one bound in the form group.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbViewProductForm.getField(propertyId));
	}
	
	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		fbViewProductForm.getField(propertyId).setEnabled(enabled);
	}
	
	@Override
	public void setEditProductButtonEnabled(boolean enabled) {
		editProductButton.setEnabled(enabled);
	}
	
	@Override
	public void setShowPriceListButtonEnabled(boolean enabled) {
		showPriceListButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String propertyId, boolean enabled) {
		fbViewProductForm.getField(propertyId).setVisible(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(enabled);
	}
	
	/**
	 * Casts to TextField, so it is only for ids whose bound field is a TextField, such as
	 * productDescription.
	 */
	@Override
	public void setTextFieldValueById(String propertyId, String value) {
		((TextField) fbViewProductForm.getField(propertyId)).setValue(value);
	}
	
	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData) {
		// The search window receives this window's presenter bus, so events it posts there go to
		// the same bus as this form's buttons.
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), articleFilterData);
	}
	
	@Override
	public void showWarehouseArticleFormView(SArtikli sArtikli) {
		getProxy().getViewShower().showWarehouseArticleFormView(getPresenterEventBus(), sArtikli);
	}
	
	@Override
	public void showFbPriceListProductPriceManagerView(FbPriceListProductPriceData fbPriceListProductPriceFilterData) {
		getProxy().getViewShower().showFbPriceListProductPriceManagerView(getPresenterEventBus(), fbPriceListProductPriceFilterData);		
	}

}
