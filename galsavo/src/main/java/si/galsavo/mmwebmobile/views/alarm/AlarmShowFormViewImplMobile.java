/*
 * Shows one received alarm on a mobile screen: a form bound to the alarm bean with its creation
 * date, user message and user comment, two full-width buttons below it, and a common-buttons bar
 * on the right of the navigation bar. The presenter calls init once with the alarm and the
 * data-source map, and init builds the form before the layout because the layout's components come
 * from the field creator wrapped around that form. The enable and visibility setters reach back
 * into the form and buttons made there, so they only work after init. Navigation requests go to
 * the proxy's mobile view shower, passing this view's presenter event bus along.
 */
package si.galsavo.mmwebmobile.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.alarm.AlarmShowFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class AlarmShowFormViewImplMobile extends BaseViewNavigationImplMobile implements AlarmShowFormView {

	/**
	 * Bound to the alarm passed to init; the enable setters look fields up in it by property name,
	 * so those names must match the ones used when the components were created.
	 */
	private BeanFieldGroup<VAlarmReceive> alarmReceiveForm;
	/**
	 * Creates the UI components for the form's properties, so it must be built from the same form
	 * and bean as alarmReceiveForm.
	 */
	private FieldCreatorMobile<VAlarmReceive> alarmReceiveFieldCreator;
	
	private NormalButton showDetailsButton;
	private NormalButton showVesselOwnerInfoButton;
	/**
	 * Set as the right-hand component in initLayout; setConfirmButtonVisible fetches the confirm
	 * button from it by type, so it is null until init has run.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public AlarmShowFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Form and field creator first, then layout, since initLayout asks the field creator for
	 * components and would fail on a null creator.
	 */
	@Override
	public void init(VAlarmReceive alarmReceive, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(alarmReceive, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The same alarm instance is given both to the form and to the field creator, and the
	 * data-source map is handed on for fields that need value lists.
	 */
	private void initFormsAndFieldCreators(VAlarmReceive alarmReceive, Map<String, ListDataSource<?>> dataSourceMap) {
		this.alarmReceiveForm = getProxy().getWebUtilityManager().createFormForBean(VAlarmReceive.class, alarmReceive);
		this.alarmReceiveFieldCreator = new FieldCreatorMobile<>(VAlarmReceive.class, alarmReceiveForm, dataSourceMap,
																 getPresenterEventBus(), alarmReceive, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentLayout = new VerticalComponentGroup();
		contentLayout.setWidth(100F, Unit.PERCENTAGE);
		
		// The date field is left at its default size, unlike the two text fields below, which are
		// stretched to full width and 60 points tall.
		Component datumKreiranjaField = alarmReceiveFieldCreator.createComponentByPropertyID("datumKreiranja");
		
		Component userMessageField = alarmReceiveFieldCreator.createComponentByPropertyID("userMessage");
		userMessageField.setWidth(100F, Unit.PERCENTAGE);
		userMessageField.setHeight(60F, Unit.POINTS);
		
		Component userCommentField = alarmReceiveFieldCreator.createComponentByPropertyID("userComment");
		userCommentField.setWidth(100F, Unit.PERCENTAGE);
		userCommentField.setHeight(60F, Unit.POINTS);
		
		contentLayout.addComponents(datumKreiranjaField, 
				userMessageField, userCommentField);
		
		// The field group is added to the base layout before the button group, so the buttons
		// appear under the fields.
		getLayout().addComponent(contentLayout);
		
		VerticalComponentGroup buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100F, Unit.PERCENTAGE);
		getLayout().addComponent(buttonsGroup);
		
		// Built with the presenter event bus and a new ShowAlarmDetailsEvent; its caption comes
		// from the proxy's translation for SHOW_DETAILS.
		showDetailsButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DETAILS"),
														new AlarmEvents.ShowAlarmDetailsEvent());
		showDetailsButton.setWidth(100F, Unit.PERCENTAGE);
		
		// Same pattern with a ShowVesselOwnerInfoViewEvent and the SHOW_VESSEL_OWNER_INFORMATION
		// caption.
		showVesselOwnerInfoButton = new NormalButton(getPresenterEventBus(),
															getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"),
															new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(100F, Unit.PERCENTAGE);
		
		buttonsGroup.addComponents(showDetailsButton, showVesselOwnerInfoButton);
		
		// Built with the presenter bus and the proxy's locale, then placed on the right side
		// rather than in the content layout.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings, errors and questions get the presenter bus handed to the window manager, while
		// showNotification does not.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// The senderId is passed through unchanged alongside the question text.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		// Closing this view means one step back in navigation, not removing the view directly.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDatumKreiranjaFieldEnabled(boolean enabled) {
		// The field is found in the bound form by property name, so this needs init to have
		// created the form.
		alarmReceiveForm.getField("datumKreiranja").setEnabled(enabled);
	}

	@Override
	public void setUserMessageFieldEnabled(boolean enabled) {
		alarmReceiveForm.getField("userMessage").setEnabled(enabled);
	}

	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		alarmReceiveForm.getField("userComment").setEnabled(enabled);
	}

	@Override
	public void setRetireButtonVisible(boolean visible) {
		// this view has no retire button
	}

	@Override
	public void setShowDetailsButtonVisible(boolean visible) {
		showDetailsButton.setVisible(visible);
	}

	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button is looked up by its CommonButtonType in the common-buttons bar rather
		// than kept as a field here.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		getProxy().getViewShowerMobile().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}

	@Override
	public void showBerthReviewFormView(PreglediPrivez preglediPrivez) {
		getProxy().getViewShowerMobile().showBerthReviewFormView(getPresenterEventBus(), preglediPrivez);
	}

	@Override
	public void showCraneFormView(Najave najave) {
		// Always passes false for both trailing arguments of showCraneFormView.
		getProxy().getViewShowerMobile().showCraneFormView(getPresenterEventBus(), najave, false, false);
	}

	@Override
	public void showCranePlanningView(VNajave najaveFilterData) {
	}

	@Override
	public void showContractFormView(MPogodbe mPogodbe) {
		getProxy().getViewShowerMobile().showContractFormView(getPresenterEventBus(), mPogodbe);
	}

	@Override
	public void showAssistanceFormView(Assistance assistance) {
		getProxy().getViewShowerMobile().showAssistanceFormView(getPresenterEventBus(), assistance);
	}
}
