/*
 * Window operations the script form presenter uses: binding a record with lookup lists, showing
 * messages, marking required fields, closing, and showing a text preview window.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceScriptFormView extends BaseView {

	void init(RacunSkripte racunSkripte, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);

	void showNotification(String notification);

	void showInfo(String info);

	void closeView();
		
	/**
	 * Both required-field setters act on fields created by init, and the presenter calls them
	 * after it.
	 */
	void setSifraFieldInputRequired();

	void setSkriptaFieldInputRequired();

	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, Integer fieldWidth, boolean enabled);

}
