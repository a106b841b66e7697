/*
 * Contract for the subtype form dialog: init binds an entity and its choice lists, then the
 * required-field and code-field setters apply, along with messages and closing.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontSubtypeFormView extends BaseView{

	void init(NsaldkontSubtype saldkontSubtype, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setCodeFieldInputRequired();

	void setDescriptionFieldInputRequired();

	void setInternalDescriptionFieldInputRequired();

	void setCodeFieldEnabled(boolean enabled);

}
