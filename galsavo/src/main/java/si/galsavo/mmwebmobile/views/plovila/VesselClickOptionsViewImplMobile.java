/*
 * Mobile popover menu of actions for a clicked vessel. Each of its seven buttons posts its own
 * event, with no data attached, to the presenter event bus, so the presenter must already hold the
 * vessel context. The presenter hides or shows individual buttons through the visibility setters
 * and dismisses the popover with closeView. Captions come from translation keys on the proxy, and
 * every button is stretched to full width inside one vertical group.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.plovila.VesselClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class VesselClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements VesselClickOptionsView {

	private Button showVesselInfoButton;
	private Button resetPositionTuningButton;
	private Button takeVesselPhotoButton;
	private Button moveVesselButton;
	private Button temporaryExitButton;
	private Button finalDepartureButton;
	private Button positionTuneButton;
	
	public VesselClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// Field initializers, including the click listener fields declared further down, run after
		// this super call and before initLayout, so the listeners are non-null when initLayout
		// attaches them.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showVesselInfoButton = new Button(getProxy().getTranslation("SHOW_INFORMATION"));
		showVesselInfoButton.addClickListener(showVesselInfoButtonClickListener);
		resetPositionTuningButton = new Button(getProxy().getTranslation("RESET_POSITION_TUNING"));
		resetPositionTuningButton.addClickListener(resetPositionTuningButtonClickListener);
		takeVesselPhotoButton = new Button(getProxy().getTranslation("TAKE_PHOTO"));
		takeVesselPhotoButton.addClickListener(takeVesselPhotoButtonClickListener);
		moveVesselButton = new Button(getProxy().getTranslation("MOVE_V"));
		moveVesselButton.addClickListener(moveVesselButtonClickListener);
		temporaryExitButton = new Button(getProxy().getTranslation("TEMPORARY_EXIT"));
		temporaryExitButton.addClickListener(temporaryExitButtonClickListener);
		finalDepartureButton = new Button(getProxy().getTranslation("FINAL_DEPARTURE"));
		finalDepartureButton.addClickListener(finalDepartureButtonClickListener);
		positionTuneButton = new Button(getProxy().getTranslation("TUNE_POSITION"));
		positionTuneButton.addClickListener(positionTuneButtonClickListener);
		
		// Only widths are set here, so the order of this array has no effect; the group order
		// below decides what the user sees.
		getProxy().getWebUtilityManager().setFullWidthToComponents(new Component[] { showVesselInfoButton, takeVesselPhotoButton, resetPositionTuningButton,
				moveVesselButton, temporaryExitButton, finalDepartureButton, positionTuneButton });
		// Display order differs from creation order: the tune position button sits third, directly
		// after the reset tuning button, so the two tuning actions appear together.
		contentGroup.addComponents(showVesselInfoButton, resetPositionTuningButton, positionTuneButton, takeVesselPhotoButton, moveVesselButton,
				temporaryExitButton, finalDepartureButton);
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * Each click posts a newly created event object; none of these listeners read anything from
	 * the click event.
	 */
	Button.ClickListener showVesselInfoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new MarinaEvents.ShowVesselInfoEvent());
		}
	};
	
	Button.ClickListener resetPositionTuningButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new MarinaEvents.ResetPositionTuneEvent());
		}
	};
	
	Button.ClickListener takeVesselPhotoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// The photo button is routed to the vessel file form event rather than an event of its
			// own.
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent());
		}
	};
	
	Button.ClickListener moveVesselButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselMoveStartEvent());
		}
	};
	
	Button.ClickListener temporaryExitButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselTemporaryExitStartEvent());			
		}
	};
	
	Button.ClickListener finalDepartureButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselFinalDepartureStartEvent());
		}
	};	
	
	Button.ClickListener positionTuneButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new MarinaEvents.PositionTuneEvent());
		}
	};
	
	@Override
	public void closeView() {
		// Closes the popover itself; unlike the navigation views, nothing here goes back on the
		// navigation stack.
		close();
	}

	/**
	 * Each visibility setter toggles exactly one button field; a hidden button keeps its place in
	 * the group and shows there again when made visible.
	 */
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
		// The position tune button is always shown in the mobile view
	}

	@Override
	public void setTakeVesselPhotoButtonVisible(boolean visible) {
		takeVesselPhotoButton.setVisible(visible);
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
