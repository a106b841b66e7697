/*
 * Drives the people counter search window. The constructor captions the view, fills filter
 * defaults, builds the filter form, attaches a lazily loaded table with its own presenter and runs
 * the first search. A single filter bean is shared by the form, this presenter and the table
 * presenter, so the table queries with whatever the form holds. Guava @Subscribe handlers react to
 * the search and clear button events.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PeopleCounterSearchPresenter extends BasePresenter {

	private PeopleCounterSearchView view;
	private PeopleCounterTablePresenter peopleCounterTablePresenter;
	
	private VPeopleCounter peopleCounterFilterData;
	
	public PeopleCounterSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PeopleCounterSearchView view, VPeopleCounter peopleCounterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.peopleCounterFilterData = peopleCounterFilterData;

		view.setViewCaption(proxy.getTranslation("COUNTER_NP"));
		
		// Defaults are set before the form is built so the bound fields show them.
		setDefaultFilterValues(peopleCounterFilterData);
		// No data source map is passed to the view for its field creators.
		view.init(peopleCounterFilterData, null);
		
		// The table goes in after the form so it sits below the filters and search buttons.
		this.peopleCounterTablePresenter = view.addPeopleCounterTable(getProxy(), peopleCounterFilterData);
		peopleCounterTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Only a null or blank active value is replaced with the YES key; a value already present is
	 * kept.
	 */
	private void setDefaultFilterValues(VPeopleCounter peopleCounterFilterData) {
		if(StringUtils.isBlank(peopleCounterFilterData.getActive())) {
			peopleCounterFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching always restarts from page one, since new criteria can yield fewer pages than
		// the one currently shown.
		peopleCounterTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// This does not re-run the search, and the view leaves the active filter untouched.
		view.clearAllFormFields();
	}
	
	public PeopleCounterTablePresenter getPeopleCounterTablePresenter() {
		return peopleCounterTablePresenter;
	}
	
	public VPeopleCounter getPeopleCounterFilterData() {
		return peopleCounterFilterData;
	}

	
}
