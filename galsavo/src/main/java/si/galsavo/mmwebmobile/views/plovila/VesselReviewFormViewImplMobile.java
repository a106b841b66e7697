/*
 * Shows and edits a single Pregledi review record on mobile. The constructor adds archive and
 * create-activity buttons next to the shared buttons in the view's right slot. init binds the
 * record to a bean field group and builds the nstanje, datum and komentar fields from it. After
 * that, the presenter drives the view through setters that look up those fields in the same form
 * by property id, so init must run before any field setter. Buttons report to the presenter event
 * bus, and dialogs and navigation are handed to managers from the proxy.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselReviewEvents;
import si.galsavo.mmweb.views.plovila.VesselReviewFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselReviewFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselReviewFormView {
	/**
	 * Holds the form bound to the review record; it is created in init, and every field setter
	 * reads from it, so calling those setters earlier throws a NullPointerException.
	 */
	private BeanFieldGroup<Pregledi> preglediForm;
	/**
	 * Builds the UI components for the form's properties, using the data source map passed to init
	 * for list-backed fields.
	 */
	private FieldCreatorMobile<Pregledi> preglediFieldCreator;
		
	/**
	 * Kept as a field so setArchiveButtonVisible can toggle it after construction.
	 */
	private DeleteButton archiveButton;
	private ControlButton createActivityFromNoteButton;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public VesselReviewFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addButtons();
	}

	private void addButtons() {
		// Has an empty caption and carries a SendReviewInArchiveEvent tied to the presenter event
		// bus; the create-activity button below is built the same way with
		// CreateActivityFromReviewEvent.
		archiveButton = new DeleteButton(getPresenterEventBus(), "", new VesselReviewEvents.SendReviewInArchiveEvent());
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), "", new VesselReviewEvents.CreateActivityFromReviewEvent());
		
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		// Both extra buttons are placed relative to the CANCEL button of the shared layout, which
		// also provides the CONFIRM button used by setConfirmButtonVisible.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, archiveButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Pregledi pregledi, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the field creator for
		// components.
		initFormsAndFieldCreators(pregledi, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Pregledi pregledi, Map<String, ListDataSource<?>> dataSourceMap) {
		// The returned field group is bound to the given record, so field edits go to that
		// Pregledi instance.
		preglediForm = getProxy().getWebUtilityManager().createFormForBean(Pregledi.class, pregledi);
		preglediFieldCreator = new FieldCreatorMobile<>(Pregledi.class, preglediForm, dataSourceMap, getPresenterEventBus(),
				pregledi, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property ids must match Pregledi properties, and the setters below reuse the same
		// strings to find the fields again.
		Component nstanjeField = preglediFieldCreator.createComponentByPropertyID("nstanje");
		Component datumField = preglediFieldCreator.createComponentByPropertyID("datum");
		Component komentarField = preglediFieldCreator.createComponentByPropertyID("komentar");
		// Gives the comment field a fixed height of 150 points so longer text has room to show.
		komentarField.setHeight(150, Sizeable.Unit.POINTS);
		contentGroup.addComponents(nstanjeField, datumField, komentarField);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void setCommentValue(String comment) {
		((TextArea) preglediForm.getField("komentar")).setValue(comment);
	}

	@Override
	public void setNStanjeFieldInputRequired() {
		// Marks the field as required through the shared utility manager and leaves its enabled
		// state unchanged.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediForm.getField("nstanje"));
	}

	@Override
	public void setKomentarFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediForm.getField("komentar"));
	}
	
	@Override
	public void setNStanjeFieldEnabled(boolean enabled) {
		preglediForm.getField("nstanje").setEnabled(enabled);
	}

	@Override
	public void setDatumFieldEnabled(boolean enabled) {
		preglediForm.getField("datum").setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		preglediForm.getField("komentar").setEnabled(enabled);
	}
	
	@Override
	public void setArchiveButtonVisible(boolean visible) {
		archiveButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// The confirm button belongs to the shared layout, so it is fetched by type instead of
		// being held in a field.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void setCreateActivityFromReviewButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		// Opens the owner activity form for the given customer id and activity, wired to this
		// view's presenter bus.
		getProxy().getViewShowerMobile().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}
	
}
