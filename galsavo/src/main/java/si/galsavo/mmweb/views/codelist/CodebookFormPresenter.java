/*
 * Drives a codebook insert-or-edit window. The constructor captions and initialises the view.
 * Cancel and confirm events then arrive on the presenter bus. Confirm saves the record handed in
 * at construction, then shows a notice, closes the window and posts a success event on the global
 * bus. A CheckException leaves the window open with a warning instead.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;
import java.util.Map;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CodebookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

/**
 * Insert or edit form for one record of any codebook shown by CodebookManagerPresenter; the fields are the
 * codebook's own CodebookFields.
 */
public class CodebookFormPresenter<T> extends BasePresenter {

	private CodebookFormView<T> view;
	private T codebookRecord;
	private boolean insertOperation;

	public CodebookFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, Class<T> targetClass,
			CodebookFormView<T> view, String caption, T codebookRecord, boolean isInsert, List<CodebookField> codebookFields,
			Map<String, ListDataSource<?>> dataSourceMap) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.codebookRecord = codebookRecord;
		this.insertOperation = isInsert;
		// Caption example: "Ports" on insert becomes "Ports - " followed by the translation of
		// INSERT_V; on edit it uses EDIT_V.
		view.setViewCaption(caption + " - " + getProxy().getTranslation(isInsert ? "INSERT_V" : "EDIT_V"));
		// The view gets the same record object that confirm later saves.
		view.init(targetClass, codebookRecord, isInsert, codebookFields, dataSourceMap);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			// insertOperation, fixed at construction, chooses between insert and update for this
			// one record.
			getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), codebookRecord, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a successful save and close, carrying the saved record instance.
			getGlobalEventBus().post(new CodebookEvents.CodebookWriteToDBSuccessEvent<T>().setEntity(codebookRecord));
		} catch (CheckException e) {
			// On a CheckException nothing is closed or posted, so the user can correct the form
			// and confirm again.
			view.showWarning(e.getMessage());
		}
	}
}
