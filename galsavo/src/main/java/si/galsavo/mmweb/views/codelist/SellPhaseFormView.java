/*
 * The contract for the sell-phase form window: bind an NnsellPhase with a data source map, show
 * warnings, errors and notifications, close, mark sifra and opis as required, and enable or
 * disable sifra.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mmweb.views.base.BaseView;

public interface SellPhaseFormView extends BaseView { 
	
	void init(NnsellPhase sellPhase, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setSifraFieldEnabled(boolean enabled);

}
