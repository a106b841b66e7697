/*
 * Drives the insert or edit window for a QueryDB. The constructor sets the caption and defaults,
 * binds the bean and marks the name and sql fields as required. On confirm it saves through the
 * QueryDB service, closes the window and posts a success event on the global bus; a CheckException
 * leaves the window open with a warning. Whether the window inserts or edits is fixed once, from
 * isNewEntry at construction.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class QueryFormPresenter extends BasePresenter {

	private QueryFormView view;
	private QueryDB query;
	private boolean insertOperation;
	
	public QueryFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QueryFormView view, QueryDB query) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.query = query;
		// Read once here; the caption, the defaults and the id reset on save all depend on this
		// flag.
		this.insertOperation = query.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go onto the bean before view.init binds it, so the form shows them at once.
		setDefaultValues();
		view.init(query, null);
		// Must come after view.init, because the view creates the name and sql fields only during
		// init.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("QUERY_NS") + " - ";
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
		// On insert only, a blank act becomes the YES value; a non-blank act, or any edit, is left
		// unchanged.
		if(StringUtils.isBlank(query.getAct())) {
			query.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setSqlFieldInputRequired();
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
		tryToCheckAndInsertOrUpdateQueryDB();
	}
	
	private void tryToCheckAndInsertOrUpdateQueryDB() {
		try {
			checkAndInsertOrUpdateQueryDB();
		} catch (CheckException e) {
			// A failed check leaves the window open with the message, so the user can correct the
			// fields and confirm again.
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateQueryDB() throws CheckException {
		if(insertOperation) {
			// The id is cleared before saving on insert, so the service receives no id for a new
			// entry.
			query.setIdQuery(null);
		}
		getProxy().getEjbProxy().getQueryDB().checkAndInsertOrUpdateQueryDB(getProxy().getMarinaProxy(), query);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The posted event carries the saved bean; QueryManagerPresenter handles it by re-running
		// its table search.
		getGlobalEventBus().post(new QueryEvents.QueryWriteToDBSuccessEvent().setEntity(query));
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryTesterViewEvent event) {
		view.showQueryTesterView(query.getSql());
	}

}
