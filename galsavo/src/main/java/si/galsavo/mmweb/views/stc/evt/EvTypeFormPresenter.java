/*
 * Drives the edit window for one event type. Construction loads the IDs of the type's resource
 * types into the bean, builds the choice list of all resource types, initialises the view and
 * disables Delete for predefined types. Confirm checks and then saves through the STC event EJB,
 * while delete asks a yes/no question first. On success, both close the window and post
 * EvTypeWriteToDBSuccessEvent on the global bus; any exception is shown as an error and the window
 * stays open.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScEvRes;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class EvTypeFormPresenter extends BasePresenter{
	
	/**
	 * The sender ID of the delete dialog, used to match the dialog's answer to this question.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private EvTypeFormView view;
	private ScEvType evType;

	public EvTypeFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, EvTypeFormView view,
			ScEvType evType) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.evType = evType;
		
		// Must run before view.init so the resource type list is bound with the stored selection.
		initResTypes();
		
		view.setViewCaption(proxy.getTranslation("STC_EVTYPE_NAME"));
		view.init(getDataSourceMap(), evType);
		view.setDeleteButtonEnabled(!evType.isPredefined());
	}
	
	private void initResTypes() {
		// Cleared first so only the IDs loaded below remain; a type with a null ID ends with an
		// empty list.
		evType.getResTypes().clear();
		if(evType.getId() != null){
			List<ScEvRes> evResTypes = getProxy().getEjbProxy().getSTCEvent().getResTypesForEvType(evType.getId());
			for (ScEvRes res : evResTypes) {
				// Keeps only the resource type ID from each link record; for example, links to
				// types 3 and 7 give the list [3, 7].
				evType.getResTypes().add(res.getScResType().getId());
			}
			
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("resTypes",
				new ListDataSource<>(getProxy().getEjbProxy().getSTCResource().getAllResTypes(),ScResType.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event){
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// The check runs before the save, so if it throws, nothing is saved.
			getProxy().getEjbProxy().getSTCEvent().doCheckEvType(getProxy().getMarinaProxy(), evType);
			getProxy().getEjbProxy().getSTCEvent().saveEvType(getProxy().getMarinaProxy(), evType);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after the save has returned, so listeners refresh with the stored data.
			getGlobalEventBus().post(new STCEvents.EvTypeWriteToDBSuccessEvent().setValue(evType));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event){
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_EVTYPE_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}	
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event){
		// Handles only answers to the delete question and only a YES; other dialogs on this bus
		// and any other answer are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)){
			if(event.getDialogButtonType() == DialogButtonType.YES){
				handleDeleteClick();
			}
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEvent().deleteEvType(getProxy().getMarinaProxy(), evType);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// Returning here means a failed delete leaves the window open and posts no event.
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new STCEvents.EvTypeWriteToDBSuccessEvent().setValue(evType));
	}

}
