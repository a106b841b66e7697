/*
 * Drives a quick-options popup for one contract that is loaded by id at construction. It chooses
 * which action buttons the view shows from the contract's master or child role, its status and
 * block-out flag, two marina settings and the user's rights, then reacts to a bus event per
 * button. Most handlers close the popup and open another view. Confirm-type actions first show a
 * question whose sender id is matched in the dialog-button handler before the backend is called;
 * success shows a notification and posts ContractWriteToDBSuccessEvent on the global bus, while a
 * CheckException shows a warning. Berth and boat upgrades resume when the selection view answers
 * with berth ids or a table click.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class ContractQuickOptionsPresenter extends BasePresenter {

	/**
	 * Sender ids passed to showQuestion; the DialogButtonClickedEvent handler compares them,
	 * trimmed, with the event's sender id to know which confirmation was answered.
	 */
	private static final String CHANGE_QUOTE_TO_CONTRACT_ID = "CHANGE_QUOTE_TO_CONTRACT_ID";
	private static final String CREATE_SEASONAL_CONTRACT_LOCATIONS_ID = "CREATE_SEASONAL_CONTRACT_LOCATIONS_ID";
	private static final String DELETE_CONTRACT_LOCATION_QUESTION_ID = "DELETE_CONTRACT_LOCATION_QUESTION_ID";
	
	private ContractQuickOptionsView view;
	/**
	 * Loaded once in the constructor; the handlers change and save this same instance (status,
	 * block-out), so its in-memory state follows every edit made here.
	 */
	private MPogodbe contract;
	
	/**
	 * Stays null until the boat upgrade action opens the vessel list, which is why it is
	 * null-checked before use.
	 */
	private VesselOverviewPresenter vesselOverviewPresenter;
	
	public ContractQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, ContractQuickOptionsView view, Long idPogodbe) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		
		// Must be loaded before init, because init reads the contract to decide button visibility.
		contract = getEjbProxy().getUtils().findEntity(MPogodbe.class, idPogodbe);
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("CONTRACT_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// For a child contract the master check fails first, so the backend location lookup is
		// skipped and the flag is false.
		boolean contractLocation = contract.isMaster() && getEjbProxy().getContractChain().hasContractAnyLocation(contract.getIdPogodbe());
		
		boolean contractUpgradeDowngrade = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_CONTRACT_UPGRADE_DOWNGRADE);
		boolean contractBlockOut = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CONTRACT_BLOCK_OUT);
		// Shared condition: a marina master user, a master contract, and a contract that is not
		// cancelled.
		boolean marinaMasterNotCancelledCondition = getProxy().isMarinaMaster() && contract.isMaster() && !contract.isCancelled();
				
		view.setEditContractButtonVisible(isContractEditPossible());
		// Example: a quote hides extension here but shows the change-quote-to-contract button
		// below.
		view.setExtendContractButtonVisible(marinaMasterNotCancelledCondition && !contract.isQuoteOrExpiredQuote());
		view.setChangeQuoteToContractButtonVisible(getProxy().isMarinaMaster() && contract.isMaster() && contract.isQuote());
		view.setCreateSeasonalContractLocationsButtonVisible(marinaMasterNotCancelledCondition && contract.isAnnual() && !contractLocation);
		view.setInsertAdditionalContractLocationButtonVisible(getProxy().isMarinaMaster() && contract.isMaster() && !contract.isCancelled() && !contract.isQuoteOrExpiredQuote());
		view.setEditContractLocationButtonVisible(getProxy().isMarinaMaster() && contract.isChild() && !contract.isQuoteOrExpiredQuote());
		view.setDeleteContractLocationButtonVisible(getProxy().isMarinaMaster() && contract.isChild() && !contract.isQuoteOrExpiredQuote());
		view.setContractBerthUpgradeDowngradeButtonVisible(contractUpgradeDowngrade && marinaMasterNotCancelledCondition && !contract.isQuoteOrExpiredQuote());
		view.setContractBoatUpgradeDowngradeButtonVisible(contractUpgradeDowngrade && marinaMasterNotCancelledCondition && !contract.isQuoteOrExpiredQuote());
		// The block-out flag, parsed from an English yes/no string, decides which single button
		// shows: add when it is not set, delete when it is.
		view.setAddBlockOutBookingButtonVisible(contractBlockOut && marinaMasterNotCancelledCondition && !StringUtils.getBoolFromEngStr(contract.getBlockOut()) && !contract.isQuoteOrExpiredQuote());
		view.setDeleteBlockOutBookingButtonVisible(contractBlockOut && marinaMasterNotCancelledCondition && StringUtils.getBoolFromEngStr(contract.getBlockOut()) && !contract.isQuoteOrExpiredQuote());
		view.setSendContractEmailButtonVisible(getProxy().isMarinaMaster() && contract.isMaster());
		view.setShowContractLogButtonVisible(getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}
	
	/**
	 * Master contracts need both marina-master status and the ASPOGODB right; child location
	 * contracts need only marina-master status.
	 */
	private boolean isContractEditPossible() {
		if (contract.isMaster()) {
			if (getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.ASPOGODB)) {
				return true;
			} else {
				return false;
			}
		} else {
			return getProxy().isMarinaMaster();
		}
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.EditContractEvent event) {
		view.closeView();
		// Editing a child location opens the form for its master contract, fetched through
		// idMaster.
		MPogodbe childOrMasterContract = contract.isChild() ? getEjbProxy().getUtils().findEntity(MPogodbe.class, contract.getIdMaster()) : contract;
		view.showContractFormView(childOrMasterContract);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ShowContractExtensionViewEvent event) {
		view.closeView();
		VPogodbe contractExtensionData = new VPogodbe();
		// A block-out contract pre-fills the extension form with its block-out period; otherwise
		// the form starts empty.
		if (StringUtils.getBoolFromEngStr(contract.getBlockOut())) {
			contractExtensionData.setDatumKopijaOd(contract.getBlockOutFrom());
			contractExtensionData.setDatumKoncaDo(contract.getBlockOutTo());
		}
		
		// The view row for the same contract id is passed as the one-element list of contracts to
		// extend.
		view.showContractExtensionView(contractExtensionData, 
				Arrays.asList(getEjbProxy().getUtils().findEntity(VPogodbe.class, contract.getIdPogodbe())));
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ChangeQuoteToContractEvent event) {
		view.closeView();
		view.showQuestion(CHANGE_QUOTE_TO_CONTRACT_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.CreateSeasonalContractLocationsEvent event) {
		view.closeView();
		view.showQuestion(CREATE_SEASONAL_CONTRACT_LOCATIONS_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.AddAdditionalContractLocationEvent event) {
		view.closeView();
		view.showContractFormView(getNewContractForAdditionalLocation());
	}
	
	/**
	 * Builds an unsaved child location that copies the owner and vessel and points its master id
	 * at this contract; the form fills in the rest.
	 */
	private MPogodbe getNewContractForAdditionalLocation() {
		MPogodbe newContract = new MPogodbe();
		newContract.setIdLastnika(contract.getIdLastnika());
		newContract.setIdPlovila(contract.getIdPlovila());
		newContract.setIdMaster(contract.getIdPogodbe());
		return newContract;
	}

	@Subscribe
	public void handleEvent(ContractEvents.EditContractLocationEvent event) {
		view.closeView();
		view.showContractFormView(contract);
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.DeleteContractLocationEvent event) {
		view.closeView();
		view.showQuestion(DELETE_CONTRACT_LOCATION_QUESTION_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	/**
	 * Answers to unknown sender ids, and any button other than yes, are ignored.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CHANGE_QUOTE_TO_CONTRACT_ID)) {
			if (event.getDialogButtonType().isYes()) {
				tryToChangeQuoteToContract();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_SEASONAL_CONTRACT_LOCATIONS_ID)) {
			if (event.getDialogButtonType().isYes()) {
				tryToCreateSeasonalContractLocations();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONTRACT_LOCATION_QUESTION_ID)) {
			if (event.getDialogButtonType().isYes()) {
				tryToRemoveContractLocation();
			}
		}
	}
	
	private void tryToChangeQuoteToContract() {
		try {
			changeQuoteToContract();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new ContractEvents.ContractWriteToDBSuccessEvent().setEntity(contract));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The status is set to OPEN before saving, so the in-memory contract stays OPEN even if the
	 * save throws. Annual contracts then get seasonal locations at once, the same call the
	 * separate create action makes.
	 */
	private void changeQuoteToContract() throws CheckException {
		contract.setStatus(NnstatpogType.OPEN.getCode());
		
		getEjbProxy().getContract().insertOrUpdateContract(getMarinaProxy(), contract);
		
		if (contract.isAnnual()) {
			getEjbProxy().getContract().createSeasonalContractLocationsFromAnnualContract(getMarinaProxy(), contract.getIdPogodbe());
		}
	}
	
	private void tryToCreateSeasonalContractLocations() {
		try {
			getEjbProxy().getContract().createSeasonalContractLocationsFromAnnualContract(getMarinaProxy(), contract.getIdPogodbe());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new ContractEvents.ContractWriteToDBSuccessEvent().setEntity(contract));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToRemoveContractLocation() {
		try {
			getEjbProxy().getContract().removeContractLocation(getMarinaProxy(), contract.getIdPogodbe());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new ContractEvents.ContractWriteToDBSuccessEvent().setEntity(contract));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(ContractEvents.ContractBerthUpgradeDowngradeEvent event) {
		view.closeView();
		// Opens berth selection with no preselected berths, a filter limited to free berths and an
		// empty reservation.
		view.showBerthSelectionView(new ArrayList<Long>(), getNnprivezFilterData(), new VRezervac());
	}
	
	private Nnprivez getNnprivezFilterData() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setFree(true);
		return nnprivezFilterData;
	}
	
	/**
	 * Any SelectedIdPrivezListEvent on this presenter's bus builds BERTH_UPGRADE data from this
	 * contract's id and the chosen berth ids and opens the upgrade form.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.SelectedIdPrivezListEvent event) {
		ContractUpgradeData contractUpgradeData = new ContractUpgradeData(ContractUpgradeData.ContractUpgradeType.BERTH_UPGRADE);
		contractUpgradeData.setIdPogodbe(contract.getIdPogodbe());
		contractUpgradeData.setSelectedBerthIds(event.getSelectedIdPrivezList());
		view.showContractUpgradeFormView(contractUpgradeData);		
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractBoatUpgradeDowngradeEvent event) {
		view.closeView();
		vesselOverviewPresenter = view.showVesselOverviewView(getPlovilaFilterDataForOwner());
	}
	
	/**
	 * Lists the owner's other active vessels: the contract's current vessel is excluded and act is
	 * set to yes.
	 */
	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdExcludeList(Arrays.asList(contract.getIdPlovila()));
		plovilaFilterData.setIdLastnika(contract.getIdLastnika());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Holds when the target class is VPlovila or one of its supertypes; clicks in other tables
		// are ignored.
		if (event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnBoatSelection((VPlovila) event.getSelectedBean());
		}
	}
	
	private void doActionOnBoatSelection(VPlovila boat) {
		// Closes the vessel list if it is still open before the upgrade form is shown.
		if (Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
			vesselOverviewPresenter.getView().closeView();
		}
		ContractUpgradeData contractUpgradeData = new ContractUpgradeData(ContractUpgradeData.ContractUpgradeType.BOAT_UPGRADE);
		contractUpgradeData.setIdPogodbe(contract.getIdPogodbe());
		// The chosen vessel's id becomes the boat to move this contract to.
		contractUpgradeData.setSelectedBoatId(boat.getId());
		view.showContractUpgradeFormView(contractUpgradeData);
	}

	@Subscribe
	public void handleEvent(ContractEvents.AddBlockOutBookingEvent event) {
		updateContractBlockOutAndCloseView(YesNoKey.YES.engVal());
	}
	
	/**
	 * Saves through updateMPogodbe with no CheckException handling, then notifies and closes the
	 * popup; no success event is posted.
	 */
	private void updateContractBlockOutAndCloseView(String blockOut) {
		contract.setBlockOut(blockOut);
		getEjbProxy().getContract().updateMPogodbe(getMarinaProxy(), contract);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.RemoveBlockOutBookingEvent event) {
		updateContractBlockOutAndCloseView(YesNoKey.NO.engVal());
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.SendEmailsForContractsEvent event) {
		view.closeView();
		view.showEmailTemplateTesterProxyView(getEmailTemplateDataForSelectedContracts());
	}
	
	private EmailTemplateData getEmailTemplateDataForSelectedContracts() {
		// The CONTRACTS template gets one query parameter, ID_CONTRACT_LIST, holding only this
		// contract's id.
		QueryParameterData queryParam = new QueryParameterData("ID_CONTRACT_LIST", Arrays.asList(contract.getIdPogodbe()));
		return new EmailTemplateData(EmailTemplateType.CONTRACTS.getCode(), Arrays.asList(queryParam));
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The act manager is keyed by the table name carried in the event and this contract's id
		// as text.
		view.showActManagerView(new VAct(event.getTableName(), contract.getIdPogodbe().toString()));
	}
}
