/*
 * Drives a search window over action log records. Construction fills default filter dates, builds
 * the form, loads up to 500 records and creates a results table whose columns depend on the table
 * filter. A search first counts matches and may ask a question whose answer comes back as a
 * DialogButtonClickedEvent carrying the same sender id. The single actFilterData bean is given to
 * the form and to every query.
 */
package si.galsavo.mmweb.views.act;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.ActColumns;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.utils.base.TableFieldProperty;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class ActSearchPresenter extends BasePresenter {
	
	/**
	 * Tags the large-result question, so the dialog handler reacts only to answers to that
	 * question.
	 */
	private static final String NO_LIMIT_SEARCH_SENDER_ID = "NO_LIMIT_SEARCH_SENDER_ID";
	/**
	 * Row cap for a normal search; counts above it but below QUERY_MAX_ENTRIES_LIMIT trigger the
	 * confirmation question.
	 */
	private static final int QUERY_ENTRIES_LIMIT = 500;
	private static final int QUERY_MAX_ENTRIES_LIMIT = 100000;
	
	private ActSearchView view;
	private VAct actFilterData;
	private ActTablePresenter actTablePresenter;
	private List<VAct> actRecords;

	public ActSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ActSearchView view, VAct actFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.actFilterData = actFilterData;
		init();
	}

	/**
	 * Default dates must be set before the form binds the bean, and records must be loaded before
	 * the table is created, because the dynamic columns are derived from them.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LOG_NS"));
		setDefaultFilterValues();
		view.init(actFilterData, getDataSourceMap());
		
		actRecords = getActRecords(actFilterData, true);
		view.addActMasterTable(getProxy(), getTablePropertyParamsMapForAct(actRecords));
		searchAndUpdateTableWithResults(actRecords);
	}

	// Without a table or id filter, restrict the search to today by default
	private void setDefaultFilterValues() {
		if(Objects.isNull(actFilterData.getTbl()) && Objects.isNull(actFilterData.getId())) {
			if(Objects.isNull(actFilterData.getDateFrom())) {
				actFilterData.setDateFrom(LocalDate.now());
			}
			if(Objects.isNull(actFilterData.getDateTo())) {
				actFilterData.setDateTo(LocalDate.now());
			}
		}
	}

	/**
	 * No list-backed fields are offered, so the field creator receives an empty map.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	/**
	 * Builds the column set in insertion order, starting with six fixed columns. When a table
	 * filter is set and results exist, it adds that table's columns, captioned by translation key
	 * or else English title. Without column metadata, names parsed from the first record's cnt
	 * serve as both id and caption. Without a table filter, one raw cnt column is added.
	 */
	private Map<String, TablePropertyParams> getTablePropertyParamsMapForAct(List<VAct> actList) {
		Map<String, TablePropertyParams> tablePropertyParamsMap = new LinkedHashMap<>();
		tablePropertyParamsMap.put("cas", createTableFieldProperty("cas", getMarinaProxy().getTranslation("TIME_NS"), LocalDateTime.class));
		tablePropertyParamsMap.put("usr", createTableFieldProperty("usr", getMarinaProxy().getTranslation("USER_NS"), String.class));
		tablePropertyParamsMap.put("cmp", createTableFieldProperty("cmp", getMarinaProxy().getTranslation("COMPUTER_LOCATION"), String.class));
		tablePropertyParamsMap.put("tbl", createTableFieldProperty("tbl", getMarinaProxy().getTranslation("TABLE_NAME_NS"), String.class));
		tablePropertyParamsMap.put("id", createTableFieldProperty("id", getMarinaProxy().getTranslation("ID_NS"), String.class));
		tablePropertyParamsMap.put("sfactType", createTableFieldProperty("sfactType", getMarinaProxy().getTranslation("TYPE_NS"), String.class));
		if(StringUtils.isNotBlank(actFilterData.getTbl()) && actList.size() > 0) {
			List<ActColumns> columns = getEjbProxy().getAct().getColumnsForTable(actFilterData.getTbl());
			if(Objects.nonNull(columns) && columns.size() > 0) {
				for(ActColumns column : columns) {
					if(StringUtils.isNotBlank(column.getTransKey())) {
						tablePropertyParamsMap.put(column.getColumnName(), 
								createTableFieldProperty(column.getColumnName(), getMarinaProxy().getTranslation(column.getTransKey()), String.class));
					} else {
						tablePropertyParamsMap.put(column.getColumnName(), 
								createTableFieldProperty(column.getColumnName(), column.getEngTitle(), String.class));
					}
				}
			} else {
				// Only the first record is parsed, so a name that appears only in other rows' cnt
				// gets no column, and the view drops its value.
				VAct act = actList.get(0);
				List<NameValueData> cntList = getEjbProxy().getAct().parseCntToDataList(act.getCnt());
				for(NameValueData data : cntList) {
					tablePropertyParamsMap.put(data.getName(), createTableFieldProperty(data.getName(), data.getName(), String.class));
				}
			}
		}
		if(StringUtils.isBlank(actFilterData.getTbl())) {
			tablePropertyParamsMap.put("cnt", createTableFieldProperty("cnt", getMarinaProxy().getTranslation("DATA_NS"), String.class));
		}
		return tablePropertyParamsMap;
	}
	
	private TableFieldProperty createTableFieldProperty(String name, String caption, Class<?> returnType) {
		TableFieldProperty tableFieldProperty = new TableFieldProperty();
		tableFieldProperty.setPropertyName(name);
		tableFieldProperty.setCaptionKey(caption);
		// Captions passed in are already translated or literal, so the table must not translate
		// them again.
		tableFieldProperty.setTranslateCaption(false);
		tableFieldProperty.setReturnType(returnType);
		// Only the cas column is declared as LocalDateTime, so it alone shows the time part.
		tableFieldProperty.setTimeVisible(Objects.nonNull(returnType) && returnType.isAssignableFrom(LocalDateTime.class));
		return tableFieldProperty;
	}

	// Asks before loading a large result set; otherwise searches with the default limit
	public void checkNumberOfEntriesAndPerformSearch() {
		long numOfEntries = getEjbProxy().getAct().getActFilterResultsCount(getMarinaProxy(), actFilterData);
		// Both bounds are exclusive. At 500 matches or fewer, and at 100000 or more, there is no
		// question and at most 500 rows load. For example, 750 matches ask first, while 120000
		// load 500 without asking.
		if (numOfEntries > QUERY_ENTRIES_LIMIT && numOfEntries < QUERY_MAX_ENTRIES_LIMIT) {
			String message = getProxy().getTranslation("LOADING_LARGE_AMOUNT_OF_ENTRIES_CAN_TAKE_A_WHILE", String.valueOf(numOfEntries));
			message += "<br />" + getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION");
			// The search continues in the DialogButtonClickedEvent handler once the user answers.
			view.showQuestion(NO_LIMIT_SEARCH_SENDER_ID, message);
		} else {
			performSearch(true);
		}
	}

	/**
	 * Columns are rebuilt from the new records, because a changed table filter changes the column
	 * set. Old rows are removed before refilling, so the table holds only the new results. Passing
	 * false loads every match.
	 */
	public void performSearch(boolean limitEntries) {
			actRecords = getActRecords(actFilterData, limitEntries);
			view.updateTableProperties(getTablePropertyParamsMapForAct(actRecords));
			view.removeAllItems();

			searchAndUpdateTableWithResults(actRecords);
			view.showResultsOnSearch();
	}

	/**
	 * Rows are keyed by idact. Values use the same property ids as
	 * getTablePropertyParamsMapForAct: parsed cnt name and description pairs with a table filter,
	 * raw cnt text without one. A null or empty list leaves the table untouched.
	 */
	private void searchAndUpdateTableWithResults(List<VAct> actList) {
		if(Utils.isNullOrEmpty(actList)) {
			return;
		}
		for(VAct act : actList) {
			view.addItem(act.getIdact());
			view.addProperty(act.getIdact(), "cas", act.getCas());
			view.addProperty(act.getIdact(), "usr", act.getUsr());
			view.addProperty(act.getIdact(), "cmp", act.getCmp());
			view.addProperty(act.getIdact(), "tbl", act.getTbl());
			view.addProperty(act.getIdact(), "id", act.getId());
			view.addProperty(act.getIdact(), "sfactType", act.getSfactType());
			if(StringUtils.isNotBlank(actFilterData.getTbl())) {
				List<NameValueData> cntList = getEjbProxy().getAct().parseCntToDataList(act.getCnt());
				for(NameValueData data : cntList) {
					view.addProperty(act.getIdact(), data.getName(), data.getDescription());
				}
			}
			if(StringUtils.isBlank(actFilterData.getTbl())) {
				view.addProperty(act.getIdact(), "cnt", act.getCnt());
			}
		}
	}

	private List<VAct> getActRecords(VAct actFilterData, boolean limitEntries) {
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("idact", false);
		if(limitEntries) {
			return getEjbProxy().getAct().getActFilterResultList(getMarinaProxy(), 0, QUERY_ENTRIES_LIMIT, actFilterData, propSortStates);
		} else {
			// Used by the unlimited search: start and count are -1 instead of 0 and 500.
			return getEjbProxy().getAct().getActFilterResultList(getMarinaProxy(), -1, -1, actFilterData, propSortStates);
		}
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to other questions on the same bus are ignored. Yes loads all matches, No falls
		// back to the 500-row search, and any other button does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), NO_LIMIT_SEARCH_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				performSearch(false);
			} else if(event.getDialogButtonType().isNo()) {
				performSearch(true);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The search button goes through the count check rather than searching directly.
		checkNumberOfEntriesAndPerformSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing touches only the form; the table keeps its rows until the next search.
		view.clearAllFormFields();
	}

	public ActTablePresenter getActTablePresenter() {
		return actTablePresenter;
	}
}
