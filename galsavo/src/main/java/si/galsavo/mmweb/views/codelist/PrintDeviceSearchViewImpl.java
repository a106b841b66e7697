/*
 * Window that shows print device filters above a lazily paged results table. init binds the filter
 * entity to a field group and builds the name and active fields in a bordered row, with search
 * buttons beneath them. addPrintDeviceTable then appends the table to the same layout, so calling
 * init before it puts the table under the filters. The table view gets a new event bus of its own,
 * and its presenter is also given this window's bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PrintDeviceSearchViewImpl extends BaseViewWindowImpl implements PrintDeviceSearchView {
	
	private BeanFieldGroup<PrintDevice> printDeviceFilterForm;
	private FieldCreator<PrintDevice> printDeviceFilterFieldCreator;
	
	/**
	 * Set only by addPrintDeviceTable; it stays null until then, and getPrintDeviceTableView
	 * returns that null.
	 */
	private PrintDeviceTableViewImpl printDeviceTableViewImpl;

	public PrintDeviceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PrintDevice printDeviceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(printDeviceFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PrintDevice printDeviceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		printDeviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(PrintDevice.class, printDeviceFilterData);
		printDeviceFilterFieldCreator =
				new FieldCreator<PrintDevice>(PrintDevice.class, printDeviceFilterForm, dataSourceMap, getPresenterEventBus(),
						printDeviceFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = 
				getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered content is added to the window before it is filled, so it comes first,
		// above the search buttons added later.
		getLayout().addComponent(content);
		
		Component nameField = printDeviceFilterFieldCreator.createComponentByPropertyID("name");
		Component activeField = printDeviceFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nameField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public PrintDeviceTablePresenter addPrintDeviceTable(ProxyData proxyData, PrintDevice printDeviceFilterData) {
		// The table presenter gets this window's bus as its global bus and the new bus as its own,
		// so events meant only for the table stay on the new bus.
		EventBus localEventBus = new EventBus();
		printDeviceTableViewImpl = new PrintDeviceTableViewImpl(localEventBus, getProxy());
		PrintDeviceTablePresenter printDeviceTablePresenter =
				new PrintDeviceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, printDeviceTableViewImpl, printDeviceFilterData);
		// Only the lazy table component is added to the window; the table view object itself stays
		// referenced through printDeviceTableViewImpl.
		getLayout().addComponent(printDeviceTableViewImpl.getLazyCustomTable());
		return printDeviceTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// Works only for a property whose field was bound in initLayout (name or active); for any
		// other id, getField finds no field to clear.
		printDeviceFilterForm.getField(id).setValue(null);
	}

	public PrintDeviceTableViewImpl getPrintDeviceTableView() {
		return printDeviceTableViewImpl;
	}

}
