/*
 * Contract for the Section form window: bind a bean, show messages, close, mark the name as
 * required.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.views.base.BaseView;

public interface SectionFormView extends BaseView {

	/**
	 * Must run before setNameFieldInputRequired, which looks up the field created here.
	 */
	public void init(Section section, Map<String, ListDataSource<?>> dataSourceMap);
	public void showWarning(String warning);
	public void showError(String error);
	public void showNotification(String notification);
	public void closeView();
	
	public void setNameFieldInputRequired();
	
}
