/*
 * Operations the application forms list screen offers its presenter: building the screen and the
 * table, opening a form, and reading the name filter.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AppFormsView extends BaseView {
	
	AppFormsTablePresenter addApplicationFormsTable(ProxyData proxy, ScAppForm appForm);
	
	void showAppFormInsertFormView(ScAppForm appForm, boolean readOnly, boolean allowDelete);

	void initView();

	String getNameFilter();
}
