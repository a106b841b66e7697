/*
 * Window contract for editing one SurveySend: the presenter initialises it with the bean and
 * dropdown sources, then drives messages, required-field marking and closing.
 */
package si.galsavo.mmweb.views.survey;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.views.base.BaseView;

public interface SurveySendFormView extends BaseView {

	void init(SurveySend surveySend, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setDescriptionFieldInputRequired();

}
