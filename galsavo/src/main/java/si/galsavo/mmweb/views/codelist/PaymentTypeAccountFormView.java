/*
 * Lists what PaymentTypeAccountFormPresenter needs from its window: a form built for the entity,
 * warning, error and notification messages, and closing.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mmweb.views.base.BaseView;

public interface PaymentTypeAccountFormView extends BaseView{

	void init(PravilaKnjizenja pravilaKnjizenja, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String warning);

	public void showError(String error);

	public void showNotification(String notification);

	void closeView();

}
