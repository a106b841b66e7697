/*
 * Provides a Vaadin window for the table search. It builds a form bound to the filter bean, and a
 * FieldCreator generates the filter fields from property ids and the given data sources. Filters
 * and search buttons go into the window layout, and addFbTableTable later appends a lazily loaded
 * results table with its own presenter. Every field operation looks up the field in the form by
 * property id, so the id must be one of the four created in initLayout.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbTableSearchViewImpl extends BaseViewWindowImpl implements FbTableSearchView {

	/**
	 * Form bound to the caller's filter bean; field lookups by id go through it.
	 */
	private BeanFieldGroup<VFbTable> fbTableFilterForm;
	/**
	 * Needs the form and the dropdown data sources to build fields; it is created before the
	 * layout asks it for components.
	 */
	private FieldCreator<VFbTable> fbTableFilterFieldCreator;
	private FbTableTableViewImpl fbTableTableViewImpl;
	
	public FbTableSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VFbTable fbTableFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(fbTableFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VFbTable fbTableFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbTableFilterForm = getProxy().getWebUtilityManager().createFormForBean(VFbTable.class, fbTableFilterData);
		fbTableFilterFieldCreator = new FieldCreator<>(VFbTable.class, fbTableFilterForm, dataSourceMap, getPresenterEventBus(), fbTableFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// The two dropdown ids match the keys of the presenter's data source map.
		Component nnlocationIdField = fbTableFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idFbLocationField = fbTableFilterFieldCreator.createComponentByPropertyID("idFbLocation");
		Component descriptionField = fbTableFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = fbTableFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, idFbLocationField, descriptionField, activeField);
		// The active field sits on the bottom edge of the row instead of the default alignment.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// The buttons get the presenter event bus, the bus on which the search and clear click
		// events reach the search presenter's handlers.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added straight to the window layout, below the bordered filter panel.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public FbTableTablePresenter addFbTableTable(ProxyData proxyData, VFbTable fbTableFilterData) {
		// The table gets its own bus for its internal events. The search window's presenter bus is
		// passed to it as its global bus.
		EventBus localEventBus = new EventBus();
		fbTableTableViewImpl = new FbTableTableViewImpl(localEventBus, getProxy());
		FbTableTablePresenter fbTableTablePresenter = new FbTableTablePresenter(getPresenterEventBus(), localEventBus, proxyData, fbTableTableViewImpl, fbTableFilterData);
		// Appended after the search buttons, because the presenter calls this only after init has
		// built the filter layout.
		getLayout().addComponent(fbTableTableViewImpl.getLazyCustomTable());
		return fbTableTablePresenter;
	}
	
	public FbTableTableViewImpl getFbTableTableView() {
		return fbTableTableViewImpl;
	}
	
	@Override
	public void showResultsOnSearch() {
		//no implementation necessary
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// Setting null empties the field; the id must be a bound property id.
		fbTableFilterForm.getField(id).setValue(null);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbTableFilterForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbTableFilterForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void updateFbLocations(List<FbLocation> fbLocations) {
		((BasicComboBox)fbTableFilterForm.getField("idFbLocation")).updateBeanContainer(fbLocations, FbLocation.class, Long.class);
	}

}
