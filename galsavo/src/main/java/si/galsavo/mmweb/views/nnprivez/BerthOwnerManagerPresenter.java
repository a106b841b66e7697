/*
 * Extends the berth owner search screen with actions on the listed owner records. It can insert or
 * edit a record through a form, open owner details or subleases, and send email or SMS to every
 * owner in the results. The superclass constructor builds the filter form and table and runs the
 * first search before this class adds its buttons, so the table presenter already exists when
 * these handlers use it. The current table selection is held in selectedBerthOwner and drives both
 * the edit button and the edit form. When isPcVersion() is false, SMS goes to the device as a JSON
 * request instead of opening a form.
 */
package si.galsavo.mmweb.views.nnprivez;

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
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthOwnerManagerPresenter extends BerthOwnerSearchPresenter{

	private BerthOwnerManagerView view;
	/**
	 * Row picked in the table. It is null until a VBerthOwner row is selected, and it is reset
	 * after a delete or any other selection.
	 */
	private VBerthOwner selectedBerthOwner;
	
	/**
	 * Prefill source for new records and subleases, and the switch for the insert, edit and
	 * sublease buttons. It falls back to the filter data when the caller passes null, so both may
	 * be the same object.
	 */
	private VBerthOwner berthOwnerParamData;
	
	public BerthOwnerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthOwnerManagerView view, 
			VBerthOwner berthOwnerFilterData, VBerthOwner berthOwnerParamData) {
		super(globalEventBus, presenterEventBus, proxy, view, berthOwnerFilterData);
		this.view = view;
		this.berthOwnerParamData = Objects.nonNull(berthOwnerParamData) ? berthOwnerParamData : berthOwnerFilterData;
		// Runs after the superclass constructor has already added the table and searched, so
		// initView can attach buttons to that table.
		init();
	}
	
	private void init(){
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled(){
		view.setInsertBerthOwnerButtonEnabled(true);
		// Edit stays disabled while no row is selected, which keeps
		// showBerthOwnerFormViewFromSelectedObject from reading a null selection.
		view.setEditBerthOwnerButtonEnabled(Objects.nonNull(selectedBerthOwner));
	}
	
	private void setFieldsVisibility(){
		view.setInsertBerthOwnerButtonVisible(berthOwnerParamData.isBerthOrOwnerKnown());
		view.setEditBerthOwnerButtonVisible(berthOwnerParamData.isBerthOrOwnerKnown());
		view.setBerthSubleasesButtonVisible(berthOwnerParamData.isBerthOrOwnerKnown());
		// Email and SMS visibility is read from the filter data, not berthOwnerParamData. Insert,
		// edit and subleases show when isBerthOrOwnerKnown() is true, while email and SMS show
		// when it is false.
		view.setSendEmailButtonVisible(!getBerthOwnerFilterData().isBerthOrOwnerKnown());
		view.setSendSmsButtonVisible(!getBerthOwnerFilterData().isBerthOrOwnerKnown());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthOwnerEvent event){
		// The new record carries only the berth, owner and date range copied from
		// berthOwnerParamData. It is not saved here but handed to the form.
		BerthOwner berthOwner = new BerthOwner();
		berthOwner.setIdPrivez(berthOwnerParamData.getIdPrivez());
		berthOwner.setIdLastnika(berthOwnerParamData.getIdLastnika());
		berthOwner.setDateFrom(berthOwnerParamData.getDateFrom());
		berthOwner.setDateTo(berthOwnerParamData.getDateTo());
		view.showBerthOwnerFormView(berthOwner);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthOwnerEvent event){
		showBerthOwnerFormViewFromSelectedObject();
	}

	private void showBerthOwnerFormViewFromSelectedObject(){
		// Loads the full entity by the row's id, since the table holds VBerthOwner rows rather
		// than BerthOwner entities.
		BerthOwner berthOwner = getEjbProxy().getUtils().findEntity(BerthOwner.class, selectedBerthOwner.getId());
		view.showBerthOwnerFormView(berthOwner);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthOwnerWriteToDBSuccessEvent event) {
		// Reloads from the first page after a save; the selection is kept.
		getBerthOwnerTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthOwnerDeleteFromDBSuccessEvent event) {
		// The deleted row can no longer be edited, so the selection is dropped and the edit button
		// disabled before refreshing.
		selectedBerthOwner = null;
		setFieldsEnabledOrDisabled();
		getBerthOwnerTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class of VBerthOwner or one of its supertypes. A null
		// bean or rows of another type clear the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VBerthOwner.class)){
			selectedBerthOwner = (VBerthOwner) event.getSelectedBean();
		}else{
			selectedBerthOwner = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedBerthOwner)){
			// Selecting a row opens its edit form straight away, without pressing the edit button.
			showBerthOwnerFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VBerthOwner.class)){
			// This local variable shadows the field, so a right click shows owner info without
			// changing the selection or button state.
			VBerthOwner selectedBerthOwner = (VBerthOwner) event.getSelectedBean();
			view.showOwnerInfoView(selectedBerthOwner.getIdLastnika());
		}
	}

	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthSubleaseManagerViewEvent event) {
		VBerthSublease berthSubleaseFilterData = new VBerthSublease();
		berthSubleaseFilterData.setIdPrivez(berthOwnerParamData.getIdPrivez());
		berthSubleaseFilterData.setIdLastnika(berthOwnerParamData.getIdLastnika());
		view.showBerthSubleaseManagerView(berthSubleaseFilterData);
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.InsertEmailEvent event){
		view.showEmailFormView(new Email(), null, false, getOwnerIdListFromResults());
	}
	
	private List<Long> getOwnerIdListFromResults(){
		List<VBerthOwner> resultList = getBerthOwnerTablePresenter().getAllResultList();
		// distinct keeps first-seen order, so rows owned by 5, 7 and 5 give [5, 7].
		return resultList.stream().map(bs -> bs.getIdLastnika()).distinct().collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.InsertSmsEvent event){
		// On the PC version the owner ids go to the SMS form; otherwise their numbers are fetched
		// and sent to the device.
		if(getProxy().isPcVersion()){
			view.showSmsFormView(new Sms(), getOwnerIdListFromResults());
		}else{
			// Numbers of all result owners come back as one string; when it is blank nothing is
			// sent.
			String gsmNumbers = getEjbProxy().getKupci().getAllGsmNumbersInOneStringForOwners(getOwnerIdListFromResults());
			if(StringUtils.isNotBlank(gsmNumbers)){
				sendPrepareSmsRequestRequestForMobile(gsmNumbers, null);
			}
		}
	}
	
	private void sendPrepareSmsRequestRequestForMobile(String telephoneNumber, String message){
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PREPARE_SMS_MESSAGE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		// Called with a null message from the SMS handler, so only the numbers are filled in.
		paramList.add(new MobileParamData("textContent", message));
		requestData.setParameters(paramList);
		// The request is serialized to JSON with a default Gson instance before going to the view.
		view.sendMobileRequestData((new GsonBuilder().create()).toJson(requestData));
	}
	
}
