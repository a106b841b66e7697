/*
 * Drives the owner balance manager screen on top of the balance search. Construction saves the
 * user's current location, builds the view and, for a debtors-only filter, adds a debtor-sum form
 * and shows the email and SMS buttons. Event-bus handlers react to a search by reloading the sum,
 * and to a table selection by switching to one of the selected company's locations if needed and
 * opening vessel or owner info. They also react to email and SMS insert requests, which target
 * every distinct owner in the filtered results, and to closing, which restores the saved location
 * and completes any linked web call.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.utils.data.BalanceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerBalanceManagerPresenter extends OwnerBalanceSearchPresenter {

	private OwnerBalanceManagerView view;

	/**
	 * Location id at construction time, compared on close to undo a location switch made by a
	 * selection.
	 */
	private Long originalNnlocationId;

	private VKupciBalance selectedKupciBalance;

	public OwnerBalanceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerBalanceManagerView view, VKupciBalance kupciBalanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciBalanceFilterData);
		this.view = view;
		this.originalNnlocationId = Objects.nonNull(getProxy().getLocationId()) ? new Long(getProxy().getLocationId().longValue()) : null;
		// init uses the view field, so it must run after that field is assigned.
		init();
	}

	private void init() {
		view.initView();
		addAdditionalFields();
		refreshBalanceDataIfNeeded();
		setFieldsVisibility();
	}

	private void addAdditionalFields() {
		if (Utils.getPrimitiveFromBoolean(getKupciBalanceFilterData().getDebtors())) {
			view.addBalanceDataForm();
		}
	}

	private void refreshBalanceDataIfNeeded() {
		if (Utils.getPrimitiveFromBoolean(getKupciBalanceFilterData().getDebtors())) {
			// Only the filter's location id is passed, so the debtor sum depends on no other
			// filter field.
			BalanceData balanceSumDataForDebtors = getEjbProxy().getOwnerBalance().getBalanceSumForDebtors(getKupciBalanceFilterData().getNnlocationId());
			view.setBalanceDataFormItemDataSource(balanceSumDataForDebtors);
		}
	}
	
	private void setFieldsVisibility() {
		view.setSendEmailButtonVisible(Utils.getPrimitiveFromBoolean(getKupciBalanceFilterData().getDebtors()));
		view.setSendSmsButtonVisible(Utils.getPrimitiveFromBoolean(getKupciBalanceFilterData().getDebtors()));
	}

	@Override
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The parent runs the search first; the sum is then reloaded from the current filter.
		super.handleEvent(event);
		refreshBalanceDataIfNeeded();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection or a selection from a table of another type sets the field to null,
		// and doActionOnSelectedKupciBalance then does nothing.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciBalance.class)) {
			this.selectedKupciBalance = (VKupciBalance) event.getSelectedBean();
		} else {
			this.selectedKupciBalance = null;
		}
		doActionOnSelectedKupciBalance();
	}
	
	private void doActionOnSelectedKupciBalance() {
		if(Objects.isNull(selectedKupciBalance)) {
			return;
		}
		// The location is switched before the info view opens, so the view opens under a location
		// of the owner's company.
		setNewCurrentLocationForUserIfNeeded();
		showAppropriateViewBasedOnSelectedKupciBalance();
	}


	private void setNewCurrentLocationForUserIfNeeded() {
		// Skipped when no user is logged in or when the marina-locations module check returns
		// false.
		if(Objects.isNull(getProxy().getNuser()) || !getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			return;
		}
		List<Nnlocation> locationsForCompany = getEjbProxy().getLocation()
				.getActiveLocationsForCompany(selectedKupciBalance.getNnfirmaId());
		List<Long> locationIdsForCompany = locationsForCompany.stream().map(Nnlocation::getId).collect(Collectors.toList());
		// Example: the company's active locations are [7, 9]; a current location of 3 becomes 7,
		// and a current location of 9 is left unchanged.
		if(!locationIdsForCompany.contains(getProxy().getLocationId())) {
			getEjbProxy().getUsers().setCurrentLocationForCurrentUser(getMarinaProxy(), locationIdsForCompany.get(0));
		}
	}

	private void showAppropriateViewBasedOnSelectedKupciBalance() {
		// A vessel id in the filter wins: the vessel owner view opens for it whichever row was
		// picked. Otherwise the row's owner id is used, and a row without one opens nothing.
		if (Objects.nonNull(getKupciBalanceFilterData().getPlovilaId())) {
			view.showVesselOwnerInfoView(getKupciBalanceFilterData().getPlovilaId());
		} else if (Objects.nonNull(selectedKupciBalance.getKupciId())) {
			view.showOwnerInfoView(selectedKupciBalance.getKupciId());
		}
	}

	@Subscribe
	public void handleEvent(EmailEvents.InsertEmailEvent event) {
		// A blank email with no attachments, not built from a template, addressed to the filtered
		// owners.
		view.showEmailFormView(new Email(), null, false, getIdListFromFilteredOwners());
	}

	private List<Long> getIdListFromFilteredOwners() {
		// Rows without an owner id are dropped and repeated owners are kept once, so owner ids [4,
		// null, 4, 8] give [4, 8].
		List<VKupciBalance> resultList = getOwnerBalanceTablePresenter().getAllResultList();
		return resultList.stream()
				.filter(kb -> Objects.nonNull(kb.getKupciId())).map(kb -> kb.getKupciId())
				.distinct().collect(Collectors.toList());
	}

	@Subscribe
	public void handleEvent(SmsEvents.InsertSmsEvent event) {
		// The PC version opens the SMS form. Other clients get the owners' GSM numbers joined into
		// one string and, when it is not blank, a prepare-SMS request without message text.
		if (getProxy().isPcVersion()) {			
			view.showSmsFormView(new Sms(), getIdListFromFilteredOwners());
		} else {
			String gsmNumbers = getEjbProxy().getKupci().getAllGsmNumbersInOneStringForOwners(getIdListFromFilteredOwners());
			if (StringUtils.isNotBlank(gsmNumbers)) {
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

		// The request is sent as JSON built by a default Gson, which leaves null fields such as a
		// null textContent value out.
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}

	@Subscribe
	public void handleEvent(OwnerEvents.OwnerBalanceManagerViewCloseEvent event) {
		resetUserLocationToOriginalIfNeeded();
		completeWebCallIfNeeded();
	}

	private void resetUserLocationToOriginalIfNeeded() {
		// Resets only when the current location differs from the one saved at construction.
		if(NumberUtils.isNotEqualTo(getProxy().getLocationId(), originalNnlocationId)) {
			getEjbProxy().getUsers()
				.setCurrentLocationForCurrentUser(getMarinaProxy(), originalNnlocationId);
		}
	}

	private void completeWebCallIfNeeded() {
		// Only a filter opened with a web call id completes that call on close.
		if(Objects.nonNull(getKupciBalanceFilterData().getIdWebCall())) {			
			getEjbProxy().getWebcall().completeWebcall(getKupciBalanceFilterData().getIdWebCall());
		}
	}

}
