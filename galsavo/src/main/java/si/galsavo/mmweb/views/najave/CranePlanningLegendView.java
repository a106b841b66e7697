/*
 * View contract for the crane planning legend. The presenter opens a section by calling its
 * addContentFor method with a translated caption, and only then adds fields or labels to that
 * section.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.najave.CranePlanningLegendPresenter.LegendSectionType;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface CranePlanningLegendView extends BaseView {

	void addContentForServiceData(String captionKey);

	void addContentForLiftData(String captionKey);

	void addContentForStatusData(String captionKey);

	void addContentForTextData(String captionKey);

	/**
	 * The colour strings are passed through unchanged; foreground may be null, as the presenter
	 * does for lifts and services.
	 */
	void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB);

	void addLabel(LegendSectionType section, String value, CommonStyleType foregroundColor);

}
