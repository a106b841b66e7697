/*
 * Contract the questionnaire form presenter uses to fill the form, show messages, close it, and
 * switch individual fields' required, enabled, visible and user-log states.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.views.base.BaseView;

public interface QuestionnaireFormView extends BaseView {

	public void init(Questionnaire questionnaire, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String message);
	public void showError(String message);
	public void showNotification(String message);
	public void closeView();
	
	public void setNameFieldInputRequired();
	
	public void setFieldEnabledById(String id, boolean enabled);
	public void setFieldVisibleById(String id, boolean visible);

	/**
	 * Called with the chosen type's user-log flag whenever the type field changes.
	 */
	public void setUserLogFieldValue(Boolean userLog);
	
}
