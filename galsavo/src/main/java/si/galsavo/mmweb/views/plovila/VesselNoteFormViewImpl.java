/*
 * Builds the vessel note window from a Plovilabelezke bean. init binds the bean to a form and a
 * field creator using the presenter's combo data. It then lays out type and subtype, the note
 * text, and the hidden and validity fields in a bordered area, with the common buttons and a
 * create-activity button below. The presenter's later calls reach into the form and button that
 * init creates, such as marking the note required, toggling the button or refreshing subtypes, so
 * init must run first.
 */
package si.galsavo.mmweb.views.plovila;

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
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselNoteFormViewImpl extends BaseViewWindowImpl implements VesselNoteFormView {

	/**
	 * Set by init; the methods that update fields or the button throw a NullPointerException if
	 * called earlier.
	 */
	private BeanFieldGroup<Plovilabelezke> plovilabelezkeForm;
	private FieldCreator<Plovilabelezke> plovilabelezkeFieldCreator;
	private ControlButton createActivityFromNoteButton;

	public VesselNoteFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Plovilabelezke plovilabelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilabelezke, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Plovilabelezke plovilabelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilabelezkeForm = getProxy().getWebUtilityManager().createFormForBean(Plovilabelezke.class, plovilabelezke);
		// The data source map supplies combo choices under the same keys the presenter used, type
		// and subtype.
		plovilabelezkeFieldCreator = new FieldCreator<>(Plovilabelezke.class, plovilabelezkeForm, dataSourceMap,
				getPresenterEventBus(), plovilabelezke, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout mainContentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(mainContentLayout);

		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		Component typeField = plovilabelezkeFieldCreator.createComponentByPropertyID("type");
		Component subtypeField = plovilabelezkeFieldCreator.createComponentByPropertyID("subtype");
		firstRowLayout.addComponents(typeField, subtypeField);
		mainContentLayout.addComponent(firstRowLayout);

		Component belezkaField = plovilabelezkeFieldCreator.createComponentByPropertyID("belezka");
		// The note text gets a fixed box of 500 by 150 points.
		belezkaField.setWidth(500, Sizeable.Unit.POINTS);
		belezkaField.setHeight(150, Sizeable.Unit.POINTS);
		mainContentLayout.addComponent(belezkaField);

		HorizontalLayout thirdRowLayout = new HorizontalLayout();
		thirdRowLayout.setSpacing(true);
		Component hiddenField = plovilabelezkeFieldCreator.createComponentByPropertyID("hidden");
		Component veljavnaField = plovilabelezkeFieldCreator.createComponentByPropertyID("veljavna");
		thirdRowLayout.addComponents(hiddenField, veljavnaField);
		// Bottom-left alignment keeps both fields flush with the lower edge of the row.
		thirdRowLayout.setComponentAlignment(hiddenField, Alignment.BOTTOM_LEFT);
		thirdRowLayout.setComponentAlignment(veljavnaField, Alignment.BOTTOM_LEFT);
		mainContentLayout.addComponent(thirdRowLayout);

		// Carries the CreateActivityFromNoteEvent, which the presenter subscribes to on the same
		// presenter bus to start the create-activity question.
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_ACTIVITY"), new VesselNoteEvents.CreateActivityFromNoteEvent());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Placed right after the cancel button in the common buttons layout.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);

		getLayout().addComponents(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);

	}

	@Override
	public void showNotification(String notification) {
		// Unlike showWarning, this goes through the window manager without the presenter bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(DialogType dialogType, String question, String senderId) {
		// senderId is passed through so the presenter can match the dialog's button-click event to
		// the question that raised it.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setBelezkaFieldInputRequired() {
		// The field is looked up in the bound form by property id and handed to the field creator
		// to be marked as required.
		plovilabelezkeFieldCreator.setInputRequiredForField(plovilabelezkeForm.getField("belezka"));
	}

	@Override
	public void setCreateActivityFromNoteButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);
	}

	@Override
	public void updateSubtypeField(List<NplovilabelezkeSubtype> subtypes) {
		((BasicComboBox)plovilabelezkeForm.getField("subtype")).updateBeanContainer(subtypes, NplovilabelezkeSubtype.class, Long.class);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		getProxy().getViewShower().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}
}
