/*
 * A mobile form for a single owner note, held in a Kupcibelezke bean. The button bar is built in
 * the constructor, but the note fields need the bean and data sources, so init makes them later.
 * Init creates the BeanFieldGroup and the FieldCreatorMobile first, then the layout that asks the
 * creator for each component. After init the presenter adjusts fields by property id, refreshes
 * the subtype choices and toggles the button that turns the note into an activity, which opens the
 * owner activity form.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.kupci.OwnerNotesFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerNotesFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerNotesFormView {

	private BeanFieldGroup<Kupcibelezke> kupcibelezkeForm;
	private FieldCreatorMobile<Kupcibelezke> kupcibelezkeFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	/**
	 * Kept as a field so that setCreateActivityFromNoteButtonVisible can show or hide the button
	 * after construction.
	 */
	private ControlButton createActivityFromNoteButton;

	public OwnerNotesFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addButtons();
	}

	private void addButtons() {
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		// The button has an empty caption and carries a CreateActivityFromNoteEvent for the
		// presenter bus.
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), "", new OwnerNoteEvents.CreateActivityFromNoteEvent());
		// The button goes directly after the common cancel button, and the whole bar then becomes
		// the right component of the navigation bar.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Kupcibelezke kupcibelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupcibelezke, dataSourceMap);
		// The order matters: initLayout asks kupcibelezkeFieldCreator for every component, so the
		// creator must exist first.
		initLayout();
	}

	private void initFormsAndFieldCreators(Kupcibelezke kupcibelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		kupcibelezkeForm = getProxy().getWebUtilityManager().createFormForBean(Kupcibelezke.class, kupcibelezke);
		kupcibelezkeFieldCreator = new FieldCreatorMobile<>(Kupcibelezke.class, kupcibelezkeForm, dataSourceMap, getPresenterEventBus(),
				kupcibelezke, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setCaption(getProxy().getTranslation("NOTE_NS"));
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component datumKreiranjaField = kupcibelezkeFieldCreator.createComponentByPropertyID("datumkreiranja");
		Component typeField = kupcibelezkeFieldCreator.createComponentByPropertyID("type");
		Component subtypeField = kupcibelezkeFieldCreator.createComponentByPropertyID("subtype");
		Component belezkaField = kupcibelezkeFieldCreator.createComponentByPropertyID("belezka");
		// The note text area drops its own caption, which leaves the group caption as its label,
		// and it gets a fixed height of 150 points.
		belezkaField.setCaption(null);
		belezkaField.setHeight(150, Sizeable.Unit.POINTS);
		Component hiddenField = kupcibelezkeFieldCreator.createComponentByPropertyID("hidden");
		Component veljavnaField = kupcibelezkeFieldCreator.createComponentByPropertyID("veljavna");
		// Adding them in one call makes the group show them in exactly this argument order.
		contentGroup.addComponents(datumKreiranjaField, typeField, subtypeField, belezkaField, hiddenField, veljavnaField);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike the other views here, notices go through the window manager rather than a tray
		// Notification.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(DialogType dialogType, String question, String senderId) {
		// The caller chooses the dialog type, while the severity here is always QUESTION.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
		// Marking the field required is left to the field creator, which receives the bound field;
		// this method and setBelezkaFieldInputRequired assume init has already run.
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
	 * The subtype field must be a BasicNativeSelect because of the cast below, and its options
	 * come from the given subtypes.
	 */
	@Override
	public void updateSubtypeField(List<NkupcibelezkeSubtype> subtypes) {
		((BasicNativeSelect) kupcibelezkeForm.getField("subtype")).updateContainer(subtypes, null);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		// Passes the owner id and the activity to the view shower, which opens the activity form
		// on the same presenter bus.
		getProxy().getViewShowerMobile().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}
}
