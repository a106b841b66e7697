/*
 * Window contract used by the assistance type form presenter: binding the entity with its option
 * lists, messages, closing, marking opis required and setting the commentBuild text.
 */
package si.galsavo.mmweb.views.assistance;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssistanceTypeFormView extends BaseView {

	void init(Nnassistance assistance, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();

	void setOpisFieldInputRequired();

	void setCommentBuildFieldValue(String commentBuild);

}
