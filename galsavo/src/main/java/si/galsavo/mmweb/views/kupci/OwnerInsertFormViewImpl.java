/*
 * Builds and runs a Vaadin window that holds a BeanFieldGroup form for one Kupci bean, with a
 * layout the caller describes through FormFieldProperty entries. The caller first calls init,
 * which binds the bean and creates the FieldCreator. It then calls createLayout, which adds the
 * bordered grid; components can be added only after both, either at the grid's cursor or at
 * explicit coordinates. Later calls look fields up by property id in the shared kupciForm to set
 * values, enable, hide or reset them. The F11 shortcut, the common buttons and the dialogs all get
 * the presenter event bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.event.ShortcutListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ShortcutKeyPressedEvent;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerInsertFormViewImpl extends BaseViewWindowImpl implements OwnerInsertFormView {

	private BeanFieldGroup<Kupci> kupciForm;
	private FieldCreator<Kupci> kupciFieldCreator;
	/**
	 * Set by createLayout and filled by both addComponentByFormFieldProperty variants, so
	 * createLayout must run before either of them.
	 */
	private GridLayout kupciContentGrid;
	
	public OwnerInsertFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// f11ShortcutListener is declared at the end of the class but is a field initializer,
		// which runs after the superclass constructor returns and before this line, so it is not
		// null here.
		addShortcutListener(f11ShortcutListener);
	}
	
	@Override
	public void setViewCaption(String title) {
		setCaption(title);
	}

	@Override
	public void init(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupci, dataSourceMap);
	}
	
	private void initFormsAndFieldCreators(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciForm = getProxy().getWebUtilityManager().createFormForBean(Kupci.class, kupci);
		kupciFieldCreator = new FieldCreator<>(Kupci.class, kupciForm, dataSourceMap, getPresenterEventBus(), kupci,
				getProxy().getFieldCreatorProxyData());
	}
	
	@Override
	public void createLayout(int columns, int rows) {
		kupciContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(columns, rows, getProxy().getStyleGenerator());		
		getLayout().addComponents(kupciContentGrid);
	}	
	
	@Override
	public void addFormFieldPropertyTypeField() {
		Component formFieldPropertyTypeField = kupciFieldCreator.createComponentByPropertyID("formFieldPropertyType");
		// Index 0 puts this field first in the window's layout, ahead of the grid and the buttons.
		getLayout().addComponent(formFieldPropertyTypeField, 0);
	}

	@Override
	public void addComponentByFormFieldProperty(FormFieldProperty formFieldProperty) {
		// Without coordinates, Vaadin places the component at the grid's cursor, the next free
		// cell, and adds a new row when the cursor runs past the bottom.
		kupciContentGrid.addComponent(getComponentFromFormFieldProperty(formFieldProperty));
	}

	private Component getComponentFromFormFieldProperty(FormFieldProperty formFieldProperty) {
		Component component = kupciFieldCreator.createComponentByPropertyID(formFieldProperty.getPropertyName(), true);
		WebCommonUtils.setComponentPropertiesFromFormFieldProperty(getProxy().getLocale(), getProxy().getWebUtilityManager(),
				component, formFieldProperty);
		return component;
	}

	@Override
	public void addComponentByFormFieldPropertyByColumnAndRow(FormFieldProperty formFieldProperty) {
		Component component = getComponentFromFormFieldProperty(formFieldProperty);
		// The two column and row pairs are the inclusive top-left and bottom-right cells; for
		// example column1 0, row1 2, column2 1, row2 2 spans two columns of row 2. Vaadin throws
		// if the area lies outside the grid or overlaps an occupied cell.
		kupciContentGrid.addComponent(component, formFieldProperty.getColumn1(), formFieldProperty.getRow1(),
				formFieldProperty.getColumn2(), formFieldProperty.getRow2());
	}
	
	@Override
	public void addButtons() {
		getLayout().addComponents(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String message) {
		// Unlike warnings and errors, which go through the window manager with the event bus, this
		// is shown directly as a Vaadin tray notification.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);		
	}

	@Override
	public void showYesNoQuestionDialog(String caption, String senderId) {
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, caption, true, senderId);
		
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public boolean isFieldPresent(String propertyId) {
		// getField returns null for a property id with no bound field, so callers can test here
		// before using the setters below.
		return Objects.nonNull(kupciForm.getField(propertyId));
	}

	@Override
	public void resetFieldValueByPropertyId(String propertyId) {
		// The field must exist; for an unbound property id getField returns null and this call
		// throws a NullPointerException.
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
	
	@Override
	public void refreshIdStateField(List<Nnstate> states) {
		((BasicComboBox) kupciForm.getField("idState")).updateBeanContainer(states, Nnstate.class, Long.class);
	}

	/**
	 * The text setters cast without a null check, so each field must exist and be of the cast type
	 * (naslov a TextArea, the rest TextFields); otherwise a NullPointerException or
	 * ClassCastException is thrown.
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
		// Unlike the text setters, valutaPlacila and domaciTuji may be missing from the form, and
		// then the value is ignored.
		if(valutaPlacilaField != null){
			((BasicComboBox) valutaPlacilaField).selectValueById(value);
		}
	}
	
	@Override
	public void setDomaciTujiFieldValue(Boolean value) {
		Field<?> domaciTujiField = kupciForm.getField("domaciTuji");
		if(domaciTujiField != null) {
			((BasicCheckBox) domaciTujiField).setValue(value);
		}
	}
	
	@Override
	public void selectFirstValutaPlacila() {
		Field<?> valutaPlacila = kupciForm.getField("valutaPlacila");
		if(valutaPlacila != null) {
			((BasicComboBox) valutaPlacila).selectFirstItem();
		}
	}

	@Override
	public void showOwnerInsertFormView(Kupci selectedOwner) {
		getProxy().getViewShower().showOwnerInsertFormView(getPresenterEventBus(), selectedOwner);
	}
	
	private ShortcutListener f11ShortcutListener = new ShortcutListener("F11", KeyCode.F11, null) {

		@Override
		public void handleAction(Object sender, Object target) {
			// The window does not act on the key itself; it posts the key code and leaves the
			// response to subscribers on the presenter event bus.
			getPresenterEventBus().post(new ShortcutKeyPressedEvent(KeyCode.F11));
		}
	};
}
