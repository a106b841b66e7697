/*
 * Drives the event planning screen, which switches between an event timeline and a resource
 * timeline. Each switch rebuilds the chosen timeline. The new timeline starts at the date the
 * other timeline last showed, or at the database's current date if the other was never stored. The
 * presenter also answers context clicks with an option to create a user shortcut to this view.
 * When the screen was opened with a web call id, closing its window sets the URI fragment.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class EventPlanPresenter extends BasePresenter {

	private EventPlanView view;
	private Long idWebCall;
	/**
	 * Both timeline presenters are stored only by the click handlers. The timeline built in init
	 * is not stored, so until Events is clicked, switching to resources starts at the database's
	 * current date.
	 */
	private EventTimelinePresenter eventTimelinePresenter = null;
	private ResourceTimelinePresenter resourceTimelinePresenter = null;

	public EventPlanPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventPlanView view, Long idWebCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		view.addEventTimelineView(getProxy(), getEjbProxy().getUtils().getCurrentDBLocalDate());
		view.setEventsSelected();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("STC_EVENT_PLANNING");
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(),
						MarinaViewType.EVENT_PLANNING_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(STCEvents.EventPlanEventsClick event) {
		// The event timeline opens at the resource timeline's start date, keeping the visible
		// period the same across the switch.
		eventTimelinePresenter = view.addEventTimelineView(getProxy(), getResourceTimelineStartDate());
		view.setEventsSelected();
	}

	@Subscribe
	public void handleEvent(STCEvents.EventPlanResourcesClick event) {
		// The reverse of the event switch: the resource timeline starts where the event timeline
		// stood.
		resourceTimelinePresenter = view.addResourceTimelineView(getProxy(), getEventTimelineStartDate());
		view.setResourcesSelected();
	}

	private LocalDate getResourceTimelineStartDate() {
		return resourceTimelinePresenter != null ? resourceTimelinePresenter.getStartDate()
				: getEjbProxy().getUtils().getCurrentDBLocalDate();
	}

	private LocalDate getEventTimelineStartDate() {
		return eventTimelinePresenter != null ? eventTimelinePresenter.getStartDate()
				: getEjbProxy().getUtils().getCurrentDBLocalDate();
	}

	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// A null or zero id means the view was not opened through a web call, and in that case
		// nothing is done on close.
		if(!NumberUtils.isEmptyOrZero(idWebCall)) {
			view.setUriFragment("close");
		}
	}
}
