/*
 * Calls NrightsFormPresenter makes on its form: bind the Nrights bean, make pravica and komentar
 * required, switch pravica on or off, show messages, and close after cancel or a successful save.
 */
package si.galsavo.mmweb.views.user;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.views.base.BaseView;

public interface NrightsFormView extends BaseView {
	
	void init(Nrights nrights, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setPravicaFieldInputRequired();
	void setKomentarFieldInputRequired();
	void setPravicaFieldEnabled(boolean enabled);
	
}
