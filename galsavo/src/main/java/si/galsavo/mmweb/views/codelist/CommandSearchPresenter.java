/*
 * Drives a search window for Command records. On construction it captions the window, gives the
 * active filter a default, builds the filter form over the filter bean, and then attaches a paged
 * results table that shares that same bean and runs the first search. Search-button events rerun
 * the table search from the first page. Clear-button events reset the form.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Command;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CommandSearchPresenter extends BasePresenter {

	private CommandSearchView view;
	
	/**
	 * The same instance goes to the view's form and to the table presenter, and the table's count
	 * and list queries read it.
	 */
	private Command commandFilterData;
	private CommandTablePresenter commandTablePresenter;
	
	public CommandSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CommandSearchView view, Command commandFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.commandFilterData = commandFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("COMMAND_NP"));
		// Runs before view.init so the form is built over the defaulted active value.
		setDefaultFilterValues();
		// No list data sources are passed, so the field creator receives a null map.
		view.init(commandFilterData, null);
		addCommandTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// A value the caller already set is kept; only a blank one is replaced by YES.
		if(StringUtils.isBlank(commandFilterData.getActive())) {
			commandFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addCommandTableAndPerformSearch() {
		commandTablePresenter = view.addCommandTable(getProxy(), commandFilterData);
		commandTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The table goes back to the first page before searching with the current filter bean.
		commandTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public CommandTablePresenter getCommandTablePresenter() {
		return commandTablePresenter;
	}
	
	public CommandSearchView getView() {
		return view;
	}
}
