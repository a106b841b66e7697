/*
 * Drives a filter window for NnpreferredSide. The constructor sets the caption, fills in a default
 * active flag, builds the filter form and adds a lazy table, then searches straight away. The same
 * preferredSideFilterData object goes to the form and to the table presenter, and that object is
 * how the table's queries see the filter. Search restarts the table at its first page; Clear only
 * empties form fields and starts no search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PreferredSideSearchPresenter extends BasePresenter {

	private PreferredSideSearchView view;
	private NnpreferredSide preferredSideFilterData;
	private PreferredSideTablePresenter preferredSideTablePresenter;

	public PreferredSideSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PreferredSideSearchView view, NnpreferredSide preferredSideFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.preferredSideFilterData = preferredSideFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PREFERRED_SIDE_NP"));
		// Runs before view.init so the form shows the default; for example a blank act becomes
		// YesNoKey.YES.engVal().
		setDefaultFilterValues();
		view.init(preferredSideFilterData, null);
		addPreferredSideTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// preferredSideFilterData must not be null, or this throws NullPointerException.
		if (StringUtils.isBlank(preferredSideFilterData.getAct())) {
			preferredSideFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	private void addPreferredSideTableAndPerformSearch() {
		preferredSideTablePresenter = view.addPreferredSideTable(getProxy(), preferredSideFilterData);
		preferredSideTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		preferredSideTablePresenter.goToFirstPageAndSearch();
		// Calls the view hook after the table has been searched again.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Stays null until the constructor's init has added the table; subclasses call it to refresh
	 * after a save.
	 */
	public PreferredSideTablePresenter getPreferredSideTablePresenter() {
		return preferredSideTablePresenter;
	}

	public PreferredSideSearchView getView() {
		return view;
	}
}
