/*
 * Runs an ad hoc SQL select typed into the tester window and lists its raw rows in a table. On
 * each test event the SQL is validated, replaced by its EJB-formatted form, and run as a native
 * query, after the previous columns and rows are cleared. Columns are then rebuilt from the width
 * of the first row, and rows are added up to a fixed cap. Column ids are kept in a map between
 * runs so that the next run can remove them.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class QueryTesterPresenter extends BasePresenter{
	
	/**
	 * Cap on rows added to the table per run; the loop stops once the 100th row is added, so any
	 * further results are not shown.
	 */
	private static final int MAX_NUM_OF_RESULTS = 100;

	private QueryTesterView view;
	private QueryDB query;
	/**
	 * Column ids added to the table, mapped to their header names, so that later runs know which
	 * columns to remove.
	 */
	private Map<String, String> idsWithColumnNames;

	public QueryTesterPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QueryTesterView view, String sql) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.query = new QueryDB();
		this.query.setSql(sql);
		this.idsWithColumnNames = new LinkedHashMap<>();
		
		view.setViewCaption(getProxy().getTranslation("QUERY_NS") + " - " + getProxy().getTranslation("TEST_NS"));
		view.init(query, null);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.TestQueryEvent event) {
		doActionOnTestQuery();
	}
	
	/**
	 * Validation runs first: if it throws, nothing is cleared and the previous results stay
	 * visible. A null or empty result list leaves the table with its old columns removed and no
	 * rows.
	 */
	private <T> void doActionOnTestQuery() {
		try {
			checkInput();
			query.setSql(getProxy().getEjbProxy().getQueryDB().formatQuery(query.getSql()));
			removeAllPreviousTableContainerProperties();
			view.removeAllTableItems();
			
			List<T> resultList = getProxy().getEjbProxy().getQueryDB().getResultListFromNativeQuery(query.getSql());
			if(Utils.isNullOrEmpty(resultList)) {
				return;
			}
			addTableColumnsFromQueryResults(resultList);
			addTableItemsFromQueryResults(resultList);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch(Exception e) {
			Logger.log(e);
			view.showError(e.getMessage());
		}
	}

	private void checkInput() throws CheckException {
		getProxy().getEjbProxy().getQueryDB().checkSelectQuery(getProxy().getMarinaProxy(), query.getSql());
		// Queries with parameter placeholders can't be run in the tester
		if(query.getSql().contains(":") || query.getSql().contains("&")) {
			throw new CheckException(getProxy().getTranslation("QUERY_PARAMETERS_ARE_NOT_SUPPORTED_ON_TEST"));
		}
	}

	private void removeAllPreviousTableContainerProperties() {
		if(!idsWithColumnNames.isEmpty()) {
			for(String id : idsWithColumnNames.keySet()) {
				view.removeTableContainerProperty(id);
			}
		}
	}

	private <T> void addTableColumnsFromQueryResults(List<T> resultList) throws Exception {
		T firstResult = resultList.get(0);
		// An Object[] first row yields one column per element, numbered from "1"; for example, a
		// 3-element row gives columns "1", "2" and "3". Any other first value, including null,
		// gives the single column "1".
		if(firstResult != null && firstResult.getClass().isAssignableFrom(Object[].class)) {
			Object[] row = (Object[]) firstResult;
			for(int i = 1; i <= row.length; i++) {
				idsWithColumnNames.put(String.valueOf(i), String.valueOf(i));
				view.addTableContainerProperty(String.valueOf(i), String.valueOf(i));
			}		
		} else {
			idsWithColumnNames.put("1", "1");
			view.addTableContainerProperty("1", "1");
		}
	}

	private <T> void addTableItemsFromQueryResults(List<T> resultList) throws Exception {
		int counter = 0;
		// Item ids come from a counter starting at 0. A non-array result is wrapped in a
		// one-element array so that it fills column "1". After the 100th add, counter equals
		// MAX_NUM_OF_RESULTS and the loop breaks.
		for(T result : resultList) {
			if(result != null && result.getClass().isAssignableFrom(Object[].class)) {
				Object[] row = (Object[]) result;
				view.addTableItem(row, counter++);
			} else {
				view.addTableItem(new Object[]{result}, counter++);
			}
			if(counter == MAX_NUM_OF_RESULTS) {
				break;
			}
		}
	}

}
