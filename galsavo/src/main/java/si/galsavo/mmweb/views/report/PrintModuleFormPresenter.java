/*
 * Runs the form for creating or editing a print module. A blank module ID at construction selects
 * insert mode: the ID field is editable, the create button is shown and there is no translation
 * manager. A successful create click switches the same window to edit mode and adds the
 * translation manager. A confirm click saves and closes. Validation failures arrive as
 * CheckException and are shown as warnings while the window stays open.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PrintModuleType;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PrintModuleFormPresenter extends BasePresenter {

	private PrintModuleFormView view;
	private PrintModuli printModuli;
	/**
	 * True while the module does not yet exist in the database; it turns false after the first
	 * successful create and never turns back.
	 */
	private boolean insertOperation;
	
	public PrintModuleFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PrintModuleFormView view, PrintModuli printModuli) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.printModuli = printModuli;
		// printModuli must not be null, and a blank module ID is what selects insert mode.
		this.insertOperation = StringUtils.isBlank(printModuli.getModuleId());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(printModuli, getDataSourceMap());
		// Translations are filtered by module ID, so they are offered only once the module exists.
		if(!insertOperation) {
			addPrintTranslationManager();
		}
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// For example, the translations "Print module" and "Edit" give the caption "Print module -
		// Edit".
		String caption = getProxy().getTranslation("PRINT_MODULE") + " - ";
		if(insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The keys name the form properties whose choices come from these lists.
		dataSourceMap.put("moduleType", new ListDataSource(getEjbProxy().getSifranti().
				getAllEntries(PrintModuleType.class, "description"), PrintModuleType.class));
		dataSourceMap.put("idEmailTemplate", new ListDataSource(getEjbProxy().getEmailTemplate().
				getAllActiveEmailTemplateData(), EmailTemplateData.class));
		return dataSourceMap;
	}
	
	private void addPrintTranslationManager() {
		view.addPrintTranslationManager(getProxy(), getPrintPrevodFilterData());
	}
	
	private VPrintPrevod getPrintPrevodFilterData() {
		VPrintPrevod printPrevod = new VPrintPrevod();
		// The filter limits translations to this module's ID.
		printPrevod.setModuleId(printModuli.getModuleId());
		return printPrevod;
	}

	private void setRequiredFields() {
		view.setModuleIdFieldInputRequired();
		view.setOpisFieldInputRequired();
		view.setCrFileFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The module ID can be typed only while inserting.
		view.setModuleIdFieldEnabled(insertOperation);
	}
	
	private void setFieldsVisibility() {
		// Exactly one of the two buttons is visible at a time.
		view.setCreatePrintModuleButtonVisible(insertOperation);
		view.setConfirmButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.CreatePrintModuleEvent event) {
		// Only a successful save moves the form into edit mode.
		if(checkAndInsertOrUpdatePrintModule()) {
			doActionOnSuccessfulPrintModuleCreation();
		}
	}
	
	private boolean checkAndInsertOrUpdatePrintModule() {
		try {
			tryToCheckAndInsertOrUpdatePrintModule();
			return true;
		} catch (CheckException e) {
			// The warning shows the exception message, and the form keeps its values for the user
			// to correct.
			view.showWarning(e.getMessage());
			return false;
		}
	}

	private void tryToCheckAndInsertOrUpdatePrintModule() throws CheckException {
		// insertOperation tells the service whether to insert or update; a CheckException here
		// skips the notification and the global event.
		getEjbProxy().getPrint().checkAndInsertOrUpdatePrintModuli(getProxy().getMarinaProxy(), printModuli, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// Posted on the global bus with the saved entity, so listeners outside this window can
		// react.
		getGlobalEventBus().post(new ReportEvents.PrintModuleWriteToDBSuccessEvent().setEntity(printModuli));
	}
	
	private void doActionOnSuccessfulPrintModuleCreation() {
		// Cleared first so the helpers below apply edit-mode state, and any later save is sent as
		// an update.
		insertOperation = false;
		addPrintTranslationManager();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		// The window closes only when the save succeeded.
		if(checkAndInsertOrUpdatePrintModule()) {
			view.closeView();
		}
	}
}
