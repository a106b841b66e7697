/*
 * Contract for the asset options window: toggling its two buttons, opening the asset form, the
 * notes manager or the work order manager, and closing itself.
 */
package si.galsavo.mmweb.views.asset;

import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssetClickOptionsView extends BaseView {
	
	
	public void showGeneralNotesManagerView(VNotes notes);
	public void setShowGeneralNotesFormButtonVisible(boolean visible);
	public void showAssetFormView(Asset asset);
	public void showWorkOrderManagerView(VMDeNa filterData);
	public void setShowAssetFormButtonVisible(boolean visible); 
	public void closeView();
	
}
