/*
 * Presenter for the assistance search window: it fills the filter bean with defaults, hands it and
 * the lookup lists to the view, then creates the paged result table and runs the first search. The
 * same VAssistance instance is given to both the filter form and the table presenter, so the table
 * queries with the bean the form was built on. A search click sends the table back to its first
 * page and searches again, while a clear click empties the filter fields without searching. All
 * setup runs inside the constructor, so the view must accept calls by then.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AssistanceSearchPresenter extends BasePresenter {
	
	private AssistanceSearchView view;
	private AssistanceTablePresenter assistanceTablePresenter;
	private Class<?> callerClass;
	private VAssistance assistanceFilterData;
	
	public AssistanceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AssistanceSearchView view,
			Class<?> callerClass, VAssistance assistanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.assistanceFilterData = assistanceFilterData;
		init();
	}
	
	/**
	 * Order matters: defaults go into the bean before the view binds it, field visibility is set
	 * only after view.init because the form fields exist from that point on, and the table is
	 * added last, after the filters.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ASSISTANCE_NS"));
		setDefaultFilterValues();
		view.init(assistanceFilterData, getDataSourceMap());
		setFieldsVisibility();
		addAssistanceTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// The logged-in user becomes the default kupciManager filter only when none is set yet,
		// the user is a marina master, no owner is known and the marina setting
		// FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER is on.
		if(StringUtils.isBlank(assistanceFilterData.getKupciManager()) && getProxy().isMarinaMaster()
				&& !assistanceFilterData.isOwnerKnown()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(getMarinaProxy(),
						SNastavitveNaziv.FILTER_OWNER_MANAGER_BY_LOGGED_IN_USER, false)) {
			assistanceFilterData.setKupciManager(getProxy().getNuser().getNuser());
		}
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys are the filter property IDs that take selection lists: active Nnassistance entries
		// ordered by opis, active Nuser entries by user, and active Nnvrskup entries by opis.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("assistanceType", new ListDataSource(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnassistance.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nnassistance.class));
		dataSourceMap.put("kupciManager", new ListDataSource(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user", true), Nuser.class));
		dataSourceMap.put("kupciVrsta", new ListDataSource(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis", true), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		// The kupciManager and kupciVrsta filters are hidden whenever the filter bean reports a
		// known owner.
		view.setFieldVisibleById("kupciManager", !assistanceFilterData.isOwnerKnown());
		view.setFieldVisibleById("kupciVrsta", !assistanceFilterData.isOwnerKnown());
	}
	
	private void addAssistanceTableAndPerformSearch() {
		// The table presenter shares assistanceFilterData, so this first search already uses the
		// defaults set above.
		assistanceTablePresenter = view.addAssistanceTable(getProxy(), callerClass, assistanceFilterData);
		assistanceTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching from the first page avoids keeping a page index from the previous filter;
		// showResultsOnSearch is a hook that the base view leaves empty.
		assistanceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form fields are emptied; the table keeps its old results until the next search.
		view.clearAllFormFields();
	}

	public AssistanceTablePresenter getAssistanceTablePresenter() {
		return assistanceTablePresenter;
	}

	public VAssistance getAssistanceFilterData() {
		return assistanceFilterData;
	}

	public AssistanceSearchView getAssistanceSearchView() {
		return view;
	}
	
}
