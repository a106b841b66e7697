/*
 * Window that lists the reservation option buttons in one column and shows or hides them on the
 * presenter's command. The constructor builds all nine buttons at once, each given the presenter
 * event bus, and adds them all to the layout. Which ones the user sees is decided afterwards
 * through the visibility setters, and closing the view closes the window.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;

public class ReservationClickOptionsViewImpl extends BaseViewWindowImpl implements ReservationClickOptionsView {

	/**
	 * Field order differs from the on-screen order, which is set by addComponents at the end of
	 * initLayout.
	 */
	private InfoButton showReservationInfoButton;
	private RefreshButton resetPositionTuningButton;
	private IconizedButton positionTuneButton;
	private EditButton editReservationButton;
	private ReversalButton reversalReservationButton;
	private MoveButton moveReservationButton;
	/**
	 * A second MoveButton, told apart from moveReservationButton only by the event it is given.
	 */
	private MoveButton receiveVesselButton;
	private ReversalButton reversalAllButton;
	private InfoButton showAllReservationsButton;
	
	public ReservationClickOptionsViewImpl(EventBus eventBus, ProxyViewData proxyViewData) {
		// initLayout must finish here, because every visibility setter dereferences a button field
		// that stays null until then.
		super(eventBus, proxyViewData, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// Info, refresh, edit and reversal buttons get no event argument, and the presenter's
		// matching handlers listen for the ButtonInfoClickedEvent, ButtonRefreshClickedEvent,
		// ButtonEditClickedEvent and ButtonReversalClickedEvent types.
		showReservationInfoButton  = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_INFORMATION"));
		// Every button gets the same 200-point width and a left-aligned icon and caption, so the
		// column lines up.
		showReservationInfoButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showReservationInfoButton, getProxy().getStyleGenerator());
		
		resetPositionTuningButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("RESET_POSITION_TUNING"));
		resetPositionTuningButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(resetPositionTuningButton, getProxy().getStyleGenerator());
		
		// The tuning button is given a MarinaEvents.PositionTuneEvent, the type the presenter
		// subscribes to for this option.
		positionTuneButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("TUNE_POSITION"), ThemeResourceType.POSITION_TUNE_ICON, 
				new MarinaEvents.PositionTuneEvent());
		positionTuneButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(positionTuneButton, getProxy().getStyleGenerator());
		
		// Edit and reversal buttons are built from the user's locale instead of a translation key.
		editReservationButton = new EditButton(getPresenterEventBus(), getProxy().getLocale());
		editReservationButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editReservationButton, getProxy().getStyleGenerator());
		
		reversalReservationButton = new ReversalButton(getPresenterEventBus(), getProxy().getLocale());
		reversalReservationButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reversalReservationButton, getProxy().getStyleGenerator());
		
		moveReservationButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("MOVE_V"), new ReservationEvents.ReservationMoveEvent());
		moveReservationButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(moveReservationButton, getProxy().getStyleGenerator());
		
		receiveVesselButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("RECEIVE_V"), new ReservationEvents.VesselReceiveFromRezervacStartEvent());
		receiveVesselButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(receiveVesselButton, getProxy().getStyleGenerator());
		
		// Unlike reversalReservationButton, this ReversalButton is given a
		// ReservationReversalAllEvent, so its click reaches a different presenter handler.
		reversalAllButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSE_ALL"), new ReservationEvents.ReservationReversalAllEvent());
		reversalAllButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reversalAllButton, getProxy().getStyleGenerator());
		
		// Also an InfoButton, but given ShowReservationManagerViewEvent, so the presenter handles
		// it apart from the single-reservation info button.
		showAllReservationsButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_ALL_RESERVATIONS"), new ReservationEvents.ShowReservationManagerViewEvent());
		showAllReservationsButton.setWidth(200f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showAllReservationsButton, getProxy().getStyleGenerator());
		
		// Adds every button regardless of rights; the presenter's visibility calls, not this list,
		// control what appears, and this argument order is the order on screen.
		getLayout().addComponents(showReservationInfoButton, showAllReservationsButton, resetPositionTuningButton,
				positionTuneButton, editReservationButton, reversalReservationButton, reversalAllButton, moveReservationButton, receiveVesselButton);
	}

	/**
	 * Closes the window; the presenter calls it before each event it posts.
	 */
	@Override
	public void closeView() {
		close();		
	}

	/**
	 * Each setter only toggles one button's visibility and leaves it in the layout.
	 */
	@Override
	public void setShowReservationInfoButtonVisible(boolean visible) {
		showReservationInfoButton.setVisible(visible);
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
	public void setEditReservationButtonVisible(boolean visible) {
		editReservationButton.setVisible(visible);
	}
	
	@Override
	public void setReversalReservationButtonVisible(boolean visible) {
		reversalReservationButton.setVisible(visible);
	}
	
	@Override
	public void setMoveReservationButtonVisible(boolean visible) {
		moveReservationButton.setVisible(visible);
	}
	
	@Override
	public void setReceiveVesselButtonVisible(boolean visible) {
		receiveVesselButton.setVisible(visible);
	}
	
	@Override
	public void setReversalAllButtonVisible(boolean visible) {
		reversalAllButton.setVisible(visible);
	}

	@Override
	public void setShowAllReservationsButtonVisible(boolean visible) {
		showAllReservationsButton.setVisible(visible);
	}
}
