/*
 * A mobile form for entering a new owner, held in a Kupci bean and built step by step by its
 * presenter. The presenter first calls init to bind the bean into a BeanFieldGroup and to create a
 * FieldCreatorMobile over it. It then calls createLayout to make the group for owner fields, and
 * only after that the add methods, which need both. Once the form is built, the other methods
 * reach single fields through the form by property id, and messages, questions and navigation go
 * through the proxy's managers.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.kupci.OwnerInsertFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerInsertFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerInsertFormView {

	/**
	 * Every field lookup below goes through this form, and getField returns null for a property
	 * that has no bound field.
	 */
	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreatorMobile<Kupci> kupciFieldCreator;
	/**
	 * This is the target of addComponentByFormFieldProperty and stays null until createLayout
	 * runs.
	 */
	private VerticalComponentGroup ownerDataGroup;

	public OwnerInsertFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupci, dataSourceMap);
	}

	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciFieldCreator = new FieldCreatorMobile<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci,
				getProxy().getFieldCreatorProxyData());
	}

	@Override
	public void createLayout(int numColumns, int numRows) {
		// Owner fields are stacked in one full-width vertical group, in the order the presenter
		// adds them.
		ownerDataGroup = new VerticalComponentGroup();
		ownerDataGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(ownerDataGroup);
	}

	@Override
	public void addFormFieldPropertyTypeField() {
		VerticalComponentGroup typeGroup = new VerticalComponentGroup();
		typeGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component formFieldPropertyTypeField = kupciFieldCreator.createComponentByPropertyID("formFieldPropertyType");
		typeGroup.addComponent(formFieldPropertyTypeField);
		// Inserting at index 0 puts the type selector above the owner data group, even when it is
		// added after that group.
		getLayout().addComponent(typeGroup, 0);
	}

	@Override
	public void addComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// The property name comes from the FormFieldProperty, and WebCommonUtils then applies that
		// property's remaining settings to the new component.
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(), component,
				formFieldProperty);
		ownerDataGroup.addComponent(component);
	}

	@Override
	public void addComponentByFormFieldPropertyByColumnAndRow(FormFieldProperty formFieldProperty) {

	}

	@Override
	public void addButtons() {
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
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
	public void showYesNoQuestionDialog(String message, String senderID) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isFieldPresent(String propertyId) {
		// This relies on getField returning null for an unbound id, so the presenter can test for
		// an optional field before touching it.
		return Objects.nonNull(kupciForm.getField(propertyId));
	}

	@Override
	public void resetFieldValueByPropertyId(String propertyId) {
		// This method and the two below do no null check, so a field must exist for the id.
		kupciForm.getField(propertyId).setValue(null);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		kupciForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		kupciForm.getField(id).setVisible(visible);
	}

	/**
	 * Casts the idState field to BasicNativeSelect and loads the given states into it with Long
	 * ids.
	 */
	@Override
	public void refreshIdStateField(List<Nnstate> states) {
		((BasicNativeSelect) kupciForm.getField("idState")).updateBeanContainer(states, Nnstate.class, Long.class);
	}

	/**
	 * Each of these setters casts to the concrete field class for its property, TextArea for
	 * naslov and TextField for the others, so any other field type fails with a
	 * ClassCastException.
	 */
	@Override
	public void setPriimekFieldValue(String value) {
		((TextField) kupciForm.getField("priimek")).setValue(value);
	}

	@Override
	public void setImeFieldValue(String value) {
		((TextField) kupciForm.getField("ime")).setValue(value);
	}

	@Override
	public void setNaslovFieldValue(String value) {
		((TextArea) kupciForm.getField("naslov")).setValue(value);
	}

	@Override
	public void setMestoFieldValue(String value) {
		((TextField) kupciForm.getField("mesto")).setValue(value);
	}

	@Override
	public void setPostaFieldValue(String value) {
		((TextField) kupciForm.getField("posta")).setValue(value);
	}

	@Override
	public void setStateFieldValue(String value) {
		((TextField) kupciForm.getField("state")).setValue(value);
	}

	@Override
	public void setEmailFieldValue(String value) {
		((TextField) kupciForm.getField("email")).setValue(value);
	}

	@Override
	public void setValutaPlacilaFieldValue(String value) {
		Field<?> valutaPlacilaField = kupciForm.getField("valutaPlacila");
		// When the form has no valutaPlacila field, the call does nothing.
		if (valutaPlacilaField != null) {
			((BasicNativeSelect) valutaPlacilaField).selectValueById(value);
		}
	}

	@Override
	public void setDomaciTujiFieldValue(Boolean value) {
		Field<?> domaciTujiField = kupciForm.getField("domaciTuji");
		// This is skipped when the form has no domaciTuji field, and a null value is passed
		// straight to the switch.
		if (domaciTujiField != null) {
			((BasicSwitch) domaciTujiField).setValue(value);
		}
	}

	@Override
	public void selectFirstValutaPlacila() {
		Field<?> valutaPlacila = kupciForm.getField("valutaPlacila");
		// When the field exists, its first option is selected; otherwise nothing happens.
		if (valutaPlacila != null) {
			((BasicNativeSelect) valutaPlacila).selectFirstItem();
		}
	}

	@Override
	public void showOwnerInsertFormView(Kupci kupci) {
		// Opens another owner insert form for the given bean on the same presenter bus.
		getProxy().getViewShowerMobile().showOwnerInsertFormView(getPresenterEventBus(), kupci);
	}
}
