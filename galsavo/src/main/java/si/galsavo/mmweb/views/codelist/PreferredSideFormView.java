/*
 * Lists the calls the preferred-side form presenter makes on its window: building the form for one
 * NnpreferredSide, showing messages, closing, marking code and description as required, and
 * enabling the code field.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.views.base.BaseView;

public interface PreferredSideFormView extends BaseView {
	
	public void init(NnpreferredSide preferredSide, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void closeView();
	public void setCodeFieldInputRequired();
	public void setDescriptionFieldInputRequired();
	public void setCodeFieldEnabled(boolean enabled);

}
