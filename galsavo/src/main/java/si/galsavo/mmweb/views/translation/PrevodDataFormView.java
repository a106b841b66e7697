/*
 * Contract for the translation entry form: setup, messaging and closing, plus per-field switches
 * the presenter calls after init to mark fields required and to enable or disable them; those
 * switches need the fields init creates.
 */
package si.galsavo.mmweb.views.translation;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrevodDataFormView extends BaseView {
	void init(PrevodData prevodData, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	
	void setIdPrevodaFieldInputRequired();
	void setKodaJezikaFieldInputRequired();
	void setNameFieldInputRequired();
	void setTransltextFieldInputRequired();
	
	void setIdPrevodaFieldEnabled(boolean enabled);
	void setKodaJezikaFieldEnabled(boolean enabled);
	void setNameFieldEnabled(boolean enabled);
}
