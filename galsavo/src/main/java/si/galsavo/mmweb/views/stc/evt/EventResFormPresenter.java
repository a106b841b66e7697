/*
 * Presenter for one resource assignment of an event, covering create, edit and delete. On
 * construction it fills the view with the record and data sources for its choice fields.
 * numberOfDays is shown only for new records, and existing records are locked once their event is
 * finished. Confirm checks and then saves; delete asks a yes/no question tagged
 * DELETE_CONFIRMATION and deletes only on YES. Both success paths close the view and post
 * EventResWriteToDBSuccessEvent on the global bus. Changing the resource type refills the resource
 * choices.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.stc.STCEventEJB;
import si.galsavo.mm.entities.ScEvRes;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class EventResFormPresenter extends BasePresenter {
	
	/**
	 * Tags the delete question so the dialog handler acts only on answers to it.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";

	private EventResFormView view;
	private ScEventRes eventRes;
	
	public EventResFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventResFormView view, ScEventRes eventRes) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.eventRes = eventRes;
		this.view = view;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("STC_EVENT_RESOURCE"));
		// Visibility and locking come after view.init, because they act on the fields init
		// creates.
		view.init(eventRes, getDataSourceMap());
		setFieldsVisibility();
		updateUI();
	}
	
	private void updateUI() {
		// New records are never locked here. For saved ones, the event's state is read from the
		// server on each call.
		if (!eventRes.isNew()) {
			STCEventEJB.EventState eventState = getEjbProxy().getSTCEvent().getEventState(getMarinaProxy(), eventRes.getScEvent());
			view.setLocked(eventState.isFinished());
		}
	}

	/**
	 * Keys match the form's property ids. It queries the server again on every call, including on
	 * each resource-type change. scEvent offers only the record's own event, so it cannot be
	 * switched. scResource is empty until a type is chosen, then lists the resources of that
	 * type's scResType.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();

		//scEvent
		ListDataSource<ScEvent> eventListDataSource = new ListDataSource<>(Arrays.asList(this.eventRes.getScEvent()), ScEvent.class);
		dataSourceMap.put("scEvent", eventListDataSource);

		//sc_ev_res
		ListDataSource<ScEvRes> evResListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCEvent()
				.getEvResTypesForEvent(eventRes.getScEvent()), ScEvRes.class);
		dataSourceMap.put("scEvRes", evResListDataSource);
		
		//sc_resource
		ListDataSource<ScResource> resListDataSource;
		if (eventRes.getScEvRes() != null) {
			resListDataSource = new ListDataSource<>(getProxy().getEjbProxy().getSTCResource()
					.getResourcesForResType(eventRes.getScEvRes().getScResType()), ScResource.class);
		} else {
			resListDataSource = new ListDataSource<>(new ArrayList<>(), ScResource.class);
		}
		dataSourceMap.put("scResource", resListDataSource);
		
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		// numberOfDays can be entered only when creating; existing records hide it.
		view.setFieldVisibleById("numberOfDays", eventRes.isNew());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// Check runs before save, so a failed check saves nothing. Any exception only shows
			// its message and leaves the window open; on success the view is closed before the
			// event is posted.
			getProxy().getEjbProxy().getSTCEvent().doCheckEventRes(getProxy().getMarinaProxy(), eventRes);
			getProxy().getEjbProxy().getSTCEvent().saveEventRes(getProxy().getMarinaProxy(), eventRes);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new STCEvents.EventResWriteToDBSuccessEvent().setValue(eventRes));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_EVENT_RESOURCE_DELETE_CONFIRMATION"), 
				DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to other dialogs, and NO answers, are ignored; the sender id is compared after
		// trimming.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			handleDeleteClick();
		}
	}
	
	private void handleDeleteClick() {
		try {
			// On failure it returns before closing, so the view stays open and nothing is posted.
			// On success the deleted record is posted as a write success, the same as a save.
			getProxy().getEjbProxy().getSTCEvent().deleteEventRes(getProxy().getMarinaProxy(), eventRes);
		} catch (Exception e) {
			view.showError(e.getMessage());
			return;
		}
		
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EventResWriteToDBSuccessEvent().setValue(eventRes));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only resource-type changes matter here. The new type is read back from eventRes, so this
		// relies on the field already having written it to the bean.
		if ("scEvRes".equals(event.getPropertyID())) {
			handleEvResChange();
		}
	}
	
	private void handleEvResChange() {
		// The resource field is enabled only while a resource type is set on the record.
		view.rebindResourceField(getDataSourceMap(), eventRes.getScEvRes() != null);
	}
}
