/*
 * Picks the screen for an incoming Vaadin request and opens it. handleRequest reads the action,
 * webcall, language, user, password and location parameters from the URL. It applies the language
 * first and then tries to log in. After a successful login, an action code that matches one of the
 * known codes builds a fresh main view through showMainView, and that view's presenter gets one
 * event carrying the webcall value. Every other path ends in showFirstView. Both view builders
 * give each view its own new EventBus, place the view in the shared Panel, and pass the
 * application-wide EventBus plus the shared proxy to the presenter.
 */
package si.galsavo.mmweb.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Panel;
import com.vaadin.ui.UI;

import java.util.Locale;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.enums.URLParam;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.enums.URLParamActionType;
import si.galsavo.mm.exceptions.LoginException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AddNewCustomerSupplierEvent;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.BerthReservationEvent;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.EmailTemplateEvents;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MarinaOverviewEvent;
import si.galsavo.mmweb.events.main.MenuEvents;
import si.galsavo.mmweb.events.main.OwnerCRMEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.main.FirstPresenter;
import si.galsavo.mmweb.views.main.FirstViewImpl;
import si.galsavo.mmweb.views.main.MainPresenter;
import si.galsavo.mmweb.views.main.MainViewImpl;

/**
 * Holds the collaborators of one UI and turns request parameters into a displayed view. It keeps
 * no per-request state of its own: login results, locale and formats are written into the proxies
 * passed in.
 */
public class MMWebUIRequestHandler {
	
	/**
	 * Receives the locale chosen by setGlobalLocale so the Vaadin session agrees with both
	 * proxies.
	 */
	private VaadinSession vaadinSession;
	/**
	 * Application-wide bus handed to every presenter; each view also gets its own new local bus.
	 */
	private EventBus eventBus;
	/**
	 * Shared model state: marina location, logged-in user, rights, departments and locale are
	 * written here during handleRequest.
	 */
	private ProxyData proxy;
	/**
	 * View-side settings (locale, date and time format) read by the views built below.
	 */
	private ProxyViewData viewProxy;
	private UI ui;
	/**
	 * Container whose content is replaced each time showFirstView or showMainView runs, so only
	 * the last view built stays visible.
	 */
	private Panel mainContent;
	
	/**
	 * Keeps the given references as they are, so every view built later writes into the same
	 * proxies and attaches to the same panel and UI.
	 */
	public MMWebUIRequestHandler(VaadinSession vaadinSession, EventBus eventBus, ProxyData proxy, ProxyViewData viewProxy, UI ui, Panel mainContent) {
		this.vaadinSession = vaadinSession;
		this.eventBus = eventBus;
		this.proxy = proxy;
		this.viewProxy = viewProxy;
		this.ui = ui;
		this.mainContent = mainContent;
	}
	
	/**
	 * Runs the whole entry flow for one request: locale, then login, then optional location, then
	 * the action dispatch. Exactly one view ends up in the panel. Either a matching action opens
	 * the main view, or execution falls through to the first view at the end.
	 */
	public void handleRequest(VaadinRequest request) {
		String actionParam = request.getParameter(URLParam.ACTION.getName());
		// Parsed once and shared by all branches. The berth reservation, marina state, weather,
		// people counter and berth income branches turn a missing value into 0 with zeroIfNull.
		// Every other branch passes the value unchanged.
		Long webcallParam = StringUtils.getLongFromStr(request.getParameter(URLParam.WEBCALL.getName()));
		
		// Runs before the login check, so the requested language also applies when login fails and
		// the first view is shown.
		setGlobalLocale(request.getParameter(URLParam.LANGUAGE.getName()));
		
		// The user and password parameters are passed on unchanged; a false result skips all
		// action handling and goes straight to showFirstView.
		if(isLoginSuccessful(request.getParameter(URLParam.USER.getName()), request.getParameter(URLParam.PASS.getName()))) {
			// A missing or zero location leaves the marina proxy's current location in place. For
			// example, location_id=0 fails isNotEmptyOrZero and nothing is set, while
			// location_id=12 sets location 12 before any view is built.
			Long locationId = StringUtils.getLongFromStr(request.getParameter(URLParam.LOCATION_ID.getName()));
			if(NumberUtils.isNotEmptyOrZero(locationId)) {
				proxy.getMarinaProxy().setLocationId(locationId);
			}
			// The codes are compared in order, the first match wins, and every branch returns.
			// Each branch calls showMainView first because the presenter that handles the event
			// only exists once the view has been built and placed in the panel.
			if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_BERTH_RESERVATION_VIEW.getCode())) {
				showMainView().handleEvent(new BerthReservationEvent(NumberUtils.zeroIfNull(webcallParam)));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_MARINA_STATE_VIEW.getCode())) {
				showMainView().handleEvent(new MarinaOverviewEvent(NumberUtils.zeroIfNull(webcallParam)));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_OWNER_INSERT_VIEW.getCode())) {
				showMainView().handleEvent(new AddNewCustomerSupplierEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_APPLICATION_FORM_VIEW.getCode())) {				
				showMainView().handleEvent(new YachtClubEvents.ShowApplicationFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.STC_EVENTS.getCode())) {
				// Unlike the other branches, the two STC events are built empty and receive the
				// webcall value through setValue before dispatch.
				STCEvents.Events event = new STCEvents.Events();
				event.setValue(webcallParam);
				showMainView().handleEvent(event);
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.STC_EVENT_PLANNING.getCode())) {
				STCEvents.EventPlan event = new STCEvents.EventPlan();
				event.setValue(webcallParam);
				showMainView().handleEvent(event);
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_EMAIL_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new EmailEvents.ShowEmailFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_FILE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerFileEvents.ShowOwnerFileManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_FILE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new VesselFileEvents.ShowVesselFilesManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_MASS_SERVICE_INPUT_VIEW.getCode())) {
				showMainView().handleEvent(new ServiceEvents.ShowMassServiceInputViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_TEMPLATE_TESTER_VIEW.getCode())) {
				showMainView().handleEvent(new EmailTemplateEvents.ShowEmailTemplateTesterProxyViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerEvents.ShowOwnerFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_CRM_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerCRMEvents.ShowOwnerCRMMainViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_WEATHER_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new WeatherEvents.ShowWeatherManagerViewEvent(NumberUtils.zeroIfNull(webcallParam)));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_PEOPLE_COUNTER_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new PeopleCounterEvents.ShowPeopleCounterManagerViewEvent(NumberUtils.zeroIfNull(webcallParam)));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_BERTH_INCOME_VIEW.getCode())) {
				showMainView().handleEvent(new BerthIncomeEvents.ShowBerthIncomeViewEvent(NumberUtils.zeroIfNull(webcallParam)));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_FINAL_DEPARTURE_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselFinalDepartureViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerEvents.ShowOwnerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_COUNTER_INVENTORY_STATE_FORM_VIEW.getCode())) {
				// The counter inventory state form is opened through an AttachmentEvents event
				// rather than a dedicated event family.
				showMainView().handleEvent(new AttachmentEvents.ShowCounterInventoryStateFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_MENU_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new MenuEvents.ShowMenuManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_SMS_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new SmsEvents.ShowSmsFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_WORK_ATTACHMENT_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new AttachmentEvents.ShowWorkAttachmentManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_SERVICE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new ServiceEvents.ShowServiceFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_DEBTOR_REFUND_PAYMENTS_VIEW.getCode())) {
				// Both debtor refund payments here and the store-invoice branches further down
				// dispatch InvoiceEvents types, each carrying the raw webcall value.
				showMainView().handleEvent(new InvoiceEvents.DebtorRefundPaymentsEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_CRANE_PLANNING_VIEW.getCode())) {
				showMainView().handleEvent(new AnnouncementEvents.ShowCranePlanningViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_RECEIVE_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselReceiveViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_TEMPORARY_EXIT_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselTemporaryExitViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_RETURN_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselContractReturnViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_MOVE_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselMoveViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_CARD_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new CardEvents.ShowCardManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_DOCUMENT_FILE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new DocumentFileEvents.ShowDocumentFileManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_QUICK_SEARCH_PROXY_VIEW.getCode())) {
				showMainView().handleEvent(new QuickSearchEvents.ShowQuickSearchProxyViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_NOTE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new VesselNoteEvents.ShowVesselNoteFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_NOTE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new VesselNoteEvents.ShowVesselNoteManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_NOTE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerNoteEvents.ShowOwnerNotesFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_NOTE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerNoteEvents.ShowOwnerNotesManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_BERTH_NOTE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new BerthNoteEvents.ShowBerthNoteFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_BERTH_NOTE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new BerthNoteEvents.ShowBerthNoteManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_REVIEW_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselReviewFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_REVIEW_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselReviewManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_CONTRACT_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new ContractEvents.ShowContractFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_SIGNATURE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new SignatureEvents.ShowSignatureFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_CREDIT_CARD_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_TRANSACTION_EXPORT_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new InvoiceEvents.ShowTransactionRecordExportFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_WORK_ORDER_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new WorkOrderEvents.ShowWorkOrderManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_PROFORMA_INVOICE_MANAGER_VIEW.getCode())) {
				// The proforma invoice action code is served by
				// WorkOrderEvents.ShowOfferManagerViewEvent.
				showMainView().handleEvent(new WorkOrderEvents.ShowOfferManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_OWNER_BALANCE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new OwnerEvents.ShowOwnerBalanceManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_SAMPLE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new SampleEvents.ShowSampleFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_VESSEL_CHANGE_OWNER_VIEW.getCode())) {
				showMainView().handleEvent(new VesselEvents.ShowVesselChangeOwnerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_CONTRACT_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new ContractEvents.ShowContractManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_PRELIMINARY_RECEPTION_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new PreliminaryReceptionEvents.ShowPreliminaryReceptionManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_FOLDER_CODE_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new FolderEvents.ShowFolderCodeManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_FOLDER_MANAGER_VIEW.getCode())) {
				showMainView().handleEvent(new FolderEvents.ShowFolderManagerViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_FOLDER_INSERT_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new FolderEvents.ShowFolderInsertFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_FOLDER_REMOVE_FORM_VIEW.getCode())) {
				showMainView().handleEvent(new FolderEvents.ShowFolderRemoveFormViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_CONTRACT_EXTENSION_VIEW.getCode())) {
				showMainView().handleEvent(new ContractEvents.ShowContractExtensionViewEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_STORE_REGISTER_INVOICE_VIEW.getCode())) {
				// The last two branches dispatch invoice store events; an action code that matches
				// none of the codes above reaches showFirstView below.
				showMainView().handleEvent(new InvoiceEvents.StoreRegisterInvoiceEvent(webcallParam));
				return;
			} else if (StringUtils.areTrimmedStrEql(actionParam, URLParamActionType.SHOW_STORE_INVOICE_BY_POST_VIEW.getCode())) {
				showMainView().handleEvent(new InvoiceEvents.StoreInvoiceByPostEvent(webcallParam));
				return;
			}
		}
		
		// Reached after a failed login, and also after a successful login whose action parameter
		// matched no code. In the second case the proxy already holds the user, rights and
		// departments set by isLoginSuccessful.
		showFirstView();
	}
	
	/**
	 * Logs in and, on success, fills the proxy with the user, that user's rights and departments,
	 * applies the user's display formats and records a login event. The user is stored on the
	 * proxy before the rights and department lookups, which take the same Nuser object. Only
	 * LoginException is caught and turned into false. Proxy fields assigned before such an
	 * exception are not reset here. Any other exception leaves handleRequest uncaught.
	 */
	private boolean isLoginSuccessful(String user, String hashedPassword) {
		try {
			// The marina proxy is passed in, so the location set by an earlier request, not the
			// location_id of this one, is what the login sees; handleRequest applies the new
			// location only after this returns true.
			Nuser usr = proxy.getEjbProxy().getUserCredential().login(proxy.getMarinaProxy(), user, hashedPassword, true);
			proxy.setNuser(usr);
			proxy.setRightsSetForUser(proxy.getEjbProxy().getRights().getAllRightsForUserInSet(usr));
			proxy.setDepartmentSetForUser(proxy.getEjbProxy().getDepartment().getAllDepartmentsForUserInSet(usr));
			
			setFormatsBasedOnUserSettings(usr);
			// The login event is written last, after all proxy state and formats are set, so it is
			// recorded only when every earlier step has completed.
			proxy.getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGIN, proxy.getMarinaProxy().getSfApp(), usr.getNuser());
			return true;
		} catch (LoginException e) {
			return false;
		}
	}
	
	/**
	 * Copies the user's preferred date and time patterns into the view proxy. Each pattern is
	 * applied on its own: a null date pattern keeps the current date format while a non-null time
	 * pattern is still applied, and the reverse.
	 */
	private void setFormatsBasedOnUserSettings(Nuser usr) {
		String datePattern = proxy.getEjbProxy().getUsers().getUserInterfaceDateFormatPattern(usr);
		if(datePattern != null) {
			viewProxy.setDateFormat(datePattern);
		}
		String timePattern = proxy.getEjbProxy().getUsers().getUserInterfaceTimeFormatPattern(usr);
		if(timePattern != null) {
			viewProxy.setTimeFormat(timePattern);
		}
	}
	
	/**
	 * Converts the language code from the request into a Locale through BaseLocaleID and writes
	 * that same Locale into the data proxy, the view proxy and the Vaadin session. A blank or
	 * missing code changes none of the three, so the locale of the previous request stays in
	 * effect.
	 */
	private void setGlobalLocale(String oldLanguageCode) {
		if(!StringUtils.isBlank(oldLanguageCode)) {
			Locale locale = BaseLocaleID.getLocaleFromOldLanguageCode(oldLanguageCode);
			proxy.setLocale(locale);
			viewProxy.setLocale(locale);
			vaadinSession.setLocale(locale);
		}
	}
	
	/**
	 * Builds a new first view with its own local EventBus and shows it in the panel. The
	 * presenter's login check runs only after setContent, so it works on the view that is already
	 * displayed. Public, so code outside this class can return the UI to this screen.
	 */
	public void showFirstView() {
		EventBus localEventBus = new EventBus();
		FirstViewImpl firstViewImpl = new FirstViewImpl(localEventBus, viewProxy);
		// The presenter gets both buses: the shared one for application-wide events and the local
		// one shared only with this view instance.
		FirstPresenter firstPresenter = new FirstPresenter(eventBus, localEventBus, proxy, firstViewImpl);
		mainContent.setContent(firstViewImpl);
		firstPresenter.checkLoginFromCodeOrLoginToken();
	}
	
	/**
	 * Builds a new main view with its own local EventBus, replaces the panel content with it and
	 * returns the presenter so the caller can send one starting event. Every call discards the
	 * previous panel content, so handleRequest calls it at most once per request.
	 */
	public MainPresenter showMainView() {
		EventBus localEventBus = new EventBus();
		// Unlike the first view, the main view also receives the UI instance, passed from the
		// constructor.
		MainViewImpl mainView = new MainViewImpl(localEventBus, viewProxy, ui);
		MainPresenter mainPresenter = new MainPresenter(eventBus, localEventBus, proxy, mainView);
		mainContent.setContent(mainView);
		return mainPresenter;
	}

}
