/*
 * Defines what the form presenter needs from its window. init must be called first, because the
 * required and enabled setters act on the fields it builds. There is one enabled setter for each
 * of six editable fields.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontFormView extends BaseView {

	/**
	 * The presenter passes null for dataSourceMap.
	 */
	void init(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();

	void setDatumFieldInputRequired();

	void setDatumFieldEnabled(boolean enabled);

	void setDatumValutacijeFieldEnabled(boolean enabled);

	void setDatumOrgFieldEnabled(boolean enabled);

	void setNlistineFieldEnabled(boolean enabled);

	void setPurchaseOrderNumberFieldEnabled(boolean enabled);

	void setKomentarFieldEnabled(boolean enabled);
	
}
