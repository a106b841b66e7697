/*
 * Base presenter for charter reservation search. It sets a default status on the filter bean,
 * gives that bean and the lookup lists to the view, has the view create the results table around
 * the same bean, and runs the first search. Search clicks re-run from the first page. Clear clicks
 * reset five filter fields.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.Nnmodel;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ReservationCharterSearchPresenter extends BasePresenter {

	private ReservationCharterSearchView view;

	private VRezervacije rezervacijeFilterData;

	private ReservationCharterTablePresenter rezervacijeTablePresenter;

	public ReservationCharterSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationCharterSearchView view, VRezervacije rezervacijeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervacijeFilterData = rezervacijeFilterData;
		init();
	}

	private void init() {
		// The caption comes from a protected method that subclasses can call or override.
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init, so the view receives a filter that already has a
		// status.
		setDefaultFilterValues();
		view.init(rezervacijeFilterData, getDataSourceMap());
		addReservationCharterTableAndPerformSearch();
	}

	protected String getViewCaption() {
		return getProxy().getTranslation("RESERVATION_NP");
	}

	private void setDefaultFilterValues() {
		// Only fills a missing status; a status the caller supplies is kept.
		if (Objects.isNull(rezervacijeFilterData.getStatus())) {
			rezervacijeFilterData.setStatus(CharterStatus.Status.OPEN.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are filter field names: status lists active charter statuses ordered by
		// description, and plovilaModel lists all Nnmodel entries.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("status", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(CharterStatus.class,
				"active", YesNoKey.YES.engVal(), "description"), CharterStatus.class));
		dataSourceMap.put("plovilaModel", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnmodel.class, "opis"),
				Nnmodel.class));
		return dataSourceMap;
	}

	private void addReservationCharterTableAndPerformSearch() {
		// The table presenter is kept so search clicks and subclasses can trigger it again.
		rezervacijeTablePresenter = view.addReservationCharterTable(getProxy(), rezervacijeFilterData);
		rezervacijeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		rezervacijeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Status is not cleared, so the status filter survives a clear.
		view.clearFieldValueById("dateFromFilter");
		view.clearFieldValueById("dateToFilter");
		view.clearFieldValueById("owner");
		view.clearFieldValueById("plovilaIme");
		view.clearFieldValueById("plovilaModel");
	}

	public ReservationCharterTablePresenter getReservationCharterTablePresenter() {
		return rezervacijeTablePresenter;
	}

	public ReservationCharterSearchView getReservationCharterSearchView() {
		return view;
	}
}
