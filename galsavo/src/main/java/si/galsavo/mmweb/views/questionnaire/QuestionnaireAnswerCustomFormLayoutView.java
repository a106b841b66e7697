/*
 * Lets a presenter build a questionnaire answer page from a custom layout read from a stream. It
 * places input components by location string under a Long id, then later shows, enables or reads
 * each component by that id. It also covers page-level work such as messages, redirects, replacing
 * the page's HTML, and adding or removing CSS and JS.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public interface QuestionnaireAnswerCustomFormLayoutView extends BaseView {

	void showWarning(String warning);
	public void showError(String messageText);
	public void showNotification(String messageText);
	void redirectToUrl(String url);
	void replaceCurrentPageWithNewHtmlContent(String contentForPage);
	public void removeApplicationCss();
	public void setBackgroundToWhite();
	public void addCss(String cssFile);
	public void addJs(String jsFile);
	/**
	 * Declared to throw IOException, so callers must handle a failed read of the layout stream.
	 */
	public void addQuestionnaireCustomLayout(InputStream inputStream) throws IOException;
	/**
	 * answerId is the id the component was added under.
	 */
	void setComponentVisibleById(Long answerId, boolean visible);
	void setComponentEnabledById(Long answerId, boolean enabled);
	/**
	 * nativeComponent must match the flag the combo box was added with, as it decides how the
	 * value is read.
	 */
	Object getComponentValueById(Long id, Long questionTypeCode, boolean nativeComponent);
	public void addTextField(String location, Long id, FormPropertyParams formPropertyParams, Object value, boolean enabled);
	public void addTextArea(String location, Long id, FormPropertyParams formPropertyParams, String value, boolean enabled);
	public void addDateField(String location, Long id, FormPropertyParams formPropertyParams, Date value, boolean enabled);
	/**
	 * nativeComponent adds a native select instead of a combo box.
	 */
	public <T> void addComboBox(String location, Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap, Class<?> targetClass, T value, boolean enabled, boolean nativeComponent);
	public void addOptionGroup(String location, Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap, Class<?> targetClass, Object value, boolean enabled);
	/**
	 * clickEvent is typed as Object, so any event object may be given.
	 */
	public void addButton(String location, Long id, FormPropertyParams formPropertyParams, Object clickEvent, boolean enabled, boolean nativeComponent);
}
