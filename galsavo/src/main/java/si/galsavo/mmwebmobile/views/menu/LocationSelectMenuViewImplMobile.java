/*
 * Shows a mobile menu with two navigation buttons, each sending a
 * LocationEvents.ShowLocationStateViewEvent through the presenter event bus. The two events differ
 * only in the boolean flag they carry. The layout is built in the constructor, so the presenter
 * can toggle button visibility or call the show methods right after creating the view. Those show
 * methods pass the presenter bus to the proxy's mobile view shower, which opens the next view.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.button.NoniconizedNavigationButton;

public class LocationSelectMenuViewImplMobile extends BaseViewNavigationImplMobile implements LocationSelectMenuView {

	private NoniconizedNavigationButton defaultLocationButton;
	private NoniconizedNavigationButton selectLocationButton;

	public LocationSelectMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Captions come from translation keys looked up through the proxy. The first button sends its
	 * event with the flag true and the second with false. Both pass null as the event's first
	 * argument and as the button's third argument.
	 */
	private void initLayout() {
		defaultLocationButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("DEFAULT_LOCATION"), null,
				new LocationEvents.ShowLocationStateViewEvent(null, true));
		selectLocationButton = new NoniconizedNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_LOCATION"),
				null, new LocationEvents.ShowLocationStateViewEvent(null, false));
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		// The adding order sets the display order, so the default location button appears above
		// the select location button.
		menuButtons.addComponents(new Component[]{defaultLocationButton, selectLocationButton});
		CssLayout content = new CssLayout();
		content.addComponent(menuButtons);
		setContent(content);
	}

	@Override
	public void setDefaultLocationButtonVisible(boolean visible) {
		defaultLocationButton.setVisible(visible);
	}

	@Override
	public void setSelectLocationButtonVisible(boolean visible) {
		selectLocationButton.setVisible(visible);
	}

	@Override
	public void showLocationStateProxyView(Class<?> viewToCallClass) {
		getProxy().getViewShowerMobile().showLocationStateProxyView(getPresenterEventBus(), viewToCallClass);
	}

	@Override
	public void showMarinaStateView(Long nnlocationId) {
		getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus(), nnlocationId, null);
	}

	@Override
	public void showBerthIncomeView(Long nnlocationId) {
		getProxy().getViewShowerMobile().showBerthIncomeView(getPresenterEventBus(), nnlocationId);
	}
}
