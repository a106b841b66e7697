/*
 * Contract the form presenter drives: it calls init with the entity and its choice-list data
 * sources first, then marks required fields, toggles sifra, writes the instruction text, shows
 * messages and closes.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthLocationFormView extends BaseView {

	void init(Nnobjekt nnobjekt, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();
	
	void setInterniOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);
	
	void setBerthNameBuildInstructionFieldValue(String value);
	
}
