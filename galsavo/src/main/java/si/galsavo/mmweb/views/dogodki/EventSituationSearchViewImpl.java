/*
 * Vaadin window for event-situation search. init binds a form to the filter bean, builds a field
 * creator over that form and the dropdown sources, and lays out a two-cell filter grid above the
 * search buttons. addEventSituationTable then appends a lazily paged results table with its own
 * presenter. init must run first: clearAllFormFields reads the form it creates, and the table's
 * position depends on the components already added.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class EventSituationSearchViewImpl extends BaseViewWindowImpl implements EventSituationSearchView {

	private BeanFieldGroup<VEventSituation> eventSituationFilterForm;

	private FieldCreator<VEventSituation> eventSituationFilterFieldCreator;
	
	private EventSituationTableViewImpl eventSituationTableViewImpl;
	
	public EventSituationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VEventSituation eventSituationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(eventSituationFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VEventSituation eventSituationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's filter bean, so the fields edit the same object that
		// the table presenter queries.
		eventSituationFilterForm = getProxy().getWebUtilityManager().createFormForBean(VEventSituation.class, eventSituationFilterData);
		// The field creator receives the dropdown map, so property "event" can use the "event"
		// data source.
		eventSituationFilterFieldCreator = new FieldCreator<>(VEventSituation.class, eventSituationFilterForm, dataSourceMap, getPresenterEventBus(), eventSituationFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row: the event field goes in column 0 and the act field in column 1.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		
		Component eventField = eventSituationFilterFieldCreator.createComponentByPropertyID("event");
		Component actField = eventSituationFilterFieldCreator.createComponentByPropertyID("act");
		int row = 0;
		contentGrid.addComponent(eventField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		// Gets the presenter event bus passed to this view's constructor and the proxy's locale.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public EventSituationTablePresenter addEventSituationTable(ProxyData proxyData,
			VEventSituation eventSituationFilterData) {
		// A fresh bus for each call links only this table view and its presenter. The search
		// view's presenter bus is passed to the table presenter as its global bus.
		EventBus localEventBus = new EventBus();
		eventSituationTableViewImpl = new EventSituationTableViewImpl(localEventBus, getProxy());
		EventSituationTablePresenter eventSituationTablePresenter = new EventSituationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, eventSituationTableViewImpl, eventSituationFilterData);
		// Added after the filters and the buttons, so it appears last in the window.
		getLayout().addComponent(eventSituationTableViewImpl.getLazyCustomTable());
		return eventSituationTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Resets only the "event" field to null; "act" keeps its current value. Fails if init has
		// not run, because the form is still null.
		eventSituationFilterForm.getField("event").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Null until addEventSituationTable has run.
	 */
	public EventSituationTableViewImpl getEventSituationTableView() {
		return eventSituationTableViewImpl;
	}

}
