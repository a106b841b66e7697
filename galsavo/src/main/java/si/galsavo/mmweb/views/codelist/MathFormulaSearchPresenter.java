/*
 * Drives the formula search window. The constructor sets the caption, defaults the act filter, has
 * the view build its filter form on the filter bean, and then creates the table presenter and
 * loads the first page. The search button restarts paging at page one, and the clear button resets
 * the form fields. The form and the table presenter share the filter bean, and subclasses reach
 * the table through getMathFormulaTablePresenter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class MathFormulaSearchPresenter extends BasePresenter {
	
	private MathFormulaSearchView view;
	
	private MathFormulaTablePresenter mathFormulaTablePresenter;
	
	private MathFormula mathFormulaFilterData;
	
	public MathFormulaSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MathFormulaSearchView view, MathFormula mathFormulaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mathFormulaFilterData = mathFormulaFilterData;
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MATH_FORMULAS"));
		// The default must be set before view.init binds the bean, so that the act field shows it.
		setDefaultFilterValues();
		view.init(mathFormulaFilterData, null);
		addMathFormulaTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Only a blank act is replaced; a value passed in by the caller is kept.
		if (StringUtils.isBlank(mathFormulaFilterData.getAct())) {
			mathFormulaFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void addMathFormulaTableAndPerformSearch() {
		mathFormulaTablePresenter = view.addMathFormulaTable(getProxy(), mathFormulaFilterData);
		mathFormulaTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		mathFormulaTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public MathFormulaTablePresenter getMathFormulaTablePresenter() {
		return mathFormulaTablePresenter;
	}
	
	public MathFormula getMathFormulaFilterData() {
		return mathFormulaFilterData;
	}
	
}
