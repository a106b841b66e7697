package si.galsavo.mmweb.views.marina;

import si.galsavo.mmweb.views.base.BaseView;

/**
 * View that lists legend rows as coloured labels.
 */
public interface LegendView extends BaseView {
	
	/**
	 * Add new legend label
	 * @param caption - text that will be displayed on label
	 * @param foregroundColor - color of font in HEX format
	 * @param backgroundColor - background color in HEX format
	 */
	void addLengendLabel(String caption, String foregroundColor, String backgroundColor);
}
