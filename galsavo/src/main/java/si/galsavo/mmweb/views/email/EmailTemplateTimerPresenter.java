/*
 * Manages the timers linked to one email template: it loads the template, fills the timer table,
 * and reacts to insert, delete and table-selection events. Inserting opens a timer manager view,
 * and that view's selection event then creates an active link and reloads the table. Deleting uses
 * the timer last selected in the table, held in selectedTimerData, which also decides whether the
 * delete button is enabled.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mm.entities.EmailTemplateTimer;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailTemplateTimerEvents;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EmailTemplateTimerPresenter extends BasePresenter{

	private EmailTemplateTimerView view;
	private EmailTemplate emailTemplate;
	private TimerData selectedTimerData;
	
	public EmailTemplateTimerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EmailTemplateTimerView view, Long idEmailTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init(idEmailTemplate);
	}
	
	private void init(Long idEmailTemplate){
		// A null ID becomes zero before lookup; a missing template leaves emailTemplate null and
		// the caption ending after the dash.
		emailTemplate = getProxy().getEjbProxy().getUtils().findEntity(EmailTemplate.class, NumberUtils.zeroIfNull(idEmailTemplate));
		view.setViewCaption(getProxy().getTranslation("TIMER_NP") + " - " + (emailTemplate == null ? "" : StringUtils.emptyIfNull(emailTemplate.getName())));
		// view.init runs after the caption and before the table caption, button states and data
		// are applied.
		view.init();
		view.setTimerDataTableCaption(getProxy().getTranslation("TIMER_NP"));
		setFieldsEnabledOrDisabled();
		updateTimerDataTable();
	}
	
	private void setFieldsEnabledOrDisabled(){
		view.setInsertEmailTemplateTimerButtonEnabled(true);
		// Delete starts disabled until a timer row is selected.
		view.setDeleteEmailTemplateTimerButtonEnabled(false);
	}

	private void updateTimerDataTable() {
		List<TimerData> timerDataList = getProxy().getEjbProxy().getEmailTemplateTimer()
				.getAllTimerDataByIdEmailTemplate(NumberUtils.zeroIfNull(emailTemplate == null ? null : emailTemplate.getIdEmailTemplate()));
		view.updateTimerDataTable(timerDataList);
	}
	
	@Subscribe
	public void handleEvent(EmailTemplateTimerEvents.TnsertEmailTemplateTimerEvent event) {
		view.showTimerDataManagerView(true, new TimerData());
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.TimerDataSelectionSuccessEvent event) {
		checkAndInsertNewTimer(event.getEntity().getIdTimerData());
	}
	
	/**
	 * The service checks for an existing link before inserting; a CheckException becomes a warning
	 * and leaves the table without a reload.
	 */
	private void checkAndInsertNewTimer(Long idTimerData) {
		try {
			getProxy().getEjbProxy().getEmailTemplateTimer()
			.insertEmailTemplateTimerWithExistanceCheck(getProxy().getMarinaProxy(),
					createNewEmailTemplateTimer(emailTemplate.getIdEmailTemplate(), idTimerData));
			updateTimerDataTable();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private EmailTemplateTimer createNewEmailTemplateTimer(Long idEmailTemplate, Long idTimerData) {
		EmailTemplateTimer emailTemplateTimer = new EmailTemplateTimer();
		emailTemplateTimer.setIdEmailTemplate(idEmailTemplate);
		emailTemplateTimer.setIdTimerData(idTimerData);
		// New links are saved as active, using the YES key's English value.
		emailTemplateTimer.setAct(YesNoKey.YES.engVal());
		return emailTemplateTimer;
	}
	
	@Subscribe
	public void handleEvent(EmailTemplateTimerEvents.DeleteEmailTemplateTimerEvent event) {
		// Does nothing when no timer is selected.
		if(selectedTimerData == null) {
			return;
		}
		view.setDeleteEmailTemplateTimerButtonEnabled(false);
		getProxy().getEjbProxy().getEmailTemplateTimer()
			.deleteEmailTemplateTimer(getProxy().getMarinaProxy(),
					emailTemplate.getIdEmailTemplate(), selectedTimerData.getIdTimerData());
		updateTimerDataTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Selections made while the timer manager view is visible leave selectedTimerData and the
		// delete button unchanged.
		if(view.isTimerDataManagerViewVisible()) {
			return;
		}
		// Reloads the selected timer by its ID; a null bean or another class clears the selection
		// and disables delete.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(TimerData.class)) {
			TimerData timerData = (TimerData) event.getSelectedBean();
			selectedTimerData = getProxy().getEjbProxy().getUtils()
					.findEntity(TimerData.class, timerData.getIdTimerData());
		}else {
			selectedTimerData = null;
		}
		view.setDeleteEmailTemplateTimerButtonEnabled(selectedTimerData != null);
	}
	
}
