/*
 * Shows a popover menu of reservation actions as a full-width column of buttons, each of which
 * posts one event to the presenter's event bus when clicked. The presenter drives the view the
 * other way through the interface methods: it sets the caption, shows or hides individual buttons,
 * and closes the popover. Button captions come from the proxy's translation lookup, so their text
 * depends on the proxy's language data. The view keeps no reservation state; its fields are the
 * buttons and their click listeners.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.rezervac.ReservationClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.events.base.ButtonEditClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonReversalClickedEvent;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Builds on a popover base class that supplies the event bus, proxy, navigation view and layout
 * used throughout this class.
 */
public class ReservationClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements ReservationClickOptionsView {
	
	/**
	 * Button fields are assigned only in initLayout and read by the visibility setters, so those
	 * setters depend on construction having finished.
	 */
	private Button showReservationInfoButton;
	private Button resetPositionTuningButton;
	private Button positionTuneButton;
	private Button editReservationButton;
	private Button reversalReservationButton;
	private Button moveReservationButton;
	private Button receiveVesselButton;
	private Button reversalAllButton;
	private Button showAllReservationsButton;
	
	public ReservationClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		// The listener fields are initialized after super() returns and before this call, so each
		// addClickListener in initLayout receives a non-null listener; calling initLayout from the
		// superclass constructor instead would see those fields still null.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the inherited navigation view rather than on this component itself.
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		// The group is stretched to full width and every button to 100% of it, so all actions line
		// up as equal-width rows.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		showReservationInfoButton = new Button(getProxy().getTranslation("SHOW_INFORMATION"));
		showReservationInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		showReservationInfoButton.addClickListener(showReservationInfoButtonClickListener);		
		
		resetPositionTuningButton = new Button(getProxy().getTranslation("RESET_POSITION_TUNING"));
		resetPositionTuningButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		resetPositionTuningButton.addClickListener(resetPositionTuningButtonClickListener);
		
		positionTuneButton = new Button(getProxy().getTranslation("TUNE_POSITION"));
		positionTuneButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		positionTuneButton.addClickListener(positionTuneButtonClickListener);
		
		editReservationButton = new Button(getProxy().getTranslation("EDIT_V"));
		editReservationButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		editReservationButton.addClickListener(editReservationButtonClickListener);
		
		reversalReservationButton = new Button(getProxy().getTranslation("REVERSAL_NS"));
		reversalReservationButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		reversalReservationButton.addClickListener(reversalReservationButtonClickListener);
		
		moveReservationButton = new Button(getProxy().getTranslation("MOVE_V"));
		moveReservationButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		moveReservationButton.addClickListener(moveReservationButtonClickListener);
		
		receiveVesselButton = new Button(getProxy().getTranslation("RECEIVE_V"));
		receiveVesselButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		receiveVesselButton.addClickListener(receiveVesselButtonClickListener);
		
		reversalAllButton = new Button(getProxy().getTranslation("REVERSE_ALL"));
		reversalAllButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		reversalAllButton.addClickListener(reversalAllButtonClickListener);
		
		showAllReservationsButton = new Button(getProxy().getTranslation("SHOW_ALL_RESERVATIONS"));
		showAllReservationsButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		showAllReservationsButton.addClickListener(showAllReservationsButtonClickListener);
		
		// Display order differs from creation order: show-all comes second, right after
		// show-information, and reverse-all comes before move and receive. A hidden button keeps
		// its slot in this order and reappears there when made visible again.
		contentGroup.addComponents(showReservationInfoButton, showAllReservationsButton, resetPositionTuningButton, positionTuneButton,
				editReservationButton, reversalReservationButton, reversalAllButton, moveReservationButton, receiveVesselButton);
		getLayout().addComponent(contentGroup);
	}
	
	Button.ClickListener showReservationInfoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// The Vaadin click event is not forwarded; the posted event is built with a null
			// argument.
			getPresenterEventBus().post(new ButtonInfoClickedEvent(null));
		}
	};
	
	Button.ClickListener resetPositionTuningButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Resetting position tuning reuses the generic refresh-button event type, so every
			// subscriber to that type on the presenter bus receives it.
			getPresenterEventBus().post(new ButtonRefreshClickedEvent(null));
		}
	};
	
	Button.ClickListener positionTuneButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Events from MarinaEvents and ReservationEvents are created with no arguments, so
			// only the event type tells subscribers which action was picked.
			getPresenterEventBus().post(new MarinaEvents.PositionTuneEvent());
		}
	};
	
	Button.ClickListener editReservationButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonEditClickedEvent(null));
		}
	};
	
	Button.ClickListener reversalReservationButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ButtonReversalClickedEvent(null));
		}
	};
	
	Button.ClickListener moveReservationButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ReservationMoveEvent());
		}
	};
	
	Button.ClickListener receiveVesselButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.VesselReceiveFromRezervacStartEvent());
		}
	};
	
	Button.ClickListener reversalAllButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Reverse-all has its own event type, separate from the single-reservation reversal
			// event posted by the reversal button.
			getPresenterEventBus().post(new ReservationEvents.ReservationReversalAllEvent());
		}
	};
	
	Button.ClickListener showAllReservationsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationManagerViewEvent());
		}
	};
	
	@Override
	public void closeView() {
		// Maps the interface's closeView onto the close() inherited from the popover base class.
		close();
	}
	
	@Override
	public void setShowReservationInfoButtonVisible(boolean visible){
		// Visibility is toggled rather than the enabled state, so a hidden action drops out of the
		// column instead of being shown greyed out.
		showReservationInfoButton.setVisible(visible);
	}

	@Override
	public void setResetPositionTuningButtonVisible(boolean visible){
		resetPositionTuningButton.setVisible(visible);
	}

	@Override
	public void setPositionTuneButtonVisible(boolean visible){
		positionTuneButton.setVisible(visible);
	}

	@Override
	public void setEditReservationButtonVisible(boolean visible){
		editReservationButton.setVisible(visible);
	}

	@Override
	public void setReversalReservationButtonVisible(boolean visible){
		reversalReservationButton.setVisible(visible);
	}

	@Override
	public void setMoveReservationButtonVisible(boolean visible){
		moveReservationButton.setVisible(visible);
	}

	@Override
	public void setReceiveVesselButtonVisible(boolean visible){
		receiveVesselButton.setVisible(visible);
	}

	@Override
	public void setReversalAllButtonVisible(boolean visible){
		reversalAllButton.setVisible(visible);
	}

	@Override
	public void setShowAllReservationsButtonVisible(boolean visible){
	}
}
