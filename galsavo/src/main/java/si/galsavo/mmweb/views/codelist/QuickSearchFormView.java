/*
 * View contract for the quick search form: build it on a Nniskanje entity, show messages, close,
 * mark sifra and opis as required, and enable or disable sifra.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuickSearchFormView extends BaseView {
	
	void init(Nniskanje nniskanje, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);

}
