/*
 * Contract the company manager presenter uses to add the table and buttons, toggle editing and
 * open the company form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CompanyManagerView extends BaseView {

	CompanyTablePresenter addCompanyTable(ProxyData proxy, Nnfirma nnfirmaFilterData);
	
	void addButtons();

	void closeView();

	void setEditCompanyButtonEnabled(boolean enabled);

	void showCompanyFormView(Nnfirma nnfirma);
}
