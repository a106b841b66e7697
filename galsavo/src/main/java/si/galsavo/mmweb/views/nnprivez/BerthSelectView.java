/*
 * Contract the selection presenter drives: table refresh, warnings, closing, and opening or
 * closing the nested multi-select berth search.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSelectView extends BaseView {

	void showWarning(String warning);

	void closeWindow();

	void updateSelectedBerths(List<Nnprivez> selectedBerthsList);

	void setLoadFromLastSelectionButtonEnabled(boolean enabled);

	void showBerthSearchMultipleSelectView(Nnprivez nnprivezFilterData, Class<?> callerClass, Nnpomol nnpomolFilterData);

	/**
	 * Acts on the search window last opened through showBerthSearchMultipleSelectView.
	 */
	void closeBerthSearchMultipleSelectView();

}
