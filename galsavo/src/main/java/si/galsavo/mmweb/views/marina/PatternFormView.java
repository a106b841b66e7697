/*
 * Gives PatternFormPresenter what it needs from the form window: binding an Nnpattern with its
 * list sources, showing messages, closing, and marking the type, pattern and opis fields required.
 */
package si.galsavo.mmweb.views.marina;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mmweb.views.base.BaseView;

public interface PatternFormView extends BaseView {

	void init(Nnpattern pattern, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	
	void setTypeFieldInputRequired();
	void setPatternFieldInputRequired();
	void setOpisFieldInputRequired();

}
