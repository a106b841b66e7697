/*
 * Declares what a presenter may ask of a questionnaire answer form. It covers showing messages,
 * sizing and closing the window, adding one input or action component per question in call order,
 * and showing file and signature views. Each add method takes an id. The by-id methods later use
 * that same id to show, enable, recaption or read that question's component, so a component must
 * be added before it can be changed or read.
 */
package si.galsavo.mmweb.views.questionnaire;

import java.util.Date;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.ConversionType;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public interface QuestionnaireAnswerFormView extends BaseView {
	
	void showWarning(String message);

	public void showError(String message);
	
	public void showNotification(String message);
	
	void closeView();
	
	void replaceCurrentPageWithNewHtmlContent(String newHtmlContent);
	
	void setViewWidth(int widthInPoints);
	
	void setViewHeight(int heightInPoints);

	void addButtons();
	
	void setCancelButtonVisible(boolean cancelButtonVisible);
	
	void setBackButtonEnabled(boolean backButtonEnabled);
	
	/**
	 * The id is the one given to an add method. In the implementation, an id that was never added
	 * is ignored.
	 */
	void setComponentVisibleById(Long componentId, boolean visible);
	
	public void setComponentEnabledById(Long componentId, boolean editable);
	
	public void setComponentCaptionById(Long componentId, String caption);
	
	/**
	 * questionTypeCode picks how the stored component is read, for example its raw text, a date or
	 * a converted number.
	 */
	Object getComponentValueById(Long componentId, Long questionTypeCode);
	
	void addText(String text, CommonStyleType styleType);
	
	void addVerticalSpacer(int height);

	/**
	 * value may be a String or a typed value. conversionType decides whether the field is added on
	 * its own or inside a length measure component.
	 */
	void addTextField(Long id, FormPropertyParams formPropertyParams, Object value, ConversionType conversionType, boolean enabled);
	
	void addTextArea(Long id, FormPropertyParams formPropertyParams, String value, boolean enabled);
	
	void addDateField(Long id, FormPropertyParams formPropertyParams, Date value, boolean enabled);
	
	void addCheckbox(Long id, FormPropertyParams formPropertyParams, Boolean value, boolean enabled);
	
	<T> void addComboBox(Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap, Class<?> dataValueClass, T value, boolean enabled);
	
	void addOptionGroup(String fieldLabel, Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap,
			Class<?> dataValueClass, Object value, boolean enabled);
	
	void addUploadComponentForPhoto(Long id, String caption, boolean enabled);
	
	void addUploadComponent(Long id, String caption, boolean enabled);
	
	void addTakePhotoButton(Long id, String caption, boolean enabled);
	
	void addShowFileButton(Long id, String caption, boolean enabled);
	
	void addSignatureButton(Long idQuestion, String caption, boolean enabled);
	
	void showUserPasswordFormView();
	
	void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id);
	
	public void showFileShowView(FileByteData fileByteData);
	
	public void showSignatureFormView(CommonParam commonParam);
	
}
