/*
 * Builds and drives the mobile main screen of the owner portal with Vaadin TouchKit. init creates
 * two bean-bound forms and then stacks the page sections: owner label, balance fields,
 * meter-status field, and the camera, menu, resources and assistance groups. A presenter then
 * fills the groups through the add*Button methods, checks them with the is*ButtonInitialized
 * methods, and updates values and visibility through the set* methods. Taps on buttons and on the
 * clickable data layouts only post events to the presenter event bus. The show* methods hand
 * navigation to the proxy's mobile view shower, and init must run before any add or set call
 * because those use the groups and forms it creates.
 */
package si.galsavo.mmportalmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmportal.views.main.MainView;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.events.main.WebResourceEvents;
import si.galsavo.mmweb.views.najave.CranePlannerTypeSearchPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationProcessFirstPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.main.InfoPresenter;
import si.galsavo.mmwebmobile.views.main.InfoViewImpl;
import si.galsavo.mmwebmobile.views.rezervac.ReservationProcessFirstViewImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.ShowNotificationsEvent;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webcommon.utils.base.ByteArrayStreamSource;
import si.galsavo.webmobilecommon.uiutils.button.AssistanceNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.CalendarNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.ContactUsNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.ControlNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.InfoNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.MoneyNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.MoveHorizontalNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.OrderNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.UserNavigationButton;
import si.galsavo.webmobilecommon.uiutils.button.VesselNavigationButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Mobile implementation of MainView. Besides building the layout, it mostly forwards presenter
 * calls to shared services on the proxy: style generator, translations, window manager, navigation
 * manager, view shower and the JS component.
 */
public class MainViewImplMobile extends BaseViewNavigationImplMobile implements MainView {

    /**
     * Binds a freshly created, empty VKupciBalance bean. The balance setters look its fields up by
     * property id ("balance", "outstandingBalance", "commercialBalance"), so these ids must match
     * the ones used in createOwnerCommercialDataGroup.
     */
    private BeanFieldGroup<VKupciBalance> kupciBalanceForm;
    /**
     * Builds the disabled balance components that are bound into kupciBalanceForm.
     */
    private FieldCreatorMobile<VKupciBalance> kupciBalanceFieldCreator;
    /**
     * Form for an empty Nnpriklj bean. Only its "opis" property is turned into a field, and that
     * field is shown as the meter status.
     */
    private BeanFieldGroup<Nnpriklj> nnprikljForm;
    private FieldCreatorMobile<Nnpriklj> nnprikljFieldCreator;

    //layout
    private Label ownerLabel;
    /**
     * Kept as fields so later calls can reach them after layout. outstandingBalanceField is the
     * one that colorOutstandingBalanceValueForNegativeState styles red.
     */
    private Component balanceField;
    private Component outstandingBalanceField;
    private Component commercialBalanceField;
    /**
     * Sits on the right of the navigation bar and is the anchor that showInfoView pops its info
     * view next to.
     */
    private InfoButton infoButton;
    /**
     * Receives most navigation buttons, in the order the presenter calls the add methods. Each
     * button spans the full width.
     */
    private VerticalComponentGroup menuButtonsGroup;
    //component
    private ControlNavigationButton marinaStateButton;
    /**
     * Each button field stays null until its add method runs. The is*ButtonInitialized checks
     * depend on that, and the visibility and caption setters for these buttons throw a
     * NullPointerException if called first.
     */
    private VesselNavigationButton vesselsButton;
    private UserNavigationButton ownerButton;
    private OrderNavigationButton ordersButton;
    private InfoNavigationButton notificationsButton;
    private MoneyNavigationButton outstandingInvoicesButton;
    private MoveHorizontalNavigationButton exitReturnButton;
    private CalendarNavigationButton eventsButton;
    private ContactUsNavigationButton contactUsButton;
    private AssistanceNavigationButton timeAssistanceButton;
    /**
     * The three VesselButton fields are all built with the flag false. The two assistance buttons
     * go into assistanceGroup and the camera button into cameraGroup, not the menu group.
     */
    private VesselButton boatAssistanceButton;
    private VesselButton carAssistanceButton;
    private VesselButton cameraButton;
    private OrderNavigationButton menuOrderButton;
    private CalendarNavigationButton reservationButton;
    private CalendarNavigationButton reservationProcessButton;
    private CalendarNavigationButton charterBookingButton;
    private OrderNavigationButton questionnairesButton;
    private InfoNavigationButton ownerPublicationButton;
    /**
     * Wrappers around the balance and meter-status groups. They carry the click listeners and are
     * the units whose visibility the presenter toggles.
     */
    private HorizontalLayout ownerBasicCommercialDataLayout;
    private HorizontalLayout meterStatusDataLayout;
    private VerticalComponentGroup cameraGroup;
    private VerticalComponentGroup assistanceGroup;
    private VerticalComponentGroup resourcesGroup;

    /**
     * Only passes the presenter bus and proxy to the base navigation view; no layout exists until
     * init is called.
     */
    public MainViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
    }

    @Override
    public void setViewCaption(String caption) {
        setCaption(caption);
    }

    /**
     * Forms and field creators must be built first, because initLayout's section builders call the
     * field creators. Swapping the two calls would fail on a null creator.
     */
    @Override
    public void init(Kupci kupci) {
        initFormsAndFieldCreators(kupci);
        initLayout();
    }

    private void initFormsAndFieldCreators(Kupci kupci) {
        // The bound bean starts empty. Displayed amounts arrive later through setBalanceFieldValue
        // and its siblings, not from the Kupci argument.
        VKupciBalance kupciBalance = new VKupciBalance();
        kupciBalanceForm = getProxy().getWebUtilityManager().createFormForBean(VKupciBalance.class, kupciBalance);
        kupciBalanceFieldCreator = new FieldCreatorMobile<VKupciBalance>(VKupciBalance.class, kupciBalanceForm, null,
                getPresenterEventBus(), kupciBalance, getProxy().getFieldCreatorProxyData());

        // The Nnpriklj bean likewise starts empty, and the meter-status text comes later through
        // setMeterStatusFieldValue.
        Nnpriklj nnpriklj = new Nnpriklj();
        nnprikljForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
        nnprikljFieldCreator = new FieldCreatorMobile<Nnpriklj>(Nnpriklj.class, nnprikljForm, null,
                getPresenterEventBus(), nnpriklj, getProxy().getFieldCreatorProxyData());
    }

    /**
     * The order of addComponents is the top-to-bottom order on screen. addLogo later inserts the
     * logo at index 0, above all of these sections.
     */
    private void initLayout() {
        // The button gets an empty caption, so its look comes from the InfoButton class itself.
        infoButton = new InfoButton(getPresenterEventBus(), "");
        setRightComponent(infoButton);
        getLayout().addComponents(createOwnerLabelLayout(), createOwnerCommercialDataGroup(), createMeterStatusDataGroup(),
                createCameraGroup(), createMenuButtonsGroup(), createResourcesGroup(), createAssistanceGroup());
    }

    /**
     * Holds the welcome text, set later by setWelcomeLabelValue. It starts with an empty string
     * and gets large, bold font styling and medium margins.
     */
    private HorizontalLayout createOwnerLabelLayout() {
        ownerLabel = new Label("");
        getProxy().getStyleGenerator().addStyle(ownerLabel, CommonStyleType.FONT_SIZE_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);

        HorizontalLayout labelLayout = new HorizontalLayout();
        labelLayout.addComponent(ownerLabel);
        labelLayout.setMargin(true);
        getProxy().getStyleGenerator().addStyle(labelLayout, CommonStyleType.MARGIN_ALL_MEDIUM);
        return labelLayout;
    }

    /**
     * Shows the three balance amounts as disabled components inside a full-width group. A tap
     * anywhere in the wrapping layout posts ShowSaldkontManagerViewEvent, so the section acts as a
     * link to the account view.
     */
    private HorizontalLayout createOwnerCommercialDataGroup() {
        VerticalComponentGroup ownerBasicCommercialDataGroup = new VerticalComponentGroup();
        getProxy().getStyleGenerator().addStyle(CommonStyleType.WIDTH_80, ownerBasicCommercialDataGroup);
        ownerBasicCommercialDataGroup.setWidth(100, Unit.PERCENTAGE);
        // The property ids here are the same ones setBalanceFieldValue,
        // setOutstandingBalanceFieldValue, setCommercialBalanceFieldValue and
        // setKupciBalanceFieldVisibleById look up in kupciBalanceForm.
        balanceField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("balance");
        outstandingBalanceField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("outstandingBalance");
        commercialBalanceField = kupciBalanceFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
        ownerBasicCommercialDataGroup.addComponents(balanceField, outstandingBalanceField, commercialBalanceField);

        ownerBasicCommercialDataLayout = new HorizontalLayout();
        ownerBasicCommercialDataLayout.setWidth(100, Unit.PERCENTAGE);
        ownerBasicCommercialDataLayout.addComponent(ownerBasicCommercialDataGroup);
        ownerBasicCommercialDataLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {

            @Override
            public void layoutClick(LayoutEvents.LayoutClickEvent event) {
                // Only posts the event; whatever listens on the presenter bus decides what to
                // open.
                getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
            }
        });
        return ownerBasicCommercialDataLayout;
    }

    /**
     * Single disabled field for the meter status, wrapped in a clickable full-width layout like
     * the balance section.
     */
    private HorizontalLayout createMeterStatusDataGroup() {
        VerticalComponentGroup meterStatusDataGroup = new VerticalComponentGroup();
        getProxy().getStyleGenerator().addStyle(CommonStyleType.WIDTH_80, meterStatusDataGroup);
        meterStatusDataGroup.setWidth(100, Unit.PERCENTAGE);
        Component opisField = nnprikljFieldCreator.createDisabledComponentByPropertyID("opis");
        // The caption from the field creator is replaced with the METER_STATUS_NP translation.
        opisField.setCaption(getProxy().getTranslation("METER_STATUS_NP"));
        meterStatusDataGroup.addComponents(opisField);

        meterStatusDataLayout = new HorizontalLayout();
        meterStatusDataLayout.setWidth(100, Unit.PERCENTAGE);
        meterStatusDataLayout.addComponent(meterStatusDataGroup);
        meterStatusDataLayout.addLayoutClickListener(new LayoutEvents.LayoutClickListener() {

            @Override
            public void layoutClick(LayoutEvents.LayoutClickEvent event) {
                // A tap on the meter section posts ShowAttachmentDetailManagerViewEvent on the
                // presenter bus.
                getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentDetailManagerViewEvent());
            }
        });
        return meterStatusDataLayout;
    }

    /**
     * Starts empty; addCameraButton fills it, and setCameraLayoutVisible hides or shows it as a
     * whole.
     */
    private VerticalComponentGroup createCameraGroup() {
        cameraGroup = new VerticalComponentGroup();
        cameraGroup.setWidth(100, Unit.PERCENTAGE);
        return cameraGroup;
    }

    /**
     * Starts empty; the add*Button methods and addQuestionnaireButton fill it.
     */
    private VerticalComponentGroup createMenuButtonsGroup() {
        menuButtonsGroup = new VerticalComponentGroup();
        menuButtonsGroup.setWidth(100, Unit.PERCENTAGE);
        return menuButtonsGroup;
    }

    private VerticalComponentGroup createResourcesGroup() {
        resourcesGroup = new VerticalComponentGroup();
        // The caption is explicitly null here, whereas the assistance group gets a translated
        // heading.
        resourcesGroup.setCaption(null);
        resourcesGroup.setWidth(100, Unit.PERCENTAGE);
        return resourcesGroup;
    }

    /**
     * Gets the ASSISTANCE_NS heading; addBoatAssistanceButton and addCarAssistanceButton add their
     * buttons here.
     */
    private VerticalComponentGroup createAssistanceGroup() {
        assistanceGroup = new VerticalComponentGroup();
        assistanceGroup.setCaption(getProxy().getTranslation("ASSISTANCE_NS"));
        assistanceGroup.setWidth(100, Unit.PERCENTAGE);
        return assistanceGroup;
    }

    /**
     * A RefreshViewEvent is posted each time this navigation view becomes visible, including when
     * the user returns from a sub-view. The presenter can then reload balances and other values,
     * and this happens before the base class handling runs.
     */
    @Override
    protected void onBecomingVisible() {
        getPresenterEventBus().post(new RefreshViewEvent());
        super.onBecomingVisible();
    }

    @Override
    public void closeView() {
        // On mobile, closing means stepping back in the navigation stack rather than closing a
        // window or session.
        getProxy().getNavigationViewManager().navigateBack();
    }

    @Override
    public void showQuestion(String question) {
        // Opens a yes/no question dialog through the mobile window manager. The presenter bus,
        // true and the fixed sender id "closeSenderId" are passed as they stand.
        getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(),
                DialogType.YES_NO, Severity.QUESTION, question, true, "closeSenderId");
    }

    @Override
    public void showNotification(String message) {
        // Goes straight to Vaadin's tray notification rather than through the window manager.
        Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
    }

    @Override
    public void showWarning(String warning) {
        getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
    }

    /**
     * Left empty on mobile, as the inline note says.
     */
    @Override
    public void closeSession() {
        //not used in mobile
    }

    @Override
    public void redirectToBaseURL() {
        //not used in mobile
    }

    /**
     * The shared JS component is pointed at this view's presenter bus and given the request JSON
     * before sendRequest. Calling sendRequest first would send whatever bus and state were set
     * earlier.
     */
    @Override
    public void sendMobileRequestData(String requestData) {
        getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
        getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
        getProxy().getMobileComponentJS().sendRequest();
    }


    /**
     * Adds a full-width menu button captioned with the MARINA_MAP translation that posts
     * ShowMarinaStateEvent when tapped.
     */
    @Override
    public void addMarinaStateButton() {
        marinaStateButton = new ControlNavigationButton(getPresenterEventBus(), getProxy().getTranslation("MARINA_MAP"), new MarinaEvents.ShowMarinaStateEvent());
        marinaStateButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(marinaStateButton);
    }

    /**
     * Each call inserts a new centred logo row at index 0. Calling it twice stacks two logos
     * rather than replacing the first.
     */
    @Override
    public void addLogo(FileByteData logoData) {
        HorizontalLayout logoLayout = new HorizontalLayout();
        logoLayout.setWidth(100, Unit.PERCENTAGE);
        Image logoImg = new Image(null, getLogoResource(logoData));
        logoLayout.addComponent(logoImg);
        logoLayout.setComponentAlignment(logoImg, Alignment.MIDDLE_CENTER);
        getLayout().addComponent(logoLayout, 0);
    }

    /**
     * With no data the bundled theme image is used. Otherwise the raw bytes are streamed under the
     * given filename, with a cache time of 0 so the browser fetches the logo again instead of
     * reusing a cached copy.
     */
    private Resource getLogoResource(FileByteData logoData) {
        if(logoData == null) {
            return new ThemeResource("img/marina_master_logo.png");
        } else {
            ByteArrayStreamSource byteArrayStreamSource = new ByteArrayStreamSource(logoData.getFileData());
            StreamResource streamResource = new StreamResource(byteArrayStreamSource, logoData.getFilename());
            streamResource.setCacheTime(0);
            return streamResource;
        }
    }

    /**
     * This and the following add methods share one pattern: translate the caption, create a button
     * bound to the presenter bus with the event it posts on tap, stretch it to full width and
     * append it. A repeated call appends a second button and the field then points only to the
     * newest one.
     */
    @Override
    public void addVesselsButton() {
        vesselsButton = new VesselNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_MY_VESSELS"), new VesselEvents.ShowVesselOverviewViewEvent());
        vesselsButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(vesselsButton);
    }

    @Override
    public void addOwnerButton() {
        ownerButton = new UserNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_MY_DATA"), new OwnerEvents.ShowOwnerInfoViewEvent());
        ownerButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(ownerButton);
    }

    @Override
    public void addOrdersButton() {
        // The orders button posts ShowCraneFormViewEvent, so "orders" here opens the crane
        // announcement form.
        ordersButton = new OrderNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ORDER_NP"), new AnnouncementEvents.ShowCraneFormViewEvent());
        ordersButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(ordersButton);
    }

    @Override
    public void addNotificationsButton() {
        // Its caption is later rewritten by setNotificationsCountLabelValue to include a count.
        notificationsButton = new InfoNavigationButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_NOTIFICATIONS"), new ShowNotificationsEvent());
        notificationsButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(notificationsButton);
    }

    @Override
    public void addOutstandingInvoicesButton() {
        outstandingInvoicesButton = new MoneyNavigationButton(getPresenterEventBus(), getProxy().getTranslation("OUTSTANDING_INVOICES"), new InvoiceEvents.ShowOutstandingInvoicesEvent());
        outstandingInvoicesButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(outstandingInvoicesButton);
    }

    @Override
    public void addExitReturnButton() {
        exitReturnButton = new MoveHorizontalNavigationButton(getPresenterEventBus(), getProxy().getTranslation("TEMP_EXIT_RETURN"),
                new VesselEvents.ShowVesselTempExitAndReturnForOwnerViewEvent());
        exitReturnButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(exitReturnButton);
    }

    @Override
    public void addEventsButton() {
        eventsButton = new CalendarNavigationButton(getPresenterEventBus(), getProxy().getTranslation("EVENT_NP"), new STCEvents.PortalEvents());
        eventsButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(eventsButton);
    }

    @Override
    public void addContactUsButton() {
        // Unlike the other navigation buttons, no event is passed in; what a tap does is left to
        // ContactUsNavigationButton itself.
        contactUsButton = new ContactUsNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CONTACT_US"));
        contactUsButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(contactUsButton);
    }

    /**
     * Left empty on mobile, as the inline note says.
     */
    @Override
    public void addLogoutButton() {
        //not used in mobile
    }

    @Override
    public void addTimeAssistanceButton() {
        // The time assistance button goes into the menu group, while the immediate boat and car
        // assistance buttons go into assistanceGroup.
        timeAssistanceButton = new AssistanceNavigationButton(getPresenterEventBus(), getProxy().getTranslation("TIME_ASSISTANCE"), new AssistanceEvents.ShowAssistanceFormViewEvent());
        timeAssistanceButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(timeAssistanceButton);
    }

    @Override
    public void addBoatAssistanceButton() {
        boatAssistanceButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("BY_BOAT_IMMEDIATE_ASSISTANCE"), false, new AssistanceEvents.ByBoatImmediateAssistanceEvent());
        boatAssistanceButton.setWidth(100, Unit.PERCENTAGE);
        assistanceGroup.addComponent(boatAssistanceButton);
    }

    @Override
    public void addCarAssistanceButton() {
        carAssistanceButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("BY_CAR_IMMEDIATE_ASSISTANCE"), false, new AssistanceEvents.ByCarImmediateAssistanceEvent());
        carAssistanceButton.setWidth(100, Unit.PERCENTAGE);
        assistanceGroup.addComponent(carAssistanceButton);
    }

    @Override
    public void addCameraButton() {
        // Posts ShowLiveStreamEvent and is the only component placed in cameraGroup by this class.
        cameraButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("CAMERA_NS"), false, new VideoEvents.ShowLiveStreamEvent());
        cameraButton.setWidth(100, Unit.PERCENTAGE);
        cameraGroup.addComponent(cameraButton);
    }

    @Override
    public void addMenuOrderButton() {
        menuOrderButton = new OrderNavigationButton(getPresenterEventBus(), getProxy().getTranslation("MENU_ORDER"), new MenuEvents.ShowMenuManagerViewEvent());
        menuOrderButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(menuOrderButton);
    }

    @Override
    public void addReservationButton() {
        reservationButton = new CalendarNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_RESERVATION"), new ReservationEvents.ShowReservationFormViewEvent());
        reservationButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(reservationButton);
    }

    @Override
    public void addReservationProcessButton() {
        // Separate from addReservationButton: it posts ShowReservationProcessFirstViewEvent and
        // carries the hourly reservation caption.
        reservationProcessButton = new CalendarNavigationButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_HOURLY_RESERVATION"), new ReservationEvents.ShowReservationProcessFirstViewEvent());
        reservationProcessButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(reservationProcessButton);
    }

    @Override
    public void addCharterBookingButton() {
        charterBookingButton = new CalendarNavigationButton(getPresenterEventBus(), getProxy().getTranslation("CHARTER_BOOKING"), new ReservationCharterEvents.ShowCharterBookingMenuViewEvent());
        charterBookingButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(charterBookingButton);
    }

    @Override
    public void addQuestionnairesButton() {
        questionnairesButton = new OrderNavigationButton(getPresenterEventBus(), getProxy().getTranslation("QUESTIONNAIRE_NP"),
                new QuestionnaireEvents.ShowQuestionnaireAnswerMasterManagerView());
        questionnairesButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(questionnairesButton);
    }

    @Override
    public void addOwnerPublicationButton() {
        ownerPublicationButton = new InfoNavigationButton(getPresenterEventBus(), getProxy().getTranslation("MARINA_BUSINESS_NP"), new OwnerEvents.ShowOwnerPublicationViewEvent());
        ownerPublicationButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(ownerPublicationButton);
    }

    /**
     * The button is not stored in a field, so any number of questionnaires can be listed, one
     * button each. Its caption is the questionnaire's name and its event carries the questionnaire
     * id. A null questionnaire fails with a NullPointerException.
     */
    @Override
    public void addQuestionnaireButton(Questionnaire questionnaire) {
        OrderNavigationButton questionnaireButton = new OrderNavigationButton(getPresenterEventBus(), questionnaire.getName(),
                new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent(questionnaire.getId()));
        questionnaireButton.setWidth(100, Unit.PERCENTAGE);
        menuButtonsGroup.addComponent(questionnaireButton);
    }

    /**
     * Resource buttons use the caption as given, without translation, and carry the url inside the
     * posted event. They are added to resourcesGroup, which setResourcesLayoutVisible controls.
     */
    @Override
    public void addResourceButton(String caption, String url) {
        NormalButton resourceButton = new NormalButton(getPresenterEventBus(), caption, new WebResourceEvents.ShowWebResourceEvent(url));
        resourceButton.setWidth(100, Unit.PERCENTAGE);
        resourcesGroup.addComponent(resourceButton);
    }

    /**
     * True once addVesselsButton has run. The other is*ButtonInitialized methods below make the
     * same null check on their own button field.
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

    @Override
    public boolean isCameraButtonInitialized() {
        if(cameraButton != null) {
            return true;
        }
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

    @Override
    public boolean isCharterBookingButtonInitialized() {
        if(charterBookingButton != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isQuestionnairesButtonInitialized() {
        if(questionnairesButton != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isOwnerPublicationButtonInitialized() {
        if(ownerPublicationButton != null) {
            return true;
        }
        return false;
    }

    /**
     * Enables or disables whatever the base navigation view holds as its left component.
     */
    @Override
    public void setBackToLoginButtonEnabled(boolean enabled) {
        getLeftComponent().setEnabled(enabled);
    }

    @Override
    public void setKupciBalanceFieldVisibleById(String id, boolean visible) {
        // The id must be one of the bound properties ("balance", "outstandingBalance",
        // "commercialBalance"). An unbound id gets no field back, and setVisible then throws.
        kupciBalanceForm.getField(id).setVisible(visible);
    }

    /**
     * Requires addOwnerButton to have run first, or ownerButton is still null.
     */
    @Override
    public void setOwnerButtonVisible(boolean visible) {
        ownerButton.setVisible(visible);
    }

    /**
     * Requires addExitReturnButton to have run first.
     */
    @Override
    public void setExitReturnButtonVisible(boolean visible) {
        exitReturnButton.setVisible(visible);
    }

    /**
     * Left empty on mobile; the count is shown in the notifications button caption instead.
     */
    @Override
    public void setNotificationsCountLabelVisible(boolean visible) {
        //in mobile not used
    }

    /**
     * Hides or shows the whole clickable balance section, wrapper included.
     */
    @Override
    public void setCommercialInfoLayoutVisible(boolean visible) {
        ownerBasicCommercialDataLayout.setVisible(visible);
    }

    @Override
    public void setMeterStatusLayoutVisible(boolean visible) {
        meterStatusDataLayout.setVisible(visible);
    }

    @Override
    public void setCameraLayoutVisible(boolean visible) {
        cameraGroup.setVisible(visible);
    }

    @Override
    public void setAssistanceLayoutVisible(boolean visible) {
        assistanceGroup.setVisible(visible);
    }

    @Override
    public void setResourcesLayoutVisible(boolean visible) {
        resourcesGroup.setVisible(visible);
    }

    /**
     * The red style is only ever added, never removed here, so the value stays red for the life of
     * this view once this is called.
     */
    @Override
    public void colorOutstandingBalanceValueForNegativeState() {
        getProxy().getStyleGenerator().addStyle(outstandingBalanceField, CommonStyleType.FOREGROUND_COLOR_RED);
    }


    @Override
    public void setWelcomeLabelValue(String value) {
        ownerLabel.setValue(value);
    }

    /**
     * The caption is rebuilt from the translation each time, so a new count replaces the old one
     * rather than appending. For example, value "3" gives the translated text followed by " (3)".
     * Requires addNotificationsButton first.
     */
    @Override
    public void setNotificationsCountLabelValue(String value) {
        notificationsButton.setCaption(getProxy().getTranslation("SHOW_NOTIFICATIONS") + " (" + value + ")");
    }

    /**
     * Assumes the field creator produced a TextField for this property. setConvertedValue runs the
     * BigDecimal through the field's converter to get the displayed text, rather than setting a
     * string directly.
     */
    @Override
    public void setBalanceFieldValue(BigDecimal value) {
        ((TextField) kupciBalanceForm.getField("balance")).setConvertedValue(value);
    }

    @Override
    public void setCommercialBalanceFieldValue(BigDecimal value) {
        ((TextField) kupciBalanceForm.getField("commercialBalance")).setConvertedValue(value);
    }

    @Override
    public void setOutstandingBalanceFieldValue(BigDecimal value) {
        ((TextField) kupciBalanceForm.getField("outstandingBalance")).setConvertedValue(value);
    }

    /**
     * Unlike the balance setters, this sets the string directly without a converter.
     */
    @Override
    public void setMeterStatusFieldValue(String value) {
        ((TextField) nnprikljForm.getField("opis")).setValue(value);
    }

    /**
     * Each show* method from here on delegates to the proxy's view shower with the presenter bus,
     * so events from the opened view reach the same bus this view posts to.
     */
    @Override
    public void showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
        getProxy().getViewShowerMobile().showMarinaStateView(getPresenterEventBus(), nnlocationId, marinaStateFilterData);
    }

    @Override
    public void showVesselOwnerInfoView(Long idPlovila) {
        getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
    }

    @Override
    public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
        return getProxy().getViewShowerMobile().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
    }

    @Override
    public void showOwnerInfoView(Long idKupca) {
        getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idKupca);
    }

    @Override
    public void showOwnerNotificationView(Long idLastnika) {
        getProxy().getViewShowerMobile().showOwnerNotificationView(getPresenterEventBus(), idLastnika);
    }

    @Override
    public void showContactFormView(ContactData contactData) {
        getProxy().getViewShowerMobile().showContactFormView(getPresenterEventBus(), contactData);
    }

    @Override
    public void showVesselTempExitAndReturnForOwnerView(Long idLastnika) {
        getProxy().getViewShowerMobile().showVesselTempExitAndReturnForOwnerView(getPresenterEventBus(), idLastnika);
    }

    @Override
    public void showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure) {
        getProxy().getViewShowerMobile().showCraneFormView(getPresenterEventBus(), najave, freeTimeCalculation, secondPairOperationProcedure);
    }

    @Override
    public void showSTCPortalEvents() {
        // Passes null as the second argument, which is the value the mobile home screen uses for
        // this call.
        getProxy().getViewShowerMobile().showSTCEvents(getPresenterEventBus(), null);
    }

    @Override
    public void showAssistanceFormView(Assistance assistance) {
        getProxy().getViewShowerMobile().showAssistanceFormView(getPresenterEventBus(), assistance);
    }

    /**
     * Builds the info popup by hand. A fresh local bus links the view and its presenter, and the
     * presenter also gets the main presenter bus for events that leave the popup. The presenter is
     * not kept by this class, and the popup is shown next to infoButton, so init must have run
     * first.
     */
    @Override
    public void showInfoView(ProxyData proxyData) {
        EventBus localEventBus = new EventBus();
        InfoViewImpl infoViewImpl = new InfoViewImpl(localEventBus, getProxy());
        new InfoPresenter(getPresenterEventBus(), localEventBus, proxyData, infoViewImpl);
        infoViewImpl.showRelativeTo(infoButton);
    }

    @Override
    public void showMenuManagerView(boolean showConfirmSelectionOption, VMenu menuFilterData) {
        getProxy().getViewShowerMobile().showMenuManagerView(getPresenterEventBus(), showConfirmSelectionOption, menuFilterData);
    }

    @Override
    public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
        getProxy().getViewShowerMobile().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
    }

    @Override
    public void showReservationFormView(Rezervac rezervac) {
        getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
    }

    @Override
    public void showLocationSelectionFormView(Nnlocation nnlocationFilterData, Long nnlocationId) {
        getProxy().getViewShowerMobile().showLocationSelectionFormView(getPresenterEventBus(), nnlocationFilterData, nnlocationId);
    }

    @Override
    public CranePlannerTypeSearchPresenter showCranePlannerTypeSearchView(VrstaNajave vrstaNajaveFilterData) {
        return getProxy().getViewShowerMobile().showCranePlannerTypeSearchView(getPresenterEventBus(), vrstaNajaveFilterData);
    }

    @Override
    public void showMessageShowerView(String message) {
        getProxy().getViewShowerMobile().showMessageShowerView(getPresenterEventBus(), message);
    }

    @Override
    public void showCharterBookingMenuView() {
        getProxy().getViewShowerMobile().showCharterBookingMenuView(getPresenterEventBus());
    }

    @Override
    public QuestionnaireAnswerMasterManagerPresenter showQuestionnaireAnswerMasterManagerView(
            VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
        return getProxy().getViewShowerMobile().showQuestionnaireAnswerMasterManagerView(getPresenterEventBus(), questionnaireAnswerMasterFilterData);
    }

    @Override
    public void showOwnerPublicationView() {
        getProxy().getViewShowerMobile().showOwnerPublicationView(getPresenterEventBus());
    }

    /**
     * Builds the first reservation-process view and its presenter the same way as showInfoView,
     * with a private bus per pair, but does not display anything itself. The presenter is returned
     * to the caller, and durationType is passed through to it unchanged.
     */
    @Override
    public ReservationProcessFirstPresenter showReservationProcessFirstViewAsProxy(ProxyData proxyData, Rezervac.ReservationDurationType durationType) {
        EventBus localEventBus = new EventBus();
        ReservationProcessFirstViewImplMobile viewImpl = new ReservationProcessFirstViewImplMobile(localEventBus, getProxy());
        return new ReservationProcessFirstPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, durationType);
    }

    @Override
    public void showAttachmentDetailManagerView(VPriklj prikljFilterData) {
        getProxy().getViewShowerMobile().showAttachmentDetailManagerView(getPresenterEventBus(), prikljFilterData);
    }

    /**
     * Passes the answer master object as is to the view shower's proxy-style questionnaire answer
     * form.
     */
    @Override
    public void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
        getProxy().getViewShowerMobile().showQuestionnaireAnswerFormProxyView(getPresenterEventBus(), questionnaireAnswerMaster);
    }

}
