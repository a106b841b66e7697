/*
 * Drives a searchable list of situations. The constructor runs in a fixed order: set the caption,
 * fill in filter defaults, and bind the form to the filter bean. It then creates the table
 * presenter with that same bean and runs the first search. Because the form and table share one
 * filter object, values typed into the form are what the next search uses. The search button goes
 * back to page one before searching. The clear button delegates to the view.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SituationSearchPresenter extends BasePresenter {

	private SituationSearchView view;
	private SituationTablePresenter situationTablePresenter;
	private Nnsituation situationFilterData;

	public SituationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SituationSearchView view, Nnsituation situationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.situationFilterData = situationFilterData;
		view.setViewCaption(proxy.getTranslation("SITUATION_NP"));
		// Defaults have to be set before view.init so the bound form shows them.
		setDefaultFilterValues(situationFilterData);
		view.init(situationFilterData, null);
		situationTablePresenter = view.addSituationTable(getProxy(), situationFilterData);
		situationTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(Nnsituation situationFilterData) {
		// Only a blank akt is replaced, with the YES key's English value. A value the caller
		// supplied is kept.
		if (StringUtils.isBlank(situationFilterData.getAkt())) {
			situationFilterData.setAkt(YesNoKey.YES.engVal());
		}
		
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		situationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Subclasses use this to run the search again, for example after a save.
	 */
	public SituationTablePresenter getSituationTablePresenter() {
		return situationTablePresenter;
	}

	public Nnsituation getSituationFilterData() {
		return situationFilterData;
	}

}
