/*
 * Builds the window form for editing or creating one Kupcibelezke and exposes it to its presenter
 * through OwnerNotesFormView. init creates a form bound to the bean and a field creator over that
 * same form, then lays out the fields and a button bar. The presenter then drives the fields by
 * property id: enabling, hiding, marking required, and swapping subtype options. It also asks this
 * view to open dialogs or an activity form. Every such setter reads state that only init creates,
 * so init has to be called before any of them.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerNotesFormViewImpl extends BaseViewWindowImpl implements OwnerNotesFormView {
	
	/**
	 * Holds the bound bean; the setters below fetch their fields back from it with
	 * getField(propertyId), so before init it is null and each of them would throw a
	 * NullPointerException.
	 */
	private BeanFieldGroup<Kupcibelezke> kupcibelezkeForm;
	private FieldCreator<Kupcibelezke> kupcibelezkeFieldCreator;
	
	/**
	 * Kept as a field only so the presenter can show or hide it later; it stays null until
	 * initLayout runs.
	 */
	private ControlButton createActivityFromNoteButton;
	
	public OwnerNotesFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Kupcibelezke kupcibelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout asks the field creator for components, and that creator is
		// only built by initFormsAndFieldCreators.
		initFormsAndFieldCreators(kupcibelezke, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Kupcibelezke kupcibelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		kupcibelezkeForm = getProxy().getWebUtilityManager().createFormForBean(Kupcibelezke.class, kupcibelezke);
		// The creator receives the same form instance, which lets the setters below find the
		// components it builds via kupcibelezkeForm.getField.
		kupcibelezkeFieldCreator = new FieldCreator<>(Kupcibelezke.class, kupcibelezkeForm, dataSourceMap, getPresenterEventBus(), kupcibelezke, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Bordered box with three rows (date, type and subtype; the note text; hidden and
		// veljavna), followed by the common button bar added directly to the window layout under
		// the box.
		VerticalLayout mainContentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(mainContentLayout);
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		Component datumKreiranjaField = kupcibelezkeFieldCreator.createComponentByPropertyID("datumkreiranja");
		Component typeField = kupcibelezkeFieldCreator.createComponentByPropertyID("type");
		Component subtypeField = kupcibelezkeFieldCreator.createComponentByPropertyID("subtype");
		firstRowLayout.addComponents(datumKreiranjaField, typeField, subtypeField);
		mainContentLayout.addComponent(firstRowLayout);
		
		Component belezkaField = kupcibelezkeFieldCreator.createComponentByPropertyID("belezka");
		// The note text gets a fixed 500 by 150 point area instead of the default field size,
		// giving room for multi-line notes.
		belezkaField.setWidth(500, Sizeable.Unit.POINTS);
		belezkaField.setHeight(150, Sizeable.Unit.POINTS);
		mainContentLayout.addComponent(belezkaField);
		
		HorizontalLayout thirdRowLayout = new HorizontalLayout();
		thirdRowLayout.setSpacing(true);
		Component hiddenField = kupcibelezkeFieldCreator.createComponentByPropertyID("hidden");
		Component veljavnaField = kupcibelezkeFieldCreator.createComponentByPropertyID("veljavna");
		thirdRowLayout.addComponents(hiddenField, veljavnaField);
		// Both are pinned to the row bottom, so they line up along one edge even when their
		// heights differ.
		thirdRowLayout.setComponentAlignment(hiddenField, Alignment.BOTTOM_LEFT);
		thirdRowLayout.setComponentAlignment(veljavnaField, Alignment.BOTTOM_LEFT);
		mainContentLayout.addComponent(thirdRowLayout);
		
		// A click posts CreateActivityFromNoteEvent on the presenter bus; the view itself handles
		// nothing.
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_ACTIVITY"), new OwnerNoteEvents.CreateActivityFromNoteEvent());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Inserted directly after the Cancel button of the common bar.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);
		getLayout().addComponents(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(DialogType dialogType, String question, String senderId) {
		// Shown with question severity; senderId is passed through unchanged with the presenter
		// bus.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setTypeFieldInputEnabled(boolean enabled) {
		kupcibelezkeForm.getField("type").setEnabled(enabled);
	}
	
	@Override
	public void setSubtypeTypeFieldInputVisible(boolean visible) {
		kupcibelezkeForm.getField("subtype").setVisible(visible);
	}
	
	@Override
	public void setDatumKreiranjaFieldInputRequired() {
		kupcibelezkeFieldCreator.setInputRequiredForField(kupcibelezkeForm.getField("datumkreiranja"));
	}
	
	@Override
	public void setBelezkaFieldInputRequired() {
		kupcibelezkeFieldCreator.setInputRequiredForField(kupcibelezkeForm.getField("belezka"));
	}
	
	@Override
	public void setCreateActivityFromNoteButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);
	}
	
	/**
	 * The subtype field is cast to BasicComboBox, so a different component type throws
	 * ClassCastException; its options are replaced with the given subtype list.
	 */
	@Override
	public void updateSubtypeField(List<NkupcibelezkeSubtype> subtypes) {
		((BasicComboBox) kupcibelezkeForm.getField("subtype")).updateBeanContainer(subtypes, NkupcibelezkeSubtype.class, Long.class);
	}
	
	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		getProxy().getViewShower().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

}
