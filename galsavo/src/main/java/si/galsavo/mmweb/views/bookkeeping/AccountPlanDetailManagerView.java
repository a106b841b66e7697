/*
 * View contract the manager presenter uses: it creates the detail table and its presenter, adds
 * insert and edit buttons, toggles them and opens the detail form.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccountPlanDetailManagerView extends BaseView {

	AccountPlanDetailTablePresenter addAccountPlanDetailTable(ProxyData proxy, SifkontDetail sifkontDetailFilterData);

	void addButtons();

	void setInsertAccountPlanDetailButtonEnabled(boolean enabled);
	void setEditAccountPlanDetailButtonEnabled(boolean enabled);

	void showAccountPlanDetailFormView(SifkontDetail sifkontDetail);

}
