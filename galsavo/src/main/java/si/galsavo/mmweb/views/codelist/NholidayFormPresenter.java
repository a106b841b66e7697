/*
 * Presenter for the holiday edit window. The constructor decides insert or edit from the bean,
 * fills defaults, builds the view and marks description required; confirm then saves through the
 * EJB and, on success, notifies, closes the window and posts a write event on the global bus,
 * while cancel just closes.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.HolidayEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class NholidayFormPresenter extends BasePresenter {
	
	private NholidayFormView view;
	
	private Nholiday nholiday;
	
	private boolean insertOperation;
	private boolean viewInitialized;
	
	public NholidayFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			NholidayFormView view, Nholiday nholiday) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nholiday = nholiday;
		this.insertOperation = nholiday.isNewEntry();
		
		init();
		// Set last; the change handler returns early until this is true.
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so the bound form shows them; required fields come
		// after because the fields only exist once init has run.
		setDefaultValues();
		view.init(nholiday, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledDisabled();
	}
	
	private String getViewCaption() {
		// For a new entry the caption is the HOLIDAY_NS text, " - ", then the INSERT_V text;
		// otherwise it ends with EDIT_V.
		String caption = getProxy().getTranslation("HOLIDAY_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only an insert with no active value gets YES; an existing value is kept.
		if(Objects.isNull(nholiday.getActive())) {
			nholiday.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setFieldsEnabledDisabled() {
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) { //ignore events fired while the view is being built
			return;
		}
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateNholiday();
		} catch (CheckException exc) {
			view.showWarning(exc.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateNholiday() throws CheckException {
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), nholiday, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		
		getGlobalEventBus().post(new HolidayEvents.HolidayWriteToDBSuccessEvent().setEntity(nholiday));
	}

}
