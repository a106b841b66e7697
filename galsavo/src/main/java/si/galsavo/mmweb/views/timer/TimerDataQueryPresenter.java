/*
 * Manages the queries linked to one timer. The constructor loads the timer by id, then init sets
 * the caption, builds the view and fills the table. Clicking insert opens the query manager with
 * its confirm-selection option on. The chosen query comes back as a QuerySelectionSuccessEvent,
 * which stores the link and reloads the table. Table selection events keep selectedTimerDataQuery
 * current, and that field decides whether delete is enabled and whether a delete event does
 * anything.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.VTimerDataQuery;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TimerDataQueryPresenter extends BasePresenter {
	
	private TimerDataQueryView view;
	private TimerData timerData;
	private VTimerDataQuery selectedTimerDataQuery;
	
	public TimerDataQueryPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, TimerDataQueryView view,
			Long idTimerData) {
		super(globalEventBus, eventBus, proxy, view);
		// The timer must exist: init reads its name and id straight away, so a lookup that returns
		// null fails there.
		timerData = getProxy().getEjbProxy().getUtils().findEntity(TimerData.class, idTimerData);
		this.view = view;
		// init runs last because it calls methods on view, which must already be assigned.
		init();
	}
	
	private void init() {
		// The caption is the translated QUERY_NP text, " - ", then the timer name, with a null
		// name shown as empty. For example, "Queries" and "Nightly" give "Queries - Nightly".
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("QUERY_NP"))).append(" - ").append(StringUtils.emptyIfNull(timerData.getName())).toString());
		view.init();
		view.setTimerDataQueryTableCaption(getProxy().getTranslation("QUERY_NP"));
		setFieldsEnabledOrDisabled();
		updateTimerDataQueryTable();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertTimerDataQueryButtonEnabled(true);
		// Insert is always available; delete is enabled only while a table row is selected.
		view.setDeleteTimerDataQueryButtonEnabled(selectedTimerDataQuery != null);
	}
	
	private void updateTimerDataQueryTable() {
		List<VTimerDataQuery> queryList = getProxy().getEjbProxy().getTimerData().getTimerDataQueriesByIdTimerData(timerData.getIdTimerData());
		view.updateTimerDataQueryTable(queryList);
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.InsertTimerDataQueryEvent event) {
		view.showQueryManagerView(true, new QueryDB());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		getEjbProxy().getTimerData().insertTimerDataQuery(getMarinaProxy(), timerData.getIdTimerData(), event.getEntity().getIdQuery());
		updateTimerDataQueryTable();
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.DeleteTimerDataQueryEvent event) {
		// The guard means a delete event that arrives with no selection does nothing, whatever the
		// button state.
		if(selectedTimerDataQuery == null) {
			return;
		}
		getEjbProxy().getTimerData().deleteTimerDataQuery(getMarinaProxy(), selectedTimerDataQuery.getId());
		// The deleted row no longer exists, so the selection is cleared, and delete is disabled
		// again before the table is reloaded.
		selectedTimerDataQuery = null;
		setFieldsEnabledOrDisabled();
		updateTimerDataQueryTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean from an event whose target class is VTimerDataQuery or a supertype
		// of it is kept. Any other selection event clears the current selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VTimerDataQuery.class)) {
			selectedTimerDataQuery = (VTimerDataQuery) event.getSelectedBean();
		} else {
			selectedTimerDataQuery = null;
		}
		setFieldsEnabledOrDisabled();
	}
}
