/*
 * Vaadin window for the taxpayer search: a one-field filter form bound to a VTaxpayer bean, a row
 * of search buttons and a lazily paged results table below them. init must run before
 * clearAllFormFields, which reads the form that init creates. The presenter calls addTaxpayerTable
 * after init, so the table lands under the filters and buttons in the window layout.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class TaxpayerSearchViewImpl extends BaseViewWindowImpl implements TaxpayerSearchView {

	private BeanFieldGroup<VTaxpayer> taxpayerFilterForm;
	private FieldCreator<VTaxpayer> taxpayerFilterFieldCreator;
	private TaxpayerTableViewImpl taxpayerTableViewImpl;
	
	public TaxpayerSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(VTaxpayer taxpayerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(taxpayerFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VTaxpayer taxpayerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		taxpayerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VTaxpayer.class, taxpayerFilterData);
		taxpayerFilterFieldCreator = new FieldCreator<>(VTaxpayer.class, taxpayerFilterForm, 
				dataSourceMap, getPresenterEventBus(), taxpayerFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Four columns are reserved, but only column 0 gets a field.
		GridLayout contentGrid = new GridLayout(4, 1); //cols, rows
		contentGrid.setSpacing(true);
		
		Component typeField = taxpayerFilterFieldCreator.createComponentByPropertyID("type"); 
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager()
				.getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		// The buttons layout receives the presenter event bus, and TaxpayerSearchPresenter has
		// handlers for the search and clear click events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public TaxpayerTablePresenter addTaxpayerTable(ProxyData proxyData, VTaxpayer taxpayerFilterData) {
		// A fresh bus for each table links only this table view to its presenter, while this
		// view's presenter bus is handed over as the table presenter's outer bus.
		EventBus localEventBus = new EventBus();
		taxpayerTableViewImpl = new TaxpayerTableViewImpl(localEventBus, getProxy());
		TaxpayerTablePresenter tablePresenter = new TaxpayerTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				taxpayerTableViewImpl, taxpayerFilterData);
		getLayout().addComponent(taxpayerTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the "type" field exists in this form, so resetting it empties every filter; no new
		// search starts here.
		taxpayerFilterForm.getField("type").setValue(null);		
	}

	@Override
	public void showResultsOnSearch() {
		//not used in this view
	}

	public TaxpayerTableViewImpl getTaxpayerTableView() {
		return taxpayerTableViewImpl;
	}

}
