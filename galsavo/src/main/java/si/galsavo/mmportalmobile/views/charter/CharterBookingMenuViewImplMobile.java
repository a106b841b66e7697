/*
 * Mobile menu with two navigation buttons, one for existing bookings and one for a new booking.
 * Each click posts an event on the presenter event bus. CharterBookingMenuPresenter handles those
 * events by calling the show methods here, which hand navigation to the mobile view shower. Both
 * buttons are created in the constructor, so the presenter's visibility setters can run right
 * after construction.
 */
package si.galsavo.mmportalmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class CharterBookingMenuViewImplMobile extends BaseViewNavigationImplMobile implements CharterBookingMenuView {

	private NavigationButton listReservationCharterButton;
	private NavigationButton insertReservationCharterButton;
	
	public CharterBookingMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The layout is built in the constructor, not in a separate init, because the presenter's
		// constructor calls the button visibility setters at once.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The group is added to the layout before it is filled. The buttons appear in the order
		// they are added below.
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		getLayout().addComponent(menuButtons);
		
		listReservationCharterButton = new NavigationButton(getProxy().getTranslation("MY_BOOKINGS"));
		listReservationCharterButton.addClickListener(listReservationCharterButtonClickListener);
		menuButtons.addComponent(listReservationCharterButton);
		
		insertReservationCharterButton = new NavigationButton(getProxy().getTranslation("NEW_BOOKING"));
		insertReservationCharterButton.addClickListener(insertReservationCharterButtonClickListener);
		menuButtons.addComponent(insertReservationCharterButton);
	}
	
	/**
	 * Instance field initializers run after super(...) returns and before initLayout is called, so
	 * both listeners are already set when the buttons attach them.
	 */
	private NavigationButton.NavigationButtonClickListener listReservationCharterButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			// The presenter answers this event by building a filter with the current customer's
			// idkupca and calling showReservationCharterManagerView.
			getPresenterEventBus().post(new ReservationCharterEvents.ShowReservationCharterManagerViewEvent());
		}
	};
	
	private NavigationButton.NavigationButtonClickListener insertReservationCharterButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			// The presenter answers by calling showCharterBookingFilterFormView, which opens the
			// filter form for a new booking.
			getPresenterEventBus().post(new ReservationCharterEvents.ShowCharterBookingFilterFormViewEvent());
		}
	};

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setListReservationCharterButtonVisible(boolean visible) {
		listReservationCharterButton.setVisible(visible);
	}

	@Override
	public void setInsertReservationCharterButtonVisible(boolean visible) {
		insertReservationCharterButton.setVisible(visible);
	}
	
	/**
	 * The presenter supplies the filter bean, and it is forwarded unchanged to the list view.
	 */
	@Override
	public void showReservationCharterManagerView(VRezervacije rezervacijeFilterData) {
		getProxy().getViewShowerMobile().showReservationCharterManagerView(getPresenterEventBus(), rezervacijeFilterData);
	}
	
	@Override
	public void showCharterBookingFilterFormView() {
		getProxy().getViewShowerMobile().showCharterBookingFilterFormView(getPresenterEventBus());
	}

}
