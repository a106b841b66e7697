/*
 * Lists the calls SituationFormPresenter makes on its window: building the Nnsituation form,
 * showing messages, closing, and marking opis required.
 */
package si.galsavo.mmweb.views.marina;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.views.base.BaseView;

public interface SituationFormView extends BaseView{

	public void init(Nnsituation situation, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String warning);
	
	public void showError(String error);
	
	public void showNotification(String notification);

	public void closeView();

	public void setOpisFieldInputRequired();
}
