/*
 * Adds to the search view the buttons, closing, and opening of the edit or report form that the
 * query manager presenter uses.
 */
package si.galsavo.mmweb.views.userqueries;

import si.galsavo.mm.entities.SqlScripts;

public interface UserQueryManagerView extends UserQuerySearchView {

	void initView();

	void closeView();

	void setEditUserQueryButtonEnabled(boolean enabled);

	void showUserQueryFormView(SqlScripts sqlScripts);

	void showUserQueryReportFormView(SqlScripts sqlScripts);

}
