/*
 * Contract the legend presenter fills: a section header, then custom fields tagged by section,
 * each with a value and background and foreground colors.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface ReservationCharterLegendView extends BaseView {

	void addContentForStatusData(String caption);
	
	void addCustomField(ReservationCharterLegendPresenter.LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB);
	
	void addLabel(ReservationCharterLegendPresenter.LegendSectionType section, String labelContent, CommonStyleType styleType);

}
