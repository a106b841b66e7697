/*
 * Runs a picker window for VRacunData rows. The constructor initialises the view with the shared
 * filter bean, sets a translated caption, adds a lazy table and runs the first search. A search
 * click queries the table again. Selecting a row closes the window and posts that row on the
 * global event bus.
 */
package si.galsavo.mmweb.views.saldkont.details;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SubleaseServiceManagerPresenter extends BasePresenter {

	private SubleaseServiceManagerView view;
	private VRacunData racunDataFilterData;
	private SubleaseServiceTablePresenter subleaseServiceTablePresenter;

	public SubleaseServiceManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, SubleaseServiceManagerView view,
			VRacunData racunDataFilterData) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.racunDataFilterData = racunDataFilterData;
		// init runs inside the constructor, so the window is built and the first query has run
		// before the caller gets the presenter.
		init();
	}

	private void init() {
		// No data sources are passed, so the field creator gets null in place of the lookup map.
		view.init(racunDataFilterData, null);
		view.setViewCaption(getProxy().getTranslation("SELECT_SUBLEASE_SERVICE"));
		addOrRemoveComponents();
	}

	private void addOrRemoveComponents() {
		// The table presenter receives the same filter bean that the unbuffered form fields write
		// into, so each query uses the values the user has just entered.
		subleaseServiceTablePresenter = view.addSubleaseServiceTable(getProxy(), racunDataFilterData);
		subleaseServiceTablePresenter.goToFirstPageAndSearch();
		refreshFooterValues();
	}

	private void refreshFooterValues() {
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		VRacunData selectedDetail = null;
		// Accepts only events that have a selected bean and whose target class is VRacunData or a
		// supertype of it; a cleared selection or a selection from another table is ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VRacunData.class)) {
			selectedDetail = (VRacunData) event.getSelectedBean();
		}
		if(Objects.nonNull(selectedDetail)) {
			doActionOnSelectedRecord(selectedDetail);
		}
	}

	private void doActionOnSelectedRecord(VRacunData selectedDetail) {
		// The window is closed before the selection event is posted.
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.SubleaseServiceSelectInTableEvent().setEntity(selectedDetail));
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Repeats the query with the filter bean's current values.
		subleaseServiceTablePresenter.goToFirstPageAndSearch();
	}

}
