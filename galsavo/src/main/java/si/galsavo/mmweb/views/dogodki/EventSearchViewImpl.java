/*
 * Builds the window that holds the event search filter form. init binds the given VDogodki filter
 * bean to a field group, lays out location, category and start-date filters in one row and the
 * creation-date range in a second row, then adds the shared search buttons below. init must run
 * before clearAllFormFields or the location setters, because they look up fields in the form that
 * init creates. addEventsTable later appends a results table below the buttons. That table has its
 * own local event bus, while its presenter also receives this window's bus.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class EventSearchViewImpl extends BaseViewWindowImpl implements EventSearchView {

	/**
	 * Field group for the filter bean passed to init; it is null until init runs, so every method
	 * that reads a field needs init to have been called first.
	 */
	private BeanFieldGroup<VDogodki> eventsFilterForm;
	/**
	 * Creates each filter component from a property ID of the bound bean, using the data sources
	 * from init for list-backed fields.
	 */
	private FieldCreator<VDogodki> eventsFilterFieldCreator;
	
	public EventSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VDogodki dogodkiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the creator for
		// every component it places.
		initFormsAndFieldCreators(dogodkiFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VDogodki dogodkiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the presenter's own filter bean instance rather than a new one.
		eventsFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDogodki.class, dogodkiFilterData);
		eventsFilterFieldCreator = new FieldCreator<>(VDogodki.class, eventsFilterForm,
				dataSourceMap, getPresenterEventBus(), dogodkiFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout mainVerticalLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The filter rows go into a bordered block; the search buttons and any table are added to
		// the window layout outside it.
		getLayout().addComponent(mainVerticalLayout);
		
		Component nnlocationIdField;
		Component kategorijaDogodkaField;
		Component datumZacetkaOdField;
		Component datumZacetkaDoField;
		
		// These property IDs must match VDogodki properties; clearAllFormFields and the location
		// setters use the same strings to find the fields again.
		nnlocationIdField = eventsFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		kategorijaDogodkaField = eventsFilterFieldCreator.createComponentByPropertyID("kategorijaDogodka");
		datumZacetkaOdField = eventsFilterFieldCreator.createComponentByPropertyID("datumZacetkaOd");
		datumZacetkaDoField = eventsFilterFieldCreator.createComponentByPropertyID("datumZacetkaDo");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, kategorijaDogodkaField, datumZacetkaOdField, datumZacetkaDoField);
		mainVerticalLayout.addComponent(filtersLayout);
		
		Component datumKreiranjaOdField;
		Component datumKreiranjaDoField;
		
		// The creation-date range gets its own row below the first four filters.
		datumKreiranjaOdField = eventsFilterFieldCreator.createComponentByPropertyID("dateCreateFromFilter");
		datumKreiranjaDoField = eventsFilterFieldCreator.createComponentByPropertyID("dateCreateToFilter");
		
		HorizontalLayout creationDateFiltersLayout = new HorizontalLayout();
		creationDateFiltersLayout.setSpacing(true);
		creationDateFiltersLayout.addComponents(datumKreiranjaOdField, datumKreiranjaDoField);
		mainVerticalLayout.addComponent(creationDateFiltersLayout);
		
		// The buttons receive the presenter event bus rather than a handler, the same way the
		// other button layouts in these views are wired.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public EventTablePresenter addEventsTable(ProxyData proxyData, VDogodki dogodkiFilterData) {
		// A fresh bus per table keeps the table view's events separate from this window's bus; the
		// table presenter is given both.
		EventBus localEventBus = new EventBus();
		EventTableViewImpl eventsTableViewImpl = new EventTableViewImpl(localEventBus, getProxy());
		EventTablePresenter eventsTablePresenter = 
				new EventTablePresenter(getPresenterEventBus(), localEventBus, proxyData, eventsTableViewImpl, dogodkiFilterData);
		// Only the table component is added here, and it lands after the search buttons because it
		// is added after init.
		getLayout().addComponent(eventsTableViewImpl.getLazyCustomTable());
		return eventsTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// nnlocationId is not in this list, so its value stays when the other five filters are
		// reset.
		eventsFilterForm.getField("kategorijaDogodka").setValue(null);
		eventsFilterForm.getField("datumZacetkaOd").setValue(null);
		eventsFilterForm.getField("datumZacetkaDo").setValue(null);
		eventsFilterForm.getField("dateCreateFromFilter").setValue(null);
		eventsFilterForm.getField("dateCreateToFilter").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Looks the field up in the form by property ID, so init must have run first.
		eventsFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		eventsFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
