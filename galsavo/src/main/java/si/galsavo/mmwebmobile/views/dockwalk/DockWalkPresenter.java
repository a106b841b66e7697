/*
 * Runs the dock walk screen and coordinates its timeline view, an optional quick dock walk view,
 * and the start and end dock walk actions. The constructor sets the caption, adds a timeline view
 * and decides which start or end button to show. After that, Guava EventBus events drive the
 * screen. One DockwalkData instance is shared by every timeline view and by the quick view. Start
 * and end go through a confirmation question whose answer comes back as a DialogButtonClickedEvent
 * tagged with the matching sender ID.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DockWalk;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonDropDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webmobilecommon.events.base.NavigationBackwardEvent;

public class DockWalkPresenter extends BasePresenter {

	/**
	 * Sender IDs tell which confirmation question a DialogButtonClickedEvent answers; they are
	 * compared after trimming.
	 */
	private static final String START_DOCK_WALK_SENDER_ID = "START_DOCK_WALK_SENDER_ID";
	private static final String END_DOCK_WALK_SENDER_ID = "END_DOCK_WALK_SENDER_ID";

	private DockWalkView view;
	private Nnprivez nnprivezFilterData;
	/**
	 * Created once in the constructor and handed to every timeline view and to the quick view, so
	 * they all work on the same berth data.
	 */
	private DockwalkData dockwalkData;
	/**
	 * Stays true until the first visibility event, which skips reinitializing because init has
	 * just built the timeline.
	 */
	private boolean viewBecomingVisibleForTheFirstTime;
	private DockWalkTimelinePresenter dockWalkTimelinePresenter;
	/**
	 * Non-null only between opening the quick dock walk view and the next visibility event that
	 * finds the main dock walk component current.
	 */
	private QuickDockWalkProxyPresenter quickDockWalkProxyPresenter;

	public DockWalkPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DockWalkView view, Nnprivez nnprivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		this.dockwalkData = new DockwalkData();
		this.viewBecomingVisibleForTheFirstTime = true;
		// Runs last because init reads the view, filter and data fields assigned above.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DOCK_WALK"));
		dockWalkTimelinePresenter = view.addDockWalkTimelineView(getProxy(), nnprivezFilterData, dockwalkData);
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		// With the reset-time setting blank, the buttons follow whether a dock walk started on the
		// current database date is still open. For example, an open walk today hides start and
		// shows end. With the setting filled, both buttons are hidden.
		if (StringUtils.isBlank(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.DOCKWALK_STATE_RESET_TIME, false))) {
			DockWalk firstNotEndedDockWalk =
					getEjbProxy().getDock().getLastNotEndedDockWalkStartedOnDate(getMarinaProxy(), getEjbProxy().getUtils().getCurrentDBLocalDate());
			view.setStartDockWalkButtonVisible(Objects.isNull(firstNotEndedDockWalk));
			view.setEndDockWalkButtonVisible(Objects.nonNull(firstNotEndedDockWalk));
		} else {
			view.setStartDockWalkButtonVisible(false);
			view.setEndDockWalkButtonVisible(false);
		}
	}

	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		// The timeline can be missing after the quick view removed it. In that case a new one is
		// added instead of reinitializing the old one.
		if(view.isDockWalkTimelineComponentPresent()) {
			if(viewBecomingVisibleForTheFirstTime) {
				viewBecomingVisibleForTheFirstTime = false;
			} else {
				dockWalkTimelinePresenter.reinitialize();
			}
		} else {
			dockWalkTimelinePresenter = view.addDockWalkTimelineView(getProxy(), nnprivezFilterData, dockwalkData);
		}
		// When the main dock walk component is current again, the quick view's presenter gets a
		// backward navigation, is unregistered from its event bus and is released, so this cleanup
		// runs once per quick view.
		if(view.isCurrentComponentMainDockWalk() && quickDockWalkProxyPresenter != null) {
			quickDockWalkProxyPresenter.handleEvent(new NavigationBackwardEvent());
			quickDockWalkProxyPresenter.unregisterPresenterEventBus();
			quickDockWalkProxyPresenter = null;
		}
	}

	@Subscribe
	public void handleEvent(ButtonDropDownClickedEvent event) {
		view.showBerthSortOnDockView(nnprivezFilterData);
	}

	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		dockWalkTimelinePresenter.refreshView();
	}

	@Subscribe
	public void handleEvent(DockEvents.ShowQuickDockWalkViewEvent event) {
		// With no berths loaded, the event is ignored and the timeline stays in place.
		if(Utils.isNotNullOrEmpty(dockwalkData.getBerths())) {
			view.removeDockWalkTimelineComponent();
			quickDockWalkProxyPresenter = view.showQuickDockWalkProxyView(dockwalkData);
		}
	}

	@Subscribe
	public void handleEvent(DockEvents.DockWalkStartEvent event) {
		view.showQuestion(START_DOCK_WALK_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_START_DOCKWALK"));
	}

	@Subscribe
	public void handleEvent(DockEvents.DockWalkEndEvent event) {
		view.showQuestion(END_DOCK_WALK_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_END_DOCKWALK"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Other sender IDs are ignored, and any button other than yes does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), START_DOCK_WALK_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnStartDockWalkConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), END_DOCK_WALK_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnEndDockWalkConfirmation();
			}
		}
	}

	/**
	 * The backend call comes first; if it throws, the buttons, refresh and notification are not
	 * reached.
	 */
	private void doActionOnStartDockWalkConfirmation() {
		getEjbProxy().getDock().startDockWalk(getMarinaProxy());
		view.setStartDockWalkButtonVisible(false);
		view.setEndDockWalkButtonVisible(true);
		dockWalkTimelinePresenter.refreshView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	/**
	 * Mirrors the start action: buttons swap back so start is shown again and end is hidden.
	 */
	private void doActionOnEndDockWalkConfirmation() {
		getEjbProxy().getDock().endDockWalk(getMarinaProxy());
		view.setStartDockWalkButtonVisible(true);
		view.setEndDockWalkButtonVisible(false);
		dockWalkTimelinePresenter.refreshView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

}
