/*
 * Drives the add and edit window for one parameter of a stored query. Each constructor settles
 * which entity the form binds and whether confirm inserts or updates. init then hands that entity
 * and the list of active data types to the view and marks name and type as required. Cancel closes
 * the window. Confirm saves through the EJB layer and, on success, notifies, closes and announces
 * the saved entity on the global event bus; a CheckException only shows its message and leaves the
 * window open for correction.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndatatype;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class QueryParameterFormPresenter extends BasePresenter {

	private QueryParameterFormView view;
	private QueryParameter queryParameter;
	private boolean insertOperation;

	//INSERT
	public QueryParameterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QueryParameterFormView view, Long idQuery) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = true;
		queryParameter = new QueryParameter();
		queryParameter.setIdQuery(idQuery);
		view.setViewCaption(getProxy().getTranslation("QUERY_NS") + "/" + getProxy().getTranslation("PARAMETER_NS") 
				+ " - " + getProxy().getTranslation("INSERT_V"));
		// Defaults are applied before init so the bound act field shows the YES value from the
		// start.
		setDefaultValues();
		init();
	}

	//UPDATE
	public QueryParameterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QueryParameterFormView view, Long idQuery, Long idQueryParameter) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		insertOperation = false;
		queryParameter = getProxy().getEjbProxy().getUtils().findEntity(QueryParameter.class, idQueryParameter);
		// If the lookup finds nothing, an empty entity is bound instead so the view still has a
		// bean; the presenter stays in update mode.
		initNullObjects();
		view.setViewCaption(getProxy().getTranslation("QUERY_NS") + "/" + getProxy().getTranslation("PARAMETER_NS") 
				+ " - " + getProxy().getTranslation("EDIT_V"));
		init();
	}

	private void initNullObjects() {
		if (queryParameter == null) {
			queryParameter = new QueryParameter();
		}
	}

	private void setDefaultValues() {
		if (StringUtils.isBlank(queryParameter.getAct())) {
			queryParameter.setAct(YesNoKey.YES.engVal());
		}
	}

	private void init() {
		view.init(queryParameter, getDataSourceMap());
		setRequiredFields();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The type selector lists only Nndatatype entries whose akt is YES; the key "type" must
		// match the property id the view creates.
		dataSourceMap.put("type", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntries(
				Nndatatype.class, "akt", YesNoKey.YES.engVal(), false), Nndatatype.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setTypeFieldInputRequired();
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
				// The id is cleared so the insert is sent as a new record even if one was set.
				queryParameter.setIdQueryParameter(null);
				getProxy().getEjbProxy().getQueryParameter().checkAndInsertQueryParameter(getProxy().getMarinaProxy(), queryParameter);
			} else {
				getProxy().getEjbProxy().getQueryParameter().checkAndUpdateQueryParameter(getProxy().getMarinaProxy(), queryParameter);
			}
			// These steps run only when the check-and-save call returns without CheckException;
			// the event carries the same entity instance the form edited.
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new QueryEvents.QueryParameterWriteToDBSuccessEvent().setEntity(queryParameter));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

}
