/*
 * Fills the legend window once, while it is being constructed. It sets the caption, then adds
 * letter explanations and colour-sample texts chosen by income type, and finally applies the same
 * three background colours in either case. All state comes from the constructor. The view must
 * already exist, because init runs inside the constructor and calls it directly.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public class BerthIncomeLegendPresenter extends BasePresenter {

	private BerthIncomeLegendView view;
	private BerthIncomeType berthIncomeType;
	
	public BerthIncomeLegendPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, BerthIncomeLegendView view, BerthIncomeType berthIncomeType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthIncomeType = berthIncomeType;
		// init runs last because it reads the view and the income type assigned just above.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		// Only BOAT_INCOME selects the boat texts; any other value, null included, falls through
		// to the berth branch.
		if(berthIncomeType == BerthIncomeType.BOAT_INCOME) {
			addTextExplanationsForBoatIncome();
			setColorExplanationFieldValuesForBoatIncome();
		} else {
			addTextExplanationsForBerthIncome();
			setColorExplanationFieldValuesForBerthIncome();
		}
		
		setColorExplanationFieldColors();
	}
	
	/**
	 * Each label is a letter, an equals sign and a translated term, e.g. "R = " followed by the
	 * RACK_RATE translation. Labels appear in the order of these calls.
	 */
	private void addTextExplanationsForBoatIncome() {
		view.addTextExplanationLabel("R = " + getProxy().getTranslation("RACK_RATE"));
		view.addTextExplanationLabel("V = " + getProxy().getTranslation("LOA"));
		view.addTextExplanationLabel("I = " + getProxy().getTranslation("INCOME_NS"));
	}

	private void addTextExplanationsForBerthIncome() {
		view.addTextExplanationLabel("P = " + getProxy().getTranslation("POTENTIAL_INCOME"));
		view.addTextExplanationLabel("B = " + getProxy().getTranslation("BERTH_LENGTH"));
		view.addTextExplanationLabel("V = " + getProxy().getTranslation("LOA"));
		view.addTextExplanationLabel("I = " + getProxy().getTranslation("INCOME_NS"));
	}
	
	private void setColorExplanationFieldValuesForBoatIncome() {
		view.setIncomeIsLessThanPotentialIncomeFieldValue(getProxy().getTranslation("INCOME_IS_LESS_THAN_BOAT_POTENTIAL_INCOME"));
		view.setIncomeIsSameAsPotentialIncomeFieldValue(getProxy().getTranslation("INCOME_IS_SAME_AS_BOAT_POTENTIAL_INCOME"));
		view.setIncomeIsHigherThanPotentialIncomeFieldValue(getProxy().getTranslation("INCOME_IS_HIGHER_THAN_BOAT_POTENTIAL_INCOME"));
	}

	private void setColorExplanationFieldValuesForBerthIncome() {
		view.setIncomeIsLessThanPotentialIncomeFieldValue(getProxy().getTranslation("INCOME_IS_LESS_THAN_BERTH_POTENTIAL_INCOME"));
		view.setIncomeIsSameAsPotentialIncomeFieldValue(getProxy().getTranslation("INCOME_IS_SAME_AS_BERTH_POTENTIAL_INCOME"));
		view.setIncomeIsHigherThanPotentialIncomeFieldValue(getProxy().getTranslation("INCOME_IS_HIGHER_THAN_BERTH_POTENTIAL_INCOME"));
	}
	
	/**
	 * Colours do not depend on the income type: red marks income below potential, green marks
	 * equal income and dark blue marks income above potential.
	 */
	private void setColorExplanationFieldColors() {
		view.setIncomeIsLessThanPotentialIncomeFieldBackgroundColor(CommonStyleType.BACKGROUND_COLOR_RED);
		view.setIncomeIsSameAsPotentialIncomeFieldBackgroundColor(CommonStyleType.BACKGROUND_COLOR_GREEN);
		view.setIncomeIsHigherThanPotentialIncomeFieldBackgroundColor(CommonStyleType.BACKGROUND_COLOR_DARK_BLUE);
	}
}
