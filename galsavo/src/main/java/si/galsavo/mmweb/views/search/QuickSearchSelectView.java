/*
 * Contract between the quick-search presenter and its window: show a warning, close, fill the
 * list, and open the relay view for a chosen search code.
 */
package si.galsavo.mmweb.views.search;

import java.util.List;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuickSearchSelectView extends BaseView {
	
	public void showWarning(String warning);
	
	public void closeView();
	
	public void updateQuickSearchTable(List<Nniskanje> nniskanjeList);
	
	public void showQuickSearchProxyView(String quickSearchTypeCode);

}
