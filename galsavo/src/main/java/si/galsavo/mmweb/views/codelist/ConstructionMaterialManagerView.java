/*
 * View contract for the construction material list window: it adds the lazy table and returns its
 * presenter, adds buttons, toggles insert and edit, closes, and opens the form for an entity.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ConstructionMaterialManagerView extends BaseView {

	ConstructionMaterialTablePresenter addConstructionMaterialTable(ProxyData proxyData, NnkonsMat nnkonsMatFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertConstructionMaterialButtonEnabled(boolean enabled);
	
	void setEditConstructionMaterialButtonEnabled(boolean enabled);
	
	void showConstructionMaterialFormView(NnkonsMat nnkonsMat);
}
