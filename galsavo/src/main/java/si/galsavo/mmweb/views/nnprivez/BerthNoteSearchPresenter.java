/*
 * Runs a note search window. It holds the VPrivezibelezke filter data, binds it to the view, adds
 * a table presenter fed by that filter and searches once on opening. Search restarts from the
 * first page and then shows the results, while Clear only empties the form fields and does not
 * search. Subclasses reach the table presenter, the filter and the view through the getters.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthNoteSearchPresenter extends BasePresenter {

	private BerthNoteSearchView view;
	private BerthNoteTablePresenter berthNoteTablePresenter;
	
	private VPrivezibelezke priveziBelezkeFilterData;
	
	public BerthNoteSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthNoteSearchView view, VPrivezibelezke priveziBelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.priveziBelezkeFilterData = priveziBelezkeFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("NOTE_NP"));
		setDefaultFilterValues();
		view.init(priveziBelezkeFilterData, null);
		// The table presenter exists only after this call; the first search and the Search handler
		// both depend on it.
		berthNoteTablePresenter = view.addBerthNoteTable(getProxy(), priveziBelezkeFilterData);
		berthNoteTablePresenter.goToFirstPageAndSearch();
		
	}
	
	private void setDefaultFilterValues() {
		// A blank veljavna becomes YesNoKey.YES before binding, so the form shows it; any value
		// the caller set is kept.
		if (StringUtils.isBlank(priveziBelezkeFilterData.getVeljavna())) {
			priveziBelezkeFilterData.setVeljavna(YesNoKey.YES.engVal());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		berthNoteTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public BerthNoteTablePresenter getBerthNoteTablePresenter() {
		return berthNoteTablePresenter;
	}
	
	public VPrivezibelezke getPriveziBelezkeFilterData() {
		return priveziBelezkeFilterData;
	}
	
	public BerthNoteSearchView getBerthNoteSearchView() {
		return view;
	}

}
