/*
 * Runs the add or edit form for one RangeValue. It sets the window caption, fills defaults for new
 * entries, loads the reference choices, marks the required fields and, on confirm, saves through
 * the range value service. A failed check shows a warning and leaves the window open. A successful
 * save notifies, closes the window and announces the saved entity on the global event bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.RangeReference;
import si.galsavo.mm.entities.RangeValue;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RangeValueEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class RangeValueFormPresenter extends BasePresenter {
	
	private RangeValueFormView view;
	private RangeValue rangeValue;
	
	private boolean insertOperation;
	
	public RangeValueFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RangeValueFormView view, RangeValue rangeValue) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rangeValue = rangeValue;
		// Fixed at construction; later changes to the bean do not switch between insert and edit
		// mode.
		insertOperation = rangeValue.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(rangeValue, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// In insert mode the caption is the RANGE_VALUES translation, then " - ", then the
		// INSERT_V translation.
		String caption = getProxy().getTranslation("RANGE_VALUES") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V"); 
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Edit mode keeps the stored values; defaults apply only to new entries and only to blank
		// fields.
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(rangeValue.getIncludeFrom())) {
			rangeValue.setIncludeFrom(YesNoKey.YES.engVal());
		}
		if (StringUtils.isBlank(rangeValue.getAct())) {
			rangeValue.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by "reference"; the list is queried again on each call.
		dataSourceMap.put("reference", 
				new ListDataSource(getEjbProxy().getSifranti().getAllEntries(RangeReference.class, true), RangeReference.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setReferenceFieldInputRequired();
		view.setValueFieldInputRequired();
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
		tryToCheckAndInsertOrUpdateRangeValue();
	}
	
	private void tryToCheckAndInsertOrUpdateRangeValue() {
		// Only CheckException is caught; any other exception from the service skips the
		// notification, the close and the event.
		try {
			resetIdIfNeeded();
			checkAndInsertOrUpdateRangeValue();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void resetIdIfNeeded() {
		if (insertOperation) {
			// In insert mode the id is cleared before every save attempt, so the service gets null
			// even on a retry after a failed check.
			rangeValue.setIdRangeValue(null);
		}
	}
	
	private void checkAndInsertOrUpdateRangeValue() throws CheckException {
		getEjbProxy().getRangeValue().checkAndInsertOrUpdateRangeValue(getProxy().getMarinaProxy(), rangeValue);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new RangeValueEvents.RangeValueWriteToDBSuccessEvent().setEntity(rangeValue));
	}
	
}
