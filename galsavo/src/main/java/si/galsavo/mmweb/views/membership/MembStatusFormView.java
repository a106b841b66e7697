/*
 * Declares what MembStatusFormPresenter needs from its dialog: init with the bean and optional
 * data source map, message display, closing, and required or enabled switches for the sifra, opis
 * and interniOpis fields.
 */
package si.galsavo.mmweb.views.membership;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface MembStatusFormView extends BaseView {
	
	void init(Nnmembstatus nnmembstatus, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String message);
	void showNotification(String notification);
	void closeView();
	void setSifraFieldInputRequired();
	void setOpisFieldInputRequired();
	void setInterniOpisFieldInputRequired();
	void setSifraFieldEnabled(boolean enabled);
	
}
