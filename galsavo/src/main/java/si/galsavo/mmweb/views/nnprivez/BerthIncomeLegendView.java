/*
 * Declares what the legend presenter needs from its window: appending explanation lines, and
 * setting the text and background style of three colour samples for income below, equal to and
 * above potential income.
 */
package si.galsavo.mmweb.views.nnprivez;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface BerthIncomeLegendView  extends BaseView {

	void addTextExplanationLabel(String text);
	
	void setIncomeIsLessThanPotentialIncomeFieldValue(String value);
	void setIncomeIsSameAsPotentialIncomeFieldValue(String value);
	void setIncomeIsHigherThanPotentialIncomeFieldValue(String value);
	
	void setIncomeIsLessThanPotentialIncomeFieldBackgroundColor(CommonStyleType styleType);
	void setIncomeIsSameAsPotentialIncomeFieldBackgroundColor(CommonStyleType styleType);
	void setIncomeIsHigherThanPotentialIncomeFieldBackgroundColor(CommonStyleType styleType);
}
