/*
 * Runs the final-departure search window. The constructor sets the view caption, builds the form
 * with a status option list, adds the result table and runs the first search. The steps run in
 * that order because the search needs the table the view has just added. Search clicks restart the
 * table at page one; clear clicks only empty the form.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NnfinalDepartureStatus;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FinalDepartureSearchPresenter extends BasePresenter {

	private FinalDepartureSearchView view;
	private FinalDepartureTablePresenter finalDepartureTablePresenter;
	private VFinalDeparture finalDepartureFilterData;

	public FinalDepartureSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FinalDepartureSearchView view, VFinalDeparture finalDepartureFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.finalDepartureFilterData = finalDepartureFilterData;

		view.setViewCaption(proxy.getTranslation("FINAL_DEPARTURES"));
		view.init(finalDepartureFilterData, getDataSourceMap());
		finalDepartureTablePresenter = view.addFinalDepartureTable(getProxy(), finalDepartureFilterData);
		finalDepartureTablePresenter.goToFirstPageAndSearch();
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key status matches the property id of the form field that shows these options; the
		// NnfinalDepartureStatus entries are looked up by the akt property with the YesNoKey.YES
		// value and by sifra.
		dataSourceMap.put("status",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnfinalDepartureStatus.class,
						"akt", YesNoKey.YES.engVal(),
						false, "sifra", false),
				NnfinalDepartureStatus.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Goes back to the first page because a changed filter can leave fewer pages than the
		// current page number.
		finalDepartureTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public FinalDepartureTablePresenter getFinalDepartureTablePresenter() {
		return finalDepartureTablePresenter;
	}

	public VFinalDeparture getFinalDepartureFilterData() {
		return finalDepartureFilterData;
	}
}
