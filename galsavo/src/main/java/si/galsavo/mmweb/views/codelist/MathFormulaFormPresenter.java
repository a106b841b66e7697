/*
 * Runs a window that creates or edits a math formula. The constructor picks insert mode from
 * isNewEntry, fills defaults for new entries, and initialises the view with a data source for the
 * formula-tag choices. Choosing a tag appends it to the formula text. Confirm clears the id for
 * inserts, then validates and saves through the math-formula service, closes the window, and posts
 * a success event on the global bus. A CheckException shows a warning and keeps the window open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MathFormulaEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MathFormulaFormPresenter extends BasePresenter {
	
	private MathFormulaFormView view;
	
	private MathFormula mathFormula;
	private boolean insertOperation;
	/**
	 * Stays false while init runs, so field-change events fired while the view binds the entity
	 * are ignored; it becomes true once the constructor finishes.
	 */
	private boolean viewInitialized;

	public MathFormulaFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MathFormulaFormView view, MathFormula mathFormula) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mathFormula = mathFormula;
		this.insertOperation = mathFormula.isNewEntry();
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init so the form shows them from the start.
		setDefaultValues();
		view.init(mathFormula, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("MATH_FORMULA") + " - ";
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
		if(StringUtils.isBlank(mathFormula.getAct())) {
			// Only a new entry with a blank act value gets the yes default; an existing value is
			// kept.
			mathFormula.setAct(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<NameValueData> formulaTags = Plovila.PlovilaInstructionTag.getAvailableNumberTypesWithNames();
		// The key must match the formulaTag property id, which the change handler also checks for.
		dataSourceMap.put("formulaTag", new ListDataSource<>(formulaTags, NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
		view.setFormulaFieldInputRequired();
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// The property id is compared after trimming; changes to any other field are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "formulaTag")) {
			doActionOnFormulaTagFieldValueChange();
		}
	}
	
	private void doActionOnFormulaTagFieldValueChange() {
		// A null formula counts as empty. A single space separates the old text from the tag:
		// formula "A" with tag "T" becomes "A T", while a blank formula with tag "T" becomes "T".
		String formula = StringUtils.emptyIfNull(mathFormula.getFormula());
		if(StringUtils.isNotBlank(formula)) {
			formula += " ";
		}
		formula += mathFormula.getFormulaTag();
		// The new text goes through the view, so the formula field on screen shows it.
		view.setFormulaFieldValue(formula);
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateMathFormula();
	}
	
	private void tryToCheckAndInsertOrUpdateMathFormula() {
		try {
			// For an insert, any id on the entry is cleared first, so a new record never reaches
			// the service with a preset id.
			resetIdIfNeeded();
			checkAndInsertOrUpdateMathFormula();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void resetIdIfNeeded() {
		if(insertOperation) {
			mathFormula.setIdMathFormula(null);
		}
	}
	
	private void checkAndInsertOrUpdateMathFormula() throws CheckException {
		// If the check fails, the exception skips the notification, close and event below.
		getEjbProxy().getMathFormula().checkAndInsertOrUpdateMathFormula(getProxy().getMarinaProxy(), mathFormula);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new MathFormulaEvents.MathFormulaWriteToDBSuccessEvent().setEntity(mathFormula));
	}
	

}
