/*
 * Builds the mobile control menu as a vertical group of navigation buttons. Each button's caption
 * comes from the proxy's translations, and each button has a click listener that posts a matching
 * event on the presenter event bus. The setXButtonVisible methods hide or show single buttons. The
 * show methods pass the presenter bus and any filter entity to the proxy's mobile view shower,
 * except the location menu, which this class builds directly from a new view and presenter. Every
 * button field is filled by initLayout inside the constructor, so the setters always work on a
 * fully built instance.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.NavigationButton.NavigationButtonClickEvent;
import com.vaadin.addon.touchkit.ui.NavigationButton.NavigationButtonClickListener;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.CssLayout;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmwebmobile.events.all.BerthReservationMenuEvent;
import si.galsavo.mmwebmobile.events.all.MarinaStateMenuEvent;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

/**
 * Extends the mobile navigation base view, so its getProxy and getPresenterEventBus supply the
 * translations, view shower and bus used throughout.
 */
public class ControlMenuViewImplMobile extends BaseViewNavigationImplMobile implements ControlMenuView {

	/**
	 * One field per menu entry; each is assigned once in initLayout and is read again only by its
	 * matching visibility setter.
	 */
	private NavigationButton marinaStateButton;
	private NavigationButton berthReservationSystemButton;
	private NavigationButton fastBoatCheckinCheckoutButton;
	private NavigationButton dockWalkButton;
	private NavigationButton counterInventoryButton;
	private NavigationButton vesselReviewsButton;
	private NavigationButton berthReviewsButton;
	private NavigationButton reservationsManagementButton;
	private NavigationButton weatherButton;
	private NavigationButton peopleCounterButton;
	private NavigationButton finalDeparturesButton;
	private NavigationButton charterBookingButton;
	private NavigationButton cardsButton;

	/**
	 * The superclass constructor runs first with the bus and proxy, then the instance field
	 * initializers assign the listener fields, and only then does initLayout run; this order means
	 * initLayout registers listeners that already exist.
	 */
	public ControlMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The button group is wrapped in a CssLayout, and that layout becomes the content of this
		// navigation view.
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		CssLayout content = new CssLayout();
		content.addComponent(menuButtons);
		setContent(content);

		// Captions are looked up once here from translation keys, and the button keeps the
		// resulting string, so later changes to the translations do not relabel an existing menu.
		marinaStateButton = new NavigationButton(getProxy().getTranslation("MARINA_STATE"));
		marinaStateButton.addClickListener(marinaStateButtonClickListener);
		menuButtons.addComponent(marinaStateButton);

		berthReservationSystemButton = new NavigationButton(getProxy().getTranslation("BERTH_RESERVATION_SYSTEM"));
		berthReservationSystemButton.addClickListener(berthReservationSystemButtonClickListener);
		menuButtons.addComponent(berthReservationSystemButton);

		// Buttons appear in the order they are added, so charter booking sits third on screen even
		// though its field and listener are declared last.
		charterBookingButton = new NavigationButton(getProxy().getTranslation("CHARTER_BOOKING"));
		charterBookingButton.addClickListener(charterBookingButtonClickListener);
		menuButtons.addComponent(charterBookingButton);

		fastBoatCheckinCheckoutButton = new NavigationButton(getProxy().getTranslation("FAST_BOAT_CHECKIN"));
		fastBoatCheckinCheckoutButton.addClickListener(fastBoatCheckinCheckoutButtonClickListener);
		menuButtons.addComponent(fastBoatCheckinCheckoutButton);

		dockWalkButton = new NavigationButton(getProxy().getTranslation("DOCK_WALK"));
		dockWalkButton.addClickListener(dockWalkButtonClickListener);
		menuButtons.addComponent(dockWalkButton);

		counterInventoryButton = new NavigationButton(getProxy().getTranslation("COUNTER_INVENTORY"));
		counterInventoryButton.addClickListener(counterInventoryButtonClickListener);
		menuButtons.addComponent(counterInventoryButton);

		vesselReviewsButton = new NavigationButton(getProxy().getTranslation("BOAT_REVIEWS"));
		vesselReviewsButton.addClickListener(vesselReviewsButtonClickListener);
		menuButtons.addComponent(vesselReviewsButton);

		berthReviewsButton = new NavigationButton(getProxy().getTranslation("BERTH_REVIEWS"));
		berthReviewsButton.addClickListener(berthReviewsButtonClickListener);
		menuButtons.addComponent(berthReviewsButton);

		reservationsManagementButton = new NavigationButton(getProxy().getTranslation("RESERVATIONS_MANAGEMENT"));
		reservationsManagementButton.addClickListener(reservationsManagementButtonClickListener);
		menuButtons.addComponent(reservationsManagementButton);

		weatherButton = new NavigationButton(getProxy().getTranslation("WEATHER_NS"));
		weatherButton.addClickListener(weatherButtonClickListener);
		menuButtons.addComponent(weatherButton);

		peopleCounterButton = new NavigationButton(getProxy().getTranslation("COUNTER_NP"));
		peopleCounterButton.addClickListener(peopleCounterButtonClickListener);
		menuButtons.addComponent(peopleCounterButton);
		
		finalDeparturesButton = new NavigationButton(getProxy().getTranslation("FINAL_DEPARTURES"));
		finalDeparturesButton.addClickListener(finalDeparturesButtonClickListener);
		menuButtons.addComponent(finalDeparturesButton);
		
		// The cards button is added last and therefore closes the list.
		cardsButton = new NavigationButton(getProxy().getTranslation("CARD_NP"));
		cardsButton.addClickListener(cardsButtonClickListener);
		menuButtons.addComponent(cardsButton);
	}

	/**
	 * Every listener ignores the click event's contents and only posts a fresh event object on
	 * this view's presenter bus. The listeners are instance fields rather than static ones because
	 * each calls getPresenterEventBus on this view. If nothing on that bus subscribes to the
	 * posted type, Guava wraps the post in a DeadEvent and nothing opens.
	 */
	NavigationButtonClickListener marinaStateButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			// Marina state and berth reservation post menu events from the mobile event package,
			// while the other buttons post Show...ViewEvent types nested in the shared main event
			// classes.
			getPresenterEventBus().post(new MarinaStateMenuEvent());
		}
	};

	NavigationButtonClickListener berthReservationSystemButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new BerthReservationMenuEvent());
		}
	};

	NavigationButtonClickListener fastBoatCheckinCheckoutButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			// Fast check-in/checkout and dock walk both post nested DockEvents types, so a
			// subscriber must tell them apart by event class.
			getPresenterEventBus().post(new DockEvents.ShowFastBoatCheckinCheckoutViewEvent());
		}
	};

	NavigationButtonClickListener dockWalkButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new DockEvents.ShowDockWalkViewEvent());
		}
	};

	NavigationButtonClickListener counterInventoryButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new AttachmentEvents.ShowCounterInventoryViewEvent());
		}
	};

	NavigationButtonClickListener vesselReviewsButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			// Vessel reviews and final departures both use nested VesselEvents types.
			getPresenterEventBus().post(new VesselEvents.ShowVesselReviewManagerViewEvent());
		}
	};

	NavigationButtonClickListener berthReviewsButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthReviewManagerViewEvent());
		}
	};

	NavigationButtonClickListener reservationsManagementButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationsManagementViewEvent());
		}
	};

	NavigationButtonClickListener weatherButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new WeatherEvents.ShowWeatherManagerViewEvent());
		}
	};

	NavigationButtonClickListener peopleCounterButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new PeopleCounterEvents.ShowPeopleCounterManagerViewEvent());
		}
	};
	
	NavigationButtonClickListener finalDeparturesButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.ShowFinalDepartureManagerViewEvent());
		}
	};
	
	NavigationButtonClickListener charterBookingButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new ReservationCharterEvents.ShowReservationCharterViewEvent());
		}
	};
	
	NavigationButtonClickListener cardsButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new CardEvents.ShowCardManagerViewEvent());
		}
	};
	
	/**
	 * Each setter only toggles visibility: the button stays in the group and keeps its listener,
	 * so making it visible again restores it in its original position.
	 */
	@Override
	public void setMarinaStateButtonVisible(boolean visible) {
		marinaStateButton.setVisible(visible);
	}

	@Override
	public void setBerthReservationSystemButtonVisible(boolean visible) {
		berthReservationSystemButton.setVisible(visible);
		
	}

	@Override
	public void setFastBoatCheckinCheckoutButtonVisible(boolean visible) {
		fastBoatCheckinCheckoutButton.setVisible(visible);
	}

	@Override
	public void setDockWalkButtonVisible(boolean visible) {
		dockWalkButton.setVisible(visible);
	}

	@Override
	public void setCounterInventoryButtonVisbile(boolean visible) {
		counterInventoryButton.setVisible(visible);
	}

	@Override
	public void setVesselReviewsButtonVisible(boolean visible) {
		vesselReviewsButton.setVisible(visible);
	}

	@Override
	public void setBerthReviewsButtonVisible(boolean visible) {
		berthReviewsButton.setVisible(visible);
	}

	@Override
	public void setReservationsManagementButtonVisible(boolean visible) {
		reservationsManagementButton.setVisible(visible);
	}
	
	@Override
	public void setWeatherButtonVisible(boolean visible) {
		weatherButton.setVisible(visible);
	}
	
	@Override
	public void setPeopleCounterButtonVisible(boolean visible) {
		peopleCounterButton.setVisible(visible);		
	}
	
	@Override
	public void setFinalDeparturesButtonVisible(boolean visible) {
		finalDeparturesButton.setVisible(visible);
	}
	
	@Override
	public void setCharterBookingButtonVisible(boolean visible) {
		charterBookingButton.setVisible(visible);
	}
	
	@Override
	public void setCardsButtonVisible(boolean visible) {
		cardsButton.setVisible(visible);
	}
	
	@Override
	public void showError(String error) {
		// The message is passed unchanged to the mobile window manager, together with this view's
		// presenter bus and a false flag.
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error, false);
	}

	@Override
	public void showMarinaStateView() {
		// Like every show method except showLocationSelectMenuView, this forwards to the proxy's
		// mobile view shower and adds this view's presenter bus as the first argument.
		getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus());
	}

	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData) {
		// Both filter entities are passed through exactly as received, without checks or copies
		// made here.
		getProxy().getViewShowerMobile().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData);
	}

	@Override
	public void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData) {
		// The flag and the dock filter go to the shower in the same order as they arrive here.
		getProxy().getViewShowerMobile().showDockSearchView(getPresenterEventBus(), showResultsOnViewOpen, nnpomolFilterData);
	}

	@Override
	public void showFastBoatCheckinCheckoutView(Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showFastBoatCheckinCheckoutView(getPresenterEventBus(), nnprivezFilterData);
	}

	@Override
	public void showDockWalkProxyView() {
		getProxy().getViewShowerMobile().showDockWalkProxyView(getPresenterEventBus());
	}

	@Override
	public void showCounterInventoryProxyView(Nnprivez nnprivezFilterData) {
		getProxy().getViewShowerMobile().showCounterInventoryProxyView(getPresenterEventBus(), nnprivezFilterData);
	}

	/**
	 * callerClass is forwarded so the opened manager receives the class that requested it.
	 */
	@Override
	public void showVesselReviewManagerView(Class<?> callerClass, VPregledi preglediFilterData) {
		getProxy().getViewShowerMobile().showVesselReviewManagerView(getPresenterEventBus(), callerClass, preglediFilterData);
	}

	@Override
	public void showBerthReviewManagerView(Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		getProxy().getViewShowerMobile().showBerthReviewManagerView(getPresenterEventBus(), callerClass, preglediPrivezFilterData);
	}

	@Override
	public void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData, boolean onlyForwardReservationSelection) {
		// The shower method is named in the singular and takes reservationFilterData before
		// callerClass, the reverse of this method's signature, so the argument order must be kept
		// when editing this call.
		getProxy().getViewShowerMobile().showReservationManagementView(getPresenterEventBus(), reservationFilterData, callerClass, onlyForwardReservationSelection);
	}

	@Override
	public void showLocationSelectMenuView(Class<?> callerClass, ProxyData proxyData) {
		// Builds the location menu by hand instead of going through the view shower. A fresh
		// EventBus connects only the new view and its presenter, and this view's presenter bus
		// fills the presenter's globalEventBus parameter.
		EventBus localEventBus = new EventBus();
		// The view must exist before the presenter, because LocationSelectMenuPresenter's
		// constructor immediately sets the view's caption and button visibility.
		LocationSelectMenuViewImplMobile viewImpl = new LocationSelectMenuViewImplMobile(localEventBus, getProxy());
		// The presenter is not stored in a variable here. callerClass later decides whether marina
		// state or berth income opens.
		new LocationSelectMenuPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, callerClass);
		// Navigation happens last, so the view is shown with its caption and visibility already
		// applied.
		getProxy().getNavigationViewManager().navigateTo(viewImpl);
	}

	@Override
	public void showWeatherManagerView(VWeather weatherFilterData) {
		getProxy().getViewShowerMobile().showWeatherManagerView(getPresenterEventBus(), weatherFilterData);
	}

	@Override
	public void showPeopleCounterManagerView(VPeopleCounter peopleCounterFilterData) {
		getProxy().getViewShowerMobile().showPeopleCounterManagerView(getPresenterEventBus(), peopleCounterFilterData);
	}
	
	@Override
	public void showFinalDepartureManagerView(VFinalDeparture finalDepartureFilterData) {
		getProxy().getViewShowerMobile().showFinalDepartureManagerView(getPresenterEventBus(), finalDepartureFilterData);
	}
	
	@Override
	public void showReservationCharterTimelineView() {
		// This is the only show call besides marina state and dock walk that carries no filter
		// entity.
		getProxy().getViewShowerMobile().showReservationCharterTimelineView(getPresenterEventBus());		
	}
	
	@Override
	public void showCardManagerView(VNcard cardFilterData) {
		// The card filter is forwarded with null as the shower method's third argument.
		getProxy().getViewShowerMobile().showCardManagerView(getPresenterEventBus(), cardFilterData, null);
	}

}
