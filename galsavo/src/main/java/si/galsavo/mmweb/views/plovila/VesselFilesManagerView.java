/*
 * Declares what the vessel file manager presenter needs from its view on top of the search view.
 * This covers building and closing it, messages and the URI fragment, a checkbox column tied to a
 * list of checked files with its header caption, and a byte download resource. It also covers
 * enabled and visible flags for the insert, edit, delete, download and e-mail buttons, and openers
 * for the context options, shortcut, file form, owner info, file display, e-mail form and quick
 * options views. The presenter calls initView before any other method.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekePlovil;

public interface VesselFilesManagerView extends VesselFilesSearchView {
	
	public void initView();
	
	public void closeView();
	
	public void showNotification(String caption);
	
	public void showError(String caption);
	
	public void setUriFragment(String uriFragment);
	
	/**
	 * checkedBeans is the presenter's own list, which it keeps changing as rows are checked,
	 * unchecked or selected all at once.
	 */
	public void addTableCheckBoxExtraColumn(String extraColumnId, List<VDatotekePlovil> checkedBeans);
	
	public void setTableHeaderCaption(String columnId, String headerCaption);
	
	/**
	 * The presenter calls this only when exactly one checked file has data.
	 */
	public void setVesselFileToDownloadResource(byte[] fileBytes, String filename);

	public void setInsertVesselFileButtonVisible(boolean visible);
	
	public void setEditVesselFileButtonEnabled(boolean enabled);
	
	public void setEditVesselFileButtonVisible(boolean visible);
	
	public void setDeleteVesselFileButtonEnabled(boolean enabled);
	
	public void setDeleteVesselFileButtonVisible(boolean visible);
	
	public void setDownloadVesselFileButtonEnabled(boolean enabled);
	
	public void setDownloadVesselFileButtonVisible(boolean visible);
	
	public void setSendVesselFilesByEmailButtonEnabled(boolean enabled);
	
	public void setSendVesselFilesByEmailButtonVisible(boolean visible);
	
	public void showContextClickOptionsView();
	
	public void showUserShortcutFormView(UserShortcut userShortcut);
	
	public void showVesselFilesFormView(DatotekePlovil datotekePlovil);
	
	public void showVesselOwnerInfoView(Long id);
	
	public void showFileShowView(FileByteData fileByteData);
	
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachList, List<Long> idKupciList);
	
	public void showVesselFilesFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);
	
	public void showVesselFilesQuickOptionsView();

	public void showVesselFileInsertQuickOptionsView(DatotekePlovil datotekePlovil);
}
