/*
 * Vaadin window for the sublease search: init binds the filter bean into a field group, then
 * builds the location and date fields and the search buttons, and addBerthSubleaseTable appends
 * the lazy table under them. The table view and its presenter share a new local event bus, while
 * the presenter also keeps the window's presenter bus. The field access methods look fields up in
 * the bound group by property id, so they work only after init.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthSubleaseSearchViewImpl extends BaseViewWindowImpl implements BerthSubleaseSearchView {

	/**
	 * Bound to the caller's filter instance; created in init and null before it.
	 */
	private BeanFieldGroup<VBerthSublease> berthSubleaseFilterForm;
	private FieldCreator<VBerthSublease> berthSubleaseFilterFieldCreator;
	private BerthSubleaseTableViewImpl berthSubleaseTableViewImpl;
	
	public BerthSubleaseSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VBerthSublease berthSubleaseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(berthSubleaseFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VBerthSublease berthSubleaseFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the field creator, which takes it as an argument.
		berthSubleaseFilterForm = getProxy().getWebUtilityManager().createFormForBean(VBerthSublease.class, berthSubleaseFilterData);
		berthSubleaseFilterFieldCreator = new FieldCreator<>(VBerthSublease.class, berthSubleaseFilterForm, dataSourceMap, getPresenterEventBus(), 
				berthSubleaseFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
				
		// Property ids must match VBerthSublease properties; nnlocationId also takes its choices
		// from the data source map.
		Component nnlocationIdField = berthSubleaseFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromField = berthSubleaseFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthSubleaseFilterFieldCreator.createComponentByPropertyID("dateTo");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, dateFromField, dateToField);
		content.addComponent(filtersLayout);		
	
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added after the filter box and before the table that addBerthSubleaseTable adds later,
		// which fixes the on-screen order.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	public BerthSubleaseTableViewImpl getBerthSubleaseTableView() {
		return berthSubleaseTableViewImpl;
	}
	
	@Override
	public BerthSubleaseTablePresenter addBerthSubleaseTable(ProxyData proxyData, VBerthSublease berthSubleaseFilterData) {
		// A fresh bus per call links only this table view and its presenter.
		EventBus localEventBus = new EventBus();
		berthSubleaseTableViewImpl = new BerthSubleaseTableViewImpl(localEventBus, getProxy());
		BerthSubleaseTablePresenter berthSubleaseTablePresenter = new BerthSubleaseTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, berthSubleaseTableViewImpl, berthSubleaseFilterData);
		getLayout().addComponent(berthSubleaseTableViewImpl.getLazyCustomTable());
		return berthSubleaseTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Setting both to null clears the date range filter; other fields are left as they are.
		berthSubleaseFilterForm.getField("dateFrom").setValue(null);
		berthSubleaseFilterForm.getField("dateTo").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		berthSubleaseFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		berthSubleaseFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
