/*
 * Presents the vessel overview table with extra actions: an insert button, an insert form that
 * opens by itself when the table comes back empty, and context-click options for one kind of
 * caller. It extends VesselOverviewPresenter, keeps the narrower view type and reacts to
 * presenter-bus events through Guava @Subscribe handlers. A successful vessel save and the window
 * closing are passed on to the global event bus for code outside this window. setCallerClass must
 * be called before context clicks do anything, because both context handlers check callerClass
 * first.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertPresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class VesselOverviewWithOperationsPresenter extends VesselOverviewPresenter {

	private VesselOverviewWithOperationsView view;
	
	/**
	 * Stays null until setCallerClass is called; while it is null, both context-click handlers do
	 * nothing.
	 */
	private Class<?> callerClass;
	private Plovila plovila;
	
	public VesselOverviewWithOperationsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselOverviewWithOperationsView view, VPlovila plovilaFilterData, Plovila plovilaFormData) {
		super(globalEventBus, presenterEventBus, proxy, view, plovilaFilterData);
		this.view = view;
		// A missing form record is replaced by an empty Plovila, so the insert form never gets
		// null; this same instance is passed each time the form opens.
		this.plovila = plovilaFormData == null ? new Plovila() : plovilaFormData;
		view.addInsertButton();
	}
	
	/**
	 * Opens the insert form at once when the table's last result list is null or empty, for
	 * example when the filter matches no vessel.
	 */
	public void doAfterViewShow() {
		if (Utils.isNullOrEmpty(getVesselTablePresenter().getLastResultList())) {
			view.showVesselInsertFormView(plovila);
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// isAssignableFrom holds when callerClass is VesselOwnerInsertPresenter itself or one of
		// its supertypes.
		if (Objects.nonNull(callerClass) && callerClass.isAssignableFrom(VesselOwnerInsertPresenter.class)) {
			view.showContextClickOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		if (Objects.nonNull(callerClass) && callerClass.isAssignableFrom(VesselOwnerInsertPresenter.class)) {
			// Builds a shortcut that targets the vessel owner insert view, labelled with the
			// translated text, and opens the shortcut form with it.
			UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.VESSEL_OWNER_INSERT_VIEW, getProxy().getTranslation("ADD_NEW_CUSTOMER_AND_BOAT"));
			view.showUserShortcutFormView(userShortcut);
		}
	}

	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		view.showVesselInsertFormView(plovila);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		// Passes the same event object on to the global bus unchanged.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// The close is reported globally as a new vessel-specific event, not as the generic
		// WindowClosedEvent.
		getGlobalEventBus().post(new VesselEvents.VesselOverviewWithOperationsClosedEvent());
	}

	@Override
	public VesselOverviewWithOperationsView getView() {
		return this.view;
	}

	public Class<?> getCallerClass() {
		return callerClass;
	}

	public void setCallerClass(Class<?> callerClass) {
		this.callerClass = callerClass;
	}
}
