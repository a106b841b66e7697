/*
 * View contract adding a checkbox column, a confirm button, and warning and info messages to
 * simple search.
 */
package si.galsavo.mmweb.views.search;

public interface SimpleSearchMultipleSelectView<T> extends SimpleSearchView<T> {

	public void addTableCheckBoxExtraColumn();
	
	public void addConfirmButton();
	
	public void showWarning(String warning);
	
	public void showInfo(String info);

}
