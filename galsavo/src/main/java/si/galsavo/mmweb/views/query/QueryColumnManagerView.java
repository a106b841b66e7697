/*
 * Search view contract extended with insert and edit buttons and with opening the column form for
 * a new or an existing column.
 */
package si.galsavo.mmweb.views.query;

public interface QueryColumnManagerView extends QueryColumnSearchView{

	public void initView();

	public void closeView();

	public void setInsertQueryColumnButtonEnabled(boolean enabled);

	public void setEditQueryColumnButtonEnabled(boolean enabled);

	public void showQueryColumnFormView(Long idQuery);

	public void showQueryColumnFormView(Long idQuery, Long idQueryColumn);
}
