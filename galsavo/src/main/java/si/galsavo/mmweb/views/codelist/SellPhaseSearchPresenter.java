/*
 * Drives the sell phase search window. The constructor stores the view and filter bean and runs
 * init. init sets the caption, defaults the akt filter, builds the filter form from that same
 * filter bean, and adds the table. The table presenter is also given that bean before it runs the
 * first search. Search clicks jump to page one and search again, and clear clicks empty the filter
 * fields.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SellPhaseSearchPresenter extends BasePresenter {
	
	private SellPhaseSearchView view;
	
	private NnsellPhase sellPhaseFilterData;
	
	private SellPhaseTablePresenter sellPhaseTablePresenter;
	
	public SellPhaseSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SellPhaseSearchView view, NnsellPhase sellPhaseFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sellPhaseFilterData = sellPhaseFilterData;
		// The subclass constructor depends on this having already added the table.
		init();
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("SELL_PHASES"));
		setDefaultFilterValues();
		// Defaults are set before the form is built, so the form shows them. No data source map is
		// passed.
		view.init(sellPhaseFilterData, null);
		addSellPhaseTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank akt is set to the yes value, so the first search filters on it; a value the
		// caller supplied is kept.
		if(StringUtils.isBlank(sellPhaseFilterData.getAkt())){
			sellPhaseFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}

	private void addSellPhaseTableAndPerformSearch() {
		// The table presenter gets the same filter object that was handed to the form.
		sellPhaseTablePresenter = view.addSellPhaseTable(getProxy(), sellPhaseFilterData);
		sellPhaseTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {		
		sellPhaseTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {		
		view.clearAllFormFields();
	}
	
	/**
	 * Set during construction, so it is never null once the constructor has returned.
	 */
	public SellPhaseTablePresenter getSellPhaseTablePresenter() {
		return sellPhaseTablePresenter;
	}

	public SellPhaseSearchView getView() {
		return view;
	}
	
}
