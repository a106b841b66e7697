/*
 * Runs the location choice menu. It sets the view's caption, always shows the default-location
 * button, and shows the select-location button only to users with the SWITCH_LOCATION right. When
 * a ShowLocationStateViewEvent arrives, callerClass decides whether marina state or berth income
 * is the target. The event's default-location flag, together with a non-null proxy location id,
 * decides between opening that view directly and opening the location proxy view for the target
 * presenter class.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;

public class LocationSelectMenuPresenter extends BasePresenter {
	
	private LocationSelectMenuView view;

	private Class<?> callerClass;
	
	public LocationSelectMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationSelectMenuView view, Class<?> callerClass) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SELECT_LOCATION"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setDefaultLocationButtonVisible(true);
		view.setSelectLocationButtonVisible(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.ShowLocationStateViewEvent event) {
		// isAssignableFrom matches when callerClass is MarinaStatePresenter or one of its
		// supertypes, so Object.class takes this first branch. A class matching neither branch
		// leaves the event unanswered.
		if (callerClass.isAssignableFrom(MarinaStatePresenter.class)) {
			showMarinaStateView(event.isUseDefaultLocation());
		} else if (callerClass.isAssignableFrom(BerthIncomePresenter.class)) {
			showBerthIncomeView(event.isUseDefaultLocation());
		}
	}
	
	private void showMarinaStateView(boolean useDefaultLocation) {
		if (useDefaultLocation && getProxy().getLocationId() != null) {
			view.showMarinaStateView(getProxy().getLocationId());
		} else {
			view.showLocationStateProxyView(MarinaStatePresenter.class);
		}
	}
	
	private void showBerthIncomeView(boolean useDefaultLocation) {
		if (useDefaultLocation && getProxy().getLocationId() != null) {
			view.showBerthIncomeView(getProxy().getLocationId());
		} else {
			view.showLocationStateProxyView(BerthIncomePresenter.class);
		}
	}
}
