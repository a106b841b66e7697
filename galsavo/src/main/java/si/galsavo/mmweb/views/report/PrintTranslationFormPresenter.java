/*
 * Drives the print translation edit form. The constructor fills the view with the entity, the
 * combo box sources and the field states, and Guava event bus handlers then react to field changes
 * and to the cancel, delete and confirm buttons. The entity passed in is shared with the view, and
 * it is the object that gets saved or deleted. Deleting takes two steps: a button click opens a
 * question, and the dialog reply carries the same sender ID back. After a successful save or
 * delete the view closes and an event on the global bus tells listeners to reload.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PrintTranslationFormPresenter extends BasePresenter {

	/**
	 * Tags the delete question so the dialog reply handler can tell it apart from other dialogs
	 * posted on the same bus.
	 */
	private static final String DELETE_CONFIRMATION_SENDER_ID = "DELETE_CONFIRMATION_SENDER_ID";

	private PrintTranslationFormView view;
	private PrintPrevod printPrevod;
	/**
	 * Fixed at construction from isNewEntry, so it drives the caption, the hidden delete button
	 * and the ID reset for the form's whole life.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init finishes, so field change events that arrive while the constructor is
	 * still running are ignored.
	 */
	private boolean viewInitialized;

	public PrintTranslationFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, PrintTranslationFormView view,
			PrintPrevod printPrevod) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.printPrevod = printPrevod;
		this.insertOperation = printPrevod.isNewEntry();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(printPrevod, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	/**
	 * For an insert the caption is the PRINT_TRANSLATION text, then " - ", then the INSERT_V text;
	 * for an edit, EDIT_V takes the last part.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("PRINT_TRANSLATION") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	/**
	 * Keys are the property IDs of the combo box fields they feed; locations are limited to the
	 * ones active for the current user.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idEmailTemplate", new ListDataSource<EmailTemplateData>(getEjbProxy().getEmailTemplate().getAllActiveEmailTemplateData(),
				EmailTemplateData.class));
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()),
				Nnlocation.class));
		dataSourceMap.put("filterType", new ListDataSource<NameValueData>(PrintPrevod.FilterType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields(){
		view.setJezikFieldInputRequired();
		view.setCrFileFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}

	/**
	 * The location field shows only when the locations module is on, and it is editable only with
	 * the SWITCH_LOCATION right; the delete button hides on insert.
	 */
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setDeleteButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "filterType")) {
			doActionOnFilterTypeFieldValueChange();
		}
	}

	/**
	 * Reads the chosen type from the entity, not from the event, and appends it to the filters
	 * text: filters "A" plus type "B" give "A,B", and empty filters give just "B". A blank type
	 * does nothing, and a type already in the list is appended again.
	 */
	private void doActionOnFilterTypeFieldValueChange() {
		if(StringUtils.isBlank(printPrevod.getFilterType())){
			return;
		}
		String filtersConcatenated;
		if (StringUtils.isBlank(printPrevod.getFilters())) {
			filtersConcatenated = printPrevod.getFilterType();
		}else{
			filtersConcatenated = printPrevod.getFilters() + "," + printPrevod.getFilterType();
		}
		view.setTextFieldValueById("filters", filtersConcatenated);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(DELETE_CONFIRMATION_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}

	/**
	 * Only a yes answer to this presenter's own delete question deletes; other answers and other
	 * senders are ignored.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				doActionOnDeleteConfirmation();
			}
		}
	}

	/**
	 * The success event is posted only after the delete call returns without throwing.
	 */
	private void doActionOnDeleteConfirmation() {
		getEjbProxy().getPrint().deletePrintPrevod(getMarinaProxy(), printPrevod.getIdPrintprevod());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ReportEvents.PrintTranslationDeleteFromDBSuccessEvent().setEntity(printPrevod));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		resetIdOnInsert();
		checkAndInsertOrUpdatePrintTranslation();
	}

	/**
	 * Runs on every confirm, so for a new entry a retry after a failed check still inserts instead
	 * of updating.
	 */
	private void resetIdOnInsert() {
		if (insertOperation) {
			printPrevod.setIdPrintprevod(null);
		}
	}

	/**
	 * A CheckException shows its message as a warning and leaves the form open with its data, and
	 * nothing is closed or posted. Other exceptions are not caught here.
	 */
	private void checkAndInsertOrUpdatePrintTranslation() {
		try {
			tryToCheckAndInsertOrUpdatePrintTranslation();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdatePrintTranslation() throws CheckException {
		getEjbProxy().getPrint().checkAndInsertOrUpdatePrintPrevod(getProxy().getMarinaProxy(), printPrevod);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ReportEvents.PrintTranslationWriteToDBSuccessEvent().setEntity(printPrevod));
	}

}
