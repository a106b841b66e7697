/*
 * Drives a dialog that inserts or edits one QueryColumn. The constructor chosen fixes the mode:
 * the one taking only a query id builds a new column for that query with defaults, and the one
 * also taking a column id loads that column. Both then hand the entity and the lookup lists to the
 * view and mark the required fields. On confirm the entity goes to the insert or the update
 * service call. Success closes the dialog and posts a write-success event on the global bus, while
 * a CheckException leaves the dialog open with a warning.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nndatatype;
import si.galsavo.mm.entities.Nnid;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class QueryColumnFormPresenter extends BasePresenter {

	private QueryColumnFormView view;
	private QueryColumn queryColumn;
	/**
	 * Set once by the constructor; it chooses insert or update on confirm and decides whether a
	 * default position is computed.
	 */
	private boolean insertOperation;

	public QueryColumnFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QueryColumnFormView view,
			Long idQuery) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = true;
		queryColumn = new QueryColumn();
		queryColumn.setIdQuery(idQuery);
		view.setViewCaption(getProxy().getTranslation("QUERY_NS") + "/" + getProxy().getTranslation("COLUMN_NS") + " - " +
				getProxy().getTranslation("INSERT_V"));
		// Defaults must be set before init so the form binds the prefilled act flag and position.
		setDefaultValues();
		init();
	}

	public QueryColumnFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QueryColumnFormView view,
			Long idQuery, Long idQueryColumn) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = false;
		queryColumn = getProxy().getEjbProxy().getUtils().findEntity(QueryColumn.class, idQueryColumn);
		initNullObjects();
		view.setViewCaption(getProxy().getTranslation("QUERY_NS") + "/" + getProxy().getTranslation("COLUMN_NS") + " - " +
				getProxy().getTranslation("EDIT_V"));
		init();
	}

	/**
	 * Falls back to an empty column when the lookup by id found nothing, so the form still has a
	 * bean to bind.
	 */
	private void initNullObjects() {
		if(queryColumn == null) {
			queryColumn = new QueryColumn();
		}
	}

	private void setDefaultValues() {
		if(StringUtils.isBlank(queryColumn.getAct())) {
			queryColumn.setAct(YesNoKey.YES.engVal());
		}
		if(insertOperation) {
			List<QueryColumn> existingQueryColumns = getEjbProxy().getQueryColumn().getActiveQueryColumnsByIdQueryOrdered(queryColumn.getIdQuery());
			if(!Utils.isNullOrEmpty(existingQueryColumns)) {
				// Takes the position of the last entry in the list and adds one, e.g. a last
				// column at 5 gives 6; with no active columns the new one starts at 1.
				queryColumn.setPosition((existingQueryColumns.get(existingQueryColumns.size()-1).getPosition() + 1));
			} else {
				queryColumn.setPosition(1);
			}
		}
	}

	private void init() {
		view.init(queryColumn, getDataSourceMap());
		setRequiredFields();
	}

	/**
	 * Lookup lists keyed by property name, so the view can build selects for type and idType from
	 * active code-table entries.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntries(Nndatatype.class,
				"akt", YesNoKey.YES.engVal(), false), Nndatatype.class));
		dataSourceMap.put("idType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntries(Nnid.class,
				"akt", YesNoKey.YES.engVal(), false), Nnid.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setTypeFieldInputRequired();
		view.setPositionFieldInputRequired();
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
			if(insertOperation) {
				// Clears any id before the insert so the column is passed in as a new row.
				queryColumn.setIdQueryColumn(null);
				getProxy().getEjbProxy().getQueryColumn().checkAndInsertQueryColumn(getProxy().getMarinaProxy(), queryColumn);
			} else {
				getProxy().getEjbProxy().getQueryColumn().checkAndUpdateQueryColumn(getProxy().getMarinaProxy(), queryColumn);
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a successful save, so listeners such as the manager reload their
			// table only then.
			getGlobalEventBus().post(new QueryEvents.QueryColumnWriteToDBSuccessEvent().setEntity(queryColumn));
		} catch(CheckException e) {
			// A validation failure keeps the dialog open with the entered values so the user can
			// correct them.
			view.showWarning(e.getMessage());
		}
	}

}
