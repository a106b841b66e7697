/*
 * Presenter for the combined owner-and-vessel search screen: it builds on the inherited search
 * behaviour and turns table clicks, search results and option events into views opened on the
 * VesselOwnerManagerView. The caller class, the returnEventOnSelection flag and the
 * immediateOwnerInsert flag are fixed at construction and steer most handlers. For example, a
 * selection is either posted back on the global event bus or opens an info view, and quick search
 * shows only for a main-screen caller. Events reporting successful owner or vessel writes re-run
 * the table search. Email and SMS actions collect distinct owner ids from the current results.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.main.MainPresenter;
import si.galsavo.mmwebmobile.views.main.MainMobilePresenter;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class VesselOwnerManagerPresenter extends VesselOwnerSearchPresenter {

	private VesselOwnerManagerView view;
	/**
	 * Compared with isAssignableFrom(MainPresenter.class), so it counts as a main-screen caller
	 * when it is MainPresenter or one of its supertypes.
	 */
	private Class<?> callerClass;
	/**
	 * When true, choosing or inserting a row posts an OwnerVesselSelectionEvent instead of opening
	 * an info view.
	 */
	private boolean returnEventOnSelection;
	private boolean immediateOwnerInsert;

	public VesselOwnerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerManagerView view,
			VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection, boolean immediateOwnerInsert) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciPlovilaFilterData);
		this.view = view;
		this.callerClass = callerClass;
		this.returnEventOnSelection = returnEventOnSelection;
		this.immediateOwnerInsert = immediateOwnerInsert;
		// Runs after the fields are set, because setFieldsVisibility reads callerClass.
		init();
	}

	private void init() {
		view.init();
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setVesselOwnerOptionsButtonVisible(true);
		// Quick search needs a main-screen caller, the QUICK_SEARCH_ACTION right and at least one
		// active quick search for this platform; otherwise the button is hidden.
		if (callerClass.isAssignableFrom(MainPresenter.class)) {
			view.setQuickSearchButtonVisible(getProxy().doesUserHaveRight(RightsPravica.QUICK_SEARCH_ACTION)
					&& countAvailableQuickSearches() > 0L);
		} else {
			view.setQuickSearchButtonVisible(false);
		}
	}

	private Long countAvailableQuickSearches() {
		// Counts web-app or mobile-app quick searches, depending on whether the session is the PC
		// version.
		return getProxy().isPcVersion() ? getEjbProxy().getQuickSearch().countAllActiveQuickSearchesForWebApp()
				: getEjbProxy().getQuickSearch().countAllActiveQuickSearchesForMobileApp();
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Ignores clicks on empty rows and on tables whose target class cannot hold a
		// VKupciPlovila, so the cast below only runs on matching beans.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciPlovila.class)) {
			VKupciPlovila plovilaKupciData = (VKupciPlovila) event.getSelectedBean();
			if (returnEventOnSelection) {
				getGlobalEventBus().post(new OwnerEvents.OwnerVesselSelectionEvent(plovilaKupciData));
			} else {
				openOwnerOrVesselInfoViewBasedOnIds(plovilaKupciData.getIdLastnika(), plovilaKupciData.getPlovilaId());
			}
		}
	}

	private void openOwnerOrVesselInfoViewBasedOnIds(Long idLastnika, Long idPlovila) {
		// Nothing opens without an owner id. With an owner and no vessel, owner info opens; with
		// both, vessel-owner info opens. For example, owner 7 with vessel 0 opens owner info for
		// 7.
		if (!NumberUtils.isEmptyOrZero(idLastnika)) {
			if (NumberUtils.isEmptyOrZero(idPlovila)) {
				view.showOwnerInfoView(idLastnika);
			} else {
				// The current filter's active-vessel value is passed on, with true as the default
				// given to getBoolFromStr.
				boolean showOnlyActiveBoats = StringUtils.getBoolFromStr(getKupciPlovilaFilterData().getPlovilaAct(), true);
				view.showVesselOwnerInfoView(idPlovila, showOnlyActiveBoats);
			}
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciPlovila.class)) {
			VKupciPlovila plovilaKupciData = (VKupciPlovila) event.getSelectedBean();
			// A right click opens quick options for the clicked row's vessel and owner ids,
			// whatever returnEventOnSelection is.
			view.showVesselOwnerQuickOptionsView(plovilaKupciData.getPlovilaId(), plovilaKupciData.getIdLastnika());
		}
	}

	@Override
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The inherited search handling runs first, and the last result list is then inspected.
		super.handleEvent(event);
		// Only a main-screen caller matching the platform gets the follow-up: MainPresenter on PC,
		// MainMobilePresenter on mobile.
		if ((getProxy().isPcVersion() && callerClass.isAssignableFrom(MainPresenter.class))
				|| (!getProxy().isPcVersion() && callerClass.isAssignableFrom(MainMobilePresenter.class))) {
			// An empty result on the transit-boats tab switches to the all-boats-and-owners tab. A
			// single result opens its info view directly. Two or more results leave the table as
			// it is.
			if (Utils.isNullOrEmpty(getVesselOwnerTablePresenter().getLastResultList()) && isCurrentTabForTransitBoats()) {
				view.selectAllBoatsAndOwnersTab();
			} else if (Utils.isNotNullOrEmpty(getVesselOwnerTablePresenter().getLastResultList())
					&& getVesselOwnerTablePresenter().getLastResultList().size() == 1) {
				VKupciPlovila kupciPlovila = getVesselOwnerTablePresenter().getLastResultList().get(0);
				openOwnerOrVesselInfoViewBasedOnIds(kupciPlovila.getIdLastnika(), kupciPlovila.getPlovilaId());
			}
		}
	}

	/**
	 * This handler and the vessel success handlers below all re-run the table search, so the list
	 * reflects the change that was just saved.
	 */
	@Subscribe
	public void handleEditKupciSuccessEvent(OwnerEvents.EditKupciSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEditPlovilaSuccessEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		getVesselOwnerTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerOptionsViewEvent event) {
		view.showVesselOwnerOptionsView();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertEvent event) {
		// A reservation id in the filter data selects the reservation-based insert; otherwise the
		// insert form is prefilled from the filter's names.
		if (getKupciPlovilaFilterData().getIdRezervac() != null) {
			showVesselOwnerInsertViewForReservation();
		} else {
			showVesselOwnerInsertViewForOwnerAndBoat(event.isShowVesselOwnerInfoViewAfterInsert());
		}
	}

	private void showVesselOwnerInsertViewForReservation() {
		view.showVesselOwnerInsertView(getKupciPlovilaFilterData().getIdRezervac(), immediateOwnerInsert);
	}
	
	private void showVesselOwnerInsertViewForOwnerAndBoat(boolean showVesselOwnerInfoViewAfterInsert) {
		Plovila plovila = getPlovilaDataFromFilterData();
		// The helper is called twice, so the filter argument and the form argument are two
		// separate Kupci objects holding the same surname and first name.
		view.showVesselOwnerInsertView(getKupciDataFromFilterData(), getKupciDataFromFilterData(), plovila, immediateOwnerInsert, showVesselOwnerInfoViewAfterInsert);
	}

	private Kupci getKupciDataFromFilterData() {
		Kupci kupci = new Kupci();
		kupci.setPriimek(getKupciPlovilaFilterData().getKupciPriimek());
		kupci.setIme(getKupciPlovilaFilterData().getKupciIme());
		return kupci;
	}

	private Plovila getPlovilaDataFromFilterData() {
		Plovila plovila = new Plovila();
		plovila.setIme(getKupciPlovilaFilterData().getPlovilaIme());
		return plovila;
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertedInDBEvent event) {
		if (returnEventOnSelection) {
			// The newly inserted owner and vessel pair is reloaded and posted like a left-click
			// selection. Without returnEventOnSelection, the table is refreshed instead.
			VKupciPlovila kupciPlovila = getEjbProxy().getKupci().getKupciPlovilaByIdLastnikaAndPlovilaId(event.getIdLastnika(), event.getIdPlovila());
			getGlobalEventBus().post(new OwnerEvents.OwnerVesselSelectionEvent(kupciPlovila));
		} else {
			getVesselOwnerTablePresenter().search();
		}
	}

	@Subscribe
	public void handleEvent(EmailEvents.InsertEmailEvent event) {
		view.showEmailFormView(new Email(), null, false, getIdListFromSelectedOwners());
	}

	/**
	 * Reads the full result list from the table presenter, skips rows with no owner id and removes
	 * duplicates through a HashSet, so the order is not kept. For example, owners 5, 5, null and 9
	 * give the two ids 5 and 9.
	 */
	private List<Long> getIdListFromSelectedOwners() {
		List<VKupciPlovila> resultList = getVesselOwnerTablePresenter().getAllResultList();
		List<Long> idList = new ArrayList<>();
		Set<Long> idSet = new HashSet<>();
		for (VKupciPlovila vesselOwner : resultList) {
			if (vesselOwner.getIdLastnika() == null) {
				continue;
			}
			idSet.add(vesselOwner.getIdLastnika());
		}
		idList.addAll(idSet);
		return idList;
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.InsertSmsEvent event) {
		// PC opens the SMS form with the owner ids. Mobile joins the owners' GSM numbers into one
		// string and sends a prepare-SMS request only if that string is not blank.
		if (getProxy().isPcVersion()) {
			view.showSmsFormView(new Sms(), getIdListFromSelectedOwners());
		} else {
			String gsmNumbers = getEjbProxy().getKupci().getAllGsmNumbersInOneStringForOwners(getIdListFromSelectedOwners());
			if (StringUtils.isNotBlank(gsmNumbers)) {
				// No message text is passed, so the request carries only the numbers.
				sendPrepareSmsRequestRequestForMobile(gsmNumbers, null);
			}
		}
	}
	
	private void sendPrepareSmsRequestRequestForMobile(String telephoneNumber, String message) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PREPARE_SMS_MESSAGE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		paramList.add(new MobileParamData("textContent", message));
		requestData.setParameters(paramList);

		// The request is serialized to JSON with a default Gson instance and handed to the view to
		// pass on.
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
	
	@Subscribe
	public void handleEvent(QuickSearchEvents.ShowQuickSearchSelectViewEvent event) {
		view.showQuickSearchSelectView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowDefaultPosOwnerInfoViewAndServicesEvent event) {
		// The company is looked up by the session's location id, and it may be null.
		Nnfirma company = getEjbProxy().getCompany().getCompany(getProxy().getLocationId());
		Long defaultPosOwnerId = getDefaultPosOwnerIdFromCompanyOrSettings(company);
		
		// With no default owner from either the company or the settings, nothing opens.
		if (Objects.isNull(defaultPosOwnerId)) {
			return;
		}
		String serviceCodeStr =  Objects.nonNull(company) ? company.getDefaultCustomerService() : null;

		// The default owner's info view opens, then its open services are shown using the
		// parameters built here.
		VStoritve serviceParamData = getServiceParamDataForPosOwnerNewService(defaultPosOwnerId, serviceCodeStr);		
		view.showOwnerInfoView(defaultPosOwnerId).showOpenServices(serviceParamData);
	}


	private Long getDefaultPosOwnerIdFromCompanyOrSettings(Nnfirma company) {
		// A default customer set on the company takes precedence; the marina's DEFAULT_POS_OWNER
		// setting is the fallback.
		return Objects.nonNull(company) && Objects.nonNull(company.getDefaultCustomer()) ? company.getDefaultCustomer()
				: getEjbProxy().getSettings().getMarinaMarinaLongSetting(getMarinaProxy(), SNastavitveNaziv.DEFAULT_POS_OWNER, false);
	}

	private VStoritve getServiceParamDataForPosOwnerNewService(Long ownerId, String serviceCodeStr) {
		MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, serviceCodeStr);
		VStoritve serviceParamData = new VStoritve();
		serviceParamData.setIdLastnika(ownerId);
		// The filter and service code are copied only when the service entity is found; otherwise
		// they stay null, and only the owner id is set.
		serviceParamData.setNnstomarFilter(Objects.nonNull(serviceCode) ? serviceCode.getFilter() : null);
		serviceParamData.setStoritev(Objects.nonNull(serviceCode) ? serviceCode.getSifra() : null);
		return serviceParamData;
	}
	
	@Subscribe
	public void handleEvent(UserEvents.ShowUserLogManagerViewEvent event) {
		view.showUserLogManagerView();
	}

}
