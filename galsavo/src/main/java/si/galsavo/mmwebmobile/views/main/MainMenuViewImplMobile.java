/*
 * Builds the mobile main menu as one vertical group of navigation buttons and turns each tap into
 * an event posted on the presenter event bus. The presenter reacts by enabling or hiding single
 * options through the setters, and by calling the show methods. Those methods pass the same bus to
 * the proxy's mobile view shower, and some return the sub-presenter that was created. The buttons
 * exist only after init() has run initLayout(), so every setter depends on init() being called
 * first. The vessel-owner view shown from here is remembered so that closing it can check it is
 * still the current component.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.CssLayout;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MainMenuEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmwebmobile.events.all.CommunicationMenuEvent;
import si.galsavo.mmwebmobile.events.all.ControlMenuEvent;
import si.galsavo.mmwebmobile.events.all.ReportsMenuEvent;
import si.galsavo.mmwebmobile.events.all.SearchMenuEvent;
import si.galsavo.mmwebmobile.events.all.StatisticsMenuEvent;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.menu.CommunicationMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.ControlMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.FoodAndBeverageMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.RegisterMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.ServiceMenuPresenter;
import si.galsavo.mmwebmobile.views.menu.StatisticsMenuPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.enums.ThemeResourceType;

/**
 * Mobile implementation of MainMenuView: layout and navigation come from
 * BaseViewNavigationImplMobile, and the presenter bus and proxy are passed to it by the
 * constructor.
 */
public class MainMenuViewImplMobile extends BaseViewNavigationImplMobile implements MainMenuView {

	/**
	 * Wrapper that holds the button group and is set as the view content; it is assigned in
	 * initLayout() and stays null until then.
	 */
	private CssLayout contentLayout;
	/**
	 * Each button field below stays null until initLayout() runs, and the enable and visibility
	 * setters for that option dereference it directly.
	 */
	private NavigationButton quickSearchButton;
	private NavigationButton controlButton;
	private NavigationButton searchButton;
	private NavigationButton statisticsButton;
	private NavigationButton receiveVesselButton;
	private NavigationButton communicationButton;
	private NavigationButton reportsButton;
	private NavigationButton registerInvoiceButton;
	private NavigationButton invoiceByPostButton;
	private NavigationButton questionnaireButton;
	private NavigationButton serviceButton;
	private NavigationButton storeRegisterInvoiceButton;
	private NavigationButton storeRegisterInvoiceCustomerSelectionButton;//dodaj na kupca
	private NavigationButton registerButton;
	private NavigationButton reservationButton;
	private NavigationButton timesheetsButton;
	private NavigationButton myTimesheetButton;
	private NavigationButton foodAndBeverageButton;
	private NavigationButton userSettingsButton;
	
	/**
	 * Last view returned by showVesselOwnerManagerView(); it is null until that method is first
	 * called and is never cleared, so closeVesselOwnerManagerView() also compares it with the
	 * current component.
	 */
	private BaseViewNavigationImplMobile vesselOwnerManagerView;

	/**
	 * Only sizes the view; no buttons are created here, so init() must be called before any option
	 * setter is used.
	 */
	public MainMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		this.setSizeFull();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		// Builds the whole menu; calling it again would create new buttons and a new content
		// layout, replacing the old ones and the references the setters use.
		initLayout();
	}
	
	private void initLayout() {
		// The group receives the buttons in the order given to addComponents below, not in the
		// order they are created.
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		
		// Captions come from the proxy's translation lookup by key, and icons are theme resources
		// whose paths come from ThemeResourceType; the same pattern repeats for every button.
		quickSearchButton = new NavigationButton(getProxy().getTranslation("QUICK_SEARCH"));
		quickSearchButton.setIcon(new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		quickSearchButton.addClickListener(quickSearchButtonClickListener);
		
		controlButton = new NavigationButton(getProxy().getTranslation("CONTROL_NS"));
		controlButton.setIcon(new ThemeResource(ThemeResourceType.CONTROL_ICON.getPath()));
		controlButton.addClickListener(controlButtonClickListener);
		
		searchButton = new NavigationButton(getProxy().getTranslation("SEARCH_NS"));
		searchButton.setIcon(new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		searchButton.addClickListener(searchButtonClickListener);
		
		statisticsButton = new NavigationButton(getProxy().getTranslation("STATISTICS_NP"));
		statisticsButton.setIcon(new ThemeResource(ThemeResourceType.STATISTICS_ICON.getPath()));
		statisticsButton.addClickListener(statisticsButtonClickListener);
		
		receiveVesselButton = new NavigationButton(getProxy().getTranslation("VESSEL_RECEPTION"));
		receiveVesselButton.setIcon(new ThemeResource(ThemeResourceType.VESSEL_ICON.getPath()));
		receiveVesselButton.addClickListener(receiveVesselButtonClickListener);
		
		communicationButton = new NavigationButton(getProxy().getTranslation("COMMUNICATION_NS"));
		communicationButton.setIcon(new ThemeResource(ThemeResourceType.USER_ICON.getPath()));
		communicationButton.addClickListener(communicationButtonClickListener);
		
		reportsButton = new NavigationButton(getProxy().getTranslation("REPORT_NP"));
		reportsButton.setIcon(new ThemeResource(ThemeResourceType.CONTROL_ICON.getPath()));
		reportsButton.addClickListener(reportsClickListener);
		
		registerInvoiceButton = new NavigationButton(getProxy().getTranslation("REGISTER_RECEIPT"));
		registerInvoiceButton.setIcon(new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		registerInvoiceButton.addClickListener(invoiceButtonClickListener);
		
		invoiceByPostButton = new NavigationButton(getProxy().getTranslation("INVOICE_BY_POST"));
		invoiceByPostButton.setIcon(new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		invoiceByPostButton.addClickListener(invoiceByPostButtonClickListener);
		
		questionnaireButton = new NavigationButton(getProxy().getTranslation("QUESTIONNAIRE_NS"));
		questionnaireButton.setIcon(new ThemeResource(ThemeResourceType.QUESTION_ICON.getPath()));
		questionnaireButton.addClickListener(questionnaireClickListener);
		
		serviceButton = new NavigationButton(getProxy().getTranslation("SERVICE_NS"));
		serviceButton.setIcon(new ThemeResource(ThemeResourceType.WRENCH_ICON.getPath()));
		serviceButton.addClickListener(serviceClickListener);
		
		// The caption joins two translations, giving "<STORE_NS text> (<WALK_IN_NS text>)", so it
		// tells this entry apart from the customer-selection variant that shares the STORE_NS
		// text.
		storeRegisterInvoiceButton = new NavigationButton(getProxy().getTranslation("STORE_NS") + " (" + getProxy().getTranslation("WALK_IN_NS") + ")");
		storeRegisterInvoiceButton.setIcon(new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		storeRegisterInvoiceButton.addClickListener(storeRegisterInvoiceButtonClickListener);
		
		// Same composed caption form as the walk-in entry, but with the CUSTOMER_NS translation in
		// the brackets.
		storeRegisterInvoiceCustomerSelectionButton = new NavigationButton(getProxy().getTranslation("STORE_NS") + " (" + getProxy().getTranslation("CUSTOMER_NS") + ")");
		storeRegisterInvoiceCustomerSelectionButton.setIcon(new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		storeRegisterInvoiceCustomerSelectionButton.addClickListener(storeRegisterInvoiceCustomerSelectionButtonClickListener);
		
		registerButton = new NavigationButton(getProxy().getTranslation("REGISTER_NS"));
		registerButton.setIcon(new ThemeResource(ThemeResourceType.MONEY_ICON.getPath()));
		registerButton.addClickListener(registerClickListener);
		
		reservationButton = new NavigationButton(getProxy().getTranslation("BOOKING_NS"));
		reservationButton.setIcon(new ThemeResource(ThemeResourceType.CLOCK_ICON.getPath()));
		reservationButton.addClickListener(reservationClickListener);
		
		timesheetsButton = new NavigationButton(getProxy().getTranslation("TIMESHEET_NP"));
		timesheetsButton.setIcon(new ThemeResource(ThemeResourceType.CLOCK_ICON.getPath()));
		timesheetsButton.addClickListener(timesheetsClickListener);
		
		myTimesheetButton = new NavigationButton(getProxy().getTranslation("MY_TIMESHEET"));
		myTimesheetButton.setIcon(new ThemeResource(ThemeResourceType.CLOCK_ICON.getPath()));
		myTimesheetButton.addClickListener(myTimesheetClickListener);
		
		foodAndBeverageButton = new NavigationButton(getProxy().getTranslation("FOOD_AND_BEVERAGE"));
		foodAndBeverageButton.setIcon(new ThemeResource(ThemeResourceType.CONTROL_ICON.getPath()));
		foodAndBeverageButton.addClickListener(foodAndBeverageClickListener);
		
		userSettingsButton = new NavigationButton(getProxy().getTranslation("USER_SETTINGS"));
		userSettingsButton.setIcon(new ThemeResource(ThemeResourceType.USER_ICON.getPath()));
		userSettingsButton.addClickListener(userClickListener);
		
		// This argument order is the display order. For example, registerInvoiceButton is created
		// eighth but appears fourth, just after searchButton; reorder here to change what the user
		// sees.
		menuButtons.addComponents(quickSearchButton, controlButton, searchButton, registerInvoiceButton, invoiceByPostButton, 
				receiveVesselButton, communicationButton, 
				reportsButton, statisticsButton, questionnaireButton, serviceButton, storeRegisterInvoiceButton, storeRegisterInvoiceCustomerSelectionButton, registerButton, reservationButton, 
				timesheetsButton, myTimesheetButton, foodAndBeverageButton, 
				userSettingsButton);
		
		// The group is wrapped in a CssLayout before it becomes the view content, which replaces
		// whatever content the view had before.
		contentLayout = new CssLayout();
		contentLayout.addComponent(menuButtons);
		this.setContent(contentLayout);
	}
	
	/**
	 * The listeners are instance field initializers, assigned during construction right after the
	 * superclass constructor returns, so they are already non-null when init() attaches them. Each
	 * click posts a fresh event object, and Guava's EventBus delivers it to subscribers registered
	 * for that event type.
	 */
	private NavigationButton.NavigationButtonClickListener quickSearchButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new QuickSearchEvents.ShowQuickSearchSelectViewEvent());
		}};
		
	/**
	 * Opens the control submenu through a ControlMenuEvent; the presenter is expected to answer by
	 * calling showControlMenuView().
	 */
	private NavigationButton.NavigationButtonClickListener controlButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new ControlMenuEvent());
		}};
		
	private NavigationButton.NavigationButtonClickListener searchButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new SearchMenuEvent());
		}};
		
	private NavigationButton.NavigationButtonClickListener statisticsButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new StatisticsMenuEvent());
		}};
		
	/**
	 * Starts vessel reception by posting VesselReceiveStartEvent; the view that is finally shown
	 * is opened through showVesselReceiveProxyView().
	 */
	private NavigationButton.NavigationButtonClickListener receiveVesselButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselReceiveStartEvent());
		}};
		
	private NavigationButton.NavigationButtonClickListener communicationButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new CommunicationMenuEvent());
		}};
		
	/**
	 * Bound to reportsButton, which is why its field name lacks "Button".
	 */
	private NavigationButton.NavigationButtonClickListener reportsClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new ReportsMenuEvent());
		}};
	
	/**
	 * Bound to registerInvoiceButton, whose caption is the REGISTER_RECEIPT translation.
	 */
	private NavigationButton.NavigationButtonClickListener invoiceButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new InvoiceEvents.RegisterInvoiceEvent());
		}};
		
	private NavigationButton.NavigationButtonClickListener invoiceByPostButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new InvoiceEvents.InvoiceByPostEvent());
		}};
		
	private NavigationButton.NavigationButtonClickListener questionnaireClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new QuestionnaireEvents.ShowQuestionnaireProxyViewEvent());
		}};
	
	private NavigationButton.NavigationButtonClickListener serviceClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new MainMenuEvents.ShowServiceMenuViewEvent());
		}};
	
	/**
	 * Walk-in store entry: the event is built with its no-argument constructor.
	 */
	private NavigationButton.NavigationButtonClickListener storeRegisterInvoiceButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent());
		}};
		
	/**
	 * Posts the same event class as the walk-in entry, but the constructor argument true marks the
	 * customer-selection variant, so one subscriber can serve both buttons.
	 */
	private NavigationButton.NavigationButtonClickListener storeRegisterInvoiceCustomerSelectionButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new InvoiceEvents.StoreRegisterInvoiceEvent(true));
		}};
		
	private NavigationButton.NavigationButtonClickListener registerClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new MainMenuEvents.ShowRegisterMenuViewEvent());
		}};

	private NavigationButton.NavigationButtonClickListener reservationClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationFormViewEvent());
		}};
		
	/**
	 * Both timesheet buttons post ShowWorkerTaskManagerViewEvent; false here and true for the
	 * personal timesheet is the only difference between them.
	 */
	private NavigationButton.NavigationButtonClickListener timesheetsClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new WorkerEvents.ShowWorkerTaskManagerViewEvent(false));
		}};
		
	/**
	 * Same event as the timesheets button, built with true to mark the user's own timesheet.
	 */
	private NavigationButton.NavigationButtonClickListener myTimesheetClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new WorkerEvents.ShowWorkerTaskManagerViewEvent(true));
		}};
		
	private NavigationButton.NavigationButtonClickListener foodAndBeverageClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new MainMenuEvents.ShowFoodAndBeverageMenuViewEvent());
		}};
		
	/**
	 * Bound to userSettingsButton; the user form itself opens through showUserFormView().
	 */
	private NavigationButton.NavigationButtonClickListener userClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new UserEvents.ShowUserFormViewEvent());
		}};
	
	/**
	 * Delegates to the proxy's mobile window manager and passes the presenter bus along with the
	 * text and a false flag.
	 */
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error, false);
	}
	
	/**
	 * Shows a YES_NO dialog with QUESTION severity through the window manager, passing the
	 * presenter bus, the flag true and the fixed sender id "closeSenderId".
	 */
	@Override
	public void showQuestion(String question) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, "closeSenderId");
	}
	
	/**
	 * Closes this view by navigating back in the proxy's navigation view manager rather than
	 * removing any component directly.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * Enabled setters only toggle whether the button reacts; a disabled button stays on screen.
	 * All of them throw NullPointerException if called before init().
	 */
	@Override
	public void setQuickSearchOptionEnabled(boolean enabled) {
		quickSearchButton.setEnabled(enabled);
	}

	@Override
	public void setControlOptionEnabled(boolean enabled) {
		controlButton.setEnabled(enabled);
	}
	
	@Override
	public void setSearchOptionEnabled(boolean enabled) {
		searchButton.setEnabled(enabled);
	}

	@Override
	public void setStatisticsOptionEnabled(boolean enabled) {
		statisticsButton.setEnabled(enabled);
	}

	@Override
	public void setReceiveVesselOptionEnabled(boolean enabled) {
		receiveVesselButton.setEnabled(enabled);
	}

	@Override
	public void setCommunicationOptionEnabled(boolean enabled) {
		communicationButton.setEnabled(enabled);
	}

	@Override
	public void setReportsOptionEnabled(boolean enabled) {
		reportsButton.setEnabled(enabled);
	}
	
	@Override
	public void setRegisterInvoiceOptionEnabled(boolean enabled) {
		registerInvoiceButton.setEnabled(enabled);
	}

	@Override
	public void setInvoiceByPostOptionEnabled(boolean enabled) {
		invoiceByPostButton.setEnabled(enabled);
	}

	@Override
	public void setQuestionnaireOptionEnabled(boolean enabled) {
		questionnaireButton.setEnabled(enabled);
	}

	@Override
	public void setServiceOptionEnabled(boolean enabled) {
		serviceButton.setEnabled(enabled);
	}

	@Override
	public void setStoreRegisterInvoiceButtonEnabled(boolean enabled) {
		storeRegisterInvoiceButton.setEnabled(enabled);
	}

	@Override
	public void setStoreRegisterInvoiceCustomerSelectionButtonEnabled(boolean enabled) {
		storeRegisterInvoiceCustomerSelectionButton.setEnabled(enabled);
	}

	@Override
	public void setRegisterOptionEnabled(boolean enabled) {
		registerButton.setEnabled(enabled);
	}
	
	@Override
	public void setReservationOptionEnabled(boolean enabled) {
		reservationButton.setEnabled(enabled);
	}

	@Override
	public void setTimesheetsOptionEnabled(boolean enabled) {
		timesheetsButton.setEnabled(enabled);
	}

	@Override
	public void setMyTimesheetOptionEnabled(boolean enabled) {
		myTimesheetButton.setEnabled(enabled);
	}
	
	/**
	 * No enabled setter exists here for foodAndBeverageButton; that option is controlled only
	 * through setFoodAndBeverageOptionVisible.
	 */
	@Override
	public void setUserSettingsOptionEnabled(boolean enabled) {
		userSettingsButton.setEnabled(enabled);
	}
	
	/**
	 * Visibility setters hide or show a button without removing it from the group, so its place in
	 * the addComponents order is kept when it becomes visible again.
	 */
	@Override
	public void setQuickSearchOptionVisible(boolean visible) {
		quickSearchButton.setVisible(visible);
	}

	@Override
	public void setControlOptionVisible(boolean visible) {
		controlButton.setVisible(visible);
	}
	
	@Override
	public void setSearchOptionVisible(boolean visible) {
		searchButton.setVisible(visible);
	}

	@Override
	public void setStatisticsOptionVisible(boolean visible) {
		statisticsButton.setVisible(visible);
	}

	@Override
	public void setReceiveVesselOptionVisible(boolean visible) {
		receiveVesselButton.setVisible(visible);
	}

	@Override
	public void setCommunicationOptionVisible(boolean visible) {
		communicationButton.setVisible(visible);
	}

	@Override
	public void setReportsOptionVisible(boolean visible) {
		reportsButton.setVisible(visible);
	}
	
	@Override
	public void setRegisterInvoiceOptionVisible(boolean visible) {
		registerInvoiceButton.setVisible(visible);
	}

	@Override
	public void setInvoiceByPostOptionVisible(boolean visible) {
		invoiceByPostButton.setVisible(visible);
	}

	@Override
	public void setQuestionnaireOptionVisible(boolean visible) {
		questionnaireButton.setVisible(visible);
	}

	@Override
	public void setServiceOptionVisible(boolean visible) {
		serviceButton.setVisible(visible);
	}

	@Override
	public void setStoreRegisterInvoiceButtonVisible(boolean visible) {
		storeRegisterInvoiceButton.setVisible(visible);
	}

	@Override
	public void setStoreRegisterInvoiceCustomerSelectionButtonVisible(boolean visible) {
		storeRegisterInvoiceCustomerSelectionButton.setVisible(visible);
	}

	@Override
	public void setRegisterOptionVisible(boolean visible) {
		registerButton.setVisible(visible);
	}
	
	@Override
	public void setReservationOptionVisible(boolean visible) {
		reservationButton.setVisible(visible);
	}

	@Override
	public void setTimesheetsOptionVisible(boolean visible) {
		timesheetsButton.setVisible(visible);
	}

	@Override
	public void setMyTimesheetOptionVisible(boolean visible) {
		myTimesheetButton.setVisible(visible);
	}

	/**
	 * The only setter for the food-and-beverage option; it changes visibility alone.
	 */
	@Override
	public void setFoodAndBeverageOptionVisible(boolean visible) {
		foodAndBeverageButton.setVisible(visible);
	}
	
	@Override
	public void setUserSettingsOptionVisible(boolean visible) {
		userSettingsButton.setVisible(visible);
	}
	
	/**
	 * Each show method delegates to the proxy's mobile view shower and passes this view's
	 * presenter bus, so the opened view posts on the same bus.
	 */
	@Override
	public void showQuickSearchSelectView() {
		getProxy().getViewShowerMobile().showQuickSearchSelectView(getPresenterEventBus());
	}
	
	/**
	 * Returns the sub-presenter created by the view shower so the caller can keep working with the
	 * control menu it just opened.
	 */
	@Override
	public ControlMenuPresenter showControlMenuView() {
		return getProxy().getViewShowerMobile().showControlMenuView(getPresenterEventBus());
	}
	
	@Override
	public void showVesselOwnerManagerView(Class<?> callerClass, VKupciPlovila kupciPlovilaFilterData,
			boolean returnEventOnSelection) {
		// Keeps the returned view so closeVesselOwnerManagerView() can recognise it later; the
		// trailing false is passed as is and is not exposed to callers.
		vesselOwnerManagerView = getProxy().getViewShowerMobile()
				.showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, callerClass,
						returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// Navigates back only if the vessel-owner view was shown at least once and is still the
		// current component. If the user has already left it, or it was never opened, nothing
		// happens, so another screen is not popped by mistake.
		if(Objects.nonNull(vesselOwnerManagerView) && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}
	
	/**
	 * Returns the statistics submenu presenter created by the view shower.
	 */
	@Override
	public StatisticsMenuPresenter showStatisticsMenuView() {
		return getProxy().getViewShowerMobile().showStatisticsMenuView(getPresenterEventBus());
	}
	
	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		// Only the caller class, selected berth id list, owner id and vessel id are forwarded; the
		// other parameters of the shower call are fixed to null or false from this menu.
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, null, selectedIdPrivezList, idLastnika, idPlovila, null, null, false, false);
	}
	
	@Override
	public CommunicationMenuPresenter showCommunicationMenuView() {
		return getProxy().getViewShowerMobile().showCommunicationMenuView(getPresenterEventBus());
	}
	
	/**
	 * Returns the invoice service presenter so the caller can keep driving the invoice flow;
	 * paymentData is forwarded unchanged.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}
	
	/**
	 * The record type decides which kind of store document the proxy view opens with and is
	 * forwarded as given.
	 */
	@Override
	public void showStoreProxyView(Class<?> callerClass, Nknjizba.NknjizbaType recordType) {
		getProxy().getViewShowerMobile().showStoreProxyView(getPresenterEventBus(), callerClass, recordType);
	}

	@Override
	public void showQuestionnaireProxyView() {
		getProxy().getViewShowerMobile().showQuestionnaireProxyView(getPresenterEventBus());
	}

	@Override
	public ServiceMenuPresenter showServiceMenuView() {
		return getProxy().getViewShowerMobile().showServiceMenuView(getPresenterEventBus());
	}
	
	@Override
	public RegisterMenuPresenter showRegisterMenuView() {
		return getProxy().getViewShowerMobile().showRegisterMenuView(getPresenterEventBus());
	}
	
	/**
	 * The reservation entity is forwarded unchanged to the form view.
	 */
	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}
	
	/**
	 * Forwards the answer master together with the sequenceInsertProcedure flag; neither is
	 * inspected here.
	 */
	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean sequenceInsertProcedure) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, sequenceInsertProcedure);
	}
	
	@Override
	public void showUserFormView(Nuser nuser) {
		getProxy().getViewShowerMobile().showUserFormView(getPresenterEventBus(), nuser);
	}

	/**
	 * Unlike the other submenu methods, this one discards whatever the shower returns and returns
	 * nothing itself.
	 */
	@Override
	public void showReportsMenu() {
		getProxy().getViewShowerMobile().showReportsMenuView(getPresenterEventBus());		
	}
	
	/**
	 * The filter entity is passed straight through to the worker task manager view.
	 */
	@Override
	public void showWorkerTaskManagerView(VDelavci workerTaskFilterData) {
		getProxy().getViewShowerMobile().showWorkerTaskManagerView(getPresenterEventBus(), workerTaskFilterData);
	}
	
	/**
	 * Returns the food-and-beverage submenu presenter created by the view shower.
	 */
	@Override
	public FoodAndBeverageMenuPresenter showFoodAndBeverageMenuView() {
		return getProxy().getViewShowerMobile().showFoodAndBeverageMenuView(getPresenterEventBus());
	}
}
