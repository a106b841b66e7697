/*
 * Drives the dialog that moves a vessel to a new owner, working on one shared
 * ChangeVesselOwnerData. On construction it loads the vessel and fills the option lists. It then
 * adds a view section only for each kind of open item the backend returns for the vessel and its
 * current owner, and pre-selects defaults where the data holds no choice. The new owner comes from
 * the owner manager dialog, either selected or newly saved, and only its id is written into the
 * data. Confirm raises a question, and only a "yes" to that question runs the backend change.
 * Closing the view completes the linked web call when one is set.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.ChangeVesselOwnerData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselChangeOwnerPresenter extends BasePresenter {

	private VesselChangeOwnerView view;

	private ChangeVesselOwnerData changeVesselOwnerData;
	/**
	 * Loaded once in the constructor; every section query uses its id and its current owner id
	 * from getIdLastnika.
	 */
	private Plovila plovila;

	/**
	 * Assigned only when the owner manager dialog is opened; the table-selection handler uses it
	 * to close that dialog before applying the chosen owner.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;

	/**
	 * Tags the confirmation question so the dialog-button handler acts only on answers to this
	 * question and ignores other dialogs on the same bus.
	 */
	private static final String CHANGE_OWNER_SENDER_ID = "CHANGE_OWNER_SENDER_ID";

	public VesselChangeOwnerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselChangeOwnerView view,
			ChangeVesselOwnerData changeVesselOwnerData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.changeVesselOwnerData = changeVesselOwnerData;
		// Must be loaded before init, because each section check queries by this vessel's id and
		// owner.
		this.plovila = getEjbProxy().getUtils().findEntity(Plovila.class, changeVesselOwnerData.getIdPlovila());

		init();
	}

	/* Init methods */
	private void init(){
		// view.init gets the data and option lists before any section is added; default values are
		// then set on the fields those sections add, and the new-owner name is filled last.
		view.setViewCaption(getProxy().getTranslation("CHANGE_OWNER"));
		view.init(changeVesselOwnerData, getDataSourceMap());
		addOrReplaceComponents();
		setCalculatedValues();
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}

	/**
	 * Keys match the data's option-code property names; each list holds the option types
	 * getAvailableTypes returns for the current marina.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("currentContractOptionCode",
				new ListDataSource<>(ChangeVesselOwnerData.CurrentContractOption.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("futureContractOptionCode",
				new ListDataSource<>(ChangeVesselOwnerData.FutureContractOption.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("offerOptionCode",
				new ListDataSource<>(ChangeVesselOwnerData.OfferOption.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("workOrderOptionCode",
				new ListDataSource<>(ChangeVesselOwnerData.WorkOrderOption.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("serviceOptionCode",
				new ListDataSource<>(ChangeVesselOwnerData.ServiceOption.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("attachmentOptionCode",
				new ListDataSource<>(ChangeVesselOwnerData.AttachmentOption.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * Each section is preceded by a separator, and the call order here fixes the section order in
	 * the view. A section whose query returns nothing is never added, so its option code keeps
	 * whatever the data already held.
	 */
	private void addOrReplaceComponents(){
		addComponentsForCurrentContractIfNeeded();
		addComponentsForFutureContractsIfNeeded();
		addComponentsForOffersIfNeeded();
		addComponentsForWorkOrdersIfNeeded();
		addComponentsForServicesIfNeeded();
		addComponentsForAttachmentsIfNeeded();
	}

	private void addComponentsForCurrentContractIfNeeded(){
		// Only one contract is considered here: the last inserted open or active contract of the
		// vessel with its current owner. A null result means no section.
		MPogodbe lastInsertedOpenContract = getEjbProxy().getContract()
				.getLastInsertedOpenOrActiveContractForVesselAndOwner(plovila.getId(), plovila.getIdLastnika());
		if(Objects.nonNull(lastInsertedOpenContract)){
			addComponentsForCurrentContract(lastInsertedOpenContract);
		}
	}

	private void addComponentsForCurrentContract(MPogodbe contract){
		view.addSeparator();
		view.addCurrentContractLayout();
		// Caption example: a contract numbered 12 gives the translated text followed by " (12)"; a
		// null number gives " ()".
		view.addCurrentContractOptionField(getProxy().getTranslation("CURRENT_ACTIVE_CONTRACT") + " (" + StringUtils.emptyIfNull(contract.getNPogodbe()) + ")");
		view.addContractDateField();

		setDefaultFieldValuesForCurrentContract();
	}

	private void setDefaultFieldValuesForCurrentContract(){
		//ce so podatki se prazni setaj osnovne vrednosti v fieldih
		if(Objects.isNull(changeVesselOwnerData.getCurrentContractOptionCode())){
			view.setCurrentContractOptionCodeFieldValue(ChangeVesselOwnerData.CurrentContractOption.CANCEL_CURRENT_CONTRACT.getCode());
		}
		if(Objects.isNull(changeVesselOwnerData.getContractDate())){
			// The default date is the database's current date, not the client clock.
			view.setContractDateFieldValue(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
	}

	private void addComponentsForFutureContractsIfNeeded(){
		List<MPogodbe> futureContracts = getEjbProxy().getContract()
				.getAllActiveAndFutureContractsForVesselAndOwner(plovila.getId(), plovila.getIdLastnika());
		// Both null and empty lists skip the section.
		if(Utils.isNotNullOrEmpty(futureContracts)){
			addComponentsForFutureContracts(futureContracts);
		}
	}

	private void addComponentsForFutureContracts(List<MPogodbe> futureContracts){
		view.addSeparator();
		view.addFutureContractLayout();
		// The caption shows a count, e.g. three contracts give the translated text followed by "
		// (3)".
		view.addFutureContractOptionField(getProxy().getTranslation("FUTURE_CONTRACTS") + " (" + futureContracts.size() + ")");

		setDefaultFieldValuesForFutureContract();
	}

	private void setDefaultFieldValuesForFutureContract(){
		//ce so podatki se prazni setaj osnovne vrednosti v fieldih
		if(Objects.isNull(changeVesselOwnerData.getFutureContractOptionCode())){
			// Future contracts, offers, work orders and services default to transfer to the new
			// owner; attachments alone default to being detached.
			view.setFutureOptionCodeFieldValue(ChangeVesselOwnerData.FutureContractOption.TRANSFER_FUTURE_CONTRACTS_TO_NEW_OWNER.getCode());
		}
	}

	private void addComponentsForOffersIfNeeded(){
		List<MDeNa> openOffers = getEjbProxy().getWorkOrder()
				.getAllOpenOffersForVesselAndOwner(plovila.getId(), plovila.getIdLastnika());
		if(Utils.isNotNullOrEmpty(openOffers)){
			addComponentsForOffers(openOffers);
		}
	}

	private void addComponentsForOffers(List<MDeNa> openOffers){
		view.addSeparator();
		view.addOfferLayout();
		view.addOfferOptionField(getProxy().getTranslation("PRO_FORMA_INVOICES") + " (" + openOffers.size() + ")");

		setDefaultFieldValuesForOffer();
	}

	private void setDefaultFieldValuesForOffer(){
		//ce so podatki se prazni setaj osnovne vrednosti v fieldih
		if(Objects.isNull(changeVesselOwnerData.getOfferOptionCode())){
			view.setOfferOptionCodeFieldValue(ChangeVesselOwnerData.OfferOption.TRANSFER_OPEN_OFFERS_TO_NEW_OWNER.getCode());
		}
	}

	private void addComponentsForWorkOrdersIfNeeded(){
		List<MDeNa> openAndUninvoicedWorkOrders = getEjbProxy().getWorkOrder()
				.getAllOpenAndUninvoicedWorkOrdersForVesselAndOwner(plovila.getId(), plovila.getIdLastnika());
		if(Utils.isNotNullOrEmpty(openAndUninvoicedWorkOrders)){
			addComponentsForWorkOrders(openAndUninvoicedWorkOrders);
		}
	}

	private void addComponentsForWorkOrders(List<MDeNa> openAndUninvoicedWorkOrders){
		view.addSeparator();
		view.addWorkOrderLayout();
		view.addWorkOrderOptionField(getProxy().getTranslation("OPEN_WORK_ORDERS") + " (" + openAndUninvoicedWorkOrders.size() + ")");

		setDefaultFieldValuesForWorkOrder();
	}

	private void setDefaultFieldValuesForWorkOrder(){
		//ce so podatki se prazni setaj osnovne vrednosti v fieldih
		if(Objects.isNull(changeVesselOwnerData.getWorkOrderOptionCode())){
			view.setWorkOrderOptionCodeFieldValue(ChangeVesselOwnerData.WorkOrderOption.TRANSFER_OPEN_WORK_ORDERS_TO_NEW_OWNER.getCode());
		}
	}

	private void addComponentsForServicesIfNeeded(){
		List<MStoritve> openServices = getEjbProxy().getServices()
				.getAllOpenServicesForVesselAndOwner(plovila.getId(), plovila.getIdLastnika());
		if(Utils.isNotNullOrEmpty(openServices)){
			addComponentsForServices(openServices);
		}
	}

	private void addComponentsForServices(List<MStoritve> openServices){
		view.addSeparator();
		view.addServiceLayout();
		view.addServiceOptionField(getProxy().getTranslation("OPEN_SERVICES") + " (" + openServices.size() + ")");

		setDefaultFieldValuesForService();
	}

	private void setDefaultFieldValuesForService(){
		//ce so podatki se prazni setaj osnovne vrednosti v fieldih
		if(Objects.isNull(changeVesselOwnerData.getServiceOptionCode())){
			view.setServiceOptionCodeFieldValue(ChangeVesselOwnerData.ServiceOption.TRANSFER_OPEN_SERVICES_TO_NEW_OWNER.getCode());
		}
	}

	private void addComponentsForAttachmentsIfNeeded(){
		List<VPriklj> attachments = getEjbProxy().getAttachmentDetail()
				.getAllUninvoicedAttachmentDetailsByIdLastnikaAndIdPlovila(plovila.getIdLastnika(), plovila.getId());
		if(Utils.isNotNullOrEmpty(attachments)){
			addComponentsForAttachments(attachments);
		}
	}

	private void addComponentsForAttachments(List<VPriklj> attachments){
		view.addSeparator();
		view.addAttachmentLayout();
		// Unlike the other sections, this caption lists attachment descriptions instead of a
		// count.
		view.addAttachmentOptionField(getProxy().getTranslation("ATTACHMENT_NP") + " (" +
				StringUtils.emptyIfNull(getDescriptionForAttachments(attachments)) + ")");

		setDefaultFieldValuesForAttachment();
	}

	/**
	 * Joins the non-blank descriptions with ", ". For example, descriptions "A", "" and "B" give
	 * "A, B"; if all are blank the result is an empty string.
	 */
	private String getDescriptionForAttachments(List<VPriklj> attachments){
		return attachments.stream()
				.filter(attachment -> StringUtils.isNotBlank(attachment.getNnprikljOpis()))
				.map(attachment -> attachment.getNnprikljOpis())
				.collect(Collectors.joining(", "));
	}

	private void setDefaultFieldValuesForAttachment(){
		//ce so podatki se prazni setaj osnovne vrednosti v fieldih
		if(Objects.isNull(changeVesselOwnerData.getAttachmentOptionCode())){
			view.setAttachmentOptionCodeFieldValue(ChangeVesselOwnerData.AttachmentOption.DETACH_CURRENT_ATTACHMENTS.getCode());
		}
	}

	/**
	 * Runs at init and after every owner choice. With no new owner id nothing changes; an id that
	 * finds no customer sets the name field to null.
	 */
	private void setCalculatedValues(){
		if(Objects.nonNull(changeVesselOwnerData.getIdLastnikaNew())){
			Kupci newOwner = getEjbProxy().getUtils().findEntity(Kupci.class, changeVesselOwnerData.getIdLastnikaNew());
			view.setNewOwnerNameFieldValue(Objects.nonNull(newOwner) ? newOwner.getName() : null);
		}
	}

	private void setFieldsEnabledOrDisabled(){
		// The name is only filled from the chosen owner, so the field is read-only while still
		// marked required.
		view.setNewOwnerNameFieldEnabled(false);
	}

	private void setRequiredFields(){
		view.setNewOwnerNameFieldInputRequired();
	}

	/* View listeners methods */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event){
		showOwnerManagerView();
	}

	public void showOwnerManagerView(){
		// Opens the owner manager with empty filter and form objects. The true flag asks it to
		// close after an owner is inserted; the returned presenter is kept for closing it on
		// selection.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event){
		// Acts only on a non-null selection whose target class is assignable from Kupci. The owner
		// dialog is closed before the new owner is applied.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)){
			ownerManagerPresenter.getView().closeView();
			doActionOnOwnerSelected((Kupci) event.getSelectedBean());
		}
	}

	private void doActionOnOwnerSelected(Kupci owner){
		// Only the id goes into the shared data; the displayed name is then reloaded from the
		// database by setCalculatedValues.
		changeVesselOwnerData.setIdLastnikaNew(owner.getId());
		setCalculatedValues();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event){
		// A freshly saved owner becomes the new owner directly, without a table selection.
		doActionOnOwnerSelected(event.getKupci());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		// The question quotes the current name field, which is an empty string when no owner is
		// chosen yet.
		String question = getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_CHANGE_OWNER_TO", StringUtils.emptyIfNull(view.getNewOwnerNameFieldValue()));
		view.showQuestion(CHANGE_OWNER_SENDER_ID, question);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event){
		// The sender id must match and the answer must be yes; any other dialog answer leaves the
		// view untouched.
		if(StringUtils.areTrimmedUpperStrEql(event.getSenderID(), CHANGE_OWNER_SENDER_ID) && event.getDialogButtonType().isYes()){
			doActionOnChangeOwnerConfirmation();
		}
	}

	private void doActionOnChangeOwnerConfirmation(){
		try {
			// On success the global success event is posted before closing. CheckException is
			// shown as a warning and IrmException as an error; in both cases the view stays open,
			// so the user can change the input and confirm again.
			getEjbProxy().getPlovila().changeVesselOwner(getMarinaProxy(), changeVesselOwnerData);
			getGlobalEventBus().post(new VesselEvents.ChangeOwnerSuccessEvent());
			view.closeView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselChangeOwnerViewCloseEvent event){
		// The web call is completed only when the data carries its id, and this happens on every
		// close, whether after success or after cancel.
		if(Objects.nonNull(changeVesselOwnerData.getIdWebCall())){
			getEjbProxy().getWebcall().completeWebcall(changeVesselOwnerData.getIdWebCall());
		}
	}
}
