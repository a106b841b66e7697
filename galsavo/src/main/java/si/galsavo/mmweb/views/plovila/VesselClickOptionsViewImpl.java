/*
 * Vaadin window implementing the vessel options view. The constructor builds six buttons, and each
 * one is given the presenter bus and one event object whose type the presenter subscribes to. The
 * view keeps no state beyond those buttons. After construction the presenter sets the caption and
 * each button's visibility, and it later closes the window through closeView.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

public class VesselClickOptionsViewImpl extends BaseViewWindowImpl implements VesselClickOptionsView {

	private InfoButton showVesselInfoButton;
	private RefreshButton resetPositionTuningButton;
	private IconizedButton positionTuneButton;
	private MoveButton moveVesselButton;
	private MoveButton temporaryExitButton;
	private MoveButton finalDepartureButton;
	
	public VesselClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// initLayout runs inside the constructor so that every button field is non-null before the
		// presenter calls the visibility setters.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		
		// Each button receives one event instance created here; the event types match the
		// presenter's handlers one to one.
		showVesselInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_INFORMATION"), new MarinaEvents.ShowVesselInfoEvent());
		// Every button gets the same 200-point width and left-aligned icon and caption, so they
		// line up as a single column.
		showVesselInfoButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselInfoButton, getProxy().getStyleGenerator());
		
		resetPositionTuningButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("RESET_POSITION_TUNING"), new MarinaEvents.ResetPositionTuneEvent());
		resetPositionTuningButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(resetPositionTuningButton, getProxy().getStyleGenerator());
		
		positionTuneButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("TUNE_POSITION"), 
				ThemeResourceType.POSITION_TUNE_ICON, new MarinaEvents.PositionTuneEvent());
		positionTuneButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(positionTuneButton, getProxy().getStyleGenerator());
		
		// Unlike the other two MoveButtons, this one receives the locale instead of a translated
		// caption.
		moveVesselButton = new MoveButton(getPresenterEventBus(), getProxy().getLocale(), new VesselEvents.VesselMoveStartEvent());
		moveVesselButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(moveVesselButton, getProxy().getStyleGenerator());
		
		temporaryExitButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("TEMPORARY_EXIT"), new VesselEvents.VesselTemporaryExitStartEvent());
		temporaryExitButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(temporaryExitButton, getProxy().getStyleGenerator());
		
		finalDepartureButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("FINAL_DEPARTURE"), new VesselEvents.VesselFinalDepartureStartEvent());
		finalDepartureButton.setWidth(200F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(finalDepartureButton, getProxy().getStyleGenerator());
		
		// The buttons are added in this order, and the presenter then hides the ones that do not
		// apply.
		getLayout().addComponents(showVesselInfoButton, resetPositionTuningButton, positionTuneButton,
				moveVesselButton, temporaryExitButton, finalDepartureButton);
	}

	@Override
	public void closeView() {
		// The presenter calls this before forwarding each chosen event to the global bus.
		close();
	}

	@Override
	public void setShowVesselInfoButtonVisible(boolean visible) {
		showVesselInfoButton.setVisible(visible);
	}

	@Override
	public void setResetPositionTuningButtonVisible(boolean visible) {
		resetPositionTuningButton.setVisible(visible);
	}
	
	@Override
	public void setPositionTuneButtonVisible(boolean visible) {
		positionTuneButton.setVisible(visible);
	}

	@Override
	public void setTakeVesselPhotoButtonVisible(boolean visible) {
		// This view has no photo button
	}

	@Override
	public void setMoveVesselButtonVisible(boolean visible) {
		moveVesselButton.setVisible(visible);
	}

	@Override
	public void setTemporaryExitButtonVisible(boolean visible) {
		temporaryExitButton.setVisible(visible);
	}

	@Override
	public void setFinalDepartureButtonVisible(boolean visible) {
		finalDepartureButton.setVisible(visible);
	}

}
