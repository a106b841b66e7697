/*
 * Drives the insert/edit window for one TimerData record. A null id means insert, and then blank
 * fields get defaults before the form is built from the entity. On confirm, the record and its
 * timer are inserted or updated through the timer-data EJB. The presenter then shows a
 * notification, closes the window and posts a success event on the global bus. A CheckException
 * instead shows its message as a warning and leaves the window open. Cancel only closes the
 * window.
 */
package si.galsavo.mmweb.views.timer;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.NntimerType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class TimerDataFormPresenter extends BasePresenter {

	private TimerDataFormView view;
	private TimerData timerData;
	private boolean insertOperation;

	public TimerDataFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TimerDataFormView view, TimerData timerData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.timerData = timerData;
		// The mode is fixed here, once. Later changes to the entity's id do not switch between
		// insert and edit.
		this.insertOperation = timerData.getIdTimerData() == null;
		this.view.setViewCaption(getViewCaption());
		init();
	}

	private String getViewCaption() {
		// For example, the TIMER_NS translation + " - " + the INSERT_V translation when inserting.
		String caption = getProxy().getTranslation("TIMER_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Defaults apply only on insert, and only to values that are blank (or, for level, null or
	 * zero). Values the caller already set are kept, such as idType copied from the manager's
	 * filter. A level of 0 becomes 1.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(timerData.getType())) {
			timerData.setType(NntimerType.CALENDAR.getCode());
		}
		if(NumberUtils.isEmptyOrZero(timerData.getTimerLevel())) {
			timerData.setTimerLevel(1L);
		}
		if(StringUtils.isBlank(timerData.getPersistent())) {
			timerData.setPersistent(YesNoKey.NO.engVal());
		}
		if(StringUtils.isBlank(timerData.getCreatedByUser())) {
			timerData.setCreatedByUser(YesNoKey.YES.engVal());
		}
		if(StringUtils.isBlank(timerData.getAct())) {
			timerData.setAct(YesNoKey.YES.engVal());
		}
	}

	private void init() {
		setDefaultValues();
		// Defaults are applied before the form is bound, so the new fields already hold them when
		// the form is built.
		view.init(timerData, getDataSourceMap());
		// The required markers use form fields that exist only after view.init, so this call must
		// come after it.
		setRequiredFields();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The idType field's choices are the available TimerIdType entries for the current locale,
		// as NameValueData.
		dataSourceMap.put("idType", new ListDataSource<>(TimerData.TimerIdType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setTimerIdFieldInputRequired();
		view.setDescriptionFieldInputRequired();
		view.setIdTypeFieldInputRequired();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if (insertOperation) {
				// The id was null when insert mode was chosen. It is cleared again so the insert
				// call always gets a null id.
				timerData.setIdTimerData(null);
				getProxy().getEjbProxy().getTimerData().insertTimerDataAndTimer(getProxy().getMarinaProxy(), timerData);
			} else {
				// An update also passes the act flag, converted from its string form to a boolean.
				getProxy().getEjbProxy().getTimerData().updateTimerDataAndTimer(getProxy().getMarinaProxy(), timerData, StringUtils.getBoolFromStr(timerData.getAct(), true));
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The manager presenter handles this event by searching its table again from the first
			// page.
			getGlobalEventBus().post(new TimerDataEvents.TimerDataWriteToDBSuccessEvent().setEntity(timerData));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
