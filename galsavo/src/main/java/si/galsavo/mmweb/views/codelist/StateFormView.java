/*
 * Operations StateFormPresenter calls on the state edit dialog: binding an Nnstate with its combo
 * data, marking fields required by property id, showing messages and closing.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mmweb.views.base.BaseView;

public interface StateFormView extends BaseView {

	public void init(Nnstate nnstate, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String warning);
	
	public void showError(String error);
	
	public void showNotification(String notification);
	
	public void closeView();
	
	public void setFieldInputRequiredById(final String id);
	
}
