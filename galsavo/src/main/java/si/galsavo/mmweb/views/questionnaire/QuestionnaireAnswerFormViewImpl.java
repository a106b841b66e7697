/*
 * Builds a questionnaire answer window with Vaadin. The constructor puts a vertical content layout
 * into the base layout, and each add method appends one component to it and records that component
 * in componentMap under the caller's id. The by-id methods look components up in that map to
 * toggle, recaption or read them, and getComponentValueById casts each one according to the
 * question type. Buttons go below the content only when addButtons runs, and
 * setCancelButtonVisible needs that call first. Messages, file views and signature forms go to
 * managers reached through getProxy(), together with the presenter event bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.ConversionType;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public class QuestionnaireAnswerFormViewImpl extends BaseViewWindowImpl implements QuestionnaireAnswerFormView {

	/**
	 * Holds the question components in the order the add methods are called.
	 */
	private VerticalLayout questionnaireContent;
	/**
	 * Maps each question id to its component. Adding the same id twice replaces the map entry, but
	 * both components stay in the layout. For LENGTH text fields it stores the
	 * DualMeasureComponent, not the HorizontalLayout that wraps it.
	 */
	private Map<Long, Component> componentMap;
	/**
	 * Stays null until addButtons runs.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public QuestionnaireAnswerFormViewImpl(EventBus eventBus, ProxyViewData viewData) {
		// The content layout is attached here, before any add call, so every add method can append
		// to it at once and anything added later to the base layout appears after it.
		super(eventBus, viewData, true, -1);
		componentMap = new HashMap<>();
		questionnaireContent = new VerticalLayout();
		questionnaireContent.setSpacing(true);
		questionnaireContent.setSizeFull();
		getLayout().addComponent(questionnaireContent);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// Unlike showWarning and showError, this shows a Vaadin tray notification directly,
		// without the window manager or the presenter bus.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void replaceCurrentPageWithNewHtmlContent(String newHtmlContent) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(newHtmlContent);
	}

	@Override
	public void setViewWidth(int widthInPoints) {
		setWidth(widthInPoints, Unit.POINTS);
	}

	@Override
	public void setViewHeight(int heightInPoints) {
		setHeight(heightInPoints, Unit.POINTS);
	}
	
	@Override
	public void addButtons() {
		// Each call builds a new button row bound to the presenter bus and appends it after the
		// questionnaire content. The field keeps the latest row.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void setCancelButtonVisible(boolean cancelButtonVisible) {
		// If addButtons has not run, commonButtonsLayout is still null and this throws
		// NullPointerException.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(cancelButtonVisible);
	}
	
	@Override
	public void setBackButtonEnabled(boolean backButtonEnabled) {
	}
	
	@Override
	public void setComponentVisibleById(Long componentId, boolean visible) {
		// An id that was never added gives null and the call does nothing. The same holds for the
		// enable and caption methods below.
		Component component = componentMap.get(componentId);
		if (component != null) {
			component.setVisible(visible);
		}
	}
	
	@Override
	public void setComponentEnabledById(Long componentId, boolean editable) {
		Component component = componentMap.get(componentId);
		if (component != null) {
			component.setEnabled(editable);
		}
	}
	
	@Override
	public void setComponentCaptionById(Long componentId, String caption) {
		Component component = componentMap.get(componentId);
		if (component != null) {
			// An UploadComponent shows its text on its button, so the caption goes there rather
			// than onto the component caption.
			if (component instanceof UploadComponent) {
				((UploadComponent) component).setButtonCaption(caption);
			} else {
				component.setCaption(caption);
			}
		}
	}

	@Override
	public Object getComponentValueById(Long componentId, Long questionTypeCode) {
		// No type check guards the casts below. A component of another class gives
		// ClassCastException. An unknown id gives a null component, so the getValue or
		// getConvertedValue call throws NullPointerException.
		Component component = componentMap.get(componentId);
		Question.QuestionType questionType = Question.QuestionType.fromCode(questionTypeCode);
		switch (questionType) {
		case SHORT_TEXT:
			return ((TextField) component).getValue();
		case LONG_TEXT:
			return ((TextArea) component).getValue();
		case DATE:
			return ((DateField) component).getValue();
		// Whole numbers return the converted value rather than the raw text, so whatever converter
		// the field carries decides the returned type.
		case WHOLE_NUMBER:
			return ((TextField) component).getConvertedValue();
		// Decimal fields may be wrapped in a DualMeasureComponent when added with LENGTH
		// conversion, so the helper unwraps them first.
		case DECIMAL_NUMBER:
			return getNumberValueFromTextField(component);
		case MULTIPLE_CHOICES_SINGLE_SELECTION:
			return ((ComboBox) component).getValue();
		case MULTIPLE_CHOICES_MULTIPLE_SELECTIONS:
			return ((OptionGroup) component).getValue();
		case CHECKBOX:
			return ((CheckBox) component).getConvertedValue();
		// Any question type not listed above returns null without touching the component.
		default:
			return null;
		}
	}
	
	/**
	 * Reads the primary measure's converted value when the field was wrapped for length input, and
	 * otherwise the plain text field's converted value.
	 */
	private Object getNumberValueFromTextField(Component component) {
		if (component instanceof DualMeasureComponent) {
			DualMeasureComponent dualMeasureComponent = (DualMeasureComponent) component;
			return dualMeasureComponent.getPrimaryMeasureComponent().getConvertedValue();
		}
		return ((TextField) component).getConvertedValue();
	}
	
	@Override
	public void addText(String text, CommonStyleType styleType) {
		Label label = new Label(text);
		// The text is rendered as HTML, so any markup in it is interpreted, not shown as literal
		// text.
		label.setContentMode(ContentMode.HTML);
		label.setWidth(100, Unit.PERCENTAGE);
		// A null style leaves the label with its default look.
		if (Objects.nonNull(styleType)) {
			getProxy().getStyleGenerator().addStyle(styleType, label);
		}
		questionnaireContent.addComponent(label);
	}
	
	@Override
	public void addVerticalSpacer(int height) {
		questionnaireContent.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(height));
	}
	
	@Override
	public void addTextField(Long id, FormPropertyParams formPropertyParams, Object value, ConversionType conversionType, boolean enabled) {
		// The creator gets String as its value class and no bean group, data sources or initial
		// value. Only its field factory is used here.
		FieldCreator<String> fieldCreator = new FieldCreator<String>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextField textField = fieldCreator.createTextField(formPropertyParams, enabled, false);
		// A String sets the raw text. Any other value, null included, goes through
		// setConvertedValue, so the field's converter turns it into text.
		if (value instanceof String) {
			textField.setValue((String) value);
		} else {
			textField.setConvertedValue(value);
		}
		// Null or UNKNOWN adds the bare field and LENGTH adds a wrapped measure component. Any
		// other conversion type neither adds nor registers the field that was just created.
		if (conversionType == null || conversionType == ConversionType.UNKNOWN) {
			questionnaireContent.addComponent(textField);
			componentMap.put(id, textField);
		} else if (conversionType == ConversionType.LENGTH) {
			// The measurement unit and the second length factor come from static SettingsEJB
			// fields, so every length field built here uses the same values.
			DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(
					getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(),
					formPropertyParams.getPropertyID(), textField, MeasurementUnit.fromCode(SettingsEJB.measurementUnitStatic),
					SettingsEJB.secondLengthMeasureFactorStatic, true);
			// The wrapper fixes the width at 130 points. The map keeps the inner
			// DualMeasureComponent so that getNumberValueFromTextField can unwrap it.
			HorizontalLayout dualMeasureComponentWrapper = new HorizontalLayout();
			dualMeasureComponentWrapper.setWidth(130, Unit.POINTS);
			dualMeasureComponentWrapper.addComponent(dualMeasureComponent);
			questionnaireContent.addComponent(dualMeasureComponentWrapper);
			componentMap.put(id, dualMeasureComponent);
		}
	}
	
	@Override
	public void addTextArea(Long id, FormPropertyParams formPropertyParams, String value, boolean enabled) {
		FieldCreator<String> fieldCreator = new FieldCreator<String>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextArea textArea = fieldCreator.createTextArea(formPropertyParams, enabled, false);
		textArea.setValue(value);
		questionnaireContent.addComponent(textArea);
		componentMap.put(id, textArea);
	}

	@Override
	public void addDateField(Long id, FormPropertyParams formPropertyParams, Date value, boolean enabled) {
		FieldCreator<String> fieldCreator = new FieldCreator<String>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, enabled, false);
		dateField.setValue(value);
		questionnaireContent.addComponent(dateField);
		componentMap.put(id, dateField);
	}
	
	@Override
	public void addCheckbox(Long id, FormPropertyParams formPropertyParams, Boolean value, boolean enabled) {
		FieldCreator<String> fieldCreator = new FieldCreator<String>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicCheckBox checkBox = fieldCreator.createNormalCheckBox(formPropertyParams, enabled, false);
		checkBox.setValue(value);
		questionnaireContent.addComponent(checkBox);
		componentMap.put(id, checkBox);
	}
	
	@Override
	public <T> void addComboBox(Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap, Class<?> dataValueClass, T value, boolean enabled) {
		// A raw FieldCreator lets a dataValueClass and value of any type through. The value goes
		// both to the creator and to createComboBox as the initial selection.
		FieldCreator<?> fieldCreator = new FieldCreator(dataValueClass, (BeanFieldGroup<?>) null,
				dataSourceMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		BasicComboBox comboBox = fieldCreator.createComboBox(formPropertyParams, value, enabled, false);
		questionnaireContent.addComponent(comboBox);
		componentMap.put(id, comboBox);
	}
	
	@Override
	public void addOptionGroup(String fieldLabel, Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dataSourceMap,
			Class<?> dataValueClass, Object value, boolean enabled) {
		FieldCreator<?> fieldCreator = new FieldCreator(dataValueClass, (BeanFieldGroup<?>) null,
				dataSourceMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		// The cast to a raw FieldCreator lets createOptionGroup accept an Object value despite the
		// wildcard type. fieldLabel is not passed on.
		BasicOptionGroup optionGroup = ((FieldCreator) fieldCreator).createOptionGroup(formPropertyParams, value, enabled, false);
		questionnaireContent.addComponent(optionGroup);
		componentMap.put(id, optionGroup);
	}

	@Override
	public void addUploadComponentForPhoto(Long id, String caption, boolean enabled) {
		// FileType.IMAGE is passed here, while addUploadComponent passes FileType.ALL. The id goes
		// in as text, the same form the show-file and signature events below are built with.
		UploadComponent uploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				FileType.IMAGE, new IndependentWindowManager(getProxy().getWindowManager()), String.valueOf(id));
		uploadComponent.setButtonCaption(caption);
		uploadComponent.setEnabled(enabled);
		questionnaireContent.addComponent(uploadComponent);
		componentMap.put(id, uploadComponent);
	}

	@Override
	public void addUploadComponent(Long id, String caption, boolean enabled) {
		UploadComponent uploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()), String.valueOf(id));
		uploadComponent.setButtonCaption(caption);
		uploadComponent.setEnabled(enabled);
		questionnaireContent.addComponent(uploadComponent);
		componentMap.put(id, uploadComponent);
	}
	
	@Override
	public void addTakePhotoButton(Long id, String caption, boolean enabled) {
	}
	
	@Override
	public void addShowFileButton(Long id, String caption, boolean enabled) {
		FileButton showFileButton = new FileButton(getPresenterEventBus(), caption, 
				new DocumentFileEvents.ShowFileEvent(String.valueOf(id)));
		showFileButton.setEnabled(enabled);
		questionnaireContent.addComponent(showFileButton);
		componentMap.put(id, showFileButton);
	}
	
	@Override
	public void addSignatureButton(Long id, String caption, boolean enabled) {
		EditButton signatureButton = new EditButton(getPresenterEventBus(), caption, 
				new SignatureEvents.ShowSignatureFormViewEvent(String.valueOf(id)));
		signatureButton.setEnabled(enabled);
		questionnaireContent.addComponent(signatureButton);
		componentMap.put(id, signatureButton);
	}

	@Override
	public void showUserPasswordFormView() {
	}
	
	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension, String id) {
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		// Both view-opening methods delegate to the proxy's view shower and pass the presenter
		// bus, so events from the opened view can reach this form's presenter.
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}
	
}
