/*
 * Renders a questionnaire's custom HTML template as a Vaadin CustomLayout and places text fields,
 * text areas, date fields, selects, option groups and buttons into its named slots. Each component
 * is also kept in componentMap under its id, so later calls can show, enable or read it.
 * addQuestionnaireCustomLayout must run before any add method, because every add method puts its
 * component into customLayout. Page-level requests such as adding CSS or JavaScript, redirecting,
 * replacing the page content and showing messages are passed to the proxy's managers or to the
 * current Page.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Page;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.NativeSelect;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

public class QuestionnaireAnswerCustomFormLayoutViewImpl extends BaseViewVerticalLayoutImpl
		implements QuestionnaireAnswerCustomFormLayoutView {

	/**
	 * Maps a question element id to the component placed for it. Every add method registers here,
	 * and the setters and getComponentValueById look up here. A repeated id replaces the entry, so
	 * lookups reach only the component added last for that id.
	 */
	private Map<Long, Component> componentMap;
	/**
	 * Created by addQuestionnaireCustomLayout. Every add method places its component into a slot
	 * of it, so it must be set before any of them runs.
	 */
	private CustomLayout customLayout;

	public QuestionnaireAnswerCustomFormLayoutViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, false);
		this.componentMap = new HashMap<>();
		// Schedules a WindowFocusedEvent on this view's presenter bus through the web utility
		// manager, with a delay of 200, rather than posting it at once during construction.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), new WindowFocusedEvent(), 200);
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void showWarning(String text) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showError(String text) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), text);
	}

	@Override
	public void showNotification(String text) {
		getProxy().getWindowManager().showNotification(text);
	}

	@Override
	public void redirectToUrl(String url) {
		Page.getCurrent().setLocation(url);
	}

	@Override
	public void replaceCurrentPageWithNewHtmlContent(String htmlContent) {
		getProxy().getWebUtilityManager().replaceCurrentPageWithNewHtmlContent(htmlContent);
	}

	@Override
	public void removeApplicationCss() {
		getProxy().getWebUtilityManager().removeApplicationCssStyles();
	}

	@Override
	public void setBackgroundToWhite() {
		// UI.getCurrent() is null when no UI is bound to the current thread, and the style is then
		// skipped. setStyleName replaces the UI's existing style names rather than adding one.
		if (Objects.nonNull(UI.getCurrent())) {
			UI.getCurrent().setStyleName("background-color-white");
		}
	}
	
	@Override
	public void addCss(String css) {
		Page.getCurrent().getStyles().add(css);
	}

	@Override
	public void addJs(String js) {
		getProxy().getWebUtilityManager().addJavascriptCode(js);
	}

	@Override
	public void addQuestionnaireCustomLayout(InputStream inputStream) throws IOException {
		// CustomLayout reads the template from the stream. Its named locations are the slots that
		// the add methods target through their location argument.
		customLayout = new CustomLayout(inputStream);
		customLayout.addStyleName("mm-custom-layout");
		addComponent(customLayout);
	}

	@Override
	public void setComponentVisibleById(Long id, boolean visible) {
		// An id that was never added is ignored rather than failing. The same holds in
		// setComponentEnabledById.
		Component component = componentMap.get(id);
		if (Objects.nonNull(component)) {
			component.setVisible(visible);
		}
	}

	@Override
	public void setComponentEnabledById(Long id, boolean enabled) {
		Component component = componentMap.get(id);
		if (Objects.nonNull(component)) {
			component.setEnabled(enabled);
		}
	}

	@Override
	public Object getComponentValueById(Long id, Long questionTypeCode, boolean nativeComponent) {
		Component component = componentMap.get(id);
		// The type code picks the cast, not the stored component, so the id must hold a component
		// of the matching kind. For example, a WHOLE_NUMBER id must hold a TextField, and its
		// converted value is returned rather than its text. Types that are not listed return null.
		Question.QuestionType questionType = Question.QuestionType.fromCode(questionTypeCode);
		switch (questionType) {
		case SHORT_TEXT:
			return ((TextField) component).getValue();
		case LONG_TEXT:
			return ((TextArea) component).getValue();
		case DATE:
			return ((DateField) component).getValue();
		case WHOLE_NUMBER:
			return ((TextField) component).getConvertedValue();
		case DECIMAL_NUMBER:
			return getNumberValueFromTextField(component);
		case MULTIPLE_CHOICES_SINGLE_SELECTION:
			// nativeComponent must match the flag used in addComboBox for this id, because it
			// chooses between the NativeSelect cast and the ComboBox cast.
			if (nativeComponent) {
				return ((NativeSelect) component).getValue();
			}else {
				return ((ComboBox) component).getValue();
			}
		case MULTIPLE_CHOICES_MULTIPLE_SELECTIONS:
			return ((OptionGroup) component).getValue();
		default:
			return null;
		}
	}
	
	private Object getNumberValueFromTextField(Component component) {
		// For a DualMeasureComponent, the converted value of its primary measure component is
		// returned. Any other component is read as a TextField.
		if (component instanceof DualMeasureComponent) {
			DualMeasureComponent dualMeasureComponent = (DualMeasureComponent) component;
			return dualMeasureComponent.getPrimaryMeasureComponent().getConvertedValue();
		}else {
			return ((TextField) component).getConvertedValue();
		}
	}

	@Override
	public void addTextField(String location, Long id, FormPropertyParams formPropertyParams, Object value, boolean enabled) {
		// The FieldCreator gets no field group and no data sources, so the text field stands alone
		// and is not bound to a bean.
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextField textField = fieldCreator.createTextField(formPropertyParams, enabled, false);
		// A String goes straight in as text. Anything else, including null or a number such as 12L
		// for a WHOLE_NUMBER question, goes through setConvertedValue, so the field's converter
		// turns it into its text.
		if (value instanceof String) {
			textField.setValue((String) value);			
		}else {
			textField.setConvertedValue(value);
		}
		customLayout.addComponent(textField, location);
		componentMap.put(id, textField);
	}

	@Override
	public void addTextArea(String location, Long id, FormPropertyParams formPropertyParams, String value, boolean enabled) {
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextArea textArea = fieldCreator.createTextArea(formPropertyParams, enabled, false);
		textArea.setValue(value);
		customLayout.addComponent(textArea, location);
		componentMap.put(id, textArea);
	}

	@Override
	public void addDateField(String location, Long id, FormPropertyParams formPropertyParams, Date value, boolean enabled) {
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, enabled, false);
		dateField.setValue(value);
		customLayout.addComponent(dateField, location);
		componentMap.put(id, dateField);
	}

	@Override
	public <T> void addComboBox(String location, Long id, FormPropertyParams formPropertyParams,
			Map<String, ListDataSource<?>> dataSourceMap, Class<?> targetClass, T value, boolean enabled, boolean nativeComponent) {
		// The raw FieldCreator gets targetClass and dataSourceMap so the select can take its
		// options from those data sources. value is passed both here and to the create call.
		FieldCreator<?> fieldCreator = new FieldCreator((Class) targetClass, (BeanFieldGroup) null, dataSourceMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		// The nativeComponent flag decides which kind of component is stored under the id, and
		// getComponentValueById relies on the same flag to cast it back.
		if (nativeComponent) {
			BasicNativeSelect nativeSelect = fieldCreator.createNativeSelect(formPropertyParams, value, enabled, false);
			customLayout.addComponent(nativeSelect, location);
			componentMap.put(id, nativeSelect);
		}else {
			BasicComboBox comboBox = fieldCreator.createComboBox(formPropertyParams, value, enabled, false);
			customLayout.addComponent(comboBox, location);
			componentMap.put(id, comboBox);
		}
	}

	@Override
	public void addOptionGroup(String location, Long id, FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> dataSourceMap, Class<?> targetClass, Object value, boolean enabled) {
		FieldCreator<?> fieldCreator = new FieldCreator((Class) targetClass, (BeanFieldGroup) null, dataSourceMap, getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		BasicOptionGroup optionGroup = ((FieldCreator) fieldCreator).createOptionGroup(formPropertyParams, value, enabled, false);
		customLayout.addComponent(optionGroup, location);
		componentMap.put(id, optionGroup);	
	}

	@Override
	public void addButton(String location, Long id, FormPropertyParams formPropertyParams, Object clickEvent, boolean enabled, boolean nativeComponent) {
		// Visibility comes from formPropertyParams, while the enabled state comes from the
		// argument, so a caller can show a button that is disabled.
		Button button = createButton(formPropertyParams.getCaption(), clickEvent, nativeComponent);
		button.setVisible(formPropertyParams.isVisible());
		button.setEnabled(enabled);
		customLayout.addComponent(button, location);
		componentMap.put(id, button);
	}
	
	private Button createButton(String caption, Object event, boolean nativeComponent) {
		Button button = null;
		Button newButton;
		// Both button kinds receive the presenter bus and the clickEvent object. The flag only
		// chooses between a native button and a standard one.
		if (nativeComponent) {
			newButton = new NormalNativeButton(getPresenterEventBus(), event);			
		}else {
			newButton = new NormalButton(getPresenterEventBus(), event);
		}
		newButton.setCaption(caption);
		return newButton;
	}
}
