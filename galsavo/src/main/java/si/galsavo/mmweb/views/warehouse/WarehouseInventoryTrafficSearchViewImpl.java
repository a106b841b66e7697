/*
 * Window for filtering inventory traffic by material group and two article name properties. init
 * binds the VSInvPromet filter bean to a form and builds a bordered box with the three filter
 * fields, followed by the search buttons, whose events the presenter handles.
 * addWarehouseInventoryTrafficTable then appends a lazy table whose presenter shares a private
 * event bus with it. clearAllFormFields empties all three filters, and the table view getter gives
 * subclasses access to the table component.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WarehouseInventoryTrafficSearchViewImpl extends BaseViewWindowImpl implements WarehouseInventoryTrafficSearchView {

	private BeanFieldGroup<VSInvPromet> invPrometFilterForm;
	private FieldCreator<VSInvPromet> invPrometFilterFieldCreator;
	
	/**
	 * Null until addWarehouseInventoryTrafficTable runs; subclasses reach it through the getter.
	 */
	private WarehouseInventoryTrafficTableViewImpl warehouseInventoryTrafficTableViewImpl;
	
	public WarehouseInventoryTrafficSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSInvPromet invPrometFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(invPrometFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSInvPromet invPrometFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		invPrometFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSInvPromet.class, invPrometFilterData);
		// The data source map supplies the field creator with lists keyed by property id, such as
		// sGrupeIdGrupa.
		invPrometFilterFieldCreator = new FieldCreator<>(VSInvPromet.class, invPrometFilterForm, dataSourceMap, getPresenterEventBus(), invPrometFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids must match the ones clearAllFormFields passes to getField.
		Component sGrupeIdGrupaField = invPrometFilterFieldCreator.createComponentByPropertyID("sGrupeIdGrupa");
		Component sArtikliNazivField = invPrometFilterFieldCreator.createComponentByPropertyID("sArtikliNaziv");
		Component sArtikliNaziv1Field = invPrometFilterFieldCreator.createComponentByPropertyID("sArtikliNaziv1");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(sGrupeIdGrupaField, sArtikliNazivField, sArtikliNaziv1Field);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WarehouseInventoryTrafficTablePresenter addWarehouseInventoryTrafficTable(ProxyData proxyData, VSInvPromet invPrometFilterData) {
		// A new bus per call links only this table view and its presenter. The window's presenter
		// bus becomes the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		warehouseInventoryTrafficTableViewImpl = new WarehouseInventoryTrafficTableViewImpl(localEventBus, getProxy());
		WarehouseInventoryTrafficTablePresenter tablePresenter = new WarehouseInventoryTrafficTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, warehouseInventoryTrafficTableViewImpl, invPrometFilterData);
		// This is added after the search buttons, so the table is placed below them.
		getLayout().addComponent(warehouseInventoryTrafficTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}	

	public WarehouseInventoryTrafficTableViewImpl getWarehouseInventoryTrafficTableView() {
		return warehouseInventoryTrafficTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Each of the three filter fields is set to null, so empty is the cleared state.
		invPrometFilterForm.getField("sGrupeIdGrupa").setValue(null);
		invPrometFilterForm.getField("sArtikliNaziv").setValue(null);
		invPrometFilterForm.getField("sArtikliNaziv1").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// do nothing
	}
	
	@Override
	public void closeView() {
		close();
	}
	
}
