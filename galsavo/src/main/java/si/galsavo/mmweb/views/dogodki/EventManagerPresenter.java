/*
 * Adds row actions and refresh rules to the event search presenter. A left click on an event row
 * opens owner info or vessel-owner info. A right click opens quick options, but only for marina
 * masters. A deactivation event updates the record through the EJB, reruns the search and shows a
 * notification. Vessel and owner edit successes also rerun the search. callerClass decides whether
 * vessel-owner info may be opened.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EventEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInfoPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class EventManagerPresenter extends EventSearchPresenter {

	private EventManagerView view;
	private Class<?> callerClass;
	
	public EventManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventManagerView view, VDogodki dogodkiFilterData, Class<?> callerClass) {
		super(globalEventBus, presenterEventBus, proxy, view, dogodkiFilterData);
		this.view = view;
		this.callerClass = callerClass;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom is true when the target class is VDogodki or one of its supertypes.
		// This filters out clicks from other tables on the same bus.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VDogodki.class)) {
			doActionOnEventSelection((VDogodki) event.getSelectedBean());
		}
	}	
	
	private void doActionOnEventSelection(VDogodki event) {
		// Owner-change events go to owner info only when they carry a contract number, which is
		// parsed from text to Long. If the number is null, they fall through to the vessel branch.
		if (event.getCategoryType().isOwnerChange() && Objects.nonNull(event.getNPogodbe())) {
			view.showOwnerInfoView(StringUtils.getLongFromStr(event.getNPogodbe()));
		} else if(!callerClass.isAssignableFrom(VesselOwnerInfoPresenter.class)) {
			view.showVesselOwnerInfoView(event.getIdPlovila());
		}
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		getEventsTablePresenter().search();
		// The search is rerun first, then the same event is posted to the global bus so listeners
		// outside this window also see the write.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.EditKupciSuccessEvent event) {
		getEventsTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDogodki.class)) {
			VDogodki selectedDogodki = (VDogodki) event.getSelectedBean();
			// Users who are not marina masters get nothing on right click.
			if (getProxy().isMarinaMaster()) {
				view.showEventQuickOptionsView(selectedDogodki.getId());
			}
		}
	}

	@Subscribe
	public void handleEvent(EventEvents.EventDeactivationEvent event) {
		getEjbProxy().getDogodki().deactivateDogodki(getMarinaProxy(), event.getIdDogodka());
		// The search runs after the deactivation so the table drops or updates the row before the
		// notification appears.
		getEventsTablePresenter().search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
}
