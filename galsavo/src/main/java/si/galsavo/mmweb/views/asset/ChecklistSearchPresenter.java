/*
 * Drives the checklist search window around one VChecklist filter bean. At construction it fills
 * default filter values into the bean and has the view bind its filter fields to it, with lookup
 * lists. It then creates the results table presenter over the same bean and runs a first search.
 * Because the form and the table presenter hold the same bean object, each search uses the current
 * filter values. Search and clear clicks arrive through Guava @Subscribe handlers.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ChecklistSearchPresenter extends BasePresenter {

	private ChecklistSearchView view;
	private VChecklist checklistFilterData;
	private ChecklistTablePresenter checklistTablePresenter;
	
	public ChecklistSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ChecklistSearchView view, VChecklist checklistFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.checklistFilterData = checklistFilterData;
		init();
	}
	
	/**
	 * The order matters: defaults must be in the bean before view.init binds it, and the enable
	 * and visibility toggles need the fields that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CHECKLIST_NP"));
		setDefaultFilterValues();
		view.init(checklistFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addChecklistTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// The filter defaults to the user's current location only when no location was preset and
		// the marina locations module is on. With the module off the location stays null.
		if (Objects.isNull(checklistFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			checklistFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// A null or blank active flag becomes YES, so by default only active checklists are
		// listed.
		if (StringUtils.isBlank(checklistFilterData.getActive())) {
			checklistFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * The keys match the property ids of the two list fields: the user's active locations, and
	 * active checklist types ordered by description.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation()
				.getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("idType", new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				ChecklistType.class, "active", YesNoKey.YES.engVal(), "description"), ChecklistType.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field is never editable here, so the preset or default location stays fixed
		// for the life of the window.
		view.setNnlocationIdFieldEnabled(false);
	}

	private void setFieldsVisibility() {
		// The location field is shown only when the marina locations module is on, the same test
		// used for the default location.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addChecklistTableAndPerformSearch() {
		checklistTablePresenter = view.addChecklistTable(getProxy(), checklistFilterData);
		checklistTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts at the first page, so a narrower filter cannot leave the table on a
		// page past the end.
		checklistTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearFieldValueById("idType");
		view.clearFieldValueById("name");
	}
	
	public ChecklistTablePresenter getChecklistTablePresenter() {
		return checklistTablePresenter;
	}
	
	public ChecklistSearchView getChecklistSearchView() {
		return view;
	}
}
