/*
 * Builds a customer's main menu screen in Vaadin: a centred welcome label, a line showing three
 * balances that opens a detail view on double click, a spacer, and a grid of large buttons. A
 * presenter drives the screen through the MainView interface. init must run first, because it
 * creates the labels, the balance row and the grid that the add and set methods later use. Each
 * button gets the presenter event bus and its own event object. The show methods hand the same bus
 * to the proxy's view shower, so the opened views report to the same presenter. Many interface
 * members here are empty or return false or null, so the presenter sees those features as absent.
 */
package si.galsavo.mmportal.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.LayoutEvents;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;

import java.math.BigDecimal;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonContactUsClickedEvent;
import si.galsavo.webcommon.events.base.ShowNotificationsEvent;
import si.galsavo.webcommon.events.login.LogoutEvent;
import si.galsavo.webcommon.uiutils.button.BigButtonComponent;

public class MainViewImpl extends BaseViewVerticalLayoutImpl implements MainView {

	/**
	 * Welcome text at the top of the screen; it starts empty and is filled only by
	 * setWelcomeLabelValue.
	 */
	private Label ownerLabel;
	/**
	 * The three balance value labels start as empty strings until the presenter calls the matching
	 * set...FieldValue method.
	 */
	private Label balanceValueLabel;
	private Label outstandingBalanceValueLabel;
	private Label commercialBalanceValueLabel;
	
	/**
	 * Each button field stays null until its add method runs; the matching is...Initialized method
	 * reports exactly that null test.
	 */
	private BigButtonComponent vesselsButton;
	private BigButtonComponent ownerButton;
	private BigButtonComponent ordersButton;
	private BigButtonComponent notificationsButton;
	private BigButtonComponent exitReturnButton;
	private BigButtonComponent eventsButton;
	private BigButtonComponent contactUsButton;
	private BigButtonComponent timeAssistanceButton;
	private BigButtonComponent boatAssistanceButton;
	private BigButtonComponent carAssistanceButton;
	private BigButtonComponent menuOrderButton;
	private BigButtonComponent reservationButton;
	
	/**
	 * Holds the menu buttons in the order the presenter calls the add methods; it is null until
	 * init has run.
	 */
	private GridLayout mainMenuLayout;
	/**
	 * Row of balance labels that the presenter can hide as a whole through
	 * setCommercialInfoLayoutVisible.
	 */
	private HorizontalLayout commercialInfoLayout;
	
	public MainViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {	}

	/**
	 * Entry point the presenter must call before any add or set method, since those read the
	 * fields created here; the kupci argument is passed on to addCommercialInfoLayout.
	 */
	@Override
	public void init(Kupci kupci) {
		initLayout(kupci);
	}

	/**
	 * The order of the addComponent calls fixes the vertical order: welcome label, balance row, a
	 * 30-unit spacer, then the button grid.
	 */
	private void initLayout(Kupci kupci) {
		ownerLabel = new Label("");
		// Undefined size makes the label only as wide as its text, so the MIDDLE_CENTER alignment
		// visibly centres it instead of stretching it across the layout.
		ownerLabel.setSizeUndefined();
		getProxy().getStyleGenerator().addStyle(ownerLabel, CommonStyleType.FONT_SIZE_X_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		
		addComponent(ownerLabel);
		this.setComponentAlignment(ownerLabel, Alignment.MIDDLE_CENTER);
		
		addCommercialInfoLayout(kupci);
		
		this.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(30));
		
		// Three columns by four rows gives twelve cells. addComponent without coordinates fills
		// them left to right and top to bottom. If all thirteen add methods that place a button
		// here are called, Vaadin extends the grid by a row for the thirteenth.
		mainMenuLayout = new GridLayout(3, 4);
		mainMenuLayout.setSizeUndefined();
		
		addComponent(mainMenuLayout);
		this.setComponentAlignment(mainMenuLayout, Alignment.MIDDLE_CENTER);
	}

	/**
	 * Lays out a single line of the form "(balance: x, outstanding: y, commercial: z)" from
	 * thirteen labels. The fixed captions come from translation keys, and the three value labels
	 * are kept in fields for later updates.
	 */
	private void addCommercialInfoLayout(Kupci kupci) {
		commercialInfoLayout = new HorizontalLayout();
		commercialInfoLayout.setSizeUndefined();
		// Spacing is off so the braces and punctuation sit directly against the text; the only
		// gaps come from the &nbsp; entities in the colon and comma labels.
		commercialInfoLayout.setSpacing(false);
		
		Label openBrace = new Label("(");
		Label homeBalanceLabel = new Label(getProxy().getTranslation("BALANCE_NS"));
		// Rendered as HTML so &nbsp; keeps the space after the colon; a plain-text label would
		// show the entity literally.
		Label colonLabel1 = new Label(":&nbsp;", ContentMode.HTML);
		// Created empty here and filled only by setBalanceFieldValue, which turns a null amount
		// into zero.
		balanceValueLabel = new Label("");
		Label commaLabel1 = new Label(",&nbsp;", ContentMode.HTML);
		Label outstandingBalanceLabel = new Label(getProxy().getTranslation("OUTSTANDING_BALANCE"));
		Label colonLabel2 = new Label(":&nbsp;", ContentMode.HTML);
		outstandingBalanceValueLabel = new Label("");
		Label commaLabel2 = new Label(",&nbsp;", ContentMode.HTML);
		Label commercialBalanceLabel = new Label(getProxy().getTranslation("COMMERCIAL_BALANCE"));
		Label colonLabel3 = new Label(":&nbsp;", ContentMode.HTML);
		commercialBalanceValueLabel = new Label("");
		Label closeBrace = new Label(")");
		
		// All thirteen labels get the medium font size, so the whole line reads at one size.
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_MEDIUM, new Component[] {openBrace, homeBalanceLabel, colonLabel1, balanceValueLabel, commaLabel1, 
				outstandingBalanceLabel, colonLabel2, outstandingBalanceValueLabel, commaLabel2, 
				commercialBalanceLabel, colonLabel3, commercialBalanceValueLabel, closeBrace});
		// Only the three value labels are bold, which sets the amounts apart from their captions.
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_WEIGHT_BOLD, new Component[] {balanceValueLabel, 
				outstandingBalanceValueLabel, commercialBalanceValueLabel});
		
		commercialInfoLayout.addComponents(openBrace, homeBalanceLabel, colonLabel1, balanceValueLabel, commaLabel1, 
				outstandingBalanceLabel, colonLabel2, outstandingBalanceValueLabel, commaLabel2, 
				commercialBalanceLabel, colonLabel3, commercialBalanceValueLabel, closeBrace);
		
		// The listener is an instance field, so it is already assigned during construction, before
		// init reaches this line.
		commercialInfoLayout.addLayoutClickListener(commercialLayoutClickListener);
		
		addComponent(commercialInfoLayout);
		this.setComponentAlignment(commercialInfoLayout, Alignment.MIDDLE_CENTER);
		
	}
	
	// Double-clicking the balance info opens the saldkont manager
	LayoutEvents.LayoutClickListener commercialLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Single clicks are ignored; only a double click posts the event on the presenter bus.
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};

	/**
	 * Required by the interface; this screen keeps no window of its own to close.
	 */
	@Override
	public void closeView() {
		//does nothing for this implementation
	}

	@Override
	public void showQuestion(String question) {
		// Opens a yes/no question dialog tied to the presenter event bus and the fixed sender id
		// "closeSenderId".
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, "closeSenderId");
	}

	@Override
	public void showNotification(String message) {
		// Uses Vaadin's static Notification.show, so the message appears as a tray notification on
		// the current page rather than as a modal window.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeSession() {
		// The Vaadin session is closed first, then the underlying HTTP session is invalidated. Any
		// exception from the invalidation is logged and swallowed, so a session that is already
		// invalid does not stop the caller's logout flow.
		getSession().close();
		try {
			getSession().getSession().invalidate();
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	@Override
	public void redirectToBaseURL() {
		getProxy().getWebUtilityManager().redirectToBaseURL();
	}
	
	/**
	 * This and the next two members are empty: this screen takes no mobile request data, adds no
	 * marina state button and shows no logo.
	 */
	@Override
	public void sendMobileRequestData(String requestData) { }
	
	@Override
	public void addMarinaStateButton() { }

	@Override
	public void addLogo(FileByteData logoData) { }

	@Override
	public void addVesselsButton() {
		// Each add method follows this pattern: build a button from an image path, a translated
		// caption, an event to post and a true flag, keep it in its field, and put it in the next
		// free grid cell. Calling an add method twice would place a second button in the grid and
		// leave only the newer one in the field.
		vesselsButton = new BigButtonComponent(getPresenterEventBus(), "img/vessel_img.png", getProxy().getTranslation("SHOW_MY_VESSELS"), new VesselEvents.ShowVesselOverviewViewEvent(), true);
		mainMenuLayout.addComponent(vesselsButton);
	}

	@Override
	public void addOwnerButton() {
		ownerButton = new BigButtonComponent(getPresenterEventBus(), "img/user_img.png", getProxy().getTranslation("SHOW_MY_DATA"), new OwnerEvents.ShowOwnerInfoViewEvent(), true);
		mainMenuLayout.addComponent(ownerButton);
	}

	@Override
	public void addOrdersButton() {
		ordersButton = new BigButtonComponent(getPresenterEventBus(), "img/order_img.png", getProxy().getTranslation("ORDER_NP"), new AnnouncementEvents.ShowCraneFormViewEvent(), true);
		mainMenuLayout.addComponent(ordersButton);
	}

	@Override
	public void addNotificationsButton() {
		notificationsButton = new BigButtonComponent(getPresenterEventBus(), "img/info_img.png", getProxy().getTranslation("SHOW_NOTIFICATIONS"), new ShowNotificationsEvent(), true);
		mainMenuLayout.addComponent(notificationsButton);
	}

	/**
	 * Adds nothing, so isOutstandingInvoicesButton state never changes here.
	 */
	@Override
	public void addOutstandingInvoicesButton() {
	}

	@Override
	public void addExitReturnButton() {
		exitReturnButton = new BigButtonComponent(getPresenterEventBus(), "img/move_horizontal_img.png", getProxy().getTranslation("TEMP_EXIT_RETURN"), new VesselEvents.ShowVesselTempExitAndReturnForOwnerViewEvent(), true);
		mainMenuLayout.addComponent(exitReturnButton);
	}

	@Override
	public void addEventsButton() {
		eventsButton = new BigButtonComponent(getPresenterEventBus(), "img/calendar.png", getProxy().getTranslation("EVENT_NP"), new STCEvents.PortalEvents(), true);
		mainMenuLayout.addComponent(eventsButton);
	}

	@Override
	public void addContactUsButton() {
		contactUsButton = new BigButtonComponent(getPresenterEventBus(), "img/question_img.png", getProxy().getTranslation("CONTACT_US"), new ButtonContactUsClickedEvent(null), true);
		mainMenuLayout.addComponent(contactUsButton);
	}

	@Override
	public void addLogoutButton() {
		// The logout button is not stored in a field, so it has no is...Initialized check and
		// cannot be hidden afterwards.
		mainMenuLayout.addComponent(
				new BigButtonComponent(getPresenterEventBus(), "img/logout_img.png", getProxy().getTranslation("LOGOUT_NS"), new LogoutEvent(null), true));
	}

	@Override
	public void addTimeAssistanceButton() {
		timeAssistanceButton = new BigButtonComponent(getPresenterEventBus(), "img/assistance_img.png", getProxy().getTranslation("TIME_ASSISTANCE"), new AssistanceEvents.ShowAssistanceFormViewEvent(), true);
		mainMenuLayout.addComponent(timeAssistanceButton);
	}

	@Override
	public void addBoatAssistanceButton() {
		// Reuses the vessel image, so this button differs from the vessels button only by caption
		// and event.
		boatAssistanceButton = new BigButtonComponent(getPresenterEventBus(), "img/vessel_img.png", getProxy().getTranslation("BY_BOAT_ASSISTANCE"), new AssistanceEvents.ByBoatImmediateAssistanceEvent(), true);
		mainMenuLayout.addComponent(boatAssistanceButton);
	}

	@Override
	public void addCarAssistanceButton() {
		carAssistanceButton = new BigButtonComponent(getPresenterEventBus(), "img/car_img.png", getProxy().getTranslation("BY_CAR_ASSISTANCE"), new AssistanceEvents.ByCarImmediateAssistanceEvent(), true);
		mainMenuLayout.addComponent(carAssistanceButton);
	}

	/**
	 * Because nothing is added, isCameraButtonInitialized returns false unconditionally.
	 */
	@Override
	public void addCameraButton() {
		//does nothing for this implementation
	}

	@Override
	public void addMenuOrderButton() {
		// Shares the order image with the orders button; only the caption and the posted event
		// tell them apart.
		menuOrderButton = new BigButtonComponent(getPresenterEventBus(), "img/order_img.png", getProxy().getTranslation("MENU_ORDER"), new MenuEvents.ShowMenuManagerViewEvent(), true);
		mainMenuLayout.addComponent(menuOrderButton);
	}

	@Override
	public void addReservationButton() {
		// Shares the calendar image with the events button.
		reservationButton = new BigButtonComponent(getPresenterEventBus(), "img/calendar.png", getProxy().getTranslation("ADD_NEW_RESERVATION"), new ReservationEvents.ShowReservationFormViewEvent(), true);
		mainMenuLayout.addComponent(reservationButton);
	}
	
	/**
	 * This and the following add methods up to addResourceButton place nothing in the grid; their
	 * is...Initialized counterparts return false.
	 */
	@Override
	public void addReservationProcessButton() {
	}

	@Override
	public void addCharterBookingButton() {
	}
	
	@Override
	public void addQuestionnairesButton() {
	}
	
	@Override
	public void addOwnerPublicationButton() {
	}

	@Override
	public void addQuestionnaireButton(Questionnaire questionnaire) {
	}

	@Override
	public void addResourceButton(String caption, String url) {
	}

	/**
	 * Returns true once addVesselsButton has assigned the field. The other is...Initialized
	 * methods below work the same way for their own buttons.
	 */
	@Override
	public boolean isVesselsButtonInitialized() {
		if(vesselsButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isOwnerButtonInitialized() {
		if(ownerButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isOrdersButtonInitialized() {
		if(ordersButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isNotificationsButtonInitialized() {
		if(notificationsButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isExitReturnButtonInitialized() {
		if(exitReturnButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isEventsButtonInitialized() {
		if(eventsButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isContactUsButtonInitialized() {
		if(contactUsButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isTimeAssistanceButtonInitialized() {
		if(timeAssistanceButton != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isBoatAssistanceButtonInitialized() {
		if(boatAssistanceButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isCarAssistanceButtonInitialized() {
		if(carAssistanceButton != null) {
			return true;
		}
		return false;
	}

	/**
	 * A constant false, matching addCameraButton, which adds no component.
	 */
	@Override
	public boolean isCameraButtonInitialized() {
		return false;
	}
	
	@Override
	public boolean isMenuOrderButtonInitialized() {
		if(menuOrderButton != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isReservationButtonInitialized() {
		if(reservationButton != null) {
			return true;
		}
		return false;
	}

	/**
	 * Charter booking, questionnaires and owner publication have no buttons on this screen, so
	 * their checks return false without reading any field.
	 */
	@Override
	public boolean isCharterBookingButtonInitialized() {
		return false;
	}

	@Override
	public boolean isQuestionnairesButtonInitialized() {
		return false;
	}

	@Override
	public boolean isOwnerPublicationButtonInitialized() {
		return false;
	}
	
	/**
	 * This and the next member are empty, as their comments state; the balance fields cannot be
	 * hidden one by one here.
	 */
	@Override
	public void setBackToLoginButtonEnabled(boolean enabled) {
		/* does nothing for this implementation */
	}

	@Override
	public void setKupciBalanceFieldVisibleById(String id, boolean visible) {
		/* does nothing for this implementation */
	}

	@Override
	public void setOwnerButtonVisible(boolean visible) {
		// addOwnerButton must have run first; the field is read without a null check.
		ownerButton.setVisible(visible);
	}
	
	@Override
	public void setExitReturnButtonVisible(boolean visible) {
		// addExitReturnButton must have run first, for the same reason.
		exitReturnButton.setVisible(visible);
	}

	@Override
	public void colorOutstandingBalanceValueForNegativeState() {
		// The red style is only ever added; no method of this class removes it, so later value
		// changes keep the colour.
		getProxy().getStyleGenerator().addStyle(outstandingBalanceValueLabel, CommonStyleType.FOREGROUND_COLOR_RED);
	}

	@Override
	public void setNotificationsCountLabelVisible(boolean visible) {
		// Requires addNotificationsButton to have run; it toggles the count shown on that button,
		// whose value comes from setNotificationsCountLabelValue.
		notificationsButton.setSecondLabelVisible(visible);
	}

	@Override
	public void setCommercialInfoLayoutVisible(boolean visible) {
		// Hides or shows all thirteen balance labels together; it needs init to have created the
		// layout.
		commercialInfoLayout.setVisible(visible);
	}

	/**
	 * The meter, camera, assistance and resource layout toggles do nothing, because this screen
	 * builds none of those layouts.
	 */
	@Override
	public void setMeterStatusLayoutVisible(boolean visible) { }

	@Override
	public void setCameraLayoutVisible(boolean visible) { }
	
	@Override
	public void setAssistanceLayoutVisible(boolean visible) { }
	
	@Override
	public void setResourcesLayoutVisible(boolean visible) { }


	@Override
	public void setWelcomeLabelValue(String value) {
		// Fills the top label created in initLayout.
		ownerLabel.setValue(value);
	}

	@Override
	public void setNotificationsCountLabelValue(String value) {
		// The count is padded with &nbsp; on both sides, for example "3" becomes "&nbsp;3&nbsp;",
		// which relies on the button's second label rendering HTML.
		notificationsButton.setSecondLabelValue(new StringBuilder("&nbsp;").append(value).append("&nbsp;").toString());
	}

	@Override
	public void setBalanceFieldValue(BigDecimal value) {
		// A null amount is shown as zero rather than left empty. The number is formatted with the
		// proxy's locale, so separators follow the user's language.
		balanceValueLabel.setValue(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(value), getProxy().getLocale()));
	}

	@Override
	public void setCommercialBalanceFieldValue(BigDecimal value) {
		// Same null-to-zero rule and locale formatting as the home balance, applied to the
		// commercial balance label.
		commercialBalanceValueLabel.setValue(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(value), getProxy().getLocale()));
	}

	@Override
	public void setOutstandingBalanceFieldValue(BigDecimal value) {
		// Same formatting for the outstanding balance; its colour is handled separately by
		// colorOutstandingBalanceValueForNegativeState.
		outstandingBalanceValueLabel.setValue(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(value), getProxy().getLocale()));
	}

	@Override
	public void setMeterStatusFieldValue(String value) {
		/* does nothing for this implementation */
	}

	@Override
	public void showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		/* does nothing for this implementation */
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Each show method below that does work forwards its arguments, with the presenter event
		// bus in front, to the proxy's view shower.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the presenter of the opened overview so the caller can keep working with that
		// view.
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

	@Override
	public void showOwnerNotificationView(Long idLastnika) {
		getProxy().getViewShower().showOwnerNotificationView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showContactFormView(ContactData contactData) {
		getProxy().getViewShower().showContactFormView(getPresenterEventBus(), contactData);
	}

	@Override
	public void showVesselTempExitAndReturnForOwnerView(Long idLastnika) {
		getProxy().getViewShower().showVesselTempExitAndReturnForOwnerView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
		getProxy().getViewShower().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculation, secondPairOperationProcedure);
	}

	@Override
	public void showSTCPortalEvents() {
		// Passes null as the second argument, so no filter value is supplied for the events view.
		getProxy().getViewShower().showSTCEvents(getPresenterEventBus(), null);
	}

	@Override
	public void showAssistanceFormView(Assistance assistance) {
		getProxy().getViewShower().showAssistanceFormView(getPresenterEventBus(), assistance);
	}

	@Override
	public void showInfoView(ProxyData proxyData) { }

	@Override
	public void showMenuManagerView(boolean showConfirmSelectionOption, VMenu menuFilterData) {
		// The trailing argument is fixed to null; only the confirm-selection flag and the filter
		// come from the caller.
		getProxy().getViewShower().showMenuManagerView(getPresenterEventBus(), showConfirmSelectionOption, menuFilterData, null);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	public void showLocationSelectionFormView(Nnlocation nnlocationFilterData, Long nnlocationId) {
		getProxy().getViewShower().showLocationSelectionFormView(getPresenterEventBus(), nnlocationFilterData, nnlocationId);
	}

	@Override
	public CranePlannerTypeSearchPresenter showCranePlannerTypeSearchView(VrstaNajave vrstaNajaveFilterData) {
		// Returns the search view's presenter to the caller, like showVesselOverviewView.
		return getProxy().getViewShower().showCranePlannerTypeSearchView(getPresenterEventBus(), vrstaNajaveFilterData);
	}

	/**
	 * Empty: this screen shows no message view and no charter booking menu.
	 */
	@Override
	public void showMessageShowerView(String message) {
	}
	
	@Override
	public void showCharterBookingMenuView() {
	}
	
	@Override
	public QuestionnaireAnswerMasterManagerPresenter showQuestionnaireAnswerMasterManagerView(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		// Always null here, so callers must not dereference the result on this screen.
		return null;
	}

	@Override
	public void showOwnerPublicationView() {
	}
	
	@Override
	public ReservationProcessFirstPresenter showReservationProcessFirstViewAsProxy(ProxyData proxyData, Rezervac.ReservationDurationType durationType) {
		// Always null here as well; the reservation process view is not opened by this screen.
		return null;
	}

	@Override
	public void showAttachmentDetailManagerView(VPriklj prikljFilterData) {
		// Forwards the attachment filter to the view shower like the other show methods.
		getProxy().getViewShower().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);
	}
	
	/**
	 * Empty: questionnaire answer forms are not opened from this screen.
	 */
	@Override
	public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
	}

}
