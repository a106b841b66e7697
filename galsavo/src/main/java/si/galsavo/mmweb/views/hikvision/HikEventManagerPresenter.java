/*
 * Adds refreshing of the stored event log to the event search screen. A plain refresh runs at
 * once. A full refresh first asks a question and runs only when a yes answer comes back with the
 * matching sender id. Each successful refresh reloads the event table from its first page, then
 * shows either a completion notice or the returned error lines.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class HikEventManagerPresenter extends HikEventSearchPresenter {
	
	/**
	 * This id is sent with the confirmation question and checked on the answer, so yes replies to
	 * other dialogs on the same bus do not start a full refresh.
	 */
	private static final String CONFIRM_REFRESH_ALL_QUESTION_ID = "CONFIRM_REFRESH_ALL_QUESTION_ID";
	
	private HikEventManagerView view;
	
	public HikEventManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			HikEventManagerView view, HikEvent filterData) {
		super(globalEventBus, eventBus, proxy, view, filterData);
		this.view = view;
		// init uses this.view, so it has to run after that field is set.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.RefreshEventsEvent event) {
		doRefreshEvents(false);
	}
	
	@Subscribe
	public void handleEvent(HikvisionEvents.RefreshAllEventsEvent event) {
		view.showQuestion(CONFIRM_REFRESH_ALL_QUESTION_ID, getProxy().getTranslation("HIK_CONFIRM_REFRESH_ALL_EVENTS"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (event.getDialogButtonType().isYes() && StringUtils.areTrimmedStrEql(event.getSenderID(), CONFIRM_REFRESH_ALL_QUESTION_ID)) {
			doRefreshEvents(true);
		}
	}
	
	private void doRefreshEvents(boolean allEvents) {
		try {
			List<String> errorList = getEjbProxy().getHikVisionAccessControl().refreshCameraAccessLog(getMarinaProxy(), allEvents);
			// The table is reloaded even when some items failed; an IrmException skips this step
			// and only shows its message.
			getEventTablePresenter().goToFirstPageAndSearch();
			if (errorList != null && errorList.size() > 0) {
				view.showWarning(getRefreshErrorMessage(errorList));
			} else {
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			}
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * With errors "a" and "b" the text is the translated heading followed by ":<br><br>a<br>b".
	 */
	private String getRefreshErrorMessage(List<String> errorList) {
		String errorMessage = getProxy().getTranslation("OPERATION_COMPLETED_WITH_ERRORS");
		errorMessage += ":<br><br>";
		errorMessage += String.join("<br>", errorList);
		return errorMessage;
	}
}
