/*
 * Contract for the quick-selection panel: init must run before addGroupSelectionButton is called.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseMaterialGroupQuickSelectionView extends BaseView {

	void init();
	void closeView();
	void addGroupSelectionButton(SGrupe group);
	
}
