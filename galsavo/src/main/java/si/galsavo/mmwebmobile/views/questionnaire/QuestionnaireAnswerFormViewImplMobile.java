/*
 * Mobile form that a presenter builds one question at a time and then drives by question id. Each
 * add method creates a field or button and appends it to one vertical group, so components appear
 * in call order. Fields, the upload component and the buttons are also registered in componentMap
 * under their id. The id-based setters and getComponentValueById look components up in that map
 * and ignore unknown ids, except the value getter. Buttons and the upload component carry the id
 * as a string in the events they post, which lets the presenter tell which question fired them.
 * addButtons must run before setCancelButtonVisible.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.Switch;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.Notification;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.TakePhotoEvent;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.utils.base.FormPropertyParams;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class QuestionnaireAnswerFormViewImplMobile extends BaseViewNavigationImplMobile implements QuestionnaireAnswerFormView {

	/**
	 * Serves both as the DOM id of the content group and as the CSS selector in the constructor,
	 * so the two must stay equal.
	 */
	private static final String QUESTIONNAIRE_CONTENT_ID = "questionnaire_content_id";
	private VerticalComponentGroup questionnaireContent;
	/**
	 * Maps each question id to the component that reads or shows it. A duplicate id replaces the
	 * earlier entry, while the older component stays in the layout and can no longer be reached by
	 * id.
	 */
	private Map<Long, Component> componentMap;
	/**
	 * Stays null until addButtons is called.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public QuestionnaireAnswerFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		componentMap = new HashMap<>();
		questionnaireContent = new VerticalComponentGroup();
		questionnaireContent.setId(QUESTIONNAIRE_CONTENT_ID);
		questionnaireContent.setWidth(100, Unit.PERCENTAGE);

		getLayout().addComponent(questionnaireContent);

		// Adds a page-wide CSS rule that colours labels black only inside the content group. It
		// needs a current Vaadin page, so the view must be built while a request is being handled.
		// Each new instance adds the rule again.
		Page.getCurrent().getStyles().add("#" + QUESTIONNAIRE_CONTENT_ID + " .v-label { color: rgb(0, 0, 0); }");
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void replaceCurrentPageWithNewHtmlContent(String html) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(html);
	}

	/**
	 * Does nothing on mobile, so the view keeps its layout-defined size.
	 */
	@Override
	public void setViewWidth(int points) {
	}

	@Override
	public void setViewHeight(int points) {
	}

	@Override
	public void addButtons() {
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		// Throws NullPointerException if addButtons has not run yet.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setBackButtonEnabled(boolean enabled) {
		// Relies on the base view having set a left component; it is toggled as the back button.
		getLeftComponent().setEnabled(enabled);
	}

	@Override
	public void setComponentVisibleById(Long id, boolean visible) {
		Component component = componentMap.get(id);
		if(component != null) {
			component.setVisible(visible);
		}
	}

	@Override
	public void setComponentEnabledById(Long id, boolean enabled) {
		Component component = componentMap.get(id);
		if(component != null) {
			component.setEnabled(enabled);
		}
	}

	@Override
	public void setComponentCaptionById(Long id, String caption) {
		Component component = componentMap.get(id);
		if(component != null) {
			component.setCaption(caption);
		}
	}

	/**
	 * The cast is chosen by question type, so the type must match the add method used for this id.
	 * For example, DATE needs addDateField and CHECKBOX needs addCheckbox. An unregistered id
	 * gives a null component, and calling a getter on it then fails.
	 */
	@Override
	public Object getComponentValueById(Long id, Long questionTypeCode) {
		Component component = componentMap.get(id);
		Question.QuestionType questionType = Question.QuestionType.fromCode(questionTypeCode);
		switch (questionType) {
			case SHORT_TEXT:
				return ((TextField) component).getValue();
			case LONG_TEXT:
				return ((TextArea) component).getValue();
			case DATE:
				return ((DateField)component).getValue();
			case WHOLE_NUMBER:
				// Returns the converter's result rather than the raw text, so typing "42" yields a
				// number instead of the string.
				return ((TextField) component).getConvertedValue();
			case DECIMAL_NUMBER:
				return getNumberValueFromTextField(component);
			case MULTIPLE_CHOICES_SINGLE_SELECTION:
				// Only DECIMAL_NUMBER unwraps a DualMeasureComponent, so a length field added with
				// ConversionType.LENGTH must be read with that type.
				return ((NativeSelect) component).getValue();
			case MULTIPLE_CHOICES_MULTIPLE_SELECTIONS:
				return ((OptionGroup) component).getValue();
			case CHECKBOX:
				return ((Switch) component).getConvertedValue();
			// Any other question type returns null.
			default:
				break;

		}
		return null;
	}

	/**
	 * For a length field this reads the primary measure field, so the value is in the primary unit
	 * even though the secondary unit is also shown.
	 */
	private Object getNumberValueFromTextField(Component component) {
		if (component instanceof DualMeasureComponent) {
			DualMeasureComponent dualMeasureComponent = (DualMeasureComponent) component;
			return dualMeasureComponent.getPrimaryMeasureComponent().getConvertedValue();
		} else {
			return ((TextField) component).getConvertedValue();
		}
	}

	@Override
	public void addText(String text, CommonStyleType commonStyleType) {
		Label label = new Label(text);
		// The text is interpreted as HTML, so any tags in it are rendered rather than shown
		// literally.
		label.setContentMode(ContentMode.HTML);
		label.setWidth(100, Unit.PERCENTAGE);

		if(Objects.nonNull(commonStyleType)) {
			getProxy().getStyleGenerator().addStyle(commonStyleType, label);
		}

		questionnaireContent.addComponent(label);
	}

	@Override
	public void addVerticalSpacer(int heightPoints) {
		questionnaireContent.addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(heightPoints));
	}

	@Override
	public void addTextField(Long id, FormPropertyParams formPropertyParams, Object value, ConversionType conversionType, boolean enabled) {
		// A new creator is made for each field with no bean field group or data sources. The field
		// is therefore unbound, and its value is set directly below.
		FieldCreatorMobile fieldCreator = new FieldCreatorMobile<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		AbstractTextField textField = fieldCreator.createTextField(formPropertyParams, enabled, false);
		// Strings go straight into the field. Other values pass through the field's converter via
		// setConvertedValue, so a number is shown as formatted text.
		if(value instanceof String) {
			textField.setValue((String) value);
		} else {
			textField.setConvertedValue(value);
		}

		// Length values are wrapped in a component that also shows the secondary measurement unit
		if(conversionType == null || conversionType == ConversionType.UNKNOWN) {
			questionnaireContent.addComponent(textField);
			componentMap.put(id, textField);
		} else if(conversionType == ConversionType.LENGTH) {
			// The primary unit and the factor for the second unit come from static settings. The
			// wrapper, not the inner text field, is stored in the map, which is why
			// getNumberValueFromTextField checks for it.
			DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(getPresenterEventBus(),
					getProxy().getLocale(), getProxy().getWebUtilityManager(), formPropertyParams.getPropertyID(),
					textField, MeasurementUnit.fromCode(SettingsEJB.measurementUnitStatic), SettingsEJB.secondLengthMeasureFactorStatic, true);
			questionnaireContent.addComponent(dualMeasureComponent);
			componentMap.put(id, dualMeasureComponent);
		}
	}

	@Override
	public void addTextArea(Long id, FormPropertyParams formPropertyParams, String value, boolean enabled) {
		FieldCreatorMobile fieldCreator = new FieldCreatorMobile<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextArea textArea = fieldCreator.createTextArea(formPropertyParams, enabled, false);
		textArea.setValue(value);

		questionnaireContent.addComponent(textArea);
		componentMap.put(id, textArea);
	}

	@Override
	public void addDateField(Long id, FormPropertyParams formPropertyParams, Date value, boolean enabled) {
		FieldCreatorMobile fieldCreator = new FieldCreatorMobile<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, enabled, false);
		dateField.setValue(value);

		questionnaireContent.addComponent(dateField);
		componentMap.put(id, dateField);
	}

	@Override
	public void addCheckbox(Long id, FormPropertyParams formPropertyParams, Boolean value, boolean enabled) {
		FieldCreatorMobile fieldCreator = new FieldCreatorMobile<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicSwitch checkBox = fieldCreator.createSwitch(formPropertyParams, enabled, false);
		// A null Boolean is passed to the switch unchanged.
		checkBox.setValue(value);

		questionnaireContent.addComponent(checkBox);
		componentMap.put(id, checkBox);
	}

	@Override
	public <T> void addComboBox(Long id, FormPropertyParams formPropertyParams, Map<String, ListDataSource<?>> dsMap, Class<?> targetClass, T value, boolean enabled) {
		// targetClass and dsMap determine the options the select offers, and value is given both
		// to the creator and to createComboBox to preselect an entry.
		FieldCreatorMobile<?> fieldCreator = new FieldCreatorMobile<>(targetClass, (BeanFieldGroup) null, dsMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		BasicNativeSelect comboBox = fieldCreator.createComboBox(formPropertyParams, value, enabled, false);

		questionnaireContent.addComponent(comboBox);
		componentMap.put(id, comboBox);
	}

	@Override
	public void addOptionGroup(String fieldLabel, Long id, FormPropertyParams formPropertyParams,
			Map<String, ListDataSource<?>> dsMap, Class<?> targetClass, Object value, boolean enabled) {
		FieldCreatorMobile<?> fieldCreator = new FieldCreatorMobile<>(targetClass, (BeanFieldGroup) null, dsMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		// Unlike the combo box, this returns an OptionGroup, whose value getComponentValueById
		// reads for multiple selections.
		BasicOptionGroup optionGroup = fieldCreator.createOptionGroup(formPropertyParams, value, enabled, false);
		questionnaireContent.addComponent(optionGroup);
		componentMap.put(id, optionGroup);
	}

	@Override
	public void addUploadComponentForPhoto(Long id, String caption, boolean enabled) {
	}

	@Override
	public void addUploadComponent(Long id, String caption, boolean enabled) {
		// The question id doubles as the upload's identifier string. The mobile window manager is
		// wrapped so the upload component can open its own windows.
		UploadComponent uploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManagerMobile()), String.valueOf(id));
		uploadComponent.setFullWidth();
		uploadComponent.setButtonCaption(caption);

		uploadComponent.setEnabled(enabled);

		questionnaireContent.addComponent(uploadComponent);
		componentMap.put(id, uploadComponent);
	}

	@Override
	public void addTakePhotoButton(Long id, String caption, boolean enabled) {
		// The photo event carries the question id, so the presenter knows which question to attach
		// the photo to.
		NormalButton takePhotoButton = new NormalButton(getPresenterEventBus(), caption, new TakePhotoEvent(String.valueOf(id)));
		takePhotoButton.setWidth(100, Unit.PERCENTAGE);
		takePhotoButton.setEnabled(enabled);

		questionnaireContent.addComponent(takePhotoButton);
		componentMap.put(id, takePhotoButton);
	}

	@Override
	public void addShowFileButton(Long id, String caption, boolean enabled) {
		// Clicking posts a show-file event tagged with the question id; the presenter answers
		// through showFileShowView.
		NormalButton showFileButton = new NormalButton(getPresenterEventBus(), caption, new DocumentFileEvents.ShowFileEvent(String.valueOf(id)));
		showFileButton.setWidth(100, Unit.PERCENTAGE);
		showFileButton.setEnabled(enabled);

		questionnaireContent.addComponent(showFileButton);
		componentMap.put(id, showFileButton);
	}

	@Override
	public void addSignatureButton(Long id, String caption, boolean enabled) {
		// Clicking posts an event asking for the signature form for this question; the presenter
		// then calls showSignatureFormView.
		NormalButton signatureButton = new NormalButton(getPresenterEventBus(), caption, new SignatureEvents.ShowSignatureFormViewEvent(String.valueOf(id)));
		signatureButton.setWidth(100, Unit.PERCENTAGE);
		signatureButton.setEnabled(enabled);

		questionnaireContent.addComponent(signatureButton);
		componentMap.put(id, signatureButton);
	}

	@Override
	public void showUserPasswordFormView() {
		getProxy().getViewShowerMobile().showUserPasswordFormView(getPresenterEventBus());
	}

	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileTypeAsString, String fileNameFromControl) {
		// Forwards to the view shower together with the presenter bus, so the upload view reports
		// back to this form's presenter.
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileTypeAsString, fileNameFromControl);
	}

	@Override
	public void showFileShowView(FileByteData fileShowData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileShowData);
	}

	@Override
	public void showSignatureFormView(CommonParam value) {
		getProxy().getViewShowerMobile().showSignatureFormView(getPresenterEventBus(), value);
	}
}
