/*
 * Builds the filter bar shown above the attachment-state map. It binds a VNnpriklj filter bean to
 * a form, generates fields for the "oznakaFilter" and "occupied" properties, and adds a refresh
 * button. init must run before addHardwareStateField, because that method relies on the field
 * creator and filtersLayout that init creates. Caption and close requests are ignored on purpose.
 * Warnings and notifications are passed to the proxy's window manager.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AttachmentStatesFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements AttachmentStatesFilterFormView {
	
	/**
	 * Created in initFormsAndFieldCreators from the bean passed to init; the field creator builds
	 * every field against this group.
	 */
	private BeanFieldGroup<VNnpriklj> attachmentStatesFilterForm;
	private FieldCreator<VNnpriklj> attachmentStatesFilterFieldCreator;
	
	/**
	 * Kept as a field so addHardwareStateField can append to it later; it stays null until init
	 * has run.
	 */
	private HorizontalLayout filtersLayout;
	
	public AttachmentStatesFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, true, true);
		setWidth(100f, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) {
		//no viewCaption to set for this view
	}

	@Override
	public void init(VNnpriklj attachmentStatesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(attachmentStatesFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNnpriklj attachmentStatesFilterData, Map<String, ListDataSource<?>> dataSourceMap) {		
		attachmentStatesFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnpriklj.class, attachmentStatesFilterData);
		attachmentStatesFilterFieldCreator = new FieldCreator<>(VNnpriklj.class, attachmentStatesFilterForm, dataSourceMap, getPresenterEventBus(),
				attachmentStatesFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		HorizontalLayout outerLayout = new HorizontalLayout();
		outerLayout.setSpacing(true);
		addComponent(outerLayout);
		
		filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		outerLayout.addComponent(filtersLayout);
		
		Component oznakaFilterField = attachmentStatesFilterFieldCreator.createComponentByPropertyID("oznakaFilter");
		// The caption is cleared so the label filter shows without a heading, unlike the other
		// generated fields.
		oznakaFilterField.setCaption(null);
		filtersLayout.addComponent(oznakaFilterField);
		
		Component occupiedField = attachmentStatesFilterFieldCreator.createComponentByPropertyID("occupied");
		filtersLayout.addComponent(occupiedField);
		// Bottom alignment is used here and for the hardware-state field, so the fields share one
		// baseline in the row.
		filtersLayout.setComponentAlignment(occupiedField, Alignment.BOTTOM_LEFT);
		
		// The event is built with true, which AttachmentStatesPresenter reads as a request to also
		// update meter states online before redrawing.
		RefreshButton refreshStatesButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale(), 
				new AttachmentEvents.RefreshAttachmentsStateEvent(true));
		// The button sits in outerLayout, after filtersLayout. Fields added later to filtersLayout
		// therefore still appear before the button.
		outerLayout.addComponents(refreshStatesButton);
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
	public void closeView() {
		//no view to close for this view
	}

	@Override
	public void addHardwareStateField() {
		// Valid only after init; before it, the field creator and filtersLayout are null and this
		// throws a NullPointerException. The field is appended after the occupied field.
		Component hardwareStateField = attachmentStatesFilterFieldCreator.createComponentByPropertyID("hardwareState");
		filtersLayout.addComponent(hardwareStateField);
		filtersLayout.setComponentAlignment(hardwareStateField, Alignment.BOTTOM_LEFT);
	}

}
