/*
 * Mobile vessel files manager built on the vessel files search view. It adds insert and delete
 * buttons, a checkbox selection column and navigation to related mobile views. initView puts both
 * buttons in a horizontal layout on the right. Each button is created with the presenter event bus
 * and its own VesselFileEvents event. Table changes reach the custom table inside the search
 * view's lazy table through getVesselFilesTableView. Edit, download, e-mail sending, context
 * options, URI fragments and shortcuts are empty methods here, so presenter calls to them do
 * nothing on mobile.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.plovila.VesselFilesManagerView;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class VesselFilesManagerViewImplMobile extends VesselFilesSearchViewImplMobile implements VesselFilesManagerView {

	/**
	 * Both buttons are created in initView, and their visibility and enabled setters below use
	 * them, so initView must run before those setters.
	 */
	private InsertButton insertVesselFileButton;
	private DeleteButton deleteVesselFileButton;
	
	public VesselFilesManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Empty captions leave both buttons without text.
		insertVesselFileButton = new InsertButton(getPresenterEventBus(), "", new VesselFileEvents.InsertVesselFileEvent());
		deleteVesselFileButton = new DeleteButton(getPresenterEventBus(), "", new VesselFileEvents.DeleteVesselFileEvent());
		
		buttonsLayout.addComponents(new Component[]{insertVesselFileButton, deleteVesselFileButton});
		
		// The button layout replaces whatever right component the view had before.
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setUriFragment(String uriFragment) {
		//unused for mobile
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekePlovil> selectedObjectList) {
		// The generator gets the presenter event bus and the caller's selectedObjectList as given.
		CheckBoxColumnGenerator<VDatotekePlovil> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		// The extra column is added to the custom table inside the search view's lazy table, under
		// the given property ID.
		getVesselFilesTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// propertyId must name a column of the same inner custom table.
		getVesselFilesTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setVesselFileToDownloadResource(byte[] fileData, String filename) {
		//unused for mobile
	}

	@Override
	public void setInsertVesselFileButtonVisible(boolean visible) {
		// Only the visibility of the insert button can be set; no setter here enables or disables
		// it.
		insertVesselFileButton.setVisible(visible);
	}

	@Override
	public void setEditVesselFileButtonEnabled(boolean enabled) {
		//unused for mobile
	}

	@Override
	public void setEditVesselFileButtonVisible(boolean visible) {
		//unused for mobile
	}

	@Override
	public void setDeleteVesselFileButtonEnabled(boolean enabled) {
		// The delete button, unlike the insert button, has both an enabled setter and a visibility
		// setter.
		deleteVesselFileButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteVesselFileButtonVisible(boolean visible) {
		deleteVesselFileButton.setVisible(visible);
	}

	@Override
	public void setDownloadVesselFileButtonEnabled(boolean enabled) {
		//unused for mobile
	}

	@Override
	public void setDownloadVesselFileButtonVisible(boolean visible) {
		//unused for mobile
	}
	
	@Override
	public void setSendVesselFilesByEmailButtonEnabled(boolean enabled) {
		//unused for mobile
	}

	@Override
	public void setSendVesselFilesByEmailButtonVisible(boolean visible) {
		//unused for mobile
	}

	@Override
	public void showContextClickOptionsView() {
		//unused for mobile
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		//shortcuts unused in mobile
	}
	
	@Override
	public void showVesselFilesFormView(DatotekePlovil datotekePlovil) {
		getProxy().getViewShowerMobile().showVesselFilesFormView(getPresenterEventBus(), datotekePlovil);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		// The two boolean arguments are always false and true from this view; the email,
		// attachments and idKupciList are forwarded unchanged.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

	@Override
	public void showVesselFilesFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// fileSourceType and saveValuesAfterFileUpload are forwarded unchanged to the form proxy
		// view.
		getProxy().getViewShowerMobile().showVesselFilesFormProxyView(getPresenterEventBus(), datotekePlovil, fileSourceType, saveValuesAfterFileUpload);
	}

	@Override
	public void showVesselFilesQuickOptionsView() {
		getProxy().getViewShowerMobile().showVesselFilesQuickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showVesselFileInsertQuickOptionsView(DatotekePlovil datotekePlovil) {
		getProxy().getViewShowerMobile().showVesselFileInsertQuickOptionsView(getPresenterEventBus(), datotekePlovil);
	}
	
}
