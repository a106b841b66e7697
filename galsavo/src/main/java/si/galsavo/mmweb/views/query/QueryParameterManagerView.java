/*
 * Extends the search view with insert and edit button toggles, closing, and opening the parameter
 * form for a new or an existing parameter.
 */
package si.galsavo.mmweb.views.query;

public interface QueryParameterManagerView extends QueryParameterSearchView {
	
	void initView();
	
	void closeView();
	
	void setInsertQueryParameterButtonEnabled(boolean enabled);
	
	void setEditQueryParameterButtonEnabled(boolean enabled);
	
	void showQueryParameterFormView(Long idQuery);
	
	void showQueryParameterFormView(Long idQuery, Long idQueryParameter);
}
