/*
 * Drives the berth sublease manager window on top of the search presenter: after the inherited
 * search form and table are built, it adds insert, edit, email and SMS actions. Table selection
 * events keep the currently selected row, which enables the edit button and opens the sublease
 * form. Save and delete success events clear or keep that state, rerun the search from page one
 * and are forwarded to the global bus. Email and SMS actions collect distinct owner ids from the
 * current result set, and on non-PC clients the SMS numbers go to the device as a JSON request.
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
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthSubleaseManagerPresenter extends BerthSubleaseSearchPresenter {
	
	private BerthSubleaseManagerView view;
	/**
	 * Row picked in the sublease table; null when nothing or a non-sublease bean is selected, and
	 * the edit button is enabled exactly when it is non-null.
	 */
	private VBerthSublease selectedBerthSublease;
	
	public BerthSubleaseManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, BerthSubleaseManagerView view,
			VBerthSublease berthSubleaseFilterData) {
		super(eventBus, viewEventBus, proxy, view, berthSubleaseFilterData);
		this.view = view;
		// Runs after the superclass constructor has already added the table, which initView needs
		// for placing its buttons. The private init and helpers here do not override the
		// superclass ones with the same names, so both sets run.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertBerthSubleaseButtonEnabled(true);
		view.setEditBerthSubleaseButtonEnabled(isSubleaseEditPossible());
	}
	
	private boolean isSubleaseEditPossible() {
		return Objects.nonNull(selectedBerthSublease);
	}
	
	/**
	 * Insert and edit show only when the filter fixes a berth or owner and the user holds
	 * SUBLEASE_EDIT; email and SMS show only when neither is fixed, so the two groups never appear
	 * together.
	 */
	private void setFieldsVisibility() {
		view.setInsertBerthSubleaseButtonVisible(getBerthSubleaseFilterData().isBerthOrOwnerKnown()
				&& getProxy().doesUserHaveRight(RightsPravica.SUBLEASE_EDIT));
		view.setEditBerthSubleaseButtonVisible(getBerthSubleaseFilterData().isBerthOrOwnerKnown()
				&& getProxy().doesUserHaveRight(RightsPravica.SUBLEASE_EDIT));
		view.setSendEmailButtonVisible(!getBerthSubleaseFilterData().isBerthOrOwnerKnown());
		view.setSendSmsButtonVisible(!getBerthSubleaseFilterData().isBerthOrOwnerKnown());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthSubleaseEvent event) {
		// The new sublease is prefilled with the berth and owner from the filter, so inserting
		// from a berth- or owner-scoped window links it to them.
		BerthSublease berthSublease = new BerthSublease();
		berthSublease.setIdPrivez(getBerthSubleaseFilterData().getIdPrivez());
		berthSublease.setIdLastnika(getBerthSubleaseFilterData().getIdLastnika());
		view.showBerthSubleaseFormView(berthSublease);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.EditBerthSubleaseEvent event) {
		showBerthSubleaseFormViewFromSelectedObject();
	}
	
	private void showBerthSubleaseFormViewFromSelectedObject() {
		if(!getProxy().doesUserHaveRight(RightsPravica.SUBLEASE_EDIT)) {
			return;
		}
		// Reloads the entity by id instead of using the table row, since the form takes a
		// BerthSublease and the table holds VBerthSublease rows.
		BerthSublease berthSublease = getEjbProxy().getUtils().findEntity(BerthSublease.class, selectedBerthSublease.getId());
		view.showBerthSubleaseFormView(berthSublease);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthSubleaseDeleteFromDBSuccessEvent event) {
		// The deleted row may have been the selected one, so the selection is dropped before the
		// buttons are refreshed.
		selectedBerthSublease = null;
		setFieldsEnabledOrDisabled();
		getBerthSubleaseTablePresenter().goToFirstPageAndSearch();
		// Forwarded so listeners outside this window learn of the change.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthSubleaseWriteToDBSuccessEvent event) {
		setFieldsEnabledOrDisabled();
		getBerthSubleaseTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the bean only if the event's target class is VBerthSublease or a supertype of
		// it; a selection from any other table, or a cleared selection, resets the field.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VBerthSublease.class)) {
			this.selectedBerthSublease = (VBerthSublease) event.getSelectedBean();
		} else {
			this.selectedBerthSublease = null;
		}
		setFieldsEnabledOrDisabled();
		if(isSubleaseEditPossible()) {
			// Selecting a row opens the form straight away, subject to the edit right check in the
			// called method.
			showBerthSubleaseFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VBerthSublease.class)) {
			VBerthSublease selectedBerthSublease = (VBerthSublease) event.getSelectedBean();
			// Right-clicking a row opens info for that row's owner without changing the selection.
			view.showOwnerInfoView(selectedBerthSublease.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.InsertEmailEvent event) {
		view.showEmailFormView(new Email(), null, false, getOwnerIdListFromResults());
	}
	
	private List<Long> getOwnerIdListFromResults() {
		List<VBerthSublease> resultList = getBerthSubleaseTablePresenter().getAllResultList();
		// Distinct keeps one id per owner, e.g. rows with owners 5, 5, 7 give [5, 7].
		return resultList.stream().map(bs -> bs.getIdLastnika()).distinct().collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.InsertSmsEvent event) {
		if(getProxy().isPcVersion()) {
			view.showSmsFormView(new Sms(), getOwnerIdListFromResults());
		} else {
			//for mobile apps, phone numbers have to be sent to mobile app with an event
			String gsmNumbers = getEjbProxy().getKupci().getAllGsmNumbersInOneStringForOwners(getOwnerIdListFromResults());
			// Nothing is sent to the device when none of the owners has a number.
			if(StringUtils.isNotBlank(gsmNumbers)) {
				sendPrepareSmsRequestRequestForMobile(gsmNumbers, null);
			}
		}
	}
	
	private void sendPrepareSmsRequestRequestForMobile(String telephoneNumber, String message) {
		// Builds a PREPARE_SMS_MESSAGE request with telephoneNumber and textContent parameters and
		// hands it to the view as a Gson JSON string.
		MobileRequestData requestData = new MobileRequestData(MobileRequest.PREPARE_SMS_MESSAGE);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
		paramList.add(new MobileParamData("textContent", message));
		requestData.setParameters(paramList);
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
}
