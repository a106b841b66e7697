/*
 * Contract that OwnerFileTypeManagerPresenter drives: build the table and buttons, toggle both
 * buttons, open the form and close the window.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileTypeManagerView extends BaseView {

	/**
	 * Returns the table's presenter so the caller can run searches on it.
	 */
	OwnerFileTypeTablePresenter addOwnerFileTypeTable(ProxyData proxy, NndatotekeKupcevVrsta nndatotekeKupcevVrstaFilterData);
	
	void addButtons();
	
	void closeView();
	
	void setInsertOwnerFileTypeButtonEnabled(boolean enabled);
	
	void setEditOwnerFileTypeButtonEnabled(boolean enabled);
	
	void showOwnerFileTypeFormView(NndatotekeKupcevVrsta nndatotekeKupcevVrsta);
}
