/*
 * Builds the location options window with two fixed-width buttons, delete and tune position, each
 * tied to the presenter bus and to the event it carries; the presenter decides visibility and
 * handles those events.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;

public class LocationClickOptionsViewImpl extends BaseViewWindowImpl implements LocationClickOptionsView {

	private ClearButton deleteLocationButton;
	private IconizedButton positionTuneButton;
	
	public LocationClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The buttons are created here, so the visibility setters work as soon as the constructor
		// returns, which the presenter's constructor relies on.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		deleteLocationButton = new ClearButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"),
				new LocationEvents.DeleteLocationGraphicsEvent());
		deleteLocationButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteLocationButton, getProxy().getStyleGenerator());

		positionTuneButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("TUNE_POSITION"), 
				ThemeResourceType.POSITION_TUNE_ICON,
				new LocationEvents.PositionTuneLocationGraphicsEvent());
		positionTuneButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(positionTuneButton, getProxy().getStyleGenerator());
		getLayout().addComponents(deleteLocationButton, positionTuneButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDeleteLocationButtonVisible(boolean visible) {
		deleteLocationButton.setVisible(visible);
	}

	@Override
	public void setPositionTuneButtonVisible(boolean visible) {
		positionTuneButton.setVisible(visible);
	}

}
