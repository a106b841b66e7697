/*
 * View contract the quick-selection presenter drives: init, then CSS rules, grid column count and
 * one button per group.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbViewGroupQuickSelectionView extends BaseView {
	
	void init();
	void closeView();
	void addCssStyles(String cssStyles);
	void setGroupSelectionLayoutColumns(int columns);
	void addGroupSelectionButton(FbViewGroup group);
	
}
