/*
 * A Vaadin window that edits one SArtikliWarehouse record. init binds the bean to a field group
 * and then builds a bordered two-column grid. The grid holds the article detail code field with a
 * search link, plus the quantity field, and cancel, delete and confirm buttons sit below it.
 * Buttons and the search link post their events on the presenter event bus. The presenter answers
 * by calling the setters here, which reach fields through the bound form by property id. init must
 * run before any of those setters, because the form, the field creator and the button layout stay
 * null until it does.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseArticleRecipeFormViewImpl extends BaseViewWindowImpl implements
		WarehouseArticleRecipeFormView {
	
	/**
	 * Bound to the edited bean and built in initFormsAndFieldCreators; every field lookup by
	 * property id goes through it.
	 */
	private BeanFieldGroup<SArtikliWarehouse> sArtikliWarehouseForm;
	private FieldCreator<SArtikliWarehouse> sArtikliWarehouseFieldCreator;
	/**
	 * Created in initLayout; the delete-button setters dereference it, so they work only after
	 * init.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public WarehouseArticleRecipeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy,true,-1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SArtikliWarehouse sArtikliWarehouse, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first because initLayout asks the field creator for components by property
		// id, and the creator only exists after this call.
		initFormsAndFieldCreators(sArtikliWarehouse, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SArtikliWarehouse sArtikliWarehouse, Map<String, ListDataSource<?>> dataSourceMap) {
		sArtikliWarehouseForm = getProxy().getWebUtilityManager().createFormForBean(SArtikliWarehouse.class, sArtikliWarehouse);
		sArtikliWarehouseFieldCreator = new FieldCreator<>(SArtikliWarehouse.class, sArtikliWarehouseForm, 
				dataSourceMap, getPresenterEventBus(), sArtikliWarehouse, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row: the code-and-search group goes in column 0 and quantity in
		// column 1 of row 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		Component quantityField = sArtikliWarehouseFieldCreator.createComponentByPropertyID("quantity");
		int row = 0;
		
		contentGrid.addComponent(getMaterialSearchLayout(), 0, row);
		contentGrid.addComponent(quantityField, 1, row);
		
		// The button clicks go to the presenter event bus; DELETE is looked up again by type in
		// setDeleteButtonEnabled and setDeleteButtonVisible.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);	
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getMaterialSearchLayout(){
		Component artikelDetailCodeField = sArtikliWarehouseFieldCreator.createComponentByPropertyID("artikelDetailCode");
		// Clicking posts ShowWarehouseArticleSearchViewEvent to the presenter bus; opening the
		// search window is then up to the presenter, through showWarehouseArticleSearchView.
		SearchButton materialSearchButton = getProxy().getWebUtilityManager()
				.createSearchButtonLink(getPresenterEventBus(), new WarehouseEvents.ShowWarehouseArticleSearchViewEvent());
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(artikelDetailCodeField, materialSearchButton);
		// Bottom alignment puts the link level with the lower edge of the field beside it.
		ownerLayout.setComponentAlignment(materialSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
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
	public void closeView() {
		close();
	}

	@Override
	public void setFieldCaptionById(String id, String caption) {
		// getField yields null for a property that has no bound field, and setCaption would then
		// throw a NullPointerException.
		sArtikliWarehouseForm.getField(id).setCaption(caption);
	}
	
	@Override
	public void setArtikelDetailCodeFieldInputRequired() {
		// Only marks the field through the utility manager; it does not set the field's value.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sArtikliWarehouseForm.getField("artikelDetailCode"));
	}
	
	@Override
	public void setQuantityFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sArtikliWarehouseForm.getField("quantity"));
	}
	
	@Override
	public void setArtikelDetailCodeFieldEnabled(boolean enabled) {
		sArtikliWarehouseForm.getField("artikelDetailCode").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
	/**
	 * The cast assumes the field creator built a BasicTextField for artikelDetailCode; any other
	 * field type throws ClassCastException.
	 */
	@Override
	public void setArtikelDetailCodeFieldValue(String value) {
		((BasicTextField) sArtikliWarehouseForm.getField("artikelDetailCode")).setValue(value);
	}

	@Override
	public WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikliFilterData) {
		// Passes the presenter bus on so that the search window's events reach this form's
		// presenter; the returned presenter lets the caller work with the search.
		return getProxy().getViewShower().showWarehouseArticleSearchView(getPresenterEventBus(), artikliFilterData);
	}
}
