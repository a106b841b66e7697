/*
 * Builds the mobile form for one Privezibelezke note, showing the fields belezka, hidden and
 * veljavna under one captioned group. Its buttons layout gets an extra button that posts
 * CreateActivityFromNoteEvent on the presenter event bus. The buttons are made in the constructor,
 * so setCreateActivityFromNoteButtonVisible works even before init. setBelezkaFieldInputRequired
 * needs init to have built the field group and field creator. Questions use the dialog type given
 * by the presenter, and opening an owner activity form or closing the view goes through the
 * proxy's view shower and navigation manager.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.views.nnprivez.BerthNoteFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthNoteFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthNoteFormView {

	private BeanFieldGroup<Privezibelezke> priveziBelezkeForm;
	private FieldCreatorMobile<Privezibelezke> priveziBelezkeFieldCreator;

	private CommonButtonsLayoutMobile commonButtonsLayout;
	private ControlButton createActivityFromNoteButton;

	public BerthNoteFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);

		// Because the buttons are built at construction time, the right component exists before
		// the presenter calls init.
		addButtons();
	}

	private void addButtons() {
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());

		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), "", new BerthNoteEvents.CreateActivityFromNoteEvent());
		// The create-activity button is inserted directly after the CANCEL common button inside
		// the same layout.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);

		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Privezibelezke privezibelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(privezibelezke, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Privezibelezke privezibelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		priveziBelezkeForm = getProxy().getWebUtilityManager().createFormForBean(Privezibelezke.class, privezibelezke);
		priveziBelezkeFieldCreator = new FieldCreatorMobile<>(Privezibelezke.class, priveziBelezkeForm, dataSourceMap,
				getPresenterEventBus(), privezibelezke, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// The group caption comes from the translation key NOTE_NS and labels the note field,
		// whose own caption is cleared below.
		contentGroup.setCaption(getProxy().getTranslation("NOTE_NS"));
		contentGroup.setWidth(100.0F, Unit.PERCENTAGE);

		Component belezkaField = priveziBelezkeFieldCreator.createComponentByPropertyID("belezka");
		// The note field's caption is removed so the group caption is not repeated, and it gets a
		// taller fixed height of 150 points.
		belezkaField.setCaption(null);
		belezkaField.setHeight(150F, Unit.POINTS);
		Component hiddenField = priveziBelezkeFieldCreator.createComponentByPropertyID("hidden");
		Component veljavnaField = priveziBelezkeFieldCreator.createComponentByPropertyID("veljavna");
		contentGroup.addComponents(belezkaField, hiddenField, veljavnaField);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(DialogType dialogType, String question, String senderId) {
		// Severity is always QUESTION, while the dialog type comes from the caller. senderId and
		// the presenter event bus are passed through unchanged.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setBelezkaFieldInputRequired() {
		// This marks the field through the field creator itself, looked up in the form under
		// "belezka", the same ID used when the field was built.
		priveziBelezkeFieldCreator.setInputRequiredForField(priveziBelezkeForm.getField("belezka"));
	}

	@Override
	public void setCreateActivityFromNoteButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		// Hands idKupca, the activity and the presenter event bus to the view shower, which opens
		// the owner activity form.
		getProxy().getViewShowerMobile().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

}
