/*
 * Vaadin window for the payment type search. init builds a bean field group and field creator over
 * the filter entity, lays out the "slo" filter field in a wrapper, and adds the shared search
 * buttons. addRecordTypeTable then appends a lazy table whose presenter gets its own event bus.
 * The constructor builds no layout, so the presenter must call init before addRecordTypeTable, or
 * the table would sit above the filters.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class RecordTypeSearchViewImpl extends BaseViewWindowImpl implements RecordTypeSearchView {

	private BeanFieldGroup<Nknjizba> nknjizbaFilterForm;
	private FieldCreator<Nknjizba> nknjizbaFilterFieldCreator;
	private RecordTypeTableViewImpl recordTypeTableViewImpl;
	
	public RecordTypeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nknjizba nknjizbaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nknjizbaFilterData, dataSourceMap);
		initLayout();
	}	

	private void initFormsAndFieldCreators(Nknjizba nknjizbaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is built over the caller's filter bean, and the field creator receives
		// that same bean and group, so created fields belong to this form.
		nknjizbaFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nknjizba.class, nknjizbaFilterData);
		nknjizbaFilterFieldCreator = new FieldCreator<>(Nknjizba.class, nknjizbaFilterForm, dataSourceMap, getPresenterEventBus(),
				nknjizbaFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has four columns and one row, but only column 0 of row 0 is filled.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		// The component is looked up by property id "slo", which must be a property of Nknjizba
		// for the field creator to build it.
		Component opisField = nknjizbaFilterFieldCreator.createComponentByPropertyID("slo");
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		// The buttons get the presenter bus, which is where RecordTypeSearchPresenter subscribes
		// to search and clear clicks.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public RecordTypeTablePresenter addRecordTypeTable(ProxyData proxyData, Nknjizba nknjizbaFilterData) {
		// A fresh bus keeps the table's internal events apart. The table presenter receives this
		// window's presenter bus as its global bus and the new local bus as its own presenter bus.
		EventBus localEventBus = new EventBus();
		recordTypeTableViewImpl = new RecordTypeTableViewImpl(localEventBus, getProxy());
		RecordTypeTablePresenter tablePresenter = 
				new RecordTypeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, recordTypeTableViewImpl, nknjizbaFilterData);
		
		getLayout().addComponent(recordTypeTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clearing sets the bound bean properties to null, so the next search is unfiltered on
		// these fields; "interniOpis" is cleared only when the form holds a field for it.
		nknjizbaFilterForm.getField("slo").setValue(null);
		if (nknjizbaFilterForm.getField("interniOpis") != null) {
			nknjizbaFilterForm.getField("interniOpis").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	public RecordTypeTableViewImpl getRecordTypeTableView() {
		return recordTypeTableViewImpl;
	}
	
}
