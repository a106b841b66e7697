/*
 * A window with a one-row filter form for module type, moduleIdFilter and opis, above search
 * buttons and the result table. Components are appended to the window layout in call order, so
 * init must run before addPrintModuleTable to keep the table below the filters; the presenter
 * calls them in that order. The table view is kept in a field so subclasses can add controls to
 * it.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PrintModuleSearchViewImpl extends BaseViewWindowImpl implements PrintModuleSearchView {
	
	private BeanFieldGroup<VPrintModuli> printModuleFilterForm;
	private FieldCreator<VPrintModuli> printModuleFilterFieldCreator;
	private PrintModuleTableViewImpl printModuleTableViewImpl;
	
	public PrintModuleSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPrintModuli printModuliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(printModuliFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPrintModuli printModuliFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		printModuleFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrintModuli.class, printModuliFilterData);
		printModuleFilterFieldCreator = new FieldCreator<>(VPrintModuli.class, printModuleFilterForm, dataSourceMap, getPresenterEventBus(), printModuliFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has three columns and one row, one cell for each filter field.
		GridLayout contentGrid = new GridLayout(3,1);
		contentGrid.setSpacing(true);
		
		Component moduleTypeField = printModuleFilterFieldCreator.createComponentByPropertyID("moduleType");
		Component moduleIdFilterField = printModuleFilterFieldCreator.createComponentByPropertyID("moduleIdFilter");
		Component opisField = printModuleFilterFieldCreator.createComponentByPropertyID("opis");
		
		int row = 0;
		contentGrid.addComponent(moduleTypeField, 0, row);
		contentGrid.addComponent(moduleIdFilterField, 1, row);
		contentGrid.addComponent(opisField, 2, row);
		
		// The grid is wrapped in a full-sized layout and aligned middle-left inside it.
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		getLayout().addComponent(filtersLayout);
		
		// The presenter subscribes to ButtonSearchClickedEvent and ButtonClearClickedEvent on this
		// same presenter bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public PrintModuleTablePresenter addPrintModuleTable(ProxyData proxyData, VPrintModuli printModuliFilterData) {
		// The table view gets its own local bus, and its presenter also receives this window's
		// presenter bus.
		EventBus localEventBus = new EventBus();
		printModuleTableViewImpl = new PrintModuleTableViewImpl(localEventBus, getProxy());
		PrintModuleTablePresenter tablePresenter = new PrintModuleTablePresenter(getPresenterEventBus(), localEventBus, proxyData, printModuleTableViewImpl, printModuliFilterData);
		// Only the lazy table component goes into the layout, and getPrintModuleTableView keeps
		// the view itself.
		getLayout().addComponent(printModuleTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only these three filter fields are reset to null, and the other properties of the filter
		// bean are left alone.
		printModuleFilterForm.getField("moduleType").setValue(null);
		printModuleFilterForm.getField("moduleIdFilter").setValue(null);
		printModuleFilterForm.getField("opis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}
	
	/**
	 * This returns null until addPrintModuleTable has run.
	 */
	public PrintModuleTableViewImpl getPrintModuleTableView() {
		return printModuleTableViewImpl;
	}
}
