/*
 * Contract the card-issuer form presenter uses to drive its window: binding the entity, showing
 * messages, closing, and marking or locking the sifra and opis fields, which work only after init.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.views.base.BaseView;

public interface CardIssuerFormView extends BaseView {

	void init(NncardIssuer nncardIssuer, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);
	
	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setSifraFieldEnabled(boolean enabled);
	
}
