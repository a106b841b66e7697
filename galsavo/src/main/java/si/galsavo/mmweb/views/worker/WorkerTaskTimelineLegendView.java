/*
 * Contract for the legend window: one header per section, then coloured swatches or styled labels
 * placed into the section chosen by LegendSectionType.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.worker.WorkerTaskTimelineLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface WorkerTaskTimelineLegendView extends BaseView {

	void addContentForHoursData(String caption);

	void addContentForApprovedHoursData(String caption);

	void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB);

	void addLabel(LegendSectionType section, String caption, CommonStyleType foregroundColor);

}
