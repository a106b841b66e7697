/*
 * Runs the reminder search. The constructor sets the caption and builds the filter form from the
 * shared VOpomini filter and the letter-type list. It adds owner filters when no customer is
 * fixed, then creates the table presenter through the view and loads its first page. The same
 * filter object is passed to both the form and the table, and a search click reruns the table from
 * page one. Subclasses reach the table presenter, the filter and the view through the getters.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npismo;
import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ReminderSearchPresenter extends BasePresenter {

	private ReminderSearchView view;
	
	private ReminderTablePresenter reminderTablePresenter;

	private VOpomini opominiFilterData;
	
	public ReminderSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReminderSearchView view, VOpomini opominiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.opominiFilterData = opominiFilterData;
		
		view.setViewCaption(proxy.getTranslation("REMINDER_NP"));
		view.init(opominiFilterData, getDataSourceMap());
        addOwnerFilters();
		// Created after the filters are added, then searched at once so the list is filled when
		// the view opens.
		reminderTablePresenter = view.addReminderTable(getProxy(), opominiFilterData);
		
		reminderTablePresenter.goToFirstPageAndSearch();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		
		ListDataSource<Npismo> npismoDS = new ListDataSource<Npismo>(getProxy().getEjbProxy().getSifranti().getAllEntries(Npismo.class, "opis", true), Npismo.class);
		dataSourceMap.put("npismo", npismoDS);
		
		return dataSourceMap;
	}
	
	private void addOwnerFilters() {
		if(opominiFilterData.getKupciId() != null){
			//if kupciId != null do not show search filters for owners
			return;
		}
		
		// The member-number filter is added only when the yacht club module setting is on.
		if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.YACHT_CLUB_MODULE, false)){
    		view.addKupciIdMemberFilter();
    	}
		view.addKupciPriimekFilter();
		view.addKupciImeFilter();
		
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts from the first page because new filter values can yield fewer pages than the
		// current position.
		reminderTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears the form; the table keeps its results until the next search.
		view.clearAllFormFields();
	}

	public ReminderTablePresenter getReminderTablePresenter() {
		return reminderTablePresenter;
	}
	
	public VOpomini getOpominiFilterData() {
		return opominiFilterData;
	}

	public ReminderSearchView getReminderSearchView() {
		return view;
	}	
}
