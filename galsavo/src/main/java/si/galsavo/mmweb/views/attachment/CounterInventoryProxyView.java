/*
 * Declares the screens the counter-inventory proxy can switch to: a warning, a dock search and the
 * counter inventory for a berth filter.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface CounterInventoryProxyView extends BaseView {

	void showWarning(String warningMessage);
	
	void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData);
	
	void showCounterInventoryView(Nnprivez nnprivezFilterData);
}
