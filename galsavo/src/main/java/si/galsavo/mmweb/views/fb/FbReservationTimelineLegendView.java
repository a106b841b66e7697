/*
 * Declares what a reservation timeline legend window can do: open a captioned status section, then
 * place colored fields and styled labels into a given legend section.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface FbReservationTimelineLegendView extends BaseView {

	public void addContentForStatusData(String caption);

	public void addCustomField(FbReservationTimelineLegendPresenter.LegendSectionType legendSectionType, String value, String backgroundColor, String foregroundColor);

	public void addLabel(FbReservationTimelineLegendPresenter.LegendSectionType legendSectionType, String labelValue, CommonStyleType labelStyleType);

}
