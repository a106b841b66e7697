/*
 * Adds an action bar for vessel notes to the mobile search screen. The bar holds insert, edit,
 * email and SMS buttons, and the presenter can enable or show each of them on its own. The
 * presenter can also add a checkbox column to the results table, rename its columns and open
 * follow-up views. initView must run before any button setter, because the buttons are only
 * created there. The table methods need the results table from the parent's addVesselNoteTable
 * first, since getVesselNoteTableView returns null until then. Every follow-up view is opened
 * through the proxy's mobile view shower with this view's presenter event bus, so the opened view
 * works with the same presenter.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.plovila.VesselNoteManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class VesselNoteManagerViewImplMobile extends VesselNoteSearchViewImplMobile implements VesselNoteManagerView {

	/**
	 * The four button fields stay null until initView runs, so their enable and visibility setters
	 * must not be called before it.
	 */
	private InsertButton insertVesselNoteButton;
	private EditButton editVesselNoteButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	/**
	 * Replaced by a new generator each time addTableCheckBoxExtraColumn is called; the class only
	 * stores it.
	 */
	private CheckBoxColumnGenerator<VPlovilabelezke> checkBoxColumnGenerator;
	
	public VesselNoteManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		// Each button is built with the presenter event bus and one fixed event instance, and the
		// buttons are grouped in a spaced row placed in the right-hand component slot.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// All four buttons are given an empty caption string.
		insertVesselNoteButton = new InsertButton(getPresenterEventBus(), "", new VesselNoteEvents.InsertVesselNoteEvent());
		editVesselNoteButton = new EditButton(getPresenterEventBus(), "", new VesselNoteEvents.EditVesselNoteEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), "", new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), "", new SmsEvents.ShowSmsFormViewEvent());
		
		buttonsLayout.addComponents(insertVesselNoteButton, editVesselNoteButton, sendEmailButton, sendSmsButton);
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Closing goes back through the navigation view manager rather than closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VPlovilabelezke> selectedObjectList) {
		// The presenter's list of selected rows is handed to the generator, which also gets the
		// presenter event bus.
		checkBoxColumnGenerator = new CheckBoxColumnGenerator<VPlovilabelezke>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);					
		// Reaches the table through getVesselNoteTableView, which is null before
		// addVesselNoteTable has run, so that call must come first.
		getVesselNoteTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The propertyId must name a column of the results table for the header caption to apply.
		getVesselNoteTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setInsertVesselNoteButtonEnabled(boolean enabled) {
		insertVesselNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditVesselNoteButtonEnabled(boolean enabled) {
		editVesselNoteButton.setEnabled(enabled);
	}
	
	@Override
	public void setSendEmailButtonEnabled(boolean enabled) {
		sendEmailButton.setEnabled(enabled);
	}
	
	@Override
	public void setSendSmsButtonEnabled(boolean enabled) {
		sendSmsButton.setEnabled(enabled);		
	}
	
	@Override
	public void setInsertVesselNoteButtonVisible(boolean visible) {
		insertVesselNoteButton.setVisible(visible);
	}

	@Override
	public void setEditVesselNoteButtonVisible(boolean visible) {
		editVesselNoteButton.setVisible(visible);		
	}
	
	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}
	
	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}
	
	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShowerMobile().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}

	@Override
	public void showVesselNoteQuickOptionsView(VPlovilabelezke plovilaBelezke) {
		getProxy().getViewShowerMobile().showVesselNoteQuickOptionsView(getPresenterEventBus(), plovilaBelezke);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// The literal true is passed to the shower in addition to the caller's arguments, on every
		// call from this view.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}

	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShowerMobile().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
	
}
